/*
 * Holds ids for the app's 70 style resources. Every value lies between 0x7f070000 and 0x7f070045,
 * and each of those 70 values is used once. Declaration order often departs from value order, so a
 * neighbour's value does not give a constant's own. configureResources reads two of these names,
 * Config and Commons_Base_Black, through R.style rather than through this class.
 */
package com.jalnetor.amigoconnect;

public final class StyleIds {
	/**
	 * The class opens with 0x07 to 0x0A. Values 0x00 to 0x06 appear further down, on the
	 * Compatibility and Fbrowser styles.
	 */
	public static final int Commons_Base_Light                     = 0x7f070007;
	/**
	 * configureResources copies R.style.Commons_Base_Black into Counter.count; this constant of
	 * the same name holds 0x08.
	 */
	public static final int Commons_Base_Black                     = 0x7f070008;
	public static final int btn_check_holo_light                     = 0x7f070009;
	public static final int btn_check_holo_dark                     = 0x7f07000A;
	/**
	 * The five CompatibilityActionBar* styles hold 0x00 to 0x04, the lowest values in the class.
	 */
	public static final int CompatibilityActionBarStyle                     = 0x7f070000;
	public static final int CompatibilityActionBarStyleDark                     = 0x7f070001;
	public static final int CompatibilityActionBarItemStyle                     = 0x7f070002;
	public static final int CompatibilityActionBarTitleStyle                     = 0x7f070003;
	public static final int CompatibilityActionBarTitleStyleDark                     = 0x7f070004;
	public static final int FbrowserSubMenuStyle                     = 0x7f070005;
	public static final int FbrowserItemStyle                     = 0x7f070006;
	/**
	 * Widget_TabPageIndicatorBlack takes 0x0D although it is declared before ActionBarStyle (0x0B)
	 * and ToolbarStyle (0x0C).
	 */
	public static final int Widget_TabPageIndicatorBlack                     = 0x7f07000D;
	public static final int ActionBarStyle                     = 0x7f07000B;
	public static final int ToolbarStyle                     = 0x7f07000C;
	/**
	 * TextAppearance_TabPageIndicatorBlack takes 0x0E, one above the Widget style declared three
	 * lines earlier.
	 */
	public static final int TextAppearance_TabPageIndicatorBlack                     = 0x7f07000E;
	public static final int Widget_TabPageIndicatorLight                     = 0x7f07000F;
	public static final int TextAppearance_TabPageIndicatorLight                     = 0x7f070010;
	public static final int Widget                     = 0x7f070011;
	/**
	 * The Black indicator set, 0x12 to 0x17, and the Light set, 0x18 to 0x1D, line up member for
	 * member, with each Light value six above its Black twin. For example,
	 * CustomTitlePageIndicatorBlack 0x13 plus 6 gives CustomTitlePageIndicatorLight 0x19.
	 */
	public static final int StyledIndicatorsBlack                     = 0x7f070012;
	public static final int CustomTitlePageIndicatorBlack                     = 0x7f070013;
	public static final int CustomLinePageIndicatorBlack                     = 0x7f070014;
	public static final int CustomCirclePageIndicatorBlack                     = 0x7f070015;
	public static final int CustomTabPageIndicatorBlack                     = 0x7f070016;
	public static final int CustomUnderlinePageIndicatorBlack                     = 0x7f070017;
	public static final int StyledIndicatorsLight                     = 0x7f070018;
	public static final int CustomTitlePageIndicatorLight                     = 0x7f070019;
	public static final int CustomLinePageIndicatorLight                     = 0x7f07001A;
	public static final int CustomCirclePageIndicatorLight                     = 0x7f07001B;
	public static final int CustomTabPageIndicatorLight                     = 0x7f07001C;
	public static final int CustomUnderlinePageIndicatorLight                     = 0x7f07001D;
	public static final int ItemDivider                     = 0x7f07001E;
	public static final int BoldItemDivider                     = 0x7f07001F;
	public static final int HorzLineWall                    = 0x7f070020;
	public static final int WallPostLikes                    = 0x7f070021;
	/**
	 * NoConnectionBar holds 0x23 and MainLayout below it holds 0x22, the one swapped pair in this
	 * stretch.
	 */
	public static final int NoConnectionBar                    = 0x7f070023;
	public static final int MainLayout                       = 0x7f070022;
	public static final int DataLayout                    = 0x7f070024;
	public static final int WeightFill                     = 0x7f070025;
	public static final int FloatingWindow                     = 0x7f070026;
	public static final int FacePictureBase                     = 0x7f070027;
	public static final int FacePicture                     = 0x7f070028;
	public static final int FacePictureRightMargin                     = 0x7f070029;
	/**
	 * From here to MyExpandableListView, values rise by one per line, from 0x2A to 0x2D.
	 */
	public static final int SubMenuStyle                     = 0x7f07002A;
	public static final int HoloLightButton                     = 0x7f07002B;
	public static final int MyListView                     = 0x7f07002C;
	public static final int MyExpandableListView                     = 0x7f07002D;
	/**
	 * configureResources assigns R.style.Config to Globals.counter.count. Here the name is
	 * entry 0x2E.
	 */
	public static final int Config                     = 0x7f07002E;
	/**
	 * From PostActionButton to AutoCompleteTextViewStyleLight, each constant is one above the
	 * last, from 0x2F to 0x43.
	 */
	public static final int PostActionButton                     = 0x7f07002F;
	public static final int PostButton                     = 0x7f070030;
	public static final int DashboardButton                     = 0x7f070031;
	public static final int DebugGroupButton                     = 0x7f070032;
	public static final int DebugActionButton                     = 0x7f070033;
	public static final int DebugActionButtonFill                     = 0x7f070034;
	public static final int DebugActionGroup                     = 0x7f070035;
	public static final int HorzLineDiv                     = 0x7f070036;
	public static final int ParamName                     = 0x7f070037;
	public static final int ParamValue                     = 0x7f070038;
	public static final int TextFrom                     = 0x7f070039;
	public static final int WallText                     = 0x7f07003A;
	public static final int DataNews                     = 0x7f07003B;
	public static final int ItemHeader                     = 0x7f07003C;
	public static final int MarginLeftRightFour                     = 0x7f07003D;
	public static final int ItemText                     = 0x7f07003E;
	public static final int ItemName                     = 0x7f07003F;
	public static final int NoItems                     = 0x7f070040;
	public static final int HyperLinkText                     = 0x7f070041;
	public static final int MessageEditText                     = 0x7f070042;
	public static final int AutoCompleteTextViewStyleLight                     = 0x7f070043;
	/**
	 * Base_Light holds 0x45, the highest value, and MyTheme below it holds 0x44.
	 */
	public static final int Base_Light                     = 0x7f070045;
	public static final int MyTheme                      = 0x7f070044;
}
