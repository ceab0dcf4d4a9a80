/*
 * Holds six layout ids set in a static initializer. Each binding's inflate passes one of them,
 * activity_ar, activity_how_it_works or activity_scan_video_parcel, to LayoutInflater.
 */
package com.elderex.arsceneform;

public final class R$layout {
    public static int activity_ar;
    public static int activity_how_it_works;
    public static int activity_scan_video_parcel;
    public static int activity_share;
    public static int activity_video_message;
    public static int activity_video_playback;

    static {
        activity_ar = 2131558429;
        activity_how_it_works = 2131558437;
        activity_scan_video_parcel = 2131558461;
        activity_share = 2131558462;
        activity_video_message = 2131558468;
        activity_video_playback = 2131558469;
    }
}
