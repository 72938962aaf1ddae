/*
 * Holds twenty named int constants for dimensions, whose values are distinct and fill 2131296256
 * to 2131296275 without gaps. As static final int literals they are compile-time constants copied
 * into each user, so callers must be recompiled to see a changed value.
 */
package com.jalnetor;

public final class Dimens
{
	public static final int default_circle_indicator_radius = 2131296257;
	public static final int default_circle_indicator_stroke_width = 2131296258;
	public static final int default_line_indicator_gap_width = 2131296260;
	public static final int default_line_indicator_line_width = 2131296259;
	public static final int default_line_indicator_stroke_width = 2131296261;
	public static final int default_title_indicator_clip_padding = 2131296262;
	public static final int default_title_indicator_footer_indicator_height = 2131296264;
	public static final int default_title_indicator_footer_indicator_underline_padding = 2131296265;
	public static final int default_title_indicator_footer_line_height = 2131296263;
	public static final int default_title_indicator_footer_padding = 2131296266;
	public static final int default_title_indicator_text_size = 2131296267;
	public static final int default_title_indicator_title_padding = 2131296268;
	public static final int default_title_indicator_top_padding = 2131296269;
	/**
	 * editor_toolbar_button_size holds the lowest value, 2131296256, though it is listed among the
	 * later names.
	 */
	public static final int editor_toolbar_button_size = 2131296256;
	/**
	 * The text_ sizes rise by one from text_xsmall (2131296271) to text_large (2131296275), the
	 * reverse of the listed order.
	 */
	public static final int text_large = 2131296275;
	public static final int text_medium = 2131296274;
	public static final int text_normal = 2131296273;
	public static final int text_small = 2131296272;
	public static final int text_xsmall = 2131296271;
	public static final int wall_horz_padding = 2131296270;
}
