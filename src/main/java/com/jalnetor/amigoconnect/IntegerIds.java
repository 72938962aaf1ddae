/*
 * Holds ids for four integer resources named as indicator defaults, valued 0x7f0e0000 through
 * 0x7f0e0003 in declaration order.
 */
package com.jalnetor.amigoconnect;

public final class IntegerIds {
	public static final int default_circle_indicator_orientation = 0x7f0e0000;
	public static final int default_title_indicator_footer_indicator_style = 0x7f0e0001;
	public static final int default_underline_indicator_fade_delay = 0x7f0e0002;
	public static final int default_underline_indicator_fade_length = 0x7f0e0003;
}
