/*
 * Int constants named after text entries for verification dialogs, the locked screen, login labels
 * and errors, registration errors, password reset results and verify screens.
 */
package com.elderex.login;

public final class R$string {
    /**
     * The dialog names use both the spelling verfication and the spelling verification, so each
     * must be referenced exactly as written here.
     */
    public static int dialog_verfication_required_body_register = 2132017568;
    public static int dialog_verfication_required_title_login = 2132017569;
    public static int dialog_verfication_required_title_register = 2132017570;
    public static int dialog_verification_required_body_login = 2132017571;
    public static int dialog_verification_required_button_login = 2132017572;
    public static int dialog_verification_required_button_register = 2132017573;
    /**
     * This locked_body and locked_body in the id group are distinct constants with different
     * values.
     */
    public static int locked_body = 2132017961;
    public static int login_email_error_invalid = 2132017971;
    /**
     * Each terms or privacy label comes as a pair: a base name and a _clickable variant, each with
     * its own value.
     */
    public static int login_label_read_and_accepted_terms_and_conditions = 2132017978;
    public static int login_label_read_and_accepted_terms_and_conditions_clickable = 2132017979;
    public static int login_label_review_privacy_policy = 2132017980;
    public static int login_label_review_privacy_policy_clickable = 2132017981;
    public static int registration_email_not_valid = 2132018466;
    public static int registration_error_password_already_used = 2132018467;
    public static int registration_error_password_complexity = 2132018468;
    /**
     * The user_already_exists entries split into a body name and separate names for the primary
     * and secondary buttons.
     */
    public static int registration_error_user_already_exists_body = 2132018469;
    public static int registration_error_user_already_exists_button_primary = 2132018470;
    public static int registration_error_user_already_exists_button_secondary = 2132018471;
    public static int registration_failure_exception = 2132018472;
    public static int reset_password_error_body = 2132018482;
    public static int reset_password_error_title = 2132018484;
    public static int reset_password_success_body = 2132018485;
    public static int reset_password_success_title = 2132018487;
    public static int verification_email_check_failed = 2132019257;
    public static int verification_email_resend_error = 2132019258;
    public static int verify_login_body = 2132019264;
    public static int verify_login_title = 2132019265;
    public static int verify_reg_body = 2132019266;
    public static int verify_reg_title = 2132019267;
}
