/*
 * Exposes the IDs of R.bool resources, named as indicator defaults. Each field is an ID, not the
 * boolean, so the value itself comes from Resources.getBoolean.
 */
package com.jalnetor;

public final class IndicatorDefaults {
	public static final int default_circle_indicator_centered = R.bool.default_circle_indicator_centered;
	public static final int default_circle_indicator_snap = R.bool.default_circle_indicator_snap;
	public static final int default_line_indicator_centered = R.bool.default_line_indicator_centered;
	public static final int default_title_indicator_selected_bold = R.bool.default_title_indicator_selected_bold;
	public static final int default_underline_indicator_fades = R.bool.default_underline_indicator_fades;
}
