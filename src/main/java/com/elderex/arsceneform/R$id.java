/*
 * Holds the integer ids that the view lookups in this package use, as non-final static fields
 * filled in by one static initializer. The binding classes in the databinding package read ids by
 * these same names when they look up child views, so each field here must keep the name its
 * binding reads. The fields are not final, so their values are read at run time rather than copied
 * into callers. The first read of any field runs the static block before the value is returned.
 */
package com.elderex.arsceneform;

/**
 * Final, and made only of static int fields, so code reaches every id through the class name.
 */
public final class R$id {
    /**
     * Names mix snake_case and camelCase. The bindings turn snake_case ids into camelCase fields,
     * so scene_close_bar below becomes the sceneCloseBar field of ActivityArBinding.
     */
    public static int iv_video_phone_icon;
    public static int iv_video_share_icon;
    public static int tv_video_share;
    public static int btn_video_shop_website;
    public static int btn_video_show_again;
    public static int vg_video_shop_padding;
    public static int vg_video_show_padding;
    public static int video_message_container;
    public static int tv_video_disclaimer;
    public static int iv_video_download_icon;
    public static int tv_video_download;
    public static int iv_video_close;
    public static int videoMessageProgress;
    public static int tv_video_header;
    public static int tv_video_subtitle;
    public static int tv_video_terms;
    /**
     * scene_close_bar, sceneClose, sceneProgress, sceneScannerGraphic and sceneAction are the five
     * ids ActivityArBinding.bind requires. If any of them is absent from the inflated layout, bind
     * throws.
     */
    public static int scene_close_bar;
    public static int sceneClose;
    public static int previewVideoHeaderBar;
    public static int previewClose;
    /**
     * Required by ActivityScanVideoParcelBinding, which stores it in its progressView field.
     */
    public static int progress_view;
    public static int previewPlayerProgress;
    public static int previewVideoPlayer;
    public static int shareVideoClose;
    public static int shareVideoWinGroup;
    public static int shareVideoTitle;
    public static int shareVideoPlayAgainWin;
    public static int shareVideoTerms;
    public static int shareVideoButtonBarrier;
    public static int shareVideoSharePlay;
    public static int shareVideoPlayAgainPlay;
    public static int shareVideoProgress;
    /**
     * The 23 ids from here to vg_how_toolbar are exactly the ones ActivityHowItWorksBinding.bind
     * requires. The numbered 01 to 03 entries come in sets of divider, icon, title and sub.
     */
    public static int sv_how_info_scroll;
    public static int sv_how_info_scroll_container;
    public static int howWorkScanTitle;
    public static int howWorksActionBarrier;
    public static int howWorksScanBk;
    public static int sv_how_info_top_panel;
    public static int sv_how_info_top_header;
    public static int sv_how_info_top_panel_container;
    public static int sv_how_info_divider_01;
    public static int sv_how_info_icon_01;
    public static int sv_how_info_title_01;
    public static int sv_how_info_sub_01;
    public static int sv_how_info_divider_02;
    public static int sv_how_info_icon_02;
    public static int sv_how_info_title_02;
    public static int sv_how_info_sub_02;
    public static int sv_how_info_divider_03;
    public static int sv_how_info_icon_03;
    public static int sv_how_info_title_03;
    public static int sv_how_info_sub_03;
    public static int howWorkScanImage;
    public static int howWorkScanBody;
    public static int vg_how_toolbar;
    /**
     * scan_code_close down to iv_scanner_frame, with progress_view above, make up the eight views
     * that the scan binding requires.
     */
    public static int scan_code_close;
    public static int scan_body;
    public static int tv_scan_help;
    public static int iv_scan_help_icon;
    public static int scancode_bottom;
    public static int scanner;
    public static int iv_scanner_frame;
    public static int sceneScannerGraphic;
    public static int sceneAction;
    public static int sceneProgress;
    public static int arFragment;

    static {
        // Runs once, when the class is first initialized, so callers never see the default 0 of an
        // int field. A field renamed here must also be renamed in every binding that reads it, or
        // that binding stops compiling.
        iv_video_phone_icon = 2131362785;
        iv_video_share_icon = 2131362786;
        tv_video_share = 2131364153;
        btn_video_shop_website = 2131362138;
        btn_video_show_again = 2131362139;
        vg_video_shop_padding = 2131364272;
        vg_video_show_padding = 2131364273;
        video_message_container = 2131364278;
        tv_video_disclaimer = 2131364150;
        iv_video_download_icon = 2131362784;
        tv_video_download = 2131364151;
        iv_video_close = 2131362783;
        videoMessageProgress = 2131364274;
        tv_video_header = 2131364152;
        tv_video_subtitle = 2131364154;
        tv_video_terms = 2131364155;
        scene_close_bar = 2131363576;
        sceneClose = 2131363573;
        previewVideoHeaderBar = 2131363283;
        previewClose = 2131363281;
        progress_view = 2131363334;
        previewPlayerProgress = 2131363282;
        previewVideoPlayer = 2131363284;
        shareVideoClose = 2131363676;
        shareVideoWinGroup = 2131363683;
        shareVideoTitle = 2131363682;
        shareVideoPlayAgainWin = 2131363678;
        shareVideoTerms = 2131363681;
        shareVideoButtonBarrier = 2131363675;
        shareVideoSharePlay = 2131363680;
        shareVideoPlayAgainPlay = 2131363677;
        shareVideoProgress = 2131363679;
        sv_how_info_scroll = 2131363788;
        sv_how_info_scroll_container = 2131363789;
        howWorkScanTitle = 2131362672;
        howWorksActionBarrier = 2131362673;
        howWorksScanBk = 2131362674;
        sv_how_info_top_panel = 2131363797;
        sv_how_info_top_header = 2131363796;
        sv_how_info_top_panel_container = 2131363798;
        sv_how_info_divider_01 = 2131363782;
        sv_how_info_icon_01 = 2131363785;
        sv_how_info_title_01 = 2131363793;
        sv_how_info_sub_01 = 2131363790;
        sv_how_info_divider_02 = 2131363783;
        sv_how_info_icon_02 = 2131363786;
        sv_how_info_title_02 = 2131363794;
        sv_how_info_sub_02 = 2131363791;
        sv_how_info_divider_03 = 2131363784;
        sv_how_info_icon_03 = 2131363787;
        sv_how_info_title_03 = 2131363795;
        sv_how_info_sub_03 = 2131363792;
        howWorkScanImage = 2131362671;
        howWorkScanBody = 2131362670;
        vg_how_toolbar = 2131364214;
        scan_code_close = 2131363569;
        scan_body = 2131363568;
        tv_scan_help = 2131364068;
        iv_scan_help_icon = 2131362766;
        scancode_bottom = 2131363570;
        scanner = 2131363571;
        iv_scanner_frame = 2131362767;
        sceneScannerGraphic = 2131363575;
        sceneAction = 2131363572;
        sceneProgress = 2131363574;
        arFragment = 2131362036;
    }
}
