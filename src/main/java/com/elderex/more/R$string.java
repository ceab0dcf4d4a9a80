/*
 * Assigns an int value to each string resource name through one non-final public static field per
 * name, in a final class with no methods. Values rise down the list from 2132017213 to 2132019093,
 * and no two fields share a value.
 */
package com.elderex.more;

/**
 * Because these fields are not final, Java does not inline them into other classes, so each use
 * reads the current value from this class at run time.
 */
public final class R$string {
    public static int account_details=2132017213;
    public static int account_title=2132017214;
    public static int add_preferred_neighbour_title=2132017231;
    public static int add_safe_place_title=2132017232;
    public static int address_summary_title=2132017273;
    public static int coming_soon=2132017367;
    public static int confirm_cancel_subtitle=2132017388;
    public static int details_disable_notifications=2132017518;
    public static int details_enable_notifications=2132017520;
    public static int edit_details=2132017686;
    public static int failed_to_open_camera=2132017763;
    public static int find_drop_off_title=2132017777;
    public static int finish_button=2132017780;
    public static int invalid_file_format_body=2132017893;
    public static int invalid_file_format_title=2132017894;
    public static int map_pin_title=2132018018;
    public static int more_account_closure_requested=2132018046;
    public static int more_account_closure_requested_content=2132018047;
    public static int more_account_closure_requested_error=2132018048;
    public static int more_account_closure_requested_error_content=2132018049;
    public static int more_account_closure_requested_error_content_extra=2132018050;
    /**
     * The six fields from more_account_deletion_email_body to more_account_deletion_email_subject
     * hold the consecutive values 2132018051 to 2132018056, so each part of that text has its own
     * id rather than sharing one.
     */
    public static int more_account_deletion_email_body=2132018051;
    public static int more_account_deletion_email_body_address=2132018052;
    public static int more_account_deletion_email_body_fullname=2132018053;
    public static int more_account_deletion_email_body_number=2132018054;
    public static int more_account_deletion_email_email=2132018055;
    public static int more_account_deletion_email_subject=2132018056;
    public static int more_are_you_sure=2132018057;
    /**
     * Paired names such as more_close_content and more_close_content_mvp are independent fields,
     * 2132018059 and 2132018060, so changing which one a caller reads changes the id it gets.
     */
    public static int more_close_content=2132018059;
    public static int more_close_content_mvp=2132018060;
    public static int more_yes_close_account=2132018068;
    public static int more_yes_close_account_mvp=2132018069;
    public static int my_places=2132018133;
    public static int my_places_title=2132018137;
    public static int neighbour_selection_prompt_body=2132018152;
    public static int neighbour_selection_prompt_title=2132018153;
    public static int photo_load_failed_body=2132018354;
    public static int photo_load_failed_title=2132018355;
    public static int photo_load_too_large_body=2132018356;
    public static int photo_load_too_large_title=2132018357;
    public static int precise_location_pin_default=2132018375;
    public static int precise_location_pin_set=2132018377;
    public static int precise_location_title=2132018379;
    public static int reset_pwd_error=2132018488;
    public static int reset_pwd_success_body=2132018489;
    public static int reset_pwd_success_title=2132018490;
    /**
     * The camera and storage permission groups each have a title, a rationale and a
     * permanently_denied field, giving six distinct ids in all.
     */
    public static int safe_place_camera_permission_permanently_denied=2132018831;
    public static int safe_place_camera_permission_rationale=2132018832;
    public static int safe_place_camera_permission_title=2132018833;
    public static int safe_place_delete_button=2132018834;
    public static int safe_place_delete_photo_confirm_msg=2132018835;
    public static int safe_place_delete_photo_confirm_title=2132018836;
    public static int safe_place_load_failed_body=2132018839;
    public static int safe_place_load_failed_title=2132018840;
    public static int safe_place_storage_permission_permanently_denied=2132018846;
    public static int safe_place_storage_permission_rationale=2132018847;
    public static int safe_place_storage_permission_title=2132018848;
    public static int save_button=2132018856;
    public static int section_guides=2132018897;
    public static int set_address_title=2132019019;
    public static int summary_pin_location_on_map=2132019093;
}
