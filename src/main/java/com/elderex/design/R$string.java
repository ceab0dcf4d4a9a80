/*
 * Maps text names to int string ids ascending from 2132017506 to 2132019230. These are passed to
 * calls such as Context.getString, which returns the text for the current configuration.
 */
package com.elderex.design;

public final class R$string {
  public static int description_locker = 2132017506;

  public static int description_parcel_shop = 2132017507;

  /**
   * The dialog ids from dialog_allow at 2132017538 to dialog_yes_cancel at 2132017575 are not
   * contiguous. Values such as 2132017539, 2132017548 to 2132017550 and 2132017568 to 2132017573
   * are held by no field here, so no dialog string can be reached by offset.
   */
  public static int dialog_allow = 2132017538;

  public static int dialog_cancel = 2132017540;

  public static int dialog_close = 2132017541;

  public static int dialog_confirmation_title = 2132017542;

  public static int dialog_continue = 2132017543;

  public static int dialog_error_title = 2132017544;

  public static int dialog_fulfill_request_error = 2132017545;

  public static int dialog_go_back = 2132017546;

  public static int dialog_have_not_permission = 2132017547;

  /**
   * dialog_log_out, dialog_logout_message and dialog_logout_title are three separate ids,
   * 2132017551 to 2132017553, despite their similar names.
   */
  public static int dialog_log_out = 2132017551;

  public static int dialog_logout_message = 2132017552;

  public static int dialog_logout_title = 2132017553;

  public static int dialog_no = 2132017554;

  public static int dialog_no_network_message = 2132017555;

  public static int dialog_no_network_title = 2132017556;

  public static int dialog_no_thanks = 2132017557;

  public static int dialog_ok = 2132017558;

  public static int dialog_please_try_again = 2132017559;

  public static int dialog_returns_tracking_unsupported_message = 2132017563;

  public static int dialog_returns_tracking_unsupported_title = 2132017564;

  public static int dialog_success_title = 2132017565;

  public static int dialog_take_me_there = 2132017566;

  public static int dialog_updated_title = 2132017567;

  public static int dialog_yes = 2132017574;

  public static int dialog_yes_cancel = 2132017575;

  /**
   * The four error ids are consecutive, 2132017699 to 2132017702.
   */
  public static int error_required_field = 2132017699;

  public static int error_title = 2132017700;

  public static int error_value_to_little = 2132017701;

  public static int error_value_to_much = 2132017702;

  public static int input_layout_character_limit = 2132017887;

  public static int select_button = 2132018899;

  public static int selected_button = 2132018901;

  public static int step_journey = 2132019068;

  /**
   * sub_title_rate_bottom_dialog and sub_title_rate_bottom_dialog_initial are separate ids,
   * 2132019069 and 2132019070, so each text is fetched by its own field.
   */
  public static int sub_title_rate_bottom_dialog = 2132019069;

  public static int sub_title_rate_bottom_dialog_initial = 2132019070;

  public static int submit_rate_button = 2132019071;

  public static int title_rate_bottom_dialog = 2132019122;

  public static int tracking_view_entry_characters = 2132019230;
}
