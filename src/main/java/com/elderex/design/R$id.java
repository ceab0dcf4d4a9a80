/*
 * Maps view names to int ids ascending from 2131361810 to 2131364291, a range that no value in the
 * other classes here falls into. An id only finds a view after a layout holding a view with that
 * id has been inflated; findViewById returns null when no view in the searched tree carries it.
 * The fields are static but not final, so they are not constant expressions. That means they can't
 * be switch case labels, and callers must compare them with == in if statements instead.
 */
package com.elderex.design;

public final class R$id {
  /**
   * abl_mercury_toolbar, chv_mercury_toolbar, ct_mercury_toolbar, mercury_toolbar and
   * toolbar_mercury_toolbar are five separate ids spread across the class, so each view must be
   * looked up with its own field.
   */
  public static int abl_mercury_toolbar = 2131361810;

  public static int address_search_input = 2131362005;

  public static int barrier = 2131362052;

  public static int bottom_text = 2131362073;

  public static int btn_error_primary = 2131362088;

  public static int btn_error_secondary = 2131362089;

  public static int btn_input_layout_end = 2131362090;

  /**
   * The bottom dialog and overlay dialog buttons come as two trios, 2131362100 to 2131362102 and
   * 2131362103 to 2131362105, each in close, primary, secondary order.
   */
  public static int btn_mercury_bottom_dialog_close = 2131362100;

  public static int btn_mercury_bottom_dialog_primary = 2131362101;

  public static int btn_mercury_bottom_dialog_secondary = 2131362102;

  public static int btn_mercury_dialog_close = 2131362103;

  public static int btn_mercury_dialog_primary = 2131362104;

  public static int btn_mercury_dialog_secondary = 2131362105;

  public static int btn_select_action = 2131362121;

  public static int btn_snackbar_close = 2131362123;

  public static int btn_snackbar_primary = 2131362124;

  public static int btn_tracked_parcel_item_detail = 2131362136;

  public static int btn_tracked_parcels_view_all_parcels = 2131362137;

  public static int btn_view_tracking_button = 2131362140;

  public static int bullet_point_number = 2131362141;

  public static int bullet_point_text = 2131362142;

  public static int button_text = 2131362153;

  public static int chip_1 = 2131362187;

  public static int chv_mercury_text = 2131362212;

  public static int chv_mercury_text_header = 2131362213;

  public static int chv_mercury_text_sub = 2131362214;

  public static int chv_mercury_toolbar = 2131362215;

  public static int ct_mercury_toolbar = 2131362296;

  /**
   * divider_input_layout_end and divider_input_layout_start are consecutive, 2131362411 and
   * 2131362412, while divider_mercury_bottom_dialog jumps to 2131362423.
   */
  public static int divider_input_layout_end = 2131362411;

  public static int divider_input_layout_start = 2131362412;

  public static int divider_mercury_bottom_dialog = 2131362423;

  public static int divider_tracked_parcel_item = 2131362441;

  public static int divider_underline_text = 2131362442;

  public static int done_nick_name_btn = 2131362443;

  public static int edit_address_panel = 2131362475;

  public static int edit_nick_name_btn = 2131362482;

  public static int et_input_layout = 2131362510;

  public static int et_text_area = 2131362511;

  /**
   * il_test and il_test2 are the consecutive ids 2131362687 and 2131362688, followed by the three
   * il_view ids up to 2131362691.
   */
  public static int il_test = 2131362687;

  public static int il_test2 = 2131362688;

  public static int il_view_add_nick_name = 2131362689;

  public static int il_view_bottom_code = 2131362690;

  public static int il_view_tracking_parcel_code = 2131362691;

  /**
   * The instruction ids run from 2131362713 to 2131362719, with no field here holding 2131362716,
   * and instructions_divider follows at 2131362720.
   */
  public static int instruction_container_toggle = 2131362713;

  public static int instruction_container_view = 2131362714;

  public static int instruction_content_container_view = 2131362715;

  public static int instruction_drop_down_toggle = 2131362717;

  public static int instruction_hide_content = 2131362718;

  public static int instruction_title = 2131362719;

  public static int instructions_divider = 2131362720;

  public static int iv_custom_header = 2131362739;

  public static int iv_error = 2131362740;

  /**
   * iv_input_layout_end, iv_input_layout_right_end and iv_input_layout_start hold 2131362743 to
   * 2131362745. right_end is a different id from end, so code that sets both images must address
   * both ids.
   */
  public static int iv_input_layout_end = 2131362743;

  public static int iv_input_layout_right_end = 2131362744;

  public static int iv_input_layout_start = 2131362745;

  public static int iv_item_quick_actions = 2131362754;

  public static int iv_item_quick_actions_image = 2131362755;

  public static int iv_mercury_bottom_dialog = 2131362757;

  public static int iv_mercury_dialog = 2131362758;

  public static int iv_select_action = 2131362768;

  public static int iv_select_start = 2131362769;

  public static int iv_snackbar = 2131362770;

  public static int iv_text_area = 2131362777;

  public static int iv_tracked_parcel_item_logo = 2131362780;

  public static int iv_underline_text_end = 2131362781;

  public static int iv_underline_text_start = 2131362782;

  public static int mercury_tabbar = 2131362941;

  public static int mercury_tabbar_shadow = 2131362942;

  public static int mercury_toolbar = 2131362943;

  public static int mrb_mercury_rate = 2131362973;

  public static int nick_name_btn = 2131363048;

  public static int nick_name_group_edit_mode = 2131363049;

  public static int nick_name_label = 2131363050;

  public static int nick_name_txt = 2131363051;

  public static int payment_progress_button = 2131363204;

  public static int payment_progress_button_2 = 2131363205;

  /**
   * primary_band_01 and primary_band_02 take 2131363317 and 2131363318, and primary_neutral_01
   * follows at 2131363320, with 2131363319 held by no field here.
   */
  public static int primary_band_01 = 2131363317;

  public static int primary_band_02 = 2131363318;

  public static int primary_neutral_01 = 2131363320;

  public static int primary_progress_button = 2131363321;

  public static int progress_indicator = 2131363333;

  /**
   * rv_quick_actions and rv_tracked_parcels_view_list are the only rv_ ids, at 2131363521 and
   * 2131363525.
   */
  public static int rv_quick_actions = 2131363521;

  public static int rv_tracked_parcels_view_list = 2131363525;

  public static int secondary_brand_01 = 2131363614;

  public static int secondary_dark_navy = 2131363616;

  public static int secondary_neutral_01 = 2131363617;

  public static int selectButton = 2131363622;

  public static int send_parcel_price_bar = 2131363651;

  public static int space = 2131363713;

  /**
   * The five tabbar ids take the consecutive values 2131363841 to 2131363845 in declaration order:
   * home, more, returns, send, track.
   */
  public static int tabbar_home = 2131363841;

  public static int tabbar_more = 2131363842;

  public static int tabbar_returns = 2131363843;

  public static int tabbar_send = 2131363844;

  public static int tabbar_track = 2131363845;

  public static int tav_mercury_rate = 2131363859;

  public static int test_container = 2131363866;

  public static int text_price = 2131363878;

  public static int text_step = 2131363880;

  public static int text_title = 2131363881;

  public static int toggleButton = 2131363914;

  public static int toggleButtonDisabled = 2131363915;

  public static int toolbar_mercury_toolbar = 2131363920;

  public static int tv_error = 2131363962;

  /**
   * The four tv_input_layout ids are consecutive, 2131363968 to 2131363971, running bottom_text,
   * end, label, start.
   */
  public static int tv_input_layout_bottom_text = 2131363968;

  public static int tv_input_layout_end = 2131363969;

  public static int tv_input_layout_label = 2131363970;

  public static int tv_input_layout_start = 2131363971;

  public static int tv_item_quick_actions_description = 2131363993;

  public static int tv_item_quick_actions_title = 2131363994;

  /**
   * The bottom dialog text ids run from 2131364006 to 2131364009 and the overlay dialog text ids
   * from 2131364010 to 2131364012. The overlay set has one id fewer, with no extra_title entry.
   */
  public static int tv_mercury_bottom_dialog_body = 2131364006;

  public static int tv_mercury_bottom_dialog_extra_body = 2131364007;

  public static int tv_mercury_bottom_dialog_extra_title = 2131364008;

  public static int tv_mercury_bottom_dialog_title = 2131364009;

  public static int tv_mercury_dialog_body = 2131364010;

  public static int tv_mercury_dialog_extra = 2131364011;

  public static int tv_mercury_dialog_title = 2131364012;

  /**
   * The three pickup day ids are consecutive, 2131364060 to 2131364062: month name, day name, day
   * number.
   */
  public static int tv_pickup_day_month_name = 2131364060;

  public static int tv_pickup_day_name = 2131364061;

  public static int tv_pickup_day_number = 2131364062;

  public static int tv_quick_actions_title = 2131364063;

  public static int tv_select_subtitle = 2131364069;

  public static int tv_select_text = 2131364070;

  public static int tv_select_title = 2131364071;

  public static int tv_snackbar_message = 2131364079;

  public static int tv_snackbar_title = 2131364080;

  public static int tv_tab_cell = 2131364127;

  public static int tv_tab_cell_error = 2131364128;

  public static int tv_text_area_bottom_text = 2131364129;

  public static int tv_text_area_counter = 2131364130;

  public static int tv_text_area_label = 2131364131;

  public static int tv_tracked_parcel_item_code = 2131364145;

  public static int tv_tracked_parcel_item_status = 2131364146;

  public static int tv_tracked_parcel_item_title = 2131364147;

  public static int tv_tracked_parcels_view_title = 2131364148;

  public static int tv_underline_text = 2131364149;

  /**
   * The tv_view_tracking ids fill 2131364156 to 2131364160 without gaps, from character_count to
   * title.
   */
  public static int tv_view_tracking_character_count = 2131364156;

  public static int tv_view_tracking_padding = 2131364157;

  public static int tv_view_tracking_padding_input = 2131364158;

  public static int tv_view_tracking_subtitle = 2131364159;

  public static int tv_view_tracking_title = 2131364160;

  public static int vg_button_container_view = 2131364199;

  public static int vg_buttons = 2131364200;

  public static int vg_chips = 2131364201;

  public static int vg_edit_address_line1 = 2131364204;

  public static int vg_input_layout = 2131364215;

  public static int vg_item_quick_actions_text = 2131364217;

  public static int vg_mercury_bottom_dialog = 2131364222;

  public static int vg_mercury_bottom_dialog_content = 2131364223;

  public static int vg_mercury_dialog = 2131364224;

  public static int vg_price_panel_container = 2131364242;

  public static int vg_price_panel_divider = 2131364243;

  public static int vg_radio_buttons = 2131364244;

  public static int vg_select_day = 2131364248;

  public static int vg_select_text = 2131364249;

  public static int vg_tab_cell_error = 2131364260;

  public static int vg_tabs = 2131364261;

  public static int vg_text_area = 2131364263;

  public static int vg_text_area_bottom = 2131364264;

  public static int vg_text_area_counter = 2131364265;

  public static int vg_toggles = 2131364266;

  /**
   * view_select_da2 and view_select_day1 hold the last two ids in this class, 2131364290 and
   * 2131364291.
   */
  public static int view_select_da2 = 2131364290;

  public static int view_select_day1 = 2131364291;
}
