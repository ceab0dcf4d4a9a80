/*
 * Maps drawable names to int resource ids, ascending from 2131230858 to 2131231684. Each id is
 * only a handle: the image it names is found by the Android resource system when the int is passed
 * to a call such as ContextCompat.getDrawable. A value with no packaged resource makes that lookup
 * throw Resources.NotFoundException at run time, not fail at build time.
 */
package com.elderex.design;

public final class R$drawable {
  public static int bg_error_alert = 2131230858;

  public static int bg_mercury_snackbar = 2131230864;

  public static int ic_default_parcel_logo = 2131231165;

  public static int ic_default_safeplace = 2131231166;

  public static int ic_mercury_what_three_words = 2131231228;

  public static int ic_packageless_returns = 2131231248;

  public static int mercury_bg_brand_02_rounded = 2131231371;

  public static int mercury_day_selection = 2131231385;

  /**
   * The day selection drawables take three consecutive ids, 2131231385 for mercury_day_selection
   * through 2131231387 for mercury_day_selection_selected, but nothing in this class links them
   * beyond their values.
   */
  public static int mercury_day_selection_error = 2131231386;

  public static int mercury_day_selection_selected = 2131231387;

  public static int mercury_edit_correct_bg = 2131231392;

  public static int mercury_edit_error_bg = 2131231393;

  public static int mercury_evri_logo = 2131231394;

  public static int mercury_ic_account = 2131231397;

  public static int mercury_ic_alert = 2131231399;

  public static int mercury_ic_chevron_circle_right = 2131231405;

  public static int mercury_ic_chevron_left_neutral_01 = 2131231408;

  public static int mercury_ic_close_cross = 2131231417;

  /**
   * mercury_ic_courier, mercury_ic_courier_placeholder and mercury_ic_courier_rating_bottom_dialog
   * hold the consecutive ids 2131231418 to 2131231420, and each must be passed on its own.
   */
  public static int mercury_ic_courier = 2131231418;

  public static int mercury_ic_courier_placeholder = 2131231419;

  public static int mercury_ic_courier_rating_bottom_dialog = 2131231420;

  public static int mercury_ic_cross_circle = 2131231421;

  public static int mercury_ic_error = 2131231425;

  public static int mercury_ic_evri_video_play = 2131231428;

  public static int mercury_ic_general_dialog = 2131231429;

  public static int mercury_ic_general_tick_dialog = 2131231431;

  public static int mercury_ic_home_help = 2131231435;

  public static int mercury_ic_info = 2131231436;

  public static int mercury_ic_location = 2131231438;

  public static int mercury_ic_location_yellow = 2131231440;

  public static int mercury_ic_locker = 2131231441;

  public static int mercury_ic_lorry = 2131231442;

  public static int mercury_ic_my_address = 2131231443;

  public static int mercury_ic_my_places = 2131231444;

  public static int mercury_ic_my_places_grey = 2131231445;

  public static int mercury_ic_neighbour = 2131231446;

  public static int mercury_ic_padlock = 2131231447;

  public static int mercury_ic_parcel = 2131231448;

  public static int mercury_ic_parcel_shop_search = 2131231449;

  public static int mercury_ic_parcelshop = 2131231450;

  public static int mercury_ic_question_mark = 2131231460;

  public static int mercury_ic_returned = 2131231466;

  public static int mercury_ic_safe_place = 2131231467;

  public static int mercury_ic_seach = 2131231468;

  public static int mercury_ic_tick_circle = 2131231472;

  public static int mercury_ic_tick_circle_small = 2131231473;

  public static int mercury_ic_track_history_incomplete = 2131231477;

  public static int mercury_ic_track_history_point = 2131231478;

  public static int mercury_ic_track_location = 2131231479;

  public static int mercury_ic_warning = 2131231481;

  public static int mercury_input_field = 2131231482;

  public static int mercury_item_divider_margin = 2131231484;

  public static int mercury_mastercard = 2131231488;

  public static int mercury_progress_bar_selector_bound_02 = 2131231494;

  public static int mercury_return_logo = 2131231499;

  public static int mercury_safeplace_selected = 2131231500;

  public static int mercury_save_recipient_quesion_image = 2131231501;

  public static int mercury_send = 2131231505;

  /**
   * The tabbar drawables for returns, send and track take the consecutive ids 2131231511 to
   * 2131231513.
   */
  public static int mercury_tabbar_returns = 2131231511;

  public static int mercury_tabbar_send = 2131231512;

  public static int mercury_tabbar_track = 2131231513;

  public static int mercury_track_logo = 2131231517;

  public static int mercury_visa = 2131231523;

  public static int mercury_website_navigation_icon = 2131231524;

  public static int mercury_white_brand_01_tint_20_border = 2131231526;

  public static int mercury_witb_icon = 2131231528;

  /**
   * The three tab cell selectors hold the consecutive ids 2131231682 to 2131231684, after a jump
   * of 154 from mercury_witb_icon at 2131231528, so drawable ids can't be assumed dense.
   */
  public static int tab_cell_first_selector = 2131231682;

  public static int tab_cell_last_selector = 2131231683;

  public static int tab_cell_selector = 2131231684;
}
