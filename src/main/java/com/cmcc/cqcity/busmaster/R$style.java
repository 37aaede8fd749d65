/*
 * Holds the integer ids of the app's style resources, one public static final int per style, for
 * use wherever the Android APIs expect a style or theme id. The class has no methods or state. The
 * values are compile-time constants, so code that reads them gets the number copied in when it is
 * compiled, and changing a value here has no effect on callers that were already compiled.
 */
package com.cmcc.cqcity.busmaster;

/**
 * Each of the 89 fields holds a distinct value, and together they fill one unbroken run. The
 * lowest is Theme_PageIndicatorDefaults at 2131492864 and the highest is
 * content_page_large_count_text at 2131492952, a span of 88, so every number in between belongs to
 * exactly one style. A new entry must not reuse any of them, or two names would refer to the same
 * style.
 */
public final class R$style {
    /**
     * Fields are in name order, not id order: AppBaseTheme is 2131492884 while the next field,
     * AppTheme, is 2131492907, so an id cannot be worked out from its neighbours.
     */
    public static final int AppBaseTheme = 2131492884;
    public static final int AppTheme = 2131492907;
    public static final int AppTransparent = 2131492922;
    public static final int CustomDialog = 2131492894;
    public static final int CustomDialogNew = 2131492891;
    public static final int CustomProgressDialog = 2131492896;
    public static final int CustomText = 2131492898;
    public static final int Dialog = 2131492918;
    public static final int DialogAnimation = 2131492895;
    public static final int DialogText = 2131492889;
    public static final int DialogText_Title = 2131492890;
    public static final int ErrorPageTextStyle = 2131492909;
    public static final int MyDialog = 2131492888;
    public static final int ShareDialog = 2131492921;
    public static final int SinaContentOverlay = 2131492893;
    /**
     * Underscores in these names stand for the dots of the style names, so
     * Widget_TabPageIndicator_Text is the id of the style Widget.TabPageIndicator.Text.
     */
    public static final int TextAppearance_TabPageIndicator = 2131492883;
    public static final int Theme_BusCustomDialog = 2131492886;
    public static final int Theme_BusTransparent = 2131492885;
    public static final int Theme_CustomDialog = 2131492899;
    public static final int Theme_HalfTranslucent = 2131492913;
    /**
     * The five page-indicator defaults take the first five ids: the unsuffixed one is 2131492864,
     * then the w, t, n and m variants follow in that order at 2131492865 to 2131492868.
     */
    public static final int Theme_PageIndicatorDefaults = 2131492864;
    public static final int Theme_PageIndicatorDefaultsm = 2131492868;
    public static final int Theme_PageIndicatorDefaultsn = 2131492867;
    public static final int Theme_PageIndicatorDefaultst = 2131492866;
    public static final int Theme_PageIndicatorDefaultsw = 2131492865;
    public static final int UITableView = 2131492943;
    public static final int Widget = 2131492869;
    /**
     * Widget_TabPageIndicator and its suffixed forms run from 2131492874 to 2131492882. The base
     * is 2131492874, its w, t, n and m variants take 2131492875 to 2131492878, and the Text styles
     * take 2131492879 to 2131492882.
     */
    public static final int Widget_TabPageIndicator = 2131492874;
    public static final int Widget_TabPageIndicator_Text = 2131492879;
    public static final int Widget_TabPageIndicator_Textn = 2131492882;
    public static final int Widget_TabPageIndicator_Textt = 2131492881;
    public static final int Widget_TabPageIndicator_Textw = 2131492880;
    public static final int Widget_TabPageIndicatorm = 2131492878;
    public static final int Widget_TabPageIndicatorn = 2131492877;
    public static final int Widget_TabPageIndicatort = 2131492876;
    public static final int Widget_TabPageIndicatorw = 2131492875;
    public static final int Widget_TitlePageIndicator = 2131492870;
    public static final int Widget_TitlePageIndicatorn = 2131492873;
    public static final int Widget_TitlePageIndicatort = 2131492872;
    public static final int Widget_TitlePageIndicatorw = 2131492871;
    public static final int XnscCustomDialog = 2131492912;
    public static final int bar_item_style = 2131492900;
    public static final int bbs_customdialog = 2131492914;
    public static final int bbs_loading_dialog = 2131492915;
    public static final int button_large = 2131492911;
    public static final int cinema_phone_dialog_style = 2131492917;
    public static final int content_page_large_count_text = 2131492952;
    public static final int content_page_large_text = 2131492950;
    public static final int content_page_small_text = 2131492951;
    public static final int expandTextStyle = 2131492908;
    public static final int expression_dialog = 2131492887;
    /**
     * The six list styles sit together at 2131492944 to 2131492949: list_container first, then
     * top, middle, bottom, single and chevron.
     */
    public static final int list_container = 2131492944;
    public static final int list_item_bottom = 2131492947;
    public static final int list_item_chevron = 2131492949;
    public static final int list_item_middle = 2131492946;
    public static final int list_item_single = 2131492948;
    public static final int list_item_top = 2131492945;
    public static final int mypopwindow_anim_style = 2131492916;
    public static final int notitlebar = 2131492897;
    public static final int predetermine_AppBaseTheme = 2131492910;
    public static final int progressBarStyleHorizontal = 2131492892;
    public static final int traffictransfer_AppBaseTheme = 2131492901;
    public static final int traffictransfer_AppTheme = 2131492902;
    public static final int traffictransfer_marguee = 2131492906;
    public static final int traffictransfer_tab_main = 2131492904;
    public static final int traffictransfer_tab_radio_button = 2131492903;
    public static final int traffictransfer_tab_troute = 2131492905;
    /**
     * The uc_ styles take every id from 2131492923 to 2131492942, starting with uc_tab_base_style
     * at 2131492923.
     */
    public static final int uc_add_topic_image = 2131492938;
    public static final int uc_add_upload_image = 2131492939;
    public static final int uc_change_address_gridview = 2131492937;
    public static final int uc_emotion_dialog = 2131492940;
    public static final int uc_my_campus_programa = 2131492924;
    public static final int uc_my_campus_programa_area_right = 2131492928;
    public static final int uc_my_campus_programa_area_right_describe = 2131492929;
    public static final int uc_my_campus_programa_image = 2131492926;
    public static final int uc_my_campus_programa_image_area = 2131492925;
    public static final int uc_my_campus_programa_title = 2131492927;
    public static final int uc_new_stu_text = 2131492942;
    public static final int uc_perfect_data_label = 2131492931;
    public static final int uc_perfect_data_programa = 2131492930;
    public static final int uc_perfect_data_select = 2131492933;
    public static final int uc_perfect_data_select_text = 2131492934;
    public static final int uc_perfect_data_star = 2131492932;
    public static final int uc_pic_dialog = 2131492941;
    public static final int uc_tab_base_style = 2131492923;
    public static final int uc_user_data_text1 = 2131492935;
    public static final int uc_user_data_text2 = 2131492936;
    public static final int wegpay_dialog = 2131492919;
    public static final int wegpay_loading_dialog = 2131492920;
}
