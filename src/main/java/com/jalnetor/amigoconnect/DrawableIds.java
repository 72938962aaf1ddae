/*
 * Maps drawable names to int identifiers held as compile-time constants, which the compiler copies
 * into every class that reads them, so a changed value only reaches callers after they are
 * recompiled. The 304 fields take each value from 0x7f020000 to 0x7f02012f exactly once. Names run
 * in alphabetical order and values climb by one along them, with a single exception:
 * background_semi_transparent sits in its alphabetical place but holds the highest value. Related
 * images form families that differ only by suffix, such as _holo_dark/_holo_light,
 * _focused/_pressed and _24.
 */
package com.jalnetor.amigoconnect;

/**
 * There are no methods or instance state, and each field is read statically. For example,
 * DrawableIds.ic_launcher yields 0x7f0200c5.
 */
public final class DrawableIds {
	/**
	 * Values start at the bottom of the range: action_comment is 0x7f020000, and each following
	 * name up to alerts_and_states_error adds one, reaching 0x7f020007.
	 */
	public static final int action_comment = 0x7f020000;
	public static final int action_like = 0x7f020001;
	public static final int action_unlike = 0x7f020002;
	public static final int actionbar_item = 0x7f020003;
	public static final int actionbar_item_focused = 0x7f020004;
	public static final int actionbar_item_pressed = 0x7f020005;
	public static final int actionbar_shadow = 0x7f020006;
	public static final int alerts_and_states_error = 0x7f020007;
	/**
	 * This entry is out of step with its neighbours. It sits alphabetically between
	 * alerts_and_states_error (0x7f020007) and btn_check_holo_dark (0x7f020008), yet its value
	 * 0x7f02012f comes after the last vpi__ entry, so the next unused value is 0x7f020130.
	 */
	public static final int background_semi_transparent = 0x7f02012f;
	/**
	 * The btn_check family combines on or off, a state such as disable, disabled, focused, normal
	 * or pressed, and a holo_dark or holo_light theme. These first two entries have no on, off or
	 * state part.
	 */
	public static final int btn_check_holo_dark = 0x7f020008;
	public static final int btn_check_holo_light = 0x7f020009;
	/**
	 * The disable_ and disabled_ spellings are separate fields with different values, for example
	 * 0x7f02000a and 0x7f02000e, so one cannot stand in for the other.
	 */
	public static final int btn_check_off_disable_focused_holo_dark = 0x7f02000a;
	public static final int btn_check_off_disable_focused_holo_light = 0x7f02000b;
	public static final int btn_check_off_disable_holo_dark = 0x7f02000c;
	public static final int btn_check_off_disable_holo_light = 0x7f02000d;
	public static final int btn_check_off_disabled_focused_holo_dark = 0x7f02000e;
	public static final int btn_check_off_disabled_focused_holo_light = 0x7f02000f;
	public static final int btn_check_off_disabled_holo_dark = 0x7f020010;
	public static final int btn_check_off_disabled_holo_light = 0x7f020011;
	public static final int btn_check_off_focused_holo_dark = 0x7f020012;
	public static final int btn_check_off_focused_holo_light = 0x7f020013;
	/**
	 * btn_check_off_holo, like btn_check_on_holo further down, has no dark or light suffix, unlike
	 * the variants around it.
	 */
	public static final int btn_check_off_holo = 0x7f020014;
	public static final int btn_check_off_holo_dark = 0x7f020015;
	public static final int btn_check_off_holo_light = 0x7f020016;
	public static final int btn_check_off_normal_holo_dark = 0x7f020017;
	public static final int btn_check_off_normal_holo_light = 0x7f020018;
	public static final int btn_check_off_pressed_holo_dark = 0x7f020019;
	public static final int btn_check_off_pressed_holo_light = 0x7f02001a;
	public static final int btn_check_on_disable_focused_holo_light = 0x7f02001b;
	public static final int btn_check_on_disable_holo_dark = 0x7f02001c;
	public static final int btn_check_on_disable_holo_light = 0x7f02001d;
	public static final int btn_check_on_disabled_focused_holo_dark = 0x7f02001e;
	public static final int btn_check_on_disabled_focused_holo_light = 0x7f02001f;
	public static final int btn_check_on_disabled_holo_dark = 0x7f020020;
	public static final int btn_check_on_disabled_holo_light = 0x7f020021;
	public static final int btn_check_on_focused_holo_dark = 0x7f020022;
	public static final int btn_check_on_focused_holo_light = 0x7f020023;
	public static final int btn_check_on_holo = 0x7f020024;
	public static final int btn_check_on_holo_dark = 0x7f020025;
	public static final int btn_check_on_holo_light = 0x7f020026;
	public static final int btn_check_on_pressed_holo_dark = 0x7f020027;
	public static final int btn_check_on_pressed_holo_light = 0x7f020028;
	/**
	 * The btn_default group has only holo_light variants, taking 0x7f020029 through 0x7f02002e.
	 */
	public static final int btn_default_disabled_focused_holo_light = 0x7f020029;
	public static final int btn_default_disabled_holo_light = 0x7f02002a;
	public static final int btn_default_focused_holo_light = 0x7f02002b;
	public static final int btn_default_holo_light = 0x7f02002c;
	public static final int btn_default_normal_holo_light = 0x7f02002d;
	public static final int btn_default_pressed_holo_light = 0x7f02002e;
	/**
	 * check_off and check_on are separate from the btn_check_ family and take 0x7f02002f and
	 * 0x7f020030.
	 */
	public static final int check_off = 0x7f02002f;
	public static final int check_on = 0x7f020030;
	public static final int collections_labels = 0x7f020031;
	public static final int comment = 0x7f020032;
	public static final int content_picture = 0x7f020033;
	public static final int content_save = 0x7f020034;
	/**
	 * custom_tab_indicator is followed by seven variants for focused, selected and unselected
	 * states, which take 0x7f020036 to 0x7f02003c.
	 */
	public static final int custom_tab_indicator = 0x7f020035;
	public static final int custom_tab_indicator_focused = 0x7f020036;
	public static final int custom_tab_indicator_selected = 0x7f020037;
	public static final int custom_tab_indicator_selected_focused = 0x7f020038;
	public static final int custom_tab_indicator_selected_pressed = 0x7f020039;
	public static final int custom_tab_indicator_unselected = 0x7f02003a;
	public static final int custom_tab_indicator_unselected_focused = 0x7f02003b;
	public static final int custom_tab_indicator_unselected_pressed = 0x7f02003c;
	public static final int debug = 0x7f02003d;
	public static final int delete = 0x7f02003e;
	public static final int down = 0x7f02003f;
	public static final int expander_ic_maximized = 0x7f020040;
	public static final int expander_ic_minimized = 0x7f020041;
	/**
	 * fastscroll_thumb_holo falls between its default and pressed variants because the ordering is
	 * alphabetical rather than by state.
	 */
	public static final int fastscroll_thumb_default_holo = 0x7f020042;
	public static final int fastscroll_thumb_holo = 0x7f020043;
	public static final int fastscroll_thumb_pressed_holo = 0x7f020044;
	/**
	 * The fbrowse_ prefix groups nineteen entries, taking 0x7f020045 to 0x7f020057.
	 */
	public static final int fbrowse_boxcom = 0x7f020045;
	public static final int fbrowse_check_off = 0x7f020046;
	public static final int fbrowse_check_on = 0x7f020047;
	public static final int fbrowse_clear_all = 0x7f020048;
	public static final int fbrowse_clear_in_folder = 0x7f020049;
	public static final int fbrowse_dropbox = 0x7f02004a;
	public static final int fbrowse_gdrive = 0x7f02004b;
	public static final int fbrowse_listview_background = 0x7f02004c;
	public static final int fbrowse_listview_item_style = 0x7f02004d;
	public static final int fbrowse_logging = 0x7f02004e;
	public static final int fbrowse_sdcard = 0x7f02004f;
	public static final int fbrowse_select_all_folder = 0x7f020050;
	public static final int fbrowse_select_root = 0x7f020051;
	public static final int fbrowse_select_root_v2 = 0x7f020052;
	public static final int fbrowse_submenu_background = 0x7f020053;
	public static final int fbrowse_submenu_icon = 0x7f020054;
	public static final int fbrowse_type_folder = 0x7f020055;
	public static final int fbrowse_type_image = 0x7f020056;
	public static final int fbrowse_type_unknown = 0x7f020057;
	public static final int go_to = 0x7f020058;
	/**
	 * The google_1_ series runs from 01 to 38, and each entry is followed by a _preview entry
	 * exactly one higher. google_1_NN therefore takes 0x7f020059 + 2*(NN-1) and its preview adds
	 * one, so NN = 38 gives 0x7f0200a3 and 0x7f0200a4.
	 */
	public static final int google_1_01 = 0x7f020059;
	public static final int google_1_01_preview = 0x7f02005a;
	public static final int google_1_02 = 0x7f02005b;
	public static final int google_1_02_preview = 0x7f02005c;
	public static final int google_1_03 = 0x7f02005d;
	public static final int google_1_03_preview = 0x7f02005e;
	public static final int google_1_04 = 0x7f02005f;
	public static final int google_1_04_preview = 0x7f020060;
	public static final int google_1_05 = 0x7f020061;
	public static final int google_1_05_preview = 0x7f020062;
	public static final int google_1_06 = 0x7f020063;
	public static final int google_1_06_preview = 0x7f020064;
	public static final int google_1_07 = 0x7f020065;
	public static final int google_1_07_preview = 0x7f020066;
	public static final int google_1_08 = 0x7f020067;
	public static final int google_1_08_preview = 0x7f020068;
	public static final int google_1_09 = 0x7f020069;
	public static final int google_1_09_preview = 0x7f02006a;
	public static final int google_1_10 = 0x7f02006b;
	public static final int google_1_10_preview = 0x7f02006c;
	public static final int google_1_11 = 0x7f02006d;
	public static final int google_1_11_preview = 0x7f02006e;
	public static final int google_1_12 = 0x7f02006f;
	public static final int google_1_12_preview = 0x7f020070;
	public static final int google_1_13 = 0x7f020071;
	public static final int google_1_13_preview = 0x7f020072;
	public static final int google_1_14 = 0x7f020073;
	public static final int google_1_14_preview = 0x7f020074;
	public static final int google_1_15 = 0x7f020075;
	public static final int google_1_15_preview = 0x7f020076;
	public static final int google_1_16 = 0x7f020077;
	public static final int google_1_16_preview = 0x7f020078;
	public static final int google_1_17 = 0x7f020079;
	public static final int google_1_17_preview = 0x7f02007a;
	public static final int google_1_18 = 0x7f02007b;
	public static final int google_1_18_preview = 0x7f02007c;
	public static final int google_1_19 = 0x7f02007d;
	public static final int google_1_19_preview = 0x7f02007e;
	public static final int google_1_20 = 0x7f02007f;
	public static final int google_1_20_preview = 0x7f020080;
	public static final int google_1_21 = 0x7f020081;
	public static final int google_1_21_preview = 0x7f020082;
	public static final int google_1_22 = 0x7f020083;
	public static final int google_1_22_preview = 0x7f020084;
	public static final int google_1_23 = 0x7f020085;
	public static final int google_1_23_preview = 0x7f020086;
	public static final int google_1_24 = 0x7f020087;
	public static final int google_1_24_preview = 0x7f020088;
	public static final int google_1_25 = 0x7f020089;
	public static final int google_1_25_preview = 0x7f02008a;
	public static final int google_1_26 = 0x7f02008b;
	public static final int google_1_26_preview = 0x7f02008c;
	public static final int google_1_27 = 0x7f02008d;
	public static final int google_1_27_preview = 0x7f02008e;
	public static final int google_1_28 = 0x7f02008f;
	public static final int google_1_28_preview = 0x7f020090;
	public static final int google_1_29 = 0x7f020091;
	public static final int google_1_29_preview = 0x7f020092;
	public static final int google_1_30 = 0x7f020093;
	public static final int google_1_30_preview = 0x7f020094;
	public static final int google_1_31 = 0x7f020095;
	public static final int google_1_31_preview = 0x7f020096;
	public static final int google_1_32 = 0x7f020097;
	public static final int google_1_32_preview = 0x7f020098;
	public static final int google_1_33 = 0x7f020099;
	public static final int google_1_33_preview = 0x7f02009a;
	public static final int google_1_34 = 0x7f02009b;
	public static final int google_1_34_preview = 0x7f02009c;
	public static final int google_1_35 = 0x7f02009d;
	public static final int google_1_35_preview = 0x7f02009e;
	public static final int google_1_36 = 0x7f02009f;
	public static final int google_1_36_preview = 0x7f0200a0;
	public static final int google_1_37 = 0x7f0200a1;
	public static final int google_1_37_preview = 0x7f0200a2;
	public static final int google_1_38 = 0x7f0200a3;
	public static final int google_1_38_preview = 0x7f0200a4;
	/**
	 * The google_2_ series runs from 01 to 20 with no _preview entries, so its values step by one:
	 * google_2_NN is 0x7f0200a5 + (NN-1), ending at 0x7f0200b8.
	 */
	public static final int google_2_01 = 0x7f0200a5;
	public static final int google_2_02 = 0x7f0200a6;
	public static final int google_2_03 = 0x7f0200a7;
	public static final int google_2_04 = 0x7f0200a8;
	public static final int google_2_05 = 0x7f0200a9;
	public static final int google_2_06 = 0x7f0200aa;
	public static final int google_2_07 = 0x7f0200ab;
	public static final int google_2_08 = 0x7f0200ac;
	public static final int google_2_09 = 0x7f0200ad;
	public static final int google_2_10 = 0x7f0200ae;
	public static final int google_2_11 = 0x7f0200af;
	public static final int google_2_12 = 0x7f0200b0;
	public static final int google_2_13 = 0x7f0200b1;
	public static final int google_2_14 = 0x7f0200b2;
	public static final int google_2_15 = 0x7f0200b3;
	public static final int google_2_16 = 0x7f0200b4;
	public static final int google_2_17 = 0x7f0200b5;
	public static final int google_2_18 = 0x7f0200b6;
	public static final int google_2_19 = 0x7f0200b7;
	public static final int google_2_20 = 0x7f0200b8;
	/**
	 * Six home_btn_ entries, each ending in _default, fill 0x7f0200b9 to 0x7f0200be.
	 */
	public static final int home_btn_events_default = 0x7f0200b9;
	public static final int home_btn_friends_default = 0x7f0200ba;
	public static final int home_btn_groups_default = 0x7f0200bb;
	public static final int home_btn_messages_default = 0x7f0200bc;
	public static final int home_btn_photos_default = 0x7f0200bd;
	public static final int home_btn_wall_default = 0x7f0200be;
	/**
	 * The ic_ entries, with action, cab, menu and plain names interleaved alphabetically, run from
	 * 0x7f0200bf to 0x7f0200cb.
	 */
	public static final int ic_action_refresh = 0x7f0200bf;
	public static final int ic_action_search = 0x7f0200c0;
	public static final int ic_action_share = 0x7f0200c1;
	public static final int ic_cab_done_holo_light = 0x7f0200c2;
	public static final int ic_clear_normal = 0x7f0200c3;
	public static final int ic_home = 0x7f0200c4;
	public static final int ic_launcher = 0x7f0200c5;
	public static final int ic_menu_delete = 0x7f0200c6;
	public static final int ic_menu_edit = 0x7f0200c7;
	public static final int ic_menu_gallery = 0x7f0200c8;
	public static final int ic_menu_home = 0x7f0200c9;
	public static final int ic_menu_moreoverflow = 0x7f0200ca;
	public static final int ic_menu_share = 0x7f0200cb;
	/**
	 * icon and ic_launcher are distinct fields with distinct values, 0x7f0200cc and 0x7f0200c5.
	 */
	public static final int icon = 0x7f0200cc;
	public static final int info = 0x7f0200cd;
	public static final int like = 0x7f0200ce;
	public static final int load_older_background = 0x7f0200cf;
	public static final int logging_gradient_background = 0x7f0200d0;
	public static final int logging_pause = 0x7f0200d1;
	public static final int logging_play = 0x7f0200d2;
	/**
	 * Alphabetical order puts dark before light in each holo pair, so the light variant is one
	 * above the dark one here and in the scrollbar and spinner pairs below.
	 */
	public static final int menu_dropdown_panel_holo_dark = 0x7f0200d3;
	public static final int menu_dropdown_panel_holo_light = 0x7f0200d4;
	public static final int minus = 0x7f0200d5;
	public static final int navigation_back = 0x7f0200d6;
	public static final int navigation_cancel = 0x7f0200d7;
	public static final int new_message = 0x7f0200d8;
	public static final int no_photos = 0x7f0200d9;
	public static final int plus = 0x7f0200da;
	public static final int refresh = 0x7f0200db;
	public static final int scrollbar_handle_holo_dark = 0x7f0200dc;
	public static final int scrollbar_handle_holo_light = 0x7f0200dd;
	/**
	 * Most set_a_ entries end in _dark. set_a_clear_formatting also exists without the suffix, one
	 * below its _dark form.
	 */
	public static final int set_a_bold_dark = 0x7f0200de;
	public static final int set_a_bullet_list_dark = 0x7f0200df;
	public static final int set_a_clear_formatting = 0x7f0200e0;
	public static final int set_a_clear_formatting_dark = 0x7f0200e1;
	public static final int set_a_image_dark = 0x7f0200e2;
	public static final int set_a_italic_dark = 0x7f0200e3;
	public static final int set_a_redo_dark = 0x7f0200e4;
	public static final int set_a_smile_dark = 0x7f0200e5;
	public static final int set_a_subscript_dark = 0x7f0200e6;
	public static final int set_a_superscript_dark = 0x7f0200e7;
	public static final int set_a_text_color_dark = 0x7f0200e8;
	public static final int set_a_text_size_dark = 0x7f0200e9;
	public static final int set_a_typeface_dark = 0x7f0200ea;
	public static final int set_a_underline_dark = 0x7f0200eb;
	public static final int set_a_undo_dark = 0x7f0200ec;
	/**
	 * simple_button_holo falls between its focused and pressed variants because of alphabetical
	 * order.
	 */
	public static final int simple_button_focused_holo = 0x7f0200ed;
	public static final int simple_button_holo = 0x7f0200ee;
	public static final int simple_button_pressed_holo = 0x7f0200ef;
	/**
	 * smile and smile_preview follow the same name-then-preview pairing as the google_1_ series,
	 * taking 0x7f0200f0 and 0x7f0200f1.
	 */
	public static final int smile = 0x7f0200f0;
	public static final int smile_preview = 0x7f0200f1;
	public static final int social_group = 0x7f0200f2;
	public static final int social_send_now = 0x7f0200f3;
	public static final int spinner_background_holo_dark = 0x7f0200f4;
	public static final int spinner_background_holo_light = 0x7f0200f5;
	public static final int spinner_default_holo_dark = 0x7f0200f6;
	public static final int spinner_default_holo_light = 0x7f0200f7;
	public static final int spinner_disabled_holo_dark = 0x7f0200f8;
	public static final int spinner_disabled_holo_light = 0x7f0200f9;
	public static final int spinner_focused_holo_dark = 0x7f0200fa;
	public static final int spinner_focused_holo_light = 0x7f0200fb;
	public static final int spinner_pressed_holo_dark = 0x7f0200fc;
	public static final int spinner_pressed_holo_light = 0x7f0200fd;
	/**
	 * toolbar3 sorts before toolbar_ because the digit 3 precedes the underscore in character
	 * order, which is why it takes 0x7f0200fe ahead of toolbar_bold.
	 */
	public static final int toolbar3 = 0x7f0200fe;
	/**
	 * Many toolbar_ icons come as a base name followed by a _24 variant one higher, for example
	 * toolbar_bold at 0x7f0200ff and toolbar_bold_24 at 0x7f020100.
	 */
	public static final int toolbar_bold = 0x7f0200ff;
	public static final int toolbar_bold_24 = 0x7f020100;
	public static final int toolbar_bullets = 0x7f020101;
	public static final int toolbar_bullets_24 = 0x7f020102;
	/**
	 * toolbar_button and toolbar_item_background use state suffixes such as _normal, _focused and
	 * _pressed instead of a _24 variant.
	 */
	public static final int toolbar_button = 0x7f020103;
	public static final int toolbar_button_normal = 0x7f020104;
	public static final int toolbar_button_pressed = 0x7f020105;
	public static final int toolbar_clear_formatting = 0x7f020106;
	public static final int toolbar_clear_formatting_24 = 0x7f020107;
	public static final int toolbar_color = 0x7f020108;
	public static final int toolbar_color_24 = 0x7f020109;
	public static final int toolbar_font = 0x7f02010a;
	public static final int toolbar_font_24 = 0x7f02010b;
	public static final int toolbar_highlight = 0x7f02010c;
	public static final int toolbar_highlight_24 = 0x7f02010d;
	public static final int toolbar_image = 0x7f02010e;
	public static final int toolbar_image_24 = 0x7f02010f;
	public static final int toolbar_italic = 0x7f020110;
	public static final int toolbar_italic_24 = 0x7f020111;
	public static final int toolbar_item_background = 0x7f020112;
	public static final int toolbar_item_background_focused = 0x7f020113;
	public static final int toolbar_item_background_pressed = 0x7f020114;
	/**
	 * toolbar_overflow has a _dark variant rather than a _24 one.
	 */
	public static final int toolbar_overflow = 0x7f020115;
	public static final int toolbar_overflow_dark = 0x7f020116;
	public static final int toolbar_redo = 0x7f020117;
	public static final int toolbar_redo_24 = 0x7f020118;
	public static final int toolbar_size = 0x7f020119;
	public static final int toolbar_size_24 = 0x7f02011a;
	public static final int toolbar_smile = 0x7f02011b;
	public static final int toolbar_smile_24 = 0x7f02011c;
	public static final int toolbar_subscript = 0x7f02011d;
	public static final int toolbar_subscript_24 = 0x7f02011e;
	public static final int toolbar_superscript = 0x7f02011f;
	public static final int toolbar_superscript_24 = 0x7f020120;
	/**
	 * toolbar_toggle_button is a single entry with no _24 or state variant.
	 */
	public static final int toolbar_toggle_button = 0x7f020121;
	public static final int toolbar_underline = 0x7f020122;
	public static final int toolbar_underline_24 = 0x7f020123;
	public static final int toolbar_undo = 0x7f020124;
	public static final int toolbar_undo_24 = 0x7f020125;
	/**
	 * up and upload are the last two values before the vpi__ group, at 0x7f020126 and 0x7f020127.
	 */
	public static final int up = 0x7f020126;
	public static final int upload = 0x7f020127;
	/**
	 * The seven vpi__tab_ entries, spelled with a double underscore, take 0x7f020128 to
	 * 0x7f02012e, the highest values apart from background_semi_transparent.
	 */
	public static final int vpi__tab_indicator = 0x7f020128;
	public static final int vpi__tab_selected_focused_holo = 0x7f020129;
	public static final int vpi__tab_selected_holo = 0x7f02012a;
	public static final int vpi__tab_selected_pressed_holo = 0x7f02012b;
	public static final int vpi__tab_unselected_focused_holo = 0x7f02012c;
	public static final int vpi__tab_unselected_holo = 0x7f02012d;
	/**
	 * This is the last declared field. With it, every value from 0x7f020000 to 0x7f02012e is
	 * assigned in declaration order, and 0x7f02012f is already taken by
	 * background_semi_transparent.
	 */
	public static final int vpi__tab_unselected_pressed_holo = 0x7f02012e;
}
