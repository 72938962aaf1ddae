/*
 * Holds ids for twenty dimension resources, valued 0x7f090000 through 0x7f090013. Each constant is
 * exactly one above the one declared before it, so a constant's low byte equals its position
 * counted from zero. For example, text_large is the twentieth, giving 0x13.
 */
package com.jalnetor.amigoconnect;

public final class DimenIds {
	public static final int editor_toolbar_button_size      = 0x7f090000;
	public static final int default_circle_indicator_radius = 0x7f090001;
	public static final int default_circle_indicator_stroke_width = 0x7f090002;
	public static final int default_line_indicator_line_width = 0x7f090003;
	public static final int default_line_indicator_gap_width = 0x7f090004;
	public static final int default_line_indicator_stroke_width = 0x7f090005;
	/**
	 * The eight default_title_indicator_* dimensions occupy 0x06 through 0x0D in a single run.
	 */
	public static final int default_title_indicator_clip_padding = 0x7f090006;
	public static final int default_title_indicator_footer_line_height = 0x7f090007;
	public static final int default_title_indicator_footer_indicator_height = 0x7f090008;
	public static final int default_title_indicator_footer_indicator_underline_padding = 0x7f090009;
	public static final int default_title_indicator_footer_padding = 0x7f09000A;
	public static final int default_title_indicator_text_size = 0x7f09000B;
	public static final int default_title_indicator_title_padding = 0x7f09000C;
	public static final int default_title_indicator_top_padding = 0x7f09000D;
	public static final int wall_horz_padding              = 0x7f09000E;
	/**
	 * The text_* sizes fill the last five values, 0x0F to 0x13, ordered xsmall, small, normal,
	 * medium, large.
	 */
	public static final int text_xsmall                     = 0x7f09000F;
	public static final int text_small                     = 0x7f090010;
	public static final int text_normal                     = 0x7f090011;
	public static final int text_medium                     = 0x7f090012;
	public static final int text_large                      = 0x7f090013;
}
