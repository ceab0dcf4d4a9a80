/*
 * Holds five int string identifiers in non-final static fields, so reads fetch the value at
 * runtime and are never inlined.
 */
package com.elderex.hermesplay;

public final class R$string {
    public static int evri_video_title = 2132017703;
    public static int parcel_video_play_b2c_available_no_days = 2132018313;
    public static int play_camera_permission_permanently_denied = 2132018359;
    public static int play_camera_permission_rationale = 2132018360;
    public static int play_camera_permission_title = 2132018361;
}
