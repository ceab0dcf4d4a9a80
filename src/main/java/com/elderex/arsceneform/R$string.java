/*
 * Holds string resource ids as non-final static ints, each set once in the static block below when
 * the class is first used. None of the three bindings here reads them. Only their name prefixes
 * group them.
 */
package com.elderex.arsceneform;

public final class R$string {
    public static int app_name;
    /**
     * ar_check entries come in body and title pairs, one pair for the incompatible case and one
     * for the required case.
     */
    public static int ar_check_incompatible_dialog_body;
    public static int ar_check_incompatible_dialog_title;
    public static int ar_check_required_dialog_body;
    public static int ar_check_required_dialog_title;
    public static int how_work_scanning_guides;
    /**
     * Both permission prefixes, save_video_storage and scanner_camera, carry the same three
     * suffixes: permanently_denied, rationale and title.
     */
    public static int save_video_storage_permission_permanently_denied;
    public static int save_video_storage_permission_rationale;
    public static int save_video_storage_permission_title;
    public static int scanner_body_compatible;
    public static int scanner_body_incompatible;
    public static int scanner_camera_permission_permanently_denied;
    public static int scanner_camera_permission_rationale;
    public static int scanner_camera_permission_title;
    /**
     * scanner_error entries pair a title with a body for incorrect and for invalid, plus one
     * primary and one secondary action id.
     */
    public static int scanner_error_action_primary;
    public static int scanner_error_action_secondary;
    public static int scanner_error_incorrect_body;
    public static int scanner_error_incorrect_title;
    public static int scanner_error_invalid_body;
    public static int scanner_error_invalid_title;
    public static int share_b2c_video_share_text;
    public static int share_video_share_text;
    public static int share_video_share_title;
    public static int share_video_title_play;
    public static int share_video_title_win;
    public static int video_message_available_for_no_share;
    /**
     * video_message_day and video_message_days are two separate string ids rather than a plurals
     * entry, because both sit in this string table.
     */
    public static int video_message_day;
    public static int video_message_days;

    static {
        // The first read of any field runs this block, so every id is set before it is used.
        app_name = 2132017282;
        ar_check_incompatible_dialog_body = 2132017285;
        ar_check_incompatible_dialog_title = 2132017286;
        ar_check_required_dialog_body = 2132017287;
        ar_check_required_dialog_title = 2132017290;
        how_work_scanning_guides = 2132017882;
        save_video_storage_permission_permanently_denied = 2132018859;
        save_video_storage_permission_rationale = 2132018860;
        save_video_storage_permission_title = 2132018861;
        scanner_body_compatible = 2132018875;
        scanner_body_incompatible = 2132018876;
        scanner_camera_permission_permanently_denied = 2132018877;
        scanner_camera_permission_rationale = 2132018878;
        scanner_camera_permission_title = 2132018879;
        scanner_error_action_primary = 2132018880;
        scanner_error_action_secondary = 2132018881;
        scanner_error_incorrect_body = 2132018882;
        scanner_error_incorrect_title = 2132018883;
        scanner_error_invalid_body = 2132018884;
        scanner_error_invalid_title = 2132018885;
        share_b2c_video_share_text = 2132019020;
        share_video_share_text = 2132019029;
        share_video_share_title = 2132019030;
        share_video_title_play = 2132019033;
        share_video_title_win = 2132019034;
        video_message_available_for_no_share = 2132019293;
        video_message_day = 2132019294;
        video_message_days = 2132019295;
    }
}
