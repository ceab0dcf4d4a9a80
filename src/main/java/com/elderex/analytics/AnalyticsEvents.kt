/*
 * Defines the fixed set of analytics event identifiers, where each constant overrides toString to
 * return its own lowercase, underscore-separated event text. The name property still returns the
 * upper-case Kotlin identifier, and valueOf accepts only that identifier. Code that needs the
 * logged text must therefore go through toString or a string template. Mapping logged text back to
 * a constant means searching entries by toString. The constants take no constructor arguments and
 * hold no fields, so each one stands for exactly one fixed string.
 */
package com.elderex.analytics

/**
 * A list of events that can be logged to analytics
 *
 */
enum class AnalyticsEvents {
    /**
     * Each string is written by hand rather than derived from the identifier. Renaming a constant
     * leaves its logged text unchanged, and editing a string changes what is recorded while every
     * Kotlin reference stays the same. For example, SIGNUP gives "sign_up", adding an underscore
     * the identifier lacks.
     */
    LOGIN { override fun toString(): String = "login"},
    SIGNUP { override fun toString(): String = "sign_up"},
    LOGIN_ERROR_WRONG_PASSWORD { override fun toString(): String = "login_error_wrong_password"},
    LOGIN_FORGOT_PASSWORD { override fun toString(): String = "login_forgot_password"},
    LOGIN_SHOW_PASSWORD { override fun toString(): String = "login_show_password"},

    /**
     * This group uses the CHOOSER_ prefix in its identifiers but "choose_" in its strings.
     * CHOOSER_SIGNUP gives "choose_signup", whereas lowercasing its name would give
     * "chooser_signup", which matches no value here.
     */
    CHOOSER_ENTER_SCREEN {override fun toString(): String = "choose_enter_screen"},
    CHOOSER_SIGNUP {override fun toString(): String = "choose_signup"},
    CHOOSER_LOGIN {override fun toString(): String = "choose_login"},
    CHOOSER_TRACK_MY_PARCEL {override fun toString(): String = "choose_track_my_parcel"},
    CHOOSER_FORGOTTEN {override fun toString(): String = "choose_forgotten"},

    /**
     * Screen groups are laid out as an ENTER_SCREEN constant followed by one constant per action.
     * Declaration order fixes each constant's ordinal and the order of entries and values(), so
     * inserting a constant in the middle renumbers the ordinal of every constant after it.
     */
    TERMS_ENTER_SCREEN {override fun toString(): String = "terms_enter_screen"},
    TERMS_PRIVACY_POLICY {override fun toString(): String = "terms_privacy_policy"},
    TERMS_CHECKED {override fun toString(): String = "terms_check"},
    TERMS_UNCHECKED {override fun toString(): String = "terms_unchecked"},
    TERMS_VIEW_TERMS {override fun toString(): String = "terms_view_terms"},
    TERMS_CONTINUE {override fun toString(): String = "terms_continue"},
    TERMS_BACK {override fun toString(): String = "terms_back"},

    /**
     * The checked and unchecked states are two separate constants because the enum carries no
     * parameters. The caller chooses the constant that matches the new checkbox state instead of
     * passing a flag.
     */
    YOUR_DETAILS_ENTER_SCREEN {override fun toString(): String = "your_details_enter_screen"},
    YOUR_DETAILS_OPT_IN_CHECKED {override fun toString(): String = "your_details_opt_in_checked"},
    YOUR_DETAILS_OPT_IN_UNCHECKED {override fun toString(): String = "your_details_opt_in_unchecked"},
    YOUR_DETAILS_CONTINUE {override fun toString(): String = "your_details_continue"},
    YOUR_DETAILS_BACK {override fun toString(): String = "your_details_back"},
    YOUR_DETAILS_LOGIN {override fun toString(): String = "your_details_login"},

    /**
     * The outcome of a sign-up is encoded by which constant is chosen: SIGN_UP_ERROR or
     * SIGN_UP_SUCCESS. These identifiers spell SIGN_UP, while SIGNUP near the top does not, yet
     * every one of their strings begins with "sign_up".
     */
    SIGN_UP_ENTER_SCREEN {override fun toString(): String = "sign_up_enter_screen"},
    SIGN_UP_CREATE_ACCOUNT {override fun toString(): String = "sign_up_create_account"},
    SIGN_UP_BACK {override fun toString(): String = "sign_up_back"},
    SIGN_UP_LOGIN {override fun toString(): String = "sign_up_login"},
    SIGN_UP_ERROR {override fun toString(): String = "sign_up_error"},
    SIGN_UP_SUCCESS {override fun toString(): String = "sign_up_success"},

    /**
     * LOGIN_LOGIN gives "login_login", which is distinct from the bare "login" returned by LOGIN
     * at the top. Code that wants the standalone login text must use LOGIN.
     */
    LOGIN_ENTER_SCREEN {override fun toString(): String = "login_enter_screen"},
    LOGIN_SIGNUP {override fun toString(): String = "login_signup"},
    LOGIN_VERIFY_EMAIL {override fun toString(): String = "login_verify_email"},
    LOGIN_FORGOTTEN {override fun toString(): String = "login_forgotten"},
    LOGIN_BACK {override fun toString(): String = "login_back"},
    LOGIN_LOGIN {override fun toString(): String = "login_login"},
    LOGIN_ERROR {override fun toString(): String = "login_error"},
    LOGIN_SUCCESS {override fun toString(): String = "login_success"},
    LOGIN_ACCOUNT_LOCKED {override fun toString(): String = "login_account_locked"},

    /**
     * SIGNUP_CAPTCHA_ERROR is spelled without the underscore in its identifier but logs
     * "sign_up_captcha_error". The two web variants put their context at the end of the string
     * ("captcha_error_web_signup") rather than at the start.
     */
    SIGNUP_CAPTCHA_ERROR {override fun toString(): String = "sign_up_captcha_error"},
    LOGIN_CAPTCHA_ERROR {override fun toString(): String = "login_captcha_error"},
    CAPTCHA_ERROR_WEB_SIGNUP {override fun toString(): String = "captcha_error_web_signup"},
    CAPTCHA_ERROR_WEB_LOGIN {override fun toString(): String = "captcha_error_web_login"},

    /**
     * The reset and locked screens each have their own reset-password action with distinct texts,
     * "reset_reset_password" and "locked_reset_password". This keeps the originating screen in the
     * event text.
     */
    RESET_ENTER_SCREEN {override fun toString(): String = "reset_enter_screen"},
    RESET_BACK {override fun toString(): String = "reset_back"},
    RESET_RESET_PASSWORD {override fun toString(): String = "reset_reset_password"},
    RESET_ERROR {override fun toString(): String = "reset_error"},
    RESET_SUCCESS {override fun toString(): String = "reset_success"},

    LOCKED_ENTER_SCREEN {override fun toString(): String = "locked_enter_screen"},
    LOCKED_BACK {override fun toString(): String = "locked_back"},
    LOCKED_RESET_PASSWORD {override fun toString(): String = "locked_reset_password"},

    /**
     * Sending and checking each have a base constant plus _SUCCESS and _ERROR variants, giving
     * three strings per operation. For example: "verify_send_email", "verify_send_email_success"
     * and "verify_send_email_error".
     */
    VERIFY_ENTER_SCREEN {override fun toString(): String = "verify_enter_screen"},
    VERIFY_BACK {override fun toString(): String = "verify_back"},
    VERIFY_SEND_EMAIL {override fun toString(): String = "verify_send_email"},
    VERIFY_SEND_EMAIL_SUCCESS {override fun toString(): String = "verify_send_email_success"},
    VERIFY_SEND_EMAIL_ERROR {override fun toString(): String = "verify_send_email_error"},
    VERIFY_CHECK_EMAIL {override fun toString(): String = "verify_check_email"},
    VERIFY_CHECK_EMAIL_SUCCESS {override fun toString(): String = "verify_check_email_success"},
    VERIFY_CHECK_EMAIL_ERROR {override fun toString(): String = "verify_check_email_error"},
    VERIFY_TAPPED_LINK {override fun toString(): String = "verify_tapped_link"},
    VERIFY_CHANGE_EMAIL {override fun toString(): String = "verify_change_email"},

    HOME { override fun toString(): String = "home"},
    HOME_QUICK_EVRI_VIDEO_TAPPED { override fun toString(): String = "home_quick_evri_video_tapped"},
    HOME_QUICK_WHAT_3_WORDS_TAPPED { override fun toString(): String = "home_quick_what_3_words_tapped"},
    HOME_QUICK_ACCOUNT_DETAILS_TAPPED {override fun toString(): String = "home_quick_account_details_tapped"},
    HOME_QUICK_SIGN_OUT_TAPPED {override fun toString(): String = "home_quick_sign_out_tapped"},
    HOME_QUICK_HELP_TAPPED {override fun toString(): String = "home_quick_help_tapped"},
    /**
     * The drop-off and my-places quick actions join words in their text as "dropoff" and
     * "myplaces". HOME_QUICK_MY_PLACES_TAPPED gives "home_quick_myplaces_tapped", so these strings
     * cannot be rebuilt by lowercasing the identifier.
     */
    HOME_QUICK_DROP_OFF_TAPPED {override fun toString(): String = "home_quick_dropoff_tapped"},
    HOME_QUICK_MY_PLACES_TAPPED {override fun toString(): String = "home_quick_myplaces_tapped"},
    /**
     * Only the first, second and third list positions have their own constants, plus one for
     * view-all. A tap on any later position has no matching constant.
     */
    HOME_TRACK_PARCEL_LIST_FIRST_TAPPED { override fun toString(): String = "home_track_parcel_list_first_tapped"},
    HOME_TRACK_PARCEL_LIST_SECOND_TAPPED { override fun toString(): String = "home_track_parcel_list_second_tapped"},
    HOME_TRACK_PARCEL_LIST_THIRD_TAPPED { override fun toString(): String = "home_track_parcel_list_third_tapped"},
    HOME_TRACK_PARCEL_LIST_VIEWALL_TAPPED { override fun toString(): String = "home_track_parcel_list_viewall_tapped"},

    SEND_HOME { override fun toString(): String = "send_home" },
    SEND_PRICE_CHECKER { override fun toString(): String = "send_price_checker" },
    SEND_WEIGHT_SELECTED { override fun toString(): String = "send_weight_selected" },
    SEND_METHODS { override fun toString(): String = "send_methods" },
    /**
     * In text, FIND_A_DROP_OFF is written as the single word "findadropoff", giving
     * "send_method_findadropoff" here and "send_confirmation_findadropoff" below.
     */
    SEND_METHOD_FIND_A_DROP_OFF { override fun toString(): String = "send_method_findadropoff" },
    SEND_CONFIRMATION_FIND_A_DROP_OFF { override fun toString(): String = "send_confirmation_findadropoff" },
    SEND_SPEED_OF_SERVICE { override fun toString(): String = "send_speed_of_service" },
    SEND_NETWORK_ENTRY_METHOD { override fun toString(): String = "send_network_entry_method" },
    SEND_ADD_PARCEL_DETAILS { override fun toString(): String = "send_add_parcel_details" },
    SEND_PARCEL_DETAILS { override fun toString(): String = "send_parcel_details" },
    SEND_ADDONS { override fun toString(): String = "send_addons" },
    /**
     * These two constants do not follow the send_ text pattern of their neighbours.
     * SELECTED_ADD_ONS gives "add_to_cart" and VIEW_ORDER_SUMMARY gives "begin_checkout", so a
     * filter on the "send_" prefix skips them.
     */
    SELECTED_ADD_ONS { override fun toString(): String = "add_to_cart" },
    VIEW_ORDER_SUMMARY { override fun toString(): String = "begin_checkout" },
    SEND_RECIPIENT_DETAILS { override fun toString(): String = "send_recipient_details" },
    SEND_ORDER_SUMMARY { override fun toString(): String = "send_order_summary" },
    SEND_PAYMENT { override fun toString(): String = "send_payment" },
    /**
     * The text is shorter than the identifier: SEND_ORDER_COMPLETE gives "send_complete".
     * RETURN_ORDER_COMPLETE follows the same pattern with "return_complete".
     */
    SEND_ORDER_COMPLETE { override fun toString(): String = "send_complete" },
    SEND_COLLECTION_DETAILS { override fun toString(): String = "send_collection_details" },
    SEND_SAFE_PLACE_SELECTED { override fun toString(): String = "send_safe_place_selected" },

    /**
     * The dialog buttons log "send_continue" and "send_cancel". Their return counterparts,
     * "return_cancel" and "return_continue", are declared apart from each other, so ordinals do
     * not reflect this pairing.
     */
    SEND_CONTINUE_CLICK_FROM_DIALOG { override fun toString(): String = "send_continue" },
    SEND_CANCEL_CLICK_FROM_DIALOG { override fun toString(): String = "send_cancel" },

    RETURN_METHOD_SCREEN { override fun toString(): String = "return_method_screen" },
    RETURN_METHOD_FIND_A_DROP_OFF { override fun toString(): String = "return_method_findadropoff" },
    RETURN_CONFIRMATION_FIND_A_DROP_OFF { override fun toString(): String = "return_confirmation_findadropoff" },
    /**
     * Identifiers starting with RETURNS_ still log "return_" in text. For example,
     * RETURNS_SAFE_PLACE_SELECTED gives "return_safe_place_selected".
     */
    RETURNS_SAFE_PLACE_SELECTED { override fun toString(): String = "return_safe_place_selected" },
    RETURN_ORDER_COMPLETE { override fun toString(): String = "return_complete" },
    RETURN_PARCEL_SIZE { override fun toString(): String = "return_parcel_size" },
    REDIRECTED_TO_RETURNS_WEBSITE { override fun toString(): String = "redirected_to_returns_website" },
    RETURN_TERMS_AND_CONDITIONS { override fun toString(): String = "return_terms_and_conditions" },
    RETURNS_CANCEL_CLICK_FROM_DIALOG { override fun toString(): String = "return_cancel" },

    RETURNS_ONBOARDING_SLIDE_MESSAGE { override fun toString(): String = "return_onboarding_message" },
    WELCOME_ONBOARDING_SLIDE_MESSAGE { override fun toString(): String = "welcome_onboarding_message" },
    /**
     * The send slide gives "onboarding_message" with no send prefix, while the return and welcome
     * slides keep theirs ("return_onboarding_message", "welcome_onboarding_message").
     */
    SEND_ONBOARDING_SLIDE_MESSAGE { override fun toString(): String = "onboarding_message" },

    /**
     * This pair is distinct from ENABLED_NOTIFICATIONS and DISABLED_NOTIFICATIONS further down,
     * which log "enabled_notifications" and "disabled_notifications". Nothing in the enum links
     * the two pairs.
     */
    PARCEL_UPDATE_NOTIFICATIONS_ENABLED { override fun toString(): String = "parcel_update_notifications_enabled" },
    PARCEL_UPDATE_NOTIFICATIONS_DISABLED { override fun toString(): String = "parcel_update_notifications_disabled" },

    RETURNS_CONTINUE_CLICK_FROM_DIALOG { override fun toString(): String = "return_continue" },
    RETURN_HOME { override fun toString(): String = "return_home" },
    RETURN_METHOD { override fun toString(): String = "return_method" },
    /**
     * RETURN_ADDONS gives "return_addOns" with an upper-case O, which makes it the only mixed-case
     * string in this enum. Matching against logged text must therefore be case-sensitive to find
     * it.
     */
    RETURN_ADDONS { override fun toString(): String = "return_addOns" },
    /**
     * RETURN_ORDER_DETAILS drops "order" from its text and gives "return_details".
     */
    RETURN_ORDER_DETAILS { override fun toString(): String = "return_details" },
    RETURN_REASON { override fun toString(): String = "return_reason" },
    RETURN_SUMMARY { override fun toString(): String = "return_summary" },
    /**
     * The text adds a suffix the identifier lacks: RETURN_POPULAR_RETAILER gives
     * "return_popular_retailer_selected".
     */
    RETURN_POPULAR_RETAILER  { override fun toString(): String = "return_popular_retailer_selected" },
    RETURN_RETAILER_NOT_FOUND { override fun toString(): String = "return_no_retailer_found_on_search" },
    RETURN_INVALID_ORDER_NUMBER { override fun toString(): String = "return_invalid_order_number" },
    RETURN_PAYMENT { override fun toString(): String = "return_payment" },
    /**
     * USER_SEEKS_HELP has no return prefix in its identifier, yet it logs
     * "return_method_user_seeks_help", placing it with the return-method events in text.
     */
    USER_SEEKS_HELP { override fun toString(): String = "return_method_user_seeks_help" },
    RETURN_COLLECTION_ADDRESS { override fun toString(): String = "return_collection_address" },
    RETURN_CHOOSE_COLLECTION_DAY { override fun toString(): String = "return_choose_collection_day" },
    RETURN_COLLECTION_DETAILS { override fun toString(): String = "return_collection_details" },
    RETURN_COLLECTION_SAFE_PLACE_SELECTED { override fun toString(): String = "return_collection_safe_place_selected" },

    RETURNS_WITB_ORDER_ID_TYPE {override fun toString(): String = "return_witb_order_id_type"},
    /**
     * RETURNS_WITB_SORT_CLICKED logs "return_witb_filter_clicked", so the text says filter where
     * the identifier says sort.
     */
    RETURNS_WITB_SORT_CLICKED {override fun toString(): String = "return_witb_filter_clicked"},
    RETURNS_WITB_CONFIRMATION_SLIDE_UP_SCREEN {override fun toString(): String = "return_witb_order_confirm_slide_up"},
    RETURNS_WITB_HYPERLINK_TAPED {override fun toString(): String = "return_witb_items_list_hyperlink_tapped"},
    RETURNS_WITB_ORDER_DETAILS {override fun toString(): String = "return_witb_order_details"},
    RETURNS_WITB_ORDER_DETAILS_HELP {override fun toString(): String = "return_witb_order_details_help"},
    /**
     * The text shortens ERROR to "err", and the result is exactly 40 characters: return_ (7) +
     * witb_ (5) + order_ (6) + details_ (8) + validation_ (11) + err (3).
     */
    RETURNS_WITB_ORDER_DETAILS_VALIDATION_ERROR {override fun toString(): String = "return_witb_order_details_validation_err"},
    RETURNS_WITB_ORDER_LIST_SCREEN {override fun toString(): String = "return_witb_order_list_screen"},

    /**
     * SUCCESSFULLY_TRACKED_PARCEL and DIVERSION_SET have no tracking prefix in their identifiers,
     * but their strings start with "tracking_". DIVERSION_SET also reverses its word order, giving
     * "tracking_set_diversion".
     */
    SUCCESSFULLY_TRACKED_PARCEL { override fun toString(): String = "tracking_successfully_tracked_parcel"},
    TRACKING_SAFE_PLACE_SELECTED { override fun toString(): String = "tracking_safe_place_selected" },
    DIVERSION_SET { override fun toString(): String = "tracking_set_diversion" },
    TRACKING_SELECT_COURIER_STAR_RATING { override fun toString(): String = "tracking_select_courier_star_rating" },

    TRACKING_DIVERT_EARLY_JOURNEY { override fun toString(): String = "tracking_divert_earlier_journey" },
    TRACKING_START_TRACK_PARCEL { override fun toString(): String = "tracking_start_track_parcel" },
    TRACKING_PARCEL_NOT_FOUND { override fun toString(): String = "tracking_parcel_not_found" },
    /**
     * The account-required pop-up and each of its four exits (sign up, close, log in, forgotten)
     * are separate constants, one per button.
     */
    TRACKING_ACCOUNT_REQUIRED_POP_UP { override fun toString(): String = "tracking_account_required_pop_up" },
    TRACKING_ACCOUNT_REQUIRED_SIGN_UP { override fun toString(): String = "tracking_account_required_sign_up" },
    TRACKING_ACCOUNT_REQUIRED_CLOSE { override fun toString(): String = "tracking_account_required_close" },
    TRACKING_ACCOUNT_REQUIRED_LOG_IN { override fun toString(): String = "tracking_account_required_log_in" },
    TRACKING_ACCOUNT_REQUIRED_FORGOTTEN { override fun toString(): String = "tracking_account_required_forgotten" },

    /**
     * This group logs "track_" rather than the "tracking_" used just above. A string filter on
     * "tracking_" matches neither "track_status_screen" nor the other constants here.
     */
    TRACK_STATUS_SCREEN { override fun toString(): String = "track_status_screen" },
    TRACK_VIEW_FULL_TRACKING_BUTTON { override fun toString(): String = "track_view_full_tracking_button" },
    TRACK_CONTINUE_BUTTON_POSTCODE_CONFIRMED { override fun toString(): String = "track_continue_button_postcode_confirmed" },
    TRACK_CHANGE_DELIVERY_OPTION_BUTTON { override fun toString(): String = "track_change_delivery_option_button" },
    TRACK_DELIVERY_OPTIONS_SCREEN_VIEWED { override fun toString(): String = "track_delivery_options_screen_viewed" },
    TRACK_CHANGE_DELIVERY_OPTION_TAP { override fun toString(): String = "track_change_delivery_option_tap" },

    HERMESPLAY_START { override fun toString(): String = "hermesplay_start" },
    HERMESPLAY_SCAN { override fun toString(): String = "hermesplay_scan" },
    HERMESPLAY_B2C_FIRST_TIME { override fun toString(): String = "hermesplay_b2c_first_time" },
    HERMESPLAY_B2C_AGAIN { override fun toString(): String = "hermesplay_b2c_again" },
    HERMESPLAY_WATCH_VIDEO { override fun toString(): String = "hermesplay_watch_video" },
    HERMESPLAY_HOW_IT_WORKS { override fun toString(): String = "hermesplay_how_it_works" },
    /**
     * Recording start and end are separate constants, so one recording yields two events when both
     * are logged. The add-ons constant below gives the singular "_selected_addon".
     */
    HERMESPLAY_RECORD_VIDEO_START { override fun toString(): String = "hermesplay_record_video_start" },
    HERMESPLAY_RECORD_VIDEO_END { override fun toString(): String = "hermesplay_record_video_end" },
    HERMESPLAY_RECIPIENT_EMAIL_ADDED { override fun toString(): String = "hermesplay_recipient_email_added" },
    HERMESPLAY_RECIPIENT_PHONE_ADDED { override fun toString(): String = "hermesplay_recipient_phone_added" },
    HERMESPLAY_VIDEO_PURCHASED { override fun toString(): String = "hermesplay_video_purchased" },
    HERMESPLAY_SELECTED_ADD_ONS { override fun toString(): String = "hermesplay_selected_addon" },

    /**
     * These menu destinations are separate events from the MORE_*_TAP constants further down.
     * ACCOUNT_DETAIL gives the plural "account_details", which its identifier lacks.
     */
    ACCOUNT_DETAIL { override fun toString(): String = "account_details" },
    FIND_DROP_OFF { override fun toString(): String = "find_drop_off" },
    SECTION_GUIDE { override fun toString(): String = "section_guide" },
    HELP_FAQ { override fun toString(): String = "help_faq" },
    CONTACT_US { override fun toString(): String = "contact_us" },
    LEGAL { override fun toString(): String = "legal" },
    SIGN_OUT { override fun toString(): String = "sign_out" },

    /**
     * RESET_PASSWORD gives "reset_password", distinct from "reset_reset_password" and
     * "locked_reset_password" declared earlier.
     */
    RESET_PASSWORD { override fun toString(): String = "reset_password" },

    /**
     * The close-account and delete-account strings all carry a "more_account_" prefix that their
     * identifiers omit.
     */
    CLOSE_ACCOUNT_SUCCESS { override fun toString(): String = "more_account_close_account_success" },
    CLOSE_ACCOUNT_FAILURE { override fun toString(): String = "more_account_close_account_failure" },

    DELETE_ACCOUNT { override fun toString(): String = "more_account_delete_account" },
    DELETE_ACCOUNT_CANCEL { override fun toString(): String = "more_account_delete_account_cancel" },
    DELETE_ACCOUNT_EMAIL { override fun toString(): String = "more_account_delete_account_email" },

    /**
     * The identifiers spell DROP_OFF with an underscore, but the texts use "dropoff_". The
     * exception is DROP_OFF_MORE_INFORMATION_LINK_TAP, which logs
     * "drop_off_more_information_link_tap", so prefix filters need both spellings.
     */
    DROP_OFF_SEARCH_RESULTS_SHOWN { override fun toString(): String = "dropoff_search_results_shown" },
    DROP_OFF_LIST_VIEW_TAPPED { override fun toString(): String = "dropoff_list_view_tapped" },
    DROP_OFF_MAP_VIEW_TAPPED { override fun toString(): String = "dropoff_map_view_tapped" },
    DROP_OFF_TOP_FILTER_TAP { override fun toString(): String = "dropoff_top_filter_tap" },
    DROP_OFF_PARCELSHOP_FILTER_TAP { override fun toString(): String = "dropoff_parcelshop_filter_tap" },
    DROP_OFF_LOCKER_FILTER_TAP { override fun toString(): String = "dropoff_locker_filter_tap" },
    DROP_OFF_PRINT_LABELS_FILTER_TAP { override fun toString(): String = "dropoff_print_labels_filter_tap" },
    DROP_OFF_NEXT_DAY_FILTER_TAP { override fun toString(): String = "dropoff_next_day_filter_tap" },
    DROP_OFF_PACKAGELESS_FILTER_TAP { override fun toString(): String = "dropoff_packageless_filter_tap" },
    DROP_OFF_MORE_INFORMATION_LINK_TAP { override fun toString(): String = "drop_off_more_information_link_tap" },

    MYPLACES_NO_ADDRESSES_FOUND_ERROR { override fun toString(): String = "myplaces_no_addresses_found_error" },
    MYPLACES_SKIP_PRECISE_LOCATION { override fun toString(): String = "myplaces_skip_precise_location" },
    MYPLACES_LOCATION_PIN_VIEWED { override fun toString(): String = "myplaces_location_pin_viewed" },
    MYPLACES_W3W_SAVED { override fun toString(): String = "myplaces_w3w_saved" },
    /**
     * The identifier uses the singular MYPLACE, yet the text is
     * "myplaces_failed_to_geocode_address", matching the rest of the group.
     */
    MYPLACE_FAILED_TO_GEOCODE_ADDRESS { override fun toString(): String = "myplaces_failed_to_geocode_address" },
    MYPLACES_W3W_WEBSITE_OPENED { override fun toString(): String = "myplaces_w3w_website_opened" },
    MYPLACES_W3W_USES_AUTO_COMPLETE { override fun toString(): String = "myplaces_w3w_uses_auto_complete" },
    MYPLACES_MAP_SAVE_PIN { override fun toString(): String = "myplaces_map_save_pin" },
    MYPLACES_SAVE_SAFE_PLACE { override fun toString(): String = "myplaces_save_safe_place" },
    MYPLACES_ADD_PREFERRED_NEIGHBOUR { override fun toString(): String = "myplaces_add_preferred_neighbour" },
    MYPLACES_SELECTED_HOME { override fun toString(): String = "myplaces_selected_home" },
    MYPLACES_DELETE_ADDRESS { override fun toString(): String = "myplaces_delete_address" },
    /**
     * MY_PLACES gives "my_places" with an underscore, unlike the "myplaces_" text of every other
     * constant in this group.
     */
    MY_PLACES { override fun toString(): String = "my_places" },
    MYPLACES_SET_HOME_ADDRESS { override fun toString(): String = "myplaces_set_home_address" },
    MYPLACES_SAVE_HOME_ADDRESS { override fun toString(): String = "myplaces_save_home_address" },
    MYPLACES_PRECISE_LOCATION { override fun toString(): String = "myplaces_precise_location" },

    MYPLACES_PREFERRED_NEIGHBOUR_SAVED { override fun toString(): String = "myplaces_preferred_neighbour_saved" },
    MYPLACES_HOME_ADDRESS_SELECTED { override fun toString(): String = "myplaces_home_address_selected" },
    MYPLACES_ADDRESS_SAVED_MANUAL_INPUT { override fun toString(): String = "myplaces_address_saved_manual_input" },
    MYPLACES_SAFE_PLACE_SCREEN { override fun toString(): String = "myplaces_safe_place_screen" },

    /**
     * Each of these strings is its identifier lowercased; for example, MORE_HELP_AND_FAQ_TAP gives
     * "more_help_and_faq_tap". The bare menu constants above, such as HELP_FAQ giving "help_faq",
     * are separate events.
     */
    MORE_ACCOUNT_DETAILS_TAP { override fun toString(): String = "more_account_details_tap" },
    MORE_MY_PLACES_TAP { override fun toString(): String = "more_my_places_tap" },
    MORE_FIND_DROP_OFF_TAP { override fun toString(): String = "more_find_drop_off_tap" },
    MORE_SECTION_GUIDE_TAP { override fun toString(): String = "more_section_guide_tap" },
    MORE_CONTACT_US_TAP { override fun toString(): String = "more_contact_us_tap" },
    MORE_HELP_AND_FAQ_TAP { override fun toString(): String = "more_help_and_faq_tap" },
    MORE_LEGAL_TAP { override fun toString(): String = "more_legal_tap" },
    MORE_SIGN_OUT_TAP { override fun toString(): String = "more_sign_out_tap" },

    /**
     * SELECTED_MORE gives "open_selected_more" and OPEN_ACCOUNTS gives the singular
     * "open_account". OPEN_APP_FROM_NOTIFICATION gives the plural "open_app_from_notifications".
     */
    SELECTED_MORE {override fun toString(): String = "open_selected_more"},
    OPEN_ACCOUNTS {override fun toString(): String = "open_account"},
    OPEN_APP_FROM_NOTIFICATION {override fun toString(): String = "open_app_from_notifications"},

    /**
     * Three constants cover the tap, the confirmation dialog and completion. The button constant
     * logs "share_my_delivery_tapped", not "selected".
     */
    SHARE_MY_DELIVERY_BUTTON_SELECTED { override fun toString(): String = "share_my_delivery_tapped" },
    SHARE_MY_DELIVERY_DIALOG_CONFIRMED { override fun toString(): String = "share_my_delivery_confirmed" },
    SHARE_MY_DELIVERY_COMPLETED { override fun toString(): String = "share_my_delivery_completed" },

    ENABLED_NOTIFICATIONS { override fun toString(): String = "enabled_notifications" },
    DISABLED_NOTIFICATIONS { override fun toString(): String = "disabled_notifications" },

    /**
     * This video group logs under "tracking_play_video_" and is separate from the video constants
     * declared nearer the middle of the enum.
     */
    TRACKING_PLAY_VIDEO_SCAN {override fun toString(): String = "tracking_play_video_scan"},
    TRACKING_PLAY_VIDEO_NO_LABEL {override fun toString(): String = "tracking_play_video_no_label"},
    TRACKING_PLAY_VIDEO_SHARE {override fun toString(): String = "tracking_play_video_share"},
    TRACKING_PLAY_VIDEO_SHARE_COMPLETE {override fun toString(): String = "tracking_play_video_share"},
    TRACKING_PLAY_VIDEO_DOWNLOAD {override fun toString(): String = "tracking_play_video_download"},
    TRACKING_PLAY_VIDEO_WATCH_AGAIN {override fun toString(): String = "tracking_play_video_watch_again"},
    TRACKING_PLAY_VIDEO_SHOP_THE_WEBSITE {override fun toString(): String = "tracking_play_video_shop_the_website"},

    SHORTCUT_LAUNCH_APP { override fun toString(): String = "shortcut_launch_app" },

    COURIER_STAR_RATING_CANCEL {override fun toString(): String = "courier_star_rating_cancel"},
    COURIER_STAR_RATING_ALREADY_RATED {override fun toString(): String = "courier_star_rating_already_rated"},
    COURIER_STAR_RATING_SUBMIT_RATING {override fun toString(): String = "courier_star_rating_submit_rating"},
    COURIER_STAR_RATING_RETURN_TO_TRACKING {override fun toString(): String = "courier_star_rating_return_to_tracking"},
    /**
     * Submit failures log "courier_star_rate_submit_err_", shortening rating to "rate" and ERROR
     * to "err". The bad-request text is 40 characters: courier_ (8) + star_ (5) + rate_ (5) +
     * submit_ (7) + err_ (4) + bad_request (11).
     */
    COURIER_STAR_RATING_SUBMIT_ERROR_INVALID {override fun toString(): String = "courier_star_rate_submit_err_invalid"},
    COURIER_STAR_RATING_SUBMIT_ERROR_BAD_REQUEST {override fun toString(): String = "courier_star_rate_submit_err_bad_request"},
    /**
     * This identifier has no ERROR in it, but the text still uses the "err_" form:
     * "courier_star_rate_submit_err_not_allowed".
     */
    COURIER_STAR_RATING_SUBMIT_NOT_ALLOWED {override fun toString(): String = "courier_star_rate_submit_err_not_allowed"},
    COURIER_STAR_RATING_REMINDER_TRACKING {override fun toString(): String = "courier_star_rating_reminder_tracking"},
    COURIER_STAR_RATING_REMINDER_CONTINUE {override fun toString(): String = "courier_star_rating_reminder_continue"},

    /**
     * All six identifiers share the DEEPLINK_ prefix, but their texts begin with the source,
     * "email_" or "notification_", followed by "deeplink_to_" and a target. DEEPLINK_TRACKING and
     * DEEPLINK_TRACKING_NOTIFICATION differ only in that source word.
     */
    DEEPLINK_CSR {override fun toString(): String = "email_deeplink_to_courier_star_rating"},
    DEEPLINK_TRACKING {override fun toString(): String = "email_deeplink_to_tracking"},
    DEEPLINK_TRACKING_NOTIFICATION {override fun toString(): String = "notification_deeplink_to_tracking"},
    DEEPLINK_SEND {override fun toString(): String = "email_deeplink_to_send"},
    DEEPLINK_RETURNS {override fun toString(): String = "email_deeplink_to_returns"},
    DEEPLINK_PARCELSHOP {override fun toString(): String = "email_deeplink_to_parcelshop"},

    /**
     * The "to" and "from" address lookups are separate constants, so the text records which side
     * of the send had no addresses.
     */
    SEND_TO_NO_ADDRESSES_FOUND_ERROR { override fun toString(): String = "send_to_no_addresses_found_error" },
    SEND_FROM_NO_ADDRESSES_FOUND_ERROR { override fun toString(): String = "send_from_no_addresses_found_error" },

    /**
     * The LINK_*_SELECTED constants drop "_selected" from their text; LINK_HELP_SELECTED gives
     * "link_help" and LINK_PACKAGING_GUIDE_SELECTED gives "link_packaging_guide".
     */
    LINK_PRIVACY_POLICY_SELECTED { override fun toString(): String = "link_privacy_policy" },
    LINK_TERMS_CONDITIONS_SELECTED { override fun toString(): String = "link_terms_conditions" },
    LINK_PROHIBITED_ITEMS_SELECTED { override fun toString(): String = "link_prohibited_items" },
    LINK_PARCEL_SIZE_GUIDE_SELECTED { override fun toString(): String = "link_parcel_size_guide" },
    LINK_PARCEL_SIZE_GUIDE_CALC_SELECTED { override fun toString(): String = "link_parcel_size_guide" },
    LINK_PACKAGING_GUIDE_SELECTED { override fun toString(): String = "link_packaging_guide" },
    LINK_LOCKERS_FAQ_SELECTED { override fun toString(): String = "link_lockers_faq" },
    LINK_SEND_TERMS_CONDITIONS_SELECTED { override fun toString(): String = "link_send_terms_conditions" },
    LINK_RETURNS_TERMS_CONDITIONS_SELECTED { override fun toString(): String = "link_returns_terms_conditions" },
    LINK_HELP_SELECTED { override fun toString(): String = "link_help" },
    LINK_EVRI_VIDEO_TERMS_CONDITIONS_SELECTED { override fun toString(): String = "link_evri_video_terms_conditions" },
    LINK_HERMES_RETURNS_SELECTED { override fun toString(): String = "link_returns" },
    /**
     * The final entry needs no trailing comma or semicolon because the enum body declares nothing
     * after its entries. Adding a property or function to the enum would require a semicolon after
     * this entry.
     */
    LINK_WHAT_THREE_WORDS_SELECTED { override fun toString(): String = "link_what_three_words" }
}
