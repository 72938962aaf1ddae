/*
 * Re-exports the app's R.drawable IDs as int constants with the same names, so callers can name an
 * image through this class instead of R. Each value is an ID, not an image; Resources.getDrawable
 * or a setter such as ImageView.setImageResource loads it. Declaration order has no effect, since
 * every value is taken from R rather than numbered here. Renaming or deleting a drawable file
 * stops the matching line from compiling. Where R's field is a compile-time constant, javac
 * inlines the number into callers, so they need recompiling too.
 */
package com.jalnetor;

public final class Drawables {
	/**
	 * action_comment, action_like and action_unlike are IDs distinct from the plain comment and
	 * like entries further down, even though the names overlap.
	 */
	public static final int action_comment = R.drawable.action_comment;
	public static final int action_like = R.drawable.action_like;
	public static final int action_unlike = R.drawable.action_unlike;
	public static final int actionbar_item = R.drawable.actionbar_item;
	public static final int actionbar_item_focused = R.drawable.actionbar_item_focused;
	public static final int actionbar_item_pressed = R.drawable.actionbar_item_pressed;
	public static final int actionbar_shadow = R.drawable.actionbar_shadow;
	public static final int alerts_and_states_error = R.drawable.alerts_and_states_error;
	/**
	 * The check-box images form a grid of names: btn_check_, then on or off, then an optional
	 * state such as normal, pressed, focused, disable, disable_focused, disabled or
	 * disabled_focused, then holo_dark or holo_light. The parts 'disable' and 'disabled' are
	 * different, so btn_check_off_disable_holo_dark and btn_check_off_disabled_holo_dark are two
	 * separate IDs, and code must use the exact spelling it wants. btn_check_holo_dark and
	 * btn_check_holo_light carry neither the on/off part nor a state.
	 */
	public static final int btn_check_holo_dark = R.drawable.btn_check_holo_dark;
	public static final int btn_check_holo_light = R.drawable.btn_check_holo_light;
	public static final int btn_check_off_disable_focused_holo_dark = R.drawable.btn_check_off_disable_focused_holo_dark;
	public static final int btn_check_off_disable_focused_holo_light = R.drawable.btn_check_off_disable_focused_holo_light;
	public static final int btn_check_off_disable_holo_dark = R.drawable.btn_check_off_disable_holo_dark;
	public static final int btn_check_off_disable_holo_light = R.drawable.btn_check_off_disable_holo_light;
	public static final int btn_check_off_disabled_focused_holo_dark = R.drawable.btn_check_off_disabled_focused_holo_dark;
	public static final int btn_check_off_disabled_focused_holo_light = R.drawable.btn_check_off_disabled_focused_holo_light;
	public static final int btn_check_off_disabled_holo_dark = R.drawable.btn_check_off_disabled_holo_dark;
	public static final int btn_check_off_disabled_holo_light = R.drawable.btn_check_off_disabled_holo_light;
	public static final int btn_check_off_focused_holo_dark = R.drawable.btn_check_off_focused_holo_dark;
	public static final int btn_check_off_focused_holo_light = R.drawable.btn_check_off_focused_holo_light;
	/**
	 * btn_check_off_holo, like btn_check_on_holo below, has no _dark or _light suffix, so it is a
	 * third ID next to the themed pair.
	 */
	public static final int btn_check_off_holo = R.drawable.btn_check_off_holo;
	public static final int btn_check_off_holo_dark = R.drawable.btn_check_off_holo_dark;
	public static final int btn_check_off_holo_light = R.drawable.btn_check_off_holo_light;
	public static final int btn_check_off_normal_holo_dark = R.drawable.btn_check_off_normal_holo_dark;
	public static final int btn_check_off_normal_holo_light = R.drawable.btn_check_off_normal_holo_light;
	public static final int btn_check_off_pressed_holo_dark = R.drawable.btn_check_off_pressed_holo_dark;
	public static final int btn_check_off_pressed_holo_light = R.drawable.btn_check_off_pressed_holo_light;
	public static final int btn_check_on_disable_focused_holo_light = R.drawable.btn_check_on_disable_focused_holo_light;
	public static final int btn_check_on_disable_holo_dark = R.drawable.btn_check_on_disable_holo_dark;
	public static final int btn_check_on_disable_holo_light = R.drawable.btn_check_on_disable_holo_light;
	public static final int btn_check_on_disabled_focused_holo_dark = R.drawable.btn_check_on_disabled_focused_holo_dark;
	public static final int btn_check_on_disabled_focused_holo_light = R.drawable.btn_check_on_disabled_focused_holo_light;
	public static final int btn_check_on_disabled_holo_dark = R.drawable.btn_check_on_disabled_holo_dark;
	public static final int btn_check_on_disabled_holo_light = R.drawable.btn_check_on_disabled_holo_light;
	public static final int btn_check_on_focused_holo_dark = R.drawable.btn_check_on_focused_holo_dark;
	public static final int btn_check_on_focused_holo_light = R.drawable.btn_check_on_focused_holo_light;
	public static final int btn_check_on_holo = R.drawable.btn_check_on_holo;
	public static final int btn_check_on_holo_dark = R.drawable.btn_check_on_holo_dark;
	public static final int btn_check_on_holo_light = R.drawable.btn_check_on_holo_light;
	public static final int btn_check_on_pressed_holo_dark = R.drawable.btn_check_on_pressed_holo_dark;
	public static final int btn_check_on_pressed_holo_light = R.drawable.btn_check_on_pressed_holo_light;
	/**
	 * Every btn_default entry ends in holo_light: the plain one plus normal, pressed, focused,
	 * disabled and disabled_focused. The check and spinner groups pair dark with light, but this
	 * group does not.
	 */
	public static final int btn_default_disabled_focused_holo_light = R.drawable.btn_default_disabled_focused_holo_light;
	public static final int btn_default_disabled_holo_light = R.drawable.btn_default_disabled_holo_light;
	public static final int btn_default_focused_holo_light = R.drawable.btn_default_focused_holo_light;
	public static final int btn_default_holo_light = R.drawable.btn_default_holo_light;
	public static final int btn_default_normal_holo_light = R.drawable.btn_default_normal_holo_light;
	public static final int btn_default_pressed_holo_light = R.drawable.btn_default_pressed_holo_light;
	/**
	 * check_off and check_on are different IDs from the btn_check images above and from
	 * fbrowse_check_off and fbrowse_check_on further down. Each name resolves only to its own
	 * resource.
	 */
	public static final int check_off = R.drawable.check_off;
	public static final int check_on = R.drawable.check_on;
	public static final int collections_labels = R.drawable.collections_labels;
	public static final int comment = R.drawable.comment;
	public static final int content_picture = R.drawable.content_picture;
	public static final int content_save = R.drawable.content_save;
	/**
	 * custom_tab_indicator has seven companions: _focused on its own, then _selected and
	 * _unselected, each alone and with _focused or _pressed. The selected-or-unselected part
	 * always comes first, so the name is custom_tab_indicator_selected_pressed, not the reverse.
	 */
	public static final int custom_tab_indicator = R.drawable.custom_tab_indicator;
	public static final int custom_tab_indicator_focused = R.drawable.custom_tab_indicator_focused;
	public static final int custom_tab_indicator_selected = R.drawable.custom_tab_indicator_selected;
	public static final int custom_tab_indicator_selected_focused = R.drawable.custom_tab_indicator_selected_focused;
	public static final int custom_tab_indicator_selected_pressed = R.drawable.custom_tab_indicator_selected_pressed;
	public static final int custom_tab_indicator_unselected = R.drawable.custom_tab_indicator_unselected;
	public static final int custom_tab_indicator_unselected_focused = R.drawable.custom_tab_indicator_unselected_focused;
	public static final int custom_tab_indicator_unselected_pressed = R.drawable.custom_tab_indicator_unselected_pressed;
	public static final int debug = R.drawable.debug;
	public static final int delete = R.drawable.delete;
	public static final int down = R.drawable.down;
	public static final int expander_ic_maximized = R.drawable.expander_ic_maximized;
	public static final int expander_ic_minimized = R.drawable.expander_ic_minimized;
	/**
	 * fastscroll_thumb_holo sits beside a _default_holo and a _pressed_holo form. All three are
	 * separate IDs, and all end in _holo with no dark or light part.
	 */
	public static final int fastscroll_thumb_default_holo = R.drawable.fastscroll_thumb_default_holo;
	public static final int fastscroll_thumb_holo = R.drawable.fastscroll_thumb_holo;
	public static final int fastscroll_thumb_pressed_holo = R.drawable.fastscroll_thumb_pressed_holo;
	/**
	 * This first run of fbrowse_ entries covers listview and submenu backgrounds, a submenu icon,
	 * two select_root images and a listview item style. More fbrowse_ entries follow at the end of
	 * the class; the split changes nothing, since each value comes from R. fbrowse_select_root and
	 * fbrowse_select_root_v2 are two distinct resources.
	 */
	public static final int fbrowse_listview_background = R.drawable.fbrowse_listview_background;
	public static final int fbrowse_submenu_background = R.drawable.fbrowse_submenu_background;
	public static final int fbrowse_submenu_icon = R.drawable.fbrowse_submenu_icon;
	public static final int fbrowse_select_root = R.drawable.fbrowse_select_root;
	public static final int fbrowse_select_root_v2 = R.drawable.fbrowse_select_root_v2;
	public static final int fbrowse_listview_item_style = R.drawable.fbrowse_listview_item_style;
	public static final int go_to = R.drawable.go_to;
	/**
	 * Every number from google_1_01 to google_1_38 has two fields, the base name and a _preview
	 * one on the next line, 76 fields in all. Numbers are padded to two digits, so the seventh
	 * pair is google_1_07 and google_1_07_preview. Code that walks this range finds both IDs for
	 * every number, with no gaps.
	 */
	public static final int google_1_01 = R.drawable.google_1_01;
	public static final int google_1_01_preview = R.drawable.google_1_01_preview;
	public static final int google_1_02 = R.drawable.google_1_02;
	public static final int google_1_02_preview = R.drawable.google_1_02_preview;
	public static final int google_1_03 = R.drawable.google_1_03;
	public static final int google_1_03_preview = R.drawable.google_1_03_preview;
	public static final int google_1_04 = R.drawable.google_1_04;
	public static final int google_1_04_preview = R.drawable.google_1_04_preview;
	public static final int google_1_05 = R.drawable.google_1_05;
	public static final int google_1_05_preview = R.drawable.google_1_05_preview;
	public static final int google_1_06 = R.drawable.google_1_06;
	public static final int google_1_06_preview = R.drawable.google_1_06_preview;
	public static final int google_1_07 = R.drawable.google_1_07;
	public static final int google_1_07_preview = R.drawable.google_1_07_preview;
	public static final int google_1_08 = R.drawable.google_1_08;
	public static final int google_1_08_preview = R.drawable.google_1_08_preview;
	public static final int google_1_09 = R.drawable.google_1_09;
	public static final int google_1_09_preview = R.drawable.google_1_09_preview;
	public static final int google_1_10 = R.drawable.google_1_10;
	public static final int google_1_10_preview = R.drawable.google_1_10_preview;
	public static final int google_1_11 = R.drawable.google_1_11;
	public static final int google_1_11_preview = R.drawable.google_1_11_preview;
	public static final int google_1_12 = R.drawable.google_1_12;
	public static final int google_1_12_preview = R.drawable.google_1_12_preview;
	public static final int google_1_13 = R.drawable.google_1_13;
	public static final int google_1_13_preview = R.drawable.google_1_13_preview;
	public static final int google_1_14 = R.drawable.google_1_14;
	public static final int google_1_14_preview = R.drawable.google_1_14_preview;
	public static final int google_1_15 = R.drawable.google_1_15;
	public static final int google_1_15_preview = R.drawable.google_1_15_preview;
	public static final int google_1_16 = R.drawable.google_1_16;
	public static final int google_1_16_preview = R.drawable.google_1_16_preview;
	public static final int google_1_17 = R.drawable.google_1_17;
	public static final int google_1_17_preview = R.drawable.google_1_17_preview;
	public static final int google_1_18 = R.drawable.google_1_18;
	public static final int google_1_18_preview = R.drawable.google_1_18_preview;
	public static final int google_1_19 = R.drawable.google_1_19;
	public static final int google_1_19_preview = R.drawable.google_1_19_preview;
	public static final int google_1_20 = R.drawable.google_1_20;
	public static final int google_1_20_preview = R.drawable.google_1_20_preview;
	public static final int google_1_21 = R.drawable.google_1_21;
	public static final int google_1_21_preview = R.drawable.google_1_21_preview;
	public static final int google_1_22 = R.drawable.google_1_22;
	public static final int google_1_22_preview = R.drawable.google_1_22_preview;
	public static final int google_1_23 = R.drawable.google_1_23;
	public static final int google_1_23_preview = R.drawable.google_1_23_preview;
	public static final int google_1_24 = R.drawable.google_1_24;
	public static final int google_1_24_preview = R.drawable.google_1_24_preview;
	public static final int google_1_25 = R.drawable.google_1_25;
	public static final int google_1_25_preview = R.drawable.google_1_25_preview;
	public static final int google_1_26 = R.drawable.google_1_26;
	public static final int google_1_26_preview = R.drawable.google_1_26_preview;
	public static final int google_1_27 = R.drawable.google_1_27;
	public static final int google_1_27_preview = R.drawable.google_1_27_preview;
	public static final int google_1_28 = R.drawable.google_1_28;
	public static final int google_1_28_preview = R.drawable.google_1_28_preview;
	public static final int google_1_29 = R.drawable.google_1_29;
	public static final int google_1_29_preview = R.drawable.google_1_29_preview;
	public static final int google_1_30 = R.drawable.google_1_30;
	public static final int google_1_30_preview = R.drawable.google_1_30_preview;
	public static final int google_1_31 = R.drawable.google_1_31;
	public static final int google_1_31_preview = R.drawable.google_1_31_preview;
	public static final int google_1_32 = R.drawable.google_1_32;
	public static final int google_1_32_preview = R.drawable.google_1_32_preview;
	public static final int google_1_33 = R.drawable.google_1_33;
	public static final int google_1_33_preview = R.drawable.google_1_33_preview;
	public static final int google_1_34 = R.drawable.google_1_34;
	public static final int google_1_34_preview = R.drawable.google_1_34_preview;
	public static final int google_1_35 = R.drawable.google_1_35;
	public static final int google_1_35_preview = R.drawable.google_1_35_preview;
	public static final int google_1_36 = R.drawable.google_1_36;
	public static final int google_1_36_preview = R.drawable.google_1_36_preview;
	public static final int google_1_37 = R.drawable.google_1_37;
	public static final int google_1_37_preview = R.drawable.google_1_37_preview;
	public static final int google_1_38 = R.drawable.google_1_38;
	public static final int google_1_38_preview = R.drawable.google_1_38_preview;
	/**
	 * google_2_01 to google_2_20 are 20 fields with no _preview companions. Code that pairs each
	 * google_1 item with its preview cannot treat this run the same way.
	 */
	public static final int google_2_01 = R.drawable.google_2_01;
	public static final int google_2_02 = R.drawable.google_2_02;
	public static final int google_2_03 = R.drawable.google_2_03;
	public static final int google_2_04 = R.drawable.google_2_04;
	public static final int google_2_05 = R.drawable.google_2_05;
	public static final int google_2_06 = R.drawable.google_2_06;
	public static final int google_2_07 = R.drawable.google_2_07;
	public static final int google_2_08 = R.drawable.google_2_08;
	public static final int google_2_09 = R.drawable.google_2_09;
	public static final int google_2_10 = R.drawable.google_2_10;
	public static final int google_2_11 = R.drawable.google_2_11;
	public static final int google_2_12 = R.drawable.google_2_12;
	public static final int google_2_13 = R.drawable.google_2_13;
	public static final int google_2_14 = R.drawable.google_2_14;
	public static final int google_2_15 = R.drawable.google_2_15;
	public static final int google_2_16 = R.drawable.google_2_16;
	public static final int google_2_17 = R.drawable.google_2_17;
	public static final int google_2_18 = R.drawable.google_2_18;
	public static final int google_2_19 = R.drawable.google_2_19;
	public static final int google_2_20 = R.drawable.google_2_20;
	public static final int load_older_background = R.drawable.load_older_background;
	public static final int logging_gradient_background = R.drawable.logging_gradient_background;
	/**
	 * The six home_btn_ entries (events, friends, groups, messages, photos and wall) all end in
	 * _default, and none has a state variant here.
	 */
	public static final int home_btn_events_default = R.drawable.home_btn_events_default;
	public static final int home_btn_friends_default = R.drawable.home_btn_friends_default;
	public static final int home_btn_groups_default = R.drawable.home_btn_groups_default;
	public static final int home_btn_messages_default = R.drawable.home_btn_messages_default;
	public static final int home_btn_photos_default = R.drawable.home_btn_photos_default;
	public static final int home_btn_wall_default = R.drawable.home_btn_wall_default;
	/**
	 * The ic_ icons follow the platform's ic_action_ and ic_menu_ naming, but they are this app's
	 * own resources under its R.drawable, not android.R.drawable. Their IDs therefore belong to
	 * this package.
	 */
	public static final int ic_action_refresh = R.drawable.ic_action_refresh;
	public static final int ic_action_search = R.drawable.ic_action_search;
	public static final int ic_action_share = R.drawable.ic_action_share;
	public static final int ic_cab_done_holo_light = R.drawable.ic_cab_done_holo_light;
	public static final int ic_clear_normal = R.drawable.ic_clear_normal;
	public static final int ic_home = R.drawable.ic_home;
	public static final int ic_launcher = R.drawable.ic_launcher;
	public static final int ic_menu_delete = R.drawable.ic_menu_delete;
	public static final int ic_menu_edit = R.drawable.ic_menu_edit;
	public static final int ic_menu_gallery = R.drawable.ic_menu_gallery;
	public static final int ic_menu_home = R.drawable.ic_menu_home;
	public static final int ic_menu_moreoverflow = R.drawable.ic_menu_moreoverflow;
	public static final int ic_menu_share = R.drawable.ic_menu_share;
	public static final int icon = R.drawable.icon;
	public static final int info = R.drawable.info;
	public static final int like = R.drawable.like;
	public static final int logging_pause = R.drawable.logging_pause;
	public static final int logging_play = R.drawable.logging_play;
	/**
	 * menu_dropdown_panel, like scrollbar_handle below, comes as a holo_dark and holo_light pair.
	 * Choosing one by theme means picking the field by name, because this class maps nothing from
	 * one to the other.
	 */
	public static final int menu_dropdown_panel_holo_dark = R.drawable.menu_dropdown_panel_holo_dark;
	public static final int menu_dropdown_panel_holo_light = R.drawable.menu_dropdown_panel_holo_light;
	public static final int minus = R.drawable.minus;
	public static final int navigation_back = R.drawable.navigation_back;
	public static final int navigation_cancel = R.drawable.navigation_cancel;
	public static final int new_message = R.drawable.new_message;
	public static final int no_photos = R.drawable.no_photos;
	public static final int plus = R.drawable.plus;
	public static final int refresh = R.drawable.refresh;
	public static final int scrollbar_handle_holo_dark = R.drawable.scrollbar_handle_holo_dark;
	public static final int scrollbar_handle_holo_light = R.drawable.scrollbar_handle_holo_light;
	/**
	 * Every set_a_ entry ends in _dark except set_a_clear_formatting, which has both a plain form
	 * and a _dark form. A name built by appending _dark therefore resolves for every set_a_ image
	 * shown here.
	 */
	public static final int set_a_bold_dark = R.drawable.set_a_bold_dark;
	public static final int set_a_bullet_list_dark = R.drawable.set_a_bullet_list_dark;
	public static final int set_a_clear_formatting = R.drawable.set_a_clear_formatting;
	public static final int set_a_clear_formatting_dark = R.drawable.set_a_clear_formatting_dark;
	public static final int set_a_image_dark = R.drawable.set_a_image_dark;
	public static final int set_a_italic_dark = R.drawable.set_a_italic_dark;
	public static final int set_a_redo_dark = R.drawable.set_a_redo_dark;
	public static final int set_a_smile_dark = R.drawable.set_a_smile_dark;
	public static final int set_a_subscript_dark = R.drawable.set_a_subscript_dark;
	public static final int set_a_superscript_dark = R.drawable.set_a_superscript_dark;
	public static final int set_a_text_size_dark = R.drawable.set_a_text_size_dark;
	public static final int set_a_text_color_dark = R.drawable.set_a_text_color_dark;
	public static final int set_a_typeface_dark = R.drawable.set_a_typeface_dark;
	public static final int set_a_underline_dark = R.drawable.set_a_underline_dark;
	public static final int set_a_undo_dark = R.drawable.set_a_undo_dark;
	/**
	 * simple_button_holo has _focused_holo and _pressed_holo companions. The state sits before the
	 * _holo suffix, unlike the btn_default group, where the state precedes holo_light.
	 */
	public static final int simple_button_focused_holo = R.drawable.simple_button_focused_holo;
	public static final int simple_button_holo = R.drawable.simple_button_holo;
	public static final int simple_button_pressed_holo = R.drawable.simple_button_pressed_holo;
	/**
	 * smile and smile_preview follow the same base-plus-_preview pattern as the google_1 run, but
	 * they sit outside its numbering.
	 */
	public static final int smile = R.drawable.smile;
	public static final int smile_preview = R.drawable.smile_preview;
	public static final int social_group = R.drawable.social_group;
	public static final int background_semi_transparent = R.drawable.background_semi_transparent;
	public static final int social_send_now = R.drawable.social_send_now;
	/**
	 * spinner_ has background, default, disabled, focused and pressed, each in holo_dark and
	 * holo_light, for ten fields. The theme is always the last part of the name.
	 */
	public static final int spinner_background_holo_dark = R.drawable.spinner_background_holo_dark;
	public static final int spinner_background_holo_light = R.drawable.spinner_background_holo_light;
	public static final int spinner_default_holo_dark = R.drawable.spinner_default_holo_dark;
	public static final int spinner_default_holo_light = R.drawable.spinner_default_holo_light;
	public static final int spinner_disabled_holo_dark = R.drawable.spinner_disabled_holo_dark;
	public static final int spinner_disabled_holo_light = R.drawable.spinner_disabled_holo_light;
	public static final int spinner_focused_holo_dark = R.drawable.spinner_focused_holo_dark;
	public static final int spinner_focused_holo_light = R.drawable.spinner_focused_holo_light;
	public static final int spinner_pressed_holo_dark = R.drawable.spinner_pressed_holo_dark;
	public static final int spinner_pressed_holo_light = R.drawable.spinner_pressed_holo_light;
	/**
	 * Fifteen toolbar_ images come in pairs with a _24 form: bold, bullets, clear_formatting,
	 * color, font, highlight, image, italic, redo, size, smile, subscript, superscript, underline
	 * and undo. The _24 is part of the resource name, so each pair is two unrelated IDs, and
	 * nothing here converts one into the other. toolbar3, the toolbar_button set, the item
	 * backgrounds, the overflow entries and toolbar_toggle_button have no _24 form.
	 */
	public static final int toolbar3 = R.drawable.toolbar3;
	public static final int toolbar_bold = R.drawable.toolbar_bold;
	public static final int toolbar_bold_24 = R.drawable.toolbar_bold_24;
	public static final int toolbar_bullets = R.drawable.toolbar_bullets;
	public static final int toolbar_bullets_24 = R.drawable.toolbar_bullets_24;
	public static final int toolbar_button = R.drawable.toolbar_button;
	public static final int toolbar_button_normal = R.drawable.toolbar_button_normal;
	public static final int toolbar_button_pressed = R.drawable.toolbar_button_pressed;
	public static final int toolbar_clear_formatting = R.drawable.toolbar_clear_formatting;
	public static final int toolbar_clear_formatting_24 = R.drawable.toolbar_clear_formatting_24;
	public static final int toolbar_color = R.drawable.toolbar_color;
	public static final int toolbar_color_24 = R.drawable.toolbar_color_24;
	public static final int toolbar_font = R.drawable.toolbar_font;
	public static final int toolbar_font_24 = R.drawable.toolbar_font_24;
	public static final int toolbar_highlight = R.drawable.toolbar_highlight;
	public static final int toolbar_highlight_24 = R.drawable.toolbar_highlight_24;
	public static final int toolbar_image = R.drawable.toolbar_image;
	public static final int toolbar_image_24 = R.drawable.toolbar_image_24;
	public static final int toolbar_italic = R.drawable.toolbar_italic;
	public static final int toolbar_italic_24 = R.drawable.toolbar_italic_24;
	/**
	 * toolbar_item_background has _focused and _pressed companions. AttrRes.toolbarItemBackground
	 * is a separate attribute ID, not this drawable ID, and it resolves here only if a theme sets
	 * it to this resource.
	 */
	public static final int toolbar_item_background = R.drawable.toolbar_item_background;
	public static final int toolbar_item_background_focused = R.drawable.toolbar_item_background_focused;
	public static final int toolbar_item_background_pressed = R.drawable.toolbar_item_background_pressed;
	public static final int toolbar_overflow = R.drawable.toolbar_overflow;
	public static final int toolbar_overflow_dark = R.drawable.toolbar_overflow_dark;
	public static final int toolbar_redo = R.drawable.toolbar_redo;
	public static final int toolbar_redo_24 = R.drawable.toolbar_redo_24;
	public static final int toolbar_size = R.drawable.toolbar_size;
	public static final int toolbar_size_24 = R.drawable.toolbar_size_24;
	public static final int toolbar_smile = R.drawable.toolbar_smile;
	public static final int toolbar_smile_24 = R.drawable.toolbar_smile_24;
	public static final int toolbar_subscript = R.drawable.toolbar_subscript;
	public static final int toolbar_subscript_24 = R.drawable.toolbar_subscript_24;
	public static final int toolbar_superscript = R.drawable.toolbar_superscript;
	public static final int toolbar_superscript_24 = R.drawable.toolbar_superscript_24;
	public static final int toolbar_toggle_button = R.drawable.toolbar_toggle_button;
	public static final int toolbar_underline = R.drawable.toolbar_underline;
	public static final int toolbar_underline_24 = R.drawable.toolbar_underline_24;
	public static final int toolbar_undo = R.drawable.toolbar_undo;
	public static final int toolbar_undo_24 = R.drawable.toolbar_undo_24;
	public static final int up = R.drawable.up;
	public static final int upload = R.drawable.upload;
	/**
	 * The vpi__ names contain a double underscore that is part of the resource name. They follow
	 * the tab_selected and tab_unselected pattern, alone or with _focused or _pressed, each ending
	 * in _holo, plus a plain vpi__tab_indicator.
	 */
	public static final int vpi__tab_indicator = R.drawable.vpi__tab_indicator;
	public static final int vpi__tab_selected_focused_holo = R.drawable.vpi__tab_selected_focused_holo;
	public static final int vpi__tab_selected_holo = R.drawable.vpi__tab_selected_holo;
	public static final int vpi__tab_selected_pressed_holo = R.drawable.vpi__tab_selected_pressed_holo;
	public static final int vpi__tab_unselected_focused_holo = R.drawable.vpi__tab_unselected_focused_holo;
	public static final int vpi__tab_unselected_holo = R.drawable.vpi__tab_unselected_holo;
	public static final int vpi__tab_unselected_pressed_holo = R.drawable.vpi__tab_unselected_pressed_holo;
	/**
	 * The second run of fbrowse_ entries adds, among others, check on and off images, clear_all
	 * and clear_in_folder, select_all_folder, a logging image and three fbrowse_type_ images for
	 * folder, image and unknown.
	 */
	public static final int fbrowse_boxcom = R.drawable.fbrowse_boxcom;
	public static final int fbrowse_check_off = R.drawable.fbrowse_check_off;
	public static final int fbrowse_check_on = R.drawable.fbrowse_check_on;
	public static final int fbrowse_clear_all = R.drawable.fbrowse_clear_all;
	public static final int fbrowse_clear_in_folder = R.drawable.fbrowse_clear_in_folder;
	public static final int fbrowse_dropbox = R.drawable.fbrowse_dropbox;
	public static final int fbrowse_gdrive = R.drawable.fbrowse_gdrive;
	public static final int fbrowse_logging = R.drawable.fbrowse_logging;
	public static final int fbrowse_sdcard = R.drawable.fbrowse_sdcard;
	public static final int fbrowse_select_all_folder = R.drawable.fbrowse_select_all_folder;
	public static final int fbrowse_type_folder = R.drawable.fbrowse_type_folder;
	public static final int fbrowse_type_image = R.drawable.fbrowse_type_image;
	public static final int fbrowse_type_unknown = R.drawable.fbrowse_type_unknown;
}
