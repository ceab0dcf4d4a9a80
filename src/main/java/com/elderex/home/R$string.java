/*
 * String resource ID constants for the home module's text, one static int per string. The quick
 * action entries come in title and description pairs, such as my_places and sign_out.
 */
package com.elderex.home;

public final class R$string {
    public static int home_find_drop_off_title = 0x7f1402c0;
    public static int home_quick_action_account_details_description = 0x7f1402c1;
    public static int home_quick_action_account_details_title = 0x7f1402c2;
    public static int home_quick_action_find_drop_off_description = 0x7f1402c3;
    public static int home_quick_action_find_drop_off_title = 0x7f1402c4;
    public static int home_quick_action_help_description = 0x7f1402c5;
    public static int home_quick_action_help_title = 0x7f1402c6;
    public static int home_quick_action_my_places_description = 0x7f1402c7;
    public static int home_quick_action_my_places_title = 0x7f1402c8;
    public static int home_quick_action_sign_out_description = 0x7f1402c9;
    public static int home_quick_action_sign_out_title = 0x7f1402ca;
    /**
     * home_quick_action_title has no matching description entry, unlike the title and description
     * pairs around it.
     */
    public static int home_quick_action_title = 0x7f1402cb;
    public static int home_quick_action_video_description = 0x7f1402cc;
    public static int home_quick_action_video_title = 0x7f1402cd;
    public static int home_title = 0x7f1402ce;
    public static int home_tracked_parcel_title = 0x7f1402cf;
    /**
     * These two IDs follow the same title and description pairing, but without the home_ prefix.
     */
    public static int what_three_words = 0x7f14088f;
    public static int what_three_words_description = 0x7f140890;
}
