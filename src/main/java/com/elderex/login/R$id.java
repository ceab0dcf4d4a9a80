/*
 * Int constants whose names match the ID names that the binding classes below look up with
 * findChildViewById.
 */
package com.elderex.login;

/**
 * Values rise with the field names in ASCII order, so camelCase names such as chooserOpenForgotten
 * come before snake_case ones like chooser_bottom_content.
 */
public final class R$id {
    public static int already_have_account_label = 2131362023;
    public static int change_email_text_view = 2131362180;
    /**
     * check_box and checkbox are two separate names with distinct values, and only check_box is
     * looked up by ActivityTermsAndConditionsBinding.bind.
     */
    public static int check_box = 2131362181;
    public static int checkbox = 2131362182;
    /**
     * No bind method in this document looks up names of the form sourceOpenTarget, whether here or
     * in the lockedOpen, loginOpen, registerOpen, signUpOpen and verifyOpen groups.
     */
    public static int chooserOpenForgotten = 2131362194;
    public static int chooserOpenLogin = 2131362195;
    public static int chooserOpenSignUp = 2131362196;
    public static int chooserOpenTracking = 2131362198;
    public static int chooser_bottom_content = 2131362204;
    public static int chooser_content = 2131362205;
    public static int chooser_login = 2131362206;
    public static int chooser_reg = 2131362207;
    public static int chooser_signup_prompt = 2131362208;
    public static int chooser_space = 2131362209;
    public static int chooser_tracking = 2131362210;
    public static int confirm_title = 2131362260;
    public static int confirmation_message = 2131362262;
    public static int continue_button = 2131362275;
    public static int email_address_error_text_view = 2131362491;
    public static int evri_logo = 2131362514;
    public static int forgot_email_address = 2131362608;
    public static int forgot_password_progress = 2131362609;
    public static int forgot_password_submit = 2131362610;
    public static int left_margin = 2131362805;
    public static int light_blue_segment = 2131362819;
    public static int lockedOpenForgotten = 2131362852;
    /**
     * locked_body is also the name of a string constant with a different value; the two live in
     * separate classes and do not clash.
     */
    public static int locked_body = 2131362853;
    public static int locked_submit = 2131362854;
    /**
     * loginContainerFragment shares its words with the login_container_fragment layout name, but
     * it is a separate constant with its own value.
     */
    public static int loginContainerFragment = 2131362859;
    public static int loginOpenForgotten = 2131362861;
    public static int loginOpenLocked = 2131362862;
    public static int loginOpenSignUp = 2131362863;
    public static int loginOpenVerify = 2131362864;
    /**
     * FragmentLoginBinding.bind checks fourteen IDs in alphabetical order: the login_* names from
     * here to login_username except login_layout, plus left_margin, light_blue_segment,
     * right_margin, sign_up_layout and title_label.
     */
    public static int login_email_error = 2131362866;
    public static int login_error = 2131362867;
    public static int login_forgot_password = 2131362868;
    public static int login_layout = 2131362870;
    public static int login_password = 2131362871;
    public static int login_password_error = 2131362872;
    public static int login_password_layout = 2131362873;
    public static int login_progress = 2131362874;
    public static int login_submit = 2131362875;
    public static int login_username = 2131362876;
    public static int parcel_logo = 2131363151;
    public static int read_and_accepted_terms_and_conditions = 2131363360;
    /**
     * No binding class shown here looks up the reg_* or verify_* names.
     */
    public static int reg_continue = 2131363385;
    public static int reg_email = 2131363386;
    public static int reg_first_name = 2131363387;
    public static int reg_last_name = 2131363388;
    public static int reg_marketing_optin = 2131363389;
    public static int reg_password = 2131363390;
    public static int reg_password_layout = 2131363391;
    public static int reg_password_rules_view = 2131363392;
    public static int reg_progress = 2131363393;
    public static int reg_submit = 2131363394;
    public static int registerOpenLogin = 2131363395;
    public static int registerOpenVerify = 2131363396;
    public static int review_policy = 2131363507;
    public static int right_margin = 2131363512;
    public static int shade = 2131363673;
    public static int signUpOpenLogin = 2131363697;
    public static int signUpOpenRegister = 2131363698;
    public static int sign_up_layout = 2131363700;
    public static int text_view_forgotten_login = 2131363885;
    public static int title_label = 2131363906;
    public static int verifyOpenLogin = 2131364180;
    public static int verifyOpenRegister = 2131364181;
    public static int verify_body = 2131364182;
    public static int verify_check = 2131364183;
    public static int verify_progress = 2131364184;
    public static int verify_resend = 2131364185;
    public static int verify_title = 2131364186;
    public static int vg_terms_check_box = 2131364262;
}
