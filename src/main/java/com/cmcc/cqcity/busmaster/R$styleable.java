/*
 * Describes the custom attributes that the app's views read from layout XML. Each int[] lists the
 * attribute ids a view asks for, and each companion int names a position in that array. A view
 * passes the array to obtainStyledAttributes and then reads values from the returned TypedArray at
 * the companion index, so an index only means something with the array whose name it shares as a
 * prefix. The index fields are compile-time constants that get copied into compiled callers, while
 * the arrays are ordinary objects read at run time.
 */
package com.cmcc.cqcity.busmaster;

public final class R$styleable {
    /**
     * Each array's ids are in ascending order, and its index constants follow that order rather
     * than field order. FloatNaviBar_tabCount is 3, so it reads FloatNaviBar[3], which is
     * 2130771991, even though tabCount is listed after tabArrowEnabled.
     */
    public static final int[] FloatNaviBar = new int[]{2130771988, 2130771989, 2130771990, 2130771991, 2130771992};
    public static final int FloatNaviBar_slider = 0;
    public static final int FloatNaviBar_tabArrowEnabled = 4;
    public static final int FloatNaviBar_tabCount = 3;
    public static final int FloatNaviBar_tabLeft = 1;
    public static final int FloatNaviBar_tabRight = 2;
    public static final int[] IconCheckBoxPreference = new int[]{2130772013};
    public static final int IconCheckBoxPreference_isselect = 0;
    public static final int[] IconPreference = new int[]{2130772011, 2130772012};
    public static final int IconPreference_head_image = 0;
    public static final int IconPreference_stern_image = 1;
    /**
     * ImageTextWrapView has 16 ids, so its indexes run from 0 to 15. It shares its first four ids,
     * 2130772018 to 2130772021, with TextWrapView, so text, textSizes, textColorc and textStyle
     * sit at indexes 0 to 3 in both arrays. It leaves out 2130772022 and 2130772023, which
     * TextWrapView uses for typeface and maxLines.
     */
    public static final int[] ImageTextWrapView = new int[]{2130772018, 2130772019, 2130772020, 2130772021, 2130772024, 2130772025, 2130772026, 2130772027, 2130772028, 2130772029, 2130772030, 2130772031, 2130772032, 2130772033, 2130772034, 2130772035};
    public static final int ImageTextWrapView_imagePadding = 10;
    public static final int ImageTextWrapView_img = 15;
    public static final int ImageTextWrapView_imgHeight = 13;
    public static final int ImageTextWrapView_imgSizeInLines = 14;
    public static final int ImageTextWrapView_imgSizeMode = 11;
    public static final int ImageTextWrapView_imgWidth = 12;
    public static final int ImageTextWrapView_text = 0;
    public static final int ImageTextWrapView_textColorc = 2;
    public static final int ImageTextWrapView_textMaxLines = 8;
    public static final int ImageTextWrapView_textSizes = 1;
    public static final int ImageTextWrapView_textStyle = 3;
    public static final int ImageTextWrapView_titleColorc = 6;
    public static final int ImageTextWrapView_titleS = 4;
    public static final int ImageTextWrapView_titleSized = 5;
    public static final int ImageTextWrapView_titleStyle = 7;
    public static final int ImageTextWrapView_titleTextPadding = 9;
    /**
     * The first id here comes from a different range than the app's own attributes, and its index
     * constant carries the android_ prefix. Because the array is sorted ascending, it sits at
     * index 0, before dividerThickness at index 1.
     */
    public static final int[] LinearListView = new int[]{16842930, 2130772054};
    public static final int LinearListView_android_entries = 0;
    public static final int LinearListView_dividerThickness = 1;
    /**
     * LockPatternView holds nine ids, indexes 0 to 8, with aspect first at 0 and arrowRedUp last
     * at 8.
     */
    public static final int[] LockPatternView = new int[]{2130771996, 2130771997, 2130771998, 2130771999, 2130772000, 2130772001, 2130772002, 2130772003, 2130772004};
    public static final int LockPatternView_arrowGreenUp = 7;
    public static final int LockPatternView_arrowRedUp = 8;
    public static final int LockPatternView_aspect = 0;
    public static final int LockPatternView_btnNormal = 2;
    public static final int LockPatternView_btnTouched = 3;
    public static final int LockPatternView_circleGreen = 5;
    public static final int LockPatternView_circleNormal = 4;
    public static final int LockPatternView_circleRed = 6;
    public static final int LockPatternView_line = 1;
    public static final int[] MessageTag = new int[]{2130772017};
    public static final int MessageTag_xvisible = 0;
    /**
     * ProgressWheel holds 13 ids, indexes 0 to 12. The three xnsc text attributes take 0 to 2, and
     * isautospin takes the last slot, 12.
     */
    public static final int[] ProgressWheel = new int[]{2130772036, 2130772037, 2130772038, 2130772039, 2130772040, 2130772041, 2130772042, 2130772043, 2130772044, 2130772045, 2130772046, 2130772047, 2130772048};
    public static final int ProgressWheel_barColor = 3;
    public static final int ProgressWheel_barLength = 11;
    public static final int ProgressWheel_barWidth = 10;
    public static final int ProgressWheel_circleColor = 8;
    public static final int ProgressWheel_delayMillis = 7;
    public static final int ProgressWheel_isautospin = 12;
    public static final int ProgressWheel_radius = 9;
    public static final int ProgressWheel_rimColor = 4;
    public static final int ProgressWheel_rimWidth = 5;
    public static final int ProgressWheel_spinSpeed = 6;
    public static final int ProgressWheel_xnsctext = 0;
    public static final int ProgressWheel_xnsctextColor = 1;
    public static final int ProgressWheel_xnsctextSize = 2;
    public static final int[] SlidingDrawer = new int[]{2130772005, 2130772006, 2130772007, 2130772008, 2130772009, 2130772010};
    public static final int SlidingDrawer_allowSingleTap = 4;
    public static final int SlidingDrawer_animateOnClick = 5;
    public static final int SlidingDrawer_bottomOffset = 2;
    public static final int SlidingDrawer_content = 1;
    public static final int SlidingDrawer_handle = 0;
    public static final int SlidingDrawer_topOffset = 3;
    /**
     * SlidingUpPanelLayout holds five ids, indexes 0 to 4, from collapsedHeight at 0 to dragView
     * at 4.
     */
    public static final int[] SlidingUpPanelLayout = new int[]{2130772049, 2130772050, 2130772051, 2130772052, 2130772053};
    public static final int SlidingUpPanelLayout_collapsedHeight = 0;
    public static final int SlidingUpPanelLayout_dragView = 4;
    public static final int SlidingUpPanelLayout_fadeColor = 2;
    public static final int SlidingUpPanelLayout_flingVelocity = 3;
    public static final int SlidingUpPanelLayout_shadowHeight = 1;
    public static final int[] TextWrapView = new int[]{2130772018, 2130772019, 2130772020, 2130772021, 2130772022, 2130772023};
    public static final int TextWrapView_maxLines = 5;
    public static final int TextWrapView_text = 0;
    public static final int TextWrapView_textColorc = 2;
    public static final int TextWrapView_textSizes = 1;
    public static final int TextWrapView_textStyle = 3;
    public static final int TextWrapView_typeface = 4;
    /**
     * TitlePageIndicator holds 13 ids, indexes 0 to 12, from clipPadding at 0 to topPadding at 12.
     */
    public static final int[] TitlePageIndicator = new int[]{2130771975, 2130771976, 2130771977, 2130771978, 2130771979, 2130771980, 2130771981, 2130771982, 2130771983, 2130771984, 2130771985, 2130771986, 2130771987};
    public static final int TitlePageIndicator_clipPadding = 0;
    public static final int TitlePageIndicator_footerColor = 1;
    public static final int TitlePageIndicator_footerIndicatorHeight = 4;
    public static final int TitlePageIndicator_footerIndicatorStyle = 3;
    public static final int TitlePageIndicator_footerIndicatorUnderlinePadding = 5;
    public static final int TitlePageIndicator_footerLineHeight = 2;
    public static final int TitlePageIndicator_footerPadding = 6;
    public static final int TitlePageIndicator_selectedBold = 8;
    public static final int TitlePageIndicator_selectedColor = 7;
    public static final int TitlePageIndicator_textColor = 9;
    public static final int TitlePageIndicator_textSize = 10;
    public static final int TitlePageIndicator_titlePadding = 11;
    public static final int TitlePageIndicator_topPadding = 12;
    public static final int[] UIButton = new int[]{2130772055, 2130772056};
    public static final int UIButton_maintitle = 0;
    public static final int UIButton_uimage = 1;
    /**
     * UserInfoLayout has no ids and no index constants, so a TypedArray obtained with it has
     * length zero and offers nothing to read by index.
     */
    public static final int[] UserInfoLayout = new int[0];
    public static final int[] ViewPagerIndicator = new int[]{2130771972, 2130771973, 2130771974};
    public static final int ViewPagerIndicator_vpiTabPageIndicatorStyle = 1;
    public static final int ViewPagerIndicator_vpiTabTextStyle = 2;
    public static final int ViewPagerIndicator_vpiTitlePageIndicatorStyle = 0;
    public static final int[] WebImageView = new int[]{2130771971};
    public static final int WebImageView_defaultImage = 0;
    public static final int[] WicityTab = new int[]{2130772015, 2130772016};
    public static final int WicityTab_widget_background = 0;
    public static final int WicityTab_widget_color = 1;
    /**
     * WicityTitle's index order differs from its field order: right_image is 0 and reads
     * 2130771968, isVisible is 1 and title_name is 2.
     */
    public static final int[] WicityTitle = new int[]{2130771968, 2130771969, 2130771970};
    public static final int WicityTitle_isVisible = 1;
    public static final int WicityTitle_right_image = 0;
    public static final int WicityTitle_title_name = 2;
    public static final int[] Workspace = new int[]{2130772014};
    public static final int Workspace_defaultScreen_Workspace = 0;
    /**
     * The three roundedimageview ids put border_thickness at index 0, then the inside and outside
     * border colours at 1 and 2.
     */
    public static final int[] roundedimageview = new int[]{2130771993, 2130771994, 2130771995};
    public static final int roundedimageview_border_inside_color = 1;
    public static final int roundedimageview_border_outside_color = 2;
    public static final int roundedimageview_border_thickness = 0;
}
