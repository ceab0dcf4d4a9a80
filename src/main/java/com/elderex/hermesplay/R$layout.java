/*
 * Holds int layout identifiers, one for each layout that a binding class inflates.
 */
package com.elderex.hermesplay;

public final class R$layout {
    public static int activity_mobile_validation = 2131558444;
    public static int activity_scan_hermesplay_parcel = 2131558460;
    public static int element_parcel_c2c_video = 2131558521;
    public static int element_parcel_video = 2131558523;
    public static int fragment_play = 2131558587;
}
