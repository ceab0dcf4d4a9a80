/*
 * Holds int view identifiers, one public static field per id, whose names match the ids that the
 * binding classes look up. The values rise strictly in the listed order, so each one is distinct.
 */
package com.elderex.hermesplay;

/**
 * The fields are not final, so they are not compile-time constants: they cannot serve as switch
 * case labels, and their values are read at runtime.
 */
public final class R$id {
    public static int back_arrow = 2131362051;
    public static int body = 2131362060;
    public static int button = 2131362143;
    public static int content = 2131362271;
    public static int end_margin = 2131362498;
    public static int header = 2131362646;
    public static int input = 2131362710;
    public static int iv_evri_video_logo = 2131362741;
    public static int iv_scan_help_icon = 2131362766;
    public static int iv_scanner_frame = 2131362767;
    /**
     * Ids prefixed parcelC2CVideo are the ones ElementParcelC2cVideoBinding requires, and the
     * parcelVideo ones belong to ElementParcelVideoBinding.
     */
    public static int parcelC2CVideoView = 2131363123;
    public static int parcelC2CVideo_containter_view = 2131363124;
    public static int parcelC2CVideo_disclosure_image = 2131363125;
    public static int parcelC2CVideo_label = 2131363126;
    public static int parcelC2CVideo_label_containter = 2131363127;
    public static int parcelC2CVideo_title = 2131363128;
    public static int parcelVideo_availability = 2131363140;
    public static int parcelVideo_barcode = 2131363141;
    public static int parcelVideo_containter = 2131363142;
    public static int parcelVideo_containter_view = 2131363143;
    public static int parcelVideo_disclosure_image = 2131363144;
    public static int parcelVideo_retailer = 2131363145;
    public static int parcelVideo_sender_logo = 2131363146;
    public static int parcelVideo_view = 2131363147;
    public static int parcel_video_list = 2131363173;
    public static int progress = 2131363327;
    /**
     * ActivityScanHermesplayParcelBinding and FragmentPlayBinding both look up progress_view, so
     * renaming it touches both classes.
     */
    public static int progress_view = 2131363334;
    public static int progress_view_wrapper = 2131363336;
    public static int scan_body = 2131363568;
    public static int scan_code_close = 2131363569;
    public static int scancode_bottom = 2131363570;
    public static int scanner = 2131363571;
    public static int start_margin = 2131363755;
    public static int tv_evri_video_title = 2131363963;
    public static int tv_scan_help = 2131364068;
    public static int vg_evry_play_top_container = 2131364210;
}
