/*
 * Re-exports the app's R.attr IDs as int constants with the same names. An attribute ID names a
 * slot, not a value. The value comes from the current theme through Theme.resolveAttribute or
 * obtainStyledAttributes, so one ID can resolve differently under different themes, or to nothing
 * when the theme leaves it unset.
 */
package com.jalnetor;

public final class AttrRes {
	/**
	 * Attributes such as actionBarHeight resolve into a TypedValue. If the theme stores a
	 * dimension there, TypedValue.complexToDimensionPixelSize turns it into pixels for the
	 * display's metrics.
	 */
	public static final int actionBarItemStyle = R.attr.actionBarItemStyle;
	public static final int actionBarTitleStyle = R.attr.actionBarTitleStyle;
	public static final int actionBarHeight = R.attr.actionBarHeight ;
	public static final int actionBarLogo = R.attr.actionBarLogo ;
	public static final int actionBarOverflowBackground = R.attr.actionBarOverflowBackground ;
	public static final int actionBarOverflowDivider = R.attr.actionBarOverflowDivider ;
	public static final int actionBarButtonWidth = R.attr.actionBarButtonWidth ;
	
	public static final int toolbarStyle = R.attr.toolbarStyle;
	public static final int toolbarItemBackground = R.attr.toolbarItemBackground;
	public static final int toolbarItemIconWidth = R.attr.toolbarItemIconWidth;
	public static final int toolbarHeight = R.attr.toolbarHeight;
	
	/**
	 * The *Style attributes, including these five vpi ones, are the kind a View constructor takes
	 * as defStyleAttr. That lets a theme point each widget type at a default style.
	 */
	public static final int vpiTabPageIndicatorStyle = R.attr.vpiTabPageIndicatorStyle;
	public static final int vpiCirclePageIndicatorStyle = R.attr.vpiCirclePageIndicatorStyle;
	public static final int vpiTitlePageIndicatorStyle = R.attr.vpiTitlePageIndicatorStyle;
	public static final int vpiLinePageIndicatorStyle = R.attr.vpiLinePageIndicatorStyle;
	public static final int vpiUnderlinePageIndicatorStyle = R.attr.vpiUnderlinePageIndicatorStyle;
	
	public static final int adSize = R.attr.adSize;
	public static final int checkboxStyle = R.attr.checkboxStyle;
	public static final int displayOptions = R.attr.displayOptions;
	
	/**
	 * From here on the names are generic and unprefixed, such as radius, snap or strokeWidth. An
	 * attr name exists only once per app, so a library or styleable that declares the same name
	 * with a different format clashes when resources are merged.
	 */
	public static final int centered = R.attr.centered;
	public static final int selectedColor = R.attr.selectedColor;
	public static final int strokeWidth = R.attr.strokeWidth;
	public static final int unselectedColor = R.attr.unselectedColor;
	public static final int fillColor = R.attr.fillColor;
	public static final int pageColor = R.attr.pageColor;
	public static final int radius = R.attr.radius;
	public static final int snap = R.attr.snap;
	public static final int strokeColor = R.attr.strokeColor;
	public static final int lineWidth = R.attr.lineWidth;
	public static final int gapWidth = R.attr.gapWidth;
	public static final int clipPadding = R.attr.clipPadding;
	public static final int footerColor = R.attr.footerColor;
	public static final int footerLineHeight = R.attr.footerLineHeight;
	public static final int footerIndicatorStyle = R.attr.footerIndicatorStyle;
	public static final int footerIndicatorHeight = R.attr.footerIndicatorHeight;
	public static final int footerIndicatorUnderlinePadding = R.attr.footerIndicatorUnderlinePadding;
	public static final int footerPadding = R.attr.footerPadding;
	public static final int selectedBold = R.attr.selectedBold;
	public static final int titlePadding = R.attr.titlePadding;
	public static final int topPadding = R.attr.topPadding;
	public static final int fades = R.attr.fades;
	public static final int fadeDelay = R.attr.fadeDelay;
	public static final int fadeLength = R.attr.fadeLength;
	public static final int itemHeaderText = R.attr.itemHeaderText;
	public static final int isLargeScreen = R.attr.isLargeScreen;
}
