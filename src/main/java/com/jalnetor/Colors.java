/*
 * Holds one named int constant per color name, for other code to use instead of writing the raw
 * numbers. The 65 values are distinct and run without gaps from 2131230720 to 2131230784, but the
 * fields are listed by name, not by value. Each is a static final int with a literal initializer,
 * so Java copies it into every class that uses it as a compile-time constant. A changed value
 * therefore reaches those classes only after they are recompiled.
 */
package com.jalnetor;

/**
 * Final, so it cannot be subclassed; it holds only static fields, read through the class name,
 * e.g. Colors.blue.
 */
public final class Colors
{
	public static final int accent_1 = 2131230768;
	public static final int actionbar_text = 2131230762;
	public static final int all_track_color = 2131230772;
	public static final int altering_color = 2131230723;
	public static final int app_theme_color = 2131230780;
	public static final int background_1 = 2131230770;
	public static final int block_column_1 = 2131230773;
	public static final int block_column_2 = 2131230774;
	public static final int block_column_3 = 2131230775;
	/**
	 * blue holds the lowest value of the block, 2131230720, and every other field is this plus an
	 * offset from 0 to 64, e.g. text_primary is 2131230720 + 62 = 2131230782.
	 */
	public static final int blue = 2131230720;
	public static final int body_text_1 = 2131230763;
	public static final int body_text_1_inverse = 2131230766;
	public static final int body_text_2 = 2131230764;
	public static final int body_text_2_inverse = 2131230767;
	public static final int body_text_disabled = 2131230765;
	public static final int color_group_doc_button_unseen = 2131230759;
	public static final int color_photos_my = 2131230760;
	public static final int color_start_unseen = 2131230758;
	public static final int color_unseen = 2131230756;
	public static final int color_unseen_messages = 2131230757;
	/**
	 * The nine default_*_indicator colors take the consecutive values 2131230738 to 2131230746, in
	 * the same order as they are listed.
	 */
	public static final int default_circle_indicator_fill_color = 2131230738;
	public static final int default_circle_indicator_page_color = 2131230739;
	public static final int default_circle_indicator_stroke_color = 2131230740;
	public static final int default_line_indicator_selected_color = 2131230741;
	public static final int default_line_indicator_unselected_color = 2131230742;
	public static final int default_title_indicator_footer_color = 2131230743;
	public static final int default_title_indicator_selected_color = 2131230744;
	public static final int default_title_indicator_text_color = 2131230745;
	public static final int default_underline_indicator_selected_color = 2131230746;
	public static final int errorActivityTextColor = 2131230724;
	public static final int error_bar_bg = 2131230778;
	public static final int error_bar_color = 2131230779;
	public static final int facebook_color = 2131230752;
	/**
	 * The fbrowse_item fields are not in value order: background is base + 5, select is + 6 and
	 * press is + 7, while press is listed before select.
	 */
	public static final int fbrowse_item_background = 2131230725;
	public static final int fbrowse_item_press_background = 2131230727;
	public static final int fbrowse_item_select_background = 2131230726;
	public static final int fbrowse_item_text_backcolor = 2131230729;
	public static final int fbrowse_item_text_color = 2131230728;
	public static final int hyperlink = 2131230769;
	public static final int info_name = 2131230754;
	public static final int info_value = 2131230755;
	public static final int logging_background_finish = 2131230748;
	public static final int logging_background_start = 2131230747;
	public static final int logging_bar_background = 2131230749;
	public static final int my_background_light = 2131230722;
	public static final int notify_bar_bg = 2131230776;
	public static final int notify_bar_color = 2131230777;
	public static final int page_description = 2131230753;
	public static final int profile_albums_name = 2131230751;
	public static final int profile_info_name = 2131230750;
	public static final int semi_transparent = 2131230721;
	public static final int text_hyperlink = 2131230761;
	public static final int text_primary = 2131230782;
	public static final int text_secondary = 2131230781;
	/**
	 * The eight vpi__ holo entries take the consecutive values 2131230730 to 2131230737, while
	 * vpi__dark_theme and vpi__light_theme sit apart at the top of the block, at 2131230783 and
	 * 2131230784.
	 */
	public static final int vpi__background_holo_dark = 2131230730;
	public static final int vpi__background_holo_light = 2131230731;
	public static final int vpi__bright_foreground_disabled_holo_dark = 2131230734;
	public static final int vpi__bright_foreground_disabled_holo_light = 2131230735;
	public static final int vpi__bright_foreground_holo_dark = 2131230732;
	public static final int vpi__bright_foreground_holo_light = 2131230733;
	public static final int vpi__bright_foreground_inverse_holo_dark = 2131230736;
	public static final int vpi__bright_foreground_inverse_holo_light = 2131230737;
	public static final int vpi__dark_theme = 2131230783;
	public static final int vpi__light_theme = 2131230784;
	public static final int whats_on_separator = 2131230771;
}
