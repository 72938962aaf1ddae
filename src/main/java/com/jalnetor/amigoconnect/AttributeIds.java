/*
 * Groups attribute identifiers into named int arrays, one per widget or feature, and pairs each
 * attribute with an int constant holding its position in that array, so CirclePageIndicator_radius
 * = 5 picks the sixth element of CirclePageIndicator. The arrays mix platform entries from
 * android.R.attr with plain integers, and some integers appear in several arrays. Index constants
 * and array order must change together, because moving an entry without updating its index makes a
 * lookup read a different attribute.
 */
package com.jalnetor.amigoconnect;

public final class AttributeIds {
	/**
	 * ActionBar indices run 0 to 6 and match the seven entries of the ActionBar array, whose
	 * values climb by one from 2130771968 to 2130771974.
	 */
	public static final int ActionBar_actionBarTitleStyle = 0;
	public static final int ActionBar_actionBarItemStyle = 1;
	public static final int ActionBar_actionBarHeight = 2;
	public static final int ActionBar_actionBarButtonWidth = 3;
	public static final int ActionBar_actionBarLogo = 4;
	public static final int ActionBar_actionBarOverflowBackground = 5;
	public static final int ActionBar_actionBarOverflowDivider = 6;
	/**
	 * Indices restart at zero for every prefix, so Amazon_adSize,
	 * CirclePageIndicator_android_orientation and Config_isLargeScreen all equal 0 and only mean
	 * something against their own array.
	 */
	public static final int Amazon_adSize = 0;
	/**
	 * The android_ part of this name matches element 0 of CirclePageIndicator being the platform
	 * attribute android.R.attr.orientation rather than a plain integer.
	 */
	public static final int CirclePageIndicator_android_orientation = 0;
	public static final int CirclePageIndicator_centered = 1;
	public static final int CirclePageIndicator_strokeWidth = 2;
	public static final int CirclePageIndicator_fillColor = 3;
	public static final int CirclePageIndicator_pageColor = 4;
	public static final int CirclePageIndicator_radius = 5;
	public static final int CirclePageIndicator_snap = 6;
	public static final int CirclePageIndicator_strokeColor = 7;
	public static final int Config_isLargeScreen = 0;
	public static final int FaceControls_itemHeaderText = 0;
	/**
	 * The arrays are final references but not compile-time constants, so they are read at run time
	 * and are not inlined into callers the way the index ints are.
	 */
	public static final int[] ActionBar = { 2130771968,
			2130771969, 2130771970,
			2130771971, 2130771972,
			2130771973,
			2130771974 };
	public static final int[] Amazon = { 2130771975 };
	/**
	 * There are eight entries for indices 0 to 7, so looking up CirclePageIndicator_radius (5)
	 * returns 2130771993.
	 */
	public static final int[] CirclePageIndicator = { android.R.attr.orientation,
			2130771987, 2130771989, 2130771991,
			2130771992, 2130771993, 2130771994, 2130771995 };
	public static final int[] Config = { 2130772012 };
	public static final int[] FaceControls = { 2130772011 };
	public static final int LinePageIndicator_centered = 0;
	public static final int LinePageIndicator_selectedColor = 1;
	public static final int LinePageIndicator_strokeWidth = 2;
	public static final int LinePageIndicator_unselectedColor = 3;
	public static final int LinePageIndicator_lineWidth = 4;
	public static final int LinePageIndicator_gapWidth = 5;
	/**
	 * This array shares 2130771987 and 2130771989 with CirclePageIndicator, under the same names
	 * centered and strokeWidth, but at indices 0 and 2 here against 1 and 2 there.
	 */
	public static final int[] LinePageIndicator = { 2130771987,
			2130771988, 2130771989, 2130771990,
			2130771996, 2130771997 };
	public static final int PopupWindow_android_popupBackground = 0;
	public static final int PopupWindow_android_popupAnimationStyle = 1;
	/**
	 * Both entries are platform attributes, matching the android_ prefix on both index names.
	 */
	public static final int[] PopupWindow = {
			android.R.attr.popupBackground,
			android.R.attr.popupAnimationStyle };
	public static final int TitlePageIndicator_android_textSize = 0;
	public static final int TitlePageIndicator_android_textColor = 1;
	public static final int TitlePageIndicator_selectedColor = 2;
	public static final int TitlePageIndicator_clipPadding = 3;
	public static final int TitlePageIndicator_footerColor = 4;
	public static final int TitlePageIndicator_footerLineHeight = 5;
	public static final int TitlePageIndicator_footerIndicatorStyle = 6;
	public static final int TitlePageIndicator_footerIndicatorHeight = 7;
	public static final int TitlePageIndicator_footerIndicatorUnderlinePadding = 8;
	public static final int TitlePageIndicator_footerPadding = 9;
	public static final int TitlePageIndicator_selectedBold = 10;
	public static final int TitlePageIndicator_titlePadding = 11;
	public static final int TitlePageIndicator_topPadding = 12;
	/**
	 * There are thirteen entries for indices 0 to 12, and the first two are platform attributes.
	 * Index 2 (selectedColor) holds 2130771988, the same value LinePageIndicator uses at index 1.
	 */
	public static final int[] TitlePageIndicator = {
			android.R.attr.textSize, android.R.attr.textColor,
			2130771988, 2130771998, 2130771999,
			2130772000, 2130772001,
			2130772002,
			2130772003, 2130772004,
			2130772005, 2130772006, 2130772007 };
	public static final int UnderlinePageIndicator_selectedColor = 0;
	public static final int UnderlinePageIndicator_fades = 1;
	public static final int UnderlinePageIndicator_fadeDelay = 2;
	public static final int UnderlinePageIndicator_fadeLength = 3;
	/**
	 * Index 0 reuses the shared selectedColor value 2130771988, and fades, fadeDelay and
	 * fadeLength follow at indices 1 to 3.
	 */
	public static final int[] UnderlinePageIndicator = { 2130771988,
			2130772008, 2130772009, 2130772010 };
	public static final int ViewPagerIndicator_vpiCirclePageIndicatorStyle = 0;
	public static final int ViewPagerIndicator_vpiLinePageIndicatorStyle = 1;
	public static final int ViewPagerIndicator_vpiTitlePageIndicatorStyle = 2;
	public static final int ViewPagerIndicator_vpiTabPageIndicatorStyle = 3;
	public static final int ViewPagerIndicator_vpiUnderlinePageIndicatorStyle = 4;
	/**
	 * Five consecutive values, one for each style index from 0 to 4.
	 */
	public static final int[] ViewPagerIndicator = {
			2130771982,
			2130771983,
			2130771984,
			2130771985,
			2130771986 };
}
