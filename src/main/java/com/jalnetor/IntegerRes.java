/*
 * Exposes the IDs of R.integer resources, named as indicator defaults. The numbers come from
 * Resources.getInteger, which throws Resources.NotFoundException for an ID of another type.
 */
package com.jalnetor;

public final class IntegerRes {

	public static final int default_circle_indicator_orientation = R.integer.default_circle_indicator_orientation;
	public static final int default_title_indicator_footer_indicator_style = R.integer.default_title_indicator_footer_indicator_style;
	public static final int default_underline_indicator_fade_delay = R.integer.default_underline_indicator_fade_delay;
	public static final int default_underline_indicator_fade_length = R.integer.default_underline_indicator_fade_length;
}
