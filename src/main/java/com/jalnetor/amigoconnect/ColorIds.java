/*
 * Holds integer ids for the app's color resources, one constant per color name. Every value shares
 * the 0x7f08 high half. The low half runs from 0x0000 to 0x0040, and each of those 65 values is
 * used exactly once. Declaration order does not follow value order, so a constant's neighbours in
 * the file are no guide to its own value or to which values are taken.
 */
package com.jalnetor.amigoconnect;

public final class ColorIds {
	/**
	 * The first four lines hold 0x01, 0x03, 0x00 and 0x02; blue, on the third line, carries the
	 * lowest value in the class.
	 */
	public static final int semi_transparent          = 0x7f080001;
	public static final int altering_color            = 0x7f080003;
	public static final int blue                      = 0x7f080000;
	public static final int my_background_light      = 0x7f080002;
	public static final int errorActivityTextColor    = 0x7f080004;
	public static final int fbrowse_item_background   = 0x7f080005;
	public static final int fbrowse_item_select_background = 0x7f080006;
	public static final int fbrowse_item_press_background = 0x7f080007;
	public static final int fbrowse_item_text_color   = 0x7f080008;
	public static final int fbrowse_item_text_backcolor = 0x7f080009;
	/**
	 * The vpi__ colors here span 0x0A to 0x11 in pairs, each dark entry one below its light
	 * partner, e.g. background dark 0x0A and light 0x0B.
	 */
	public static final int vpi__background_holo_dark = 0x7f08000A;
	public static final int vpi__background_holo_light = 0x7f08000B;
	public static final int vpi__bright_foreground_holo_dark = 0x7f08000C;
	public static final int vpi__bright_foreground_holo_light = 0x7f08000D;
	public static final int vpi__bright_foreground_disabled_holo_dark = 0x7f08000E;
	public static final int vpi__bright_foreground_disabled_holo_light = 0x7f08000F;
	public static final int vpi__bright_foreground_inverse_holo_dark = 0x7f080010;
	public static final int vpi__bright_foreground_inverse_holo_light = 0x7f080011;
	/**
	 * The default_*_indicator_* colors run 0x12 to 0x1A, one per line, in the order circle, line,
	 * title, underline.
	 */
	public static final int default_circle_indicator_fill_color = 0x7f080012;
	public static final int default_circle_indicator_page_color = 0x7f080013;
	public static final int default_circle_indicator_stroke_color = 0x7f080014;
	public static final int default_line_indicator_selected_color = 0x7f080015;
	public static final int default_line_indicator_unselected_color = 0x7f080016;
	public static final int default_title_indicator_footer_color = 0x7f080017;
	public static final int default_title_indicator_selected_color = 0x7f080018;
	public static final int default_title_indicator_text_color = 0x7f080019;
	public static final int default_underline_indicator_selected_color = 0x7f08001A;
	public static final int logging_background_start   = 0x7f08001B;
	public static final int logging_background_finish  = 0x7f08001C;
	public static final int logging_bar_background     = 0x7f08001D;
	public static final int profile_info_name         = 0x7f08001E;
	public static final int profile_albums_name       = 0x7f08001F;
	public static final int facebook_color            = 0x7f080020;
	public static final int page_description          = 0x7f080021;
	public static final int info_name                 = 0x7f080022;
	public static final int info_value                = 0x7f080023;
	public static final int color_unseen              = 0x7f080024;
	public static final int color_unseen_messages     = 0x7f080025;
	public static final int color_start_unseen        = 0x7f080026;
	public static final int color_group_doc_button_unseen = 0x7f080027;
	public static final int color_photos_my           = 0x7f080028;
	public static final int text_hyperlink            = 0x7f080029;
	public static final int actionbar_text            = 0x7f08002A;
	public static final int body_text_1               = 0x7f08002B;
	public static final int body_text_2               = 0x7f08002C;
	/**
	 * body_text_2_inverse takes 0x2F ahead of 0x2D and 0x2E on the next two lines, so the two
	 * inverse colors sit at 0x2E and 0x2F although declared two lines apart.
	 */
	public static final int body_text_2_inverse       = 0x7f08002F;
	public static final int body_text_disabled        = 0x7f08002D;
	public static final int body_text_1_inverse       = 0x7f08002E;
	/**
	 * These four run downward from 0x33 to 0x30, the reverse of their declaration order.
	 */
	public static final int whats_on_separator        = 0x7f080033;
	public static final int background_1              = 0x7f080032;
	public static final int hyperlink                 = 0x7f080031;
	public static final int accent_1                  = 0x7f080030;
	/**
	 * block_column_1 to _3 take 0x35 to 0x37, and all_track_color below them takes 0x34.
	 */
	public static final int block_column_1            = 0x7f080035;
	public static final int block_column_2            = 0x7f080036;
	public static final int block_column_3            = 0x7f080037;
	public static final int all_track_color           = 0x7f080034;
	/**
	 * From notify_bar_bg on, values again rise by one per line, ending with vpi__light_theme at
	 * 0x40, the highest value here.
	 */
	public static final int notify_bar_bg             = 0x7f080038;
	public static final int notify_bar_color          = 0x7f080039;
	public static final int error_bar_bg              = 0x7f08003A;
	public static final int error_bar_color           = 0x7f08003B;
	public static final int app_theme_color           = 0x7f08003C;
	public static final int text_secondary            = 0x7f08003D;
	public static final int text_primary              = 0x7f08003E;
	public static final int vpi__dark_theme           = 0x7f08003F;
	public static final int vpi__light_theme          = 0x7f080040;
}
