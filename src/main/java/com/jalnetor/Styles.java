/*
 * Holds 70 named int constants for styles, whose values are distinct and fill 2131165184 to
 * 2131165253 without gaps; the fields are ordered by name, not by value. As static final int
 * literals they are compile-time constants inlined into callers, which need recompiling when a
 * value changes.
 */
package com.jalnetor;

public final class Styles
{
	public static final int ActionBarStyle = 2131165195;
	public static final int AutoCompleteTextViewStyleLight = 2131165251;
	public static final int Base_Light = 2131165253;
	public static final int BoldItemDivider = 2131165215;
	public static final int Commons_Base_Black = 2131165192;
	public static final int Commons_Base_Light = 2131165191;
	public static final int CompatibilityActionBarItemStyle = 2131165186;
	/**
	 * CompatibilityActionBarStyle holds the lowest value, 2131165184. The five Compatibility*
	 * fields fill 2131165184 to 2131165188, with the item style at + 2 and the two title styles at
	 * + 3 and + 4.
	 */
	public static final int CompatibilityActionBarStyle = 2131165184;
	public static final int CompatibilityActionBarStyleDark = 2131165185;
	public static final int CompatibilityActionBarTitleStyle = 2131165187;
	public static final int CompatibilityActionBarTitleStyleDark = 2131165188;
	/**
	 * This int Config is separate from the int[] Styleables.Config; the two share a simple name
	 * but differ in type, so code that uses both must qualify each by its class.
	 */
	public static final int Config = 2131165230;
	/**
	 * The Custom*PageIndicator fields split by theme. The Black variants take 2131165203 to
	 * 2131165207 and the Light variants 2131165209 to 2131165213, each in the order title, line,
	 * circle, tab, underline. Each group comes right after its StyledIndicators value, 2131165202
	 * or 2131165208.
	 */
	public static final int CustomCirclePageIndicatorBlack = 2131165205;
	public static final int CustomCirclePageIndicatorLight = 2131165211;
	public static final int CustomLinePageIndicatorBlack = 2131165204;
	public static final int CustomLinePageIndicatorLight = 2131165210;
	public static final int CustomTabPageIndicatorBlack = 2131165206;
	public static final int CustomTabPageIndicatorLight = 2131165212;
	public static final int CustomTitlePageIndicatorBlack = 2131165203;
	public static final int CustomTitlePageIndicatorLight = 2131165209;
	public static final int CustomUnderlinePageIndicatorBlack = 2131165207;
	public static final int CustomUnderlinePageIndicatorLight = 2131165213;
	public static final int DashboardButton = 2131165233;
	public static final int DataLayout = 2131165220;
	public static final int DataNews = 2131165243;
	public static final int DebugActionButton = 2131165235;
	public static final int DebugActionButtonFill = 2131165236;
	public static final int DebugActionGroup = 2131165237;
	public static final int DebugGroupButton = 2131165234;
	public static final int FacePicture = 2131165224;
	public static final int FacePictureBase = 2131165223;
	public static final int FacePictureRightMargin = 2131165225;
	/**
	 * The initializer is split over two lines only for layout; the value is 2131165190, one above
	 * FbrowserSubMenuStyle's 2131165189.
	 */
	public static final int FbrowserItemStyle =
			2131165190;
	public static final int FbrowserSubMenuStyle =
			2131165189;
	public static final int FloatingWindow = 2131165222;
	public static final int HoloLightButton = 2131165227;
	public static final int HorzLineDiv = 2131165238;
	public static final int HorzLineWall = 2131165216;
	public static final int HyperLinkText = 2131165249;
	public static final int ItemDivider = 2131165214;
	public static final int ItemHeader = 2131165244;
	public static final int ItemName = 2131165247;
	public static final int ItemText = 2131165246;
	public static final int MainLayout = 2131165218;
	public static final int MarginLeftRightFour = 2131165245;
	public static final int MessageEditText = 2131165250;
	public static final int MyExpandableListView = 2131165229;
	public static final int MyListView = 2131165228;
	public static final int MyTheme = 2131165252;
	public static final int NoConnectionBar = 2131165219;
	public static final int NoItems = 2131165248;
	public static final int ParamName = 2131165239;
	public static final int ParamValue = 2131165240;
	public static final int PostActionButton = 2131165231;
	public static final int PostButton = 2131165232;
	public static final int StyledIndicatorsBlack = 2131165202;
	public static final int StyledIndicatorsLight = 2131165208;
	public static final int SubMenuStyle = 2131165226;
	public static final int TextAppearance_TabPageIndicatorBlack = 2131165198;
	public static final int TextAppearance_TabPageIndicatorLight = 2131165200;
	public static final int TextFrom = 2131165241;
	public static final int ToolbarStyle = 2131165196;
	public static final int WallPostLikes = 2131165217;
	public static final int WallText = 2131165242;
	public static final int WeightFill = 2131165221;
	public static final int Widget = 2131165201;
	public static final int Widget_TabPageIndicatorBlack = 2131165197;
	public static final int Widget_TabPageIndicatorLight = 2131165199;
	public static final int btn_check_holo_dark = 2131165194;
	/**
	 * btn_check_holo_light is 2131165193 and its dark twin is one higher, though the dark one is
	 * listed first.
	 */
	public static final int btn_check_holo_light = 2131165193;
}
