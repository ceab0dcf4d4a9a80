/*
 * Holds the int view-id constants for the parcel shop screens: list and map tabs, search and
 * filter chips, map pins, shop detail panels and diversion controls. Each field is one independent
 * id. It is compared against a view's id or passed to a lookup such as findViewById, which returns
 * null when the current view tree has no view with that id. Fields are listed in alphabetical
 * order of name, not grouped by screen.
 */
package com.elderex.parcelshops;

public final class R$id {

  /**
   * The btn_ ids cover the diversion change, directions and more actions. The directions action
   * has a second id with a _diversion suffix, distinct from the plain one.
   */
  public static int btn_diversion_parcelshop_change = 2131362087;

  public static int btn_parcel_shop_get_directions = 2131362116;

  public static int btn_parcel_shop_get_directions_diversion = 2131362117;

  public static int btn_parcel_shop_more = 2131362118;

  public static int chevron_img = 2131362185;

  public static int chips_group = 2131362188;

  public static int description_text = 2131362329;

  public static int diversion_container = 2131362381;

  public static int diversion_parcelshop_button_selected = 2131362394;

  public static int filter_container = 2131362582;

  public static int fragment_container_parcel_shop = 2131362612;

  public static int group_diversion_besides_select = 2131362630;

  public static int header = 2131362646;

  public static int hint_text = 2131362655;

  public static int horizontal_border_1 = 2131362665;

  public static int horizontal_border_2 = 2131362666;

  public static int img = 2131362695;

  public static int img_map = 2131362697;

  public static int iv_parcel_shop_marker = 2131362761;

  public static int iv_parcel_shop_more = 2131362762;

  public static int left_margin = 2131362805;

  public static int list_maps_tablayout = 2131362843;

  public static int list_maps_tablayout_divider = 2131362844;

  public static int list_maps_viewpager = 2131362845;

  public static int location_image_button = 2131362848;

  /**
   * The chip ids for lockers, next-day drop-off, packageless, parcel shops and print label are
   * spread through the class by the alphabetical order rather than kept together.
   */
  public static int lockers_chip = 2131362856;

  public static int map_pin_detail_background = 2131362901;

  public static int map_pin_detail_container = 2131362902;

  public static int map_pin_detail_group = 2131362903;

  public static int map_view_container = 2131362910;

  public static int mercury_parcel_shop_filters_view = 2131362940;

  public static int next_day_drop_off_chip = 2131363047;

  public static int no_location_permission_text_view = 2131363058;

  public static int no_parcel_shops_text_view = 2131363059;

  public static int no_parcel_shops_text_view_sub = 2131363060;

  public static int packageless_chip = 2131363119;

  public static int padding_parcel_shop_more = 2131363121;

  public static int parcel_shop_back_button = 2131363154;

  public static int parcel_shop_finder_fragment_container = 2131363155;

  public static int parcel_shop_recycler_view = 2131363158;

  public static int parcel_shop_search_view = 2131363159;

  public static int parcel_shops_chip = 2131363161;

  public static int pb_parcel_shop = 2131363210;

  public static int print_label_chip = 2131363326;

  public static int progress_view = 2131363334;

  public static int right_margin = 2131363512;

  public static int search_this_area_button = 2131363599;

  public static int show_only_label = 2131363695;

  public static int tabListView = 2131363831;

  public static int tabMapView = 2131363832;

  /**
   * The tcv_ tab ids differ only by their numeric suffix, 1 to 3.
   */
  public static int tcv_parcel_shop_tab_1 = 2131363860;

  public static int tcv_parcel_shop_tab_2 = 2131363861;

  public static int tcv_parcel_shop_tab_3 = 2131363862;

  public static int text_view = 2131363882;

  public static int tl_parcel_shop_tabs = 2131363912;

  /**
   * The tv_parcel_shop_ ids name the text fields of one shop entry, alphabetically from address
   * and distance through title.
   */
  public static int tv_parcel_shop_address = 2131364042;

  public static int tv_parcel_shop_distance = 2131364043;

  public static int tv_parcel_shop_label = 2131364044;

  public static int tv_parcel_shop_marker = 2131364045;

  public static int tv_parcel_shop_more = 2131364046;

  public static int tv_parcel_shop_next_day_drop_off = 2131364047;

  public static int tv_parcel_shop_opening_days = 2131364048;

  public static int tv_parcel_shop_opening_hours = 2131364049;

  public static int tv_parcel_shop_packageless = 2131364050;

  public static int tv_parcel_shop_phone = 2131364051;

  public static int tv_parcel_shop_print_in_store = 2131364052;

  public static int tv_parcel_shop_service = 2131364053;

  public static int tv_parcel_shop_time = 2131364054;

  public static int tv_parcel_shop_title = 2131364055;

  /**
   * The vg_ ids name the parcel shop containers and detail panels, including the left, right and
   * tab sections.
   */
  public static int vg_parcel_map_padding = 2131364232;

  public static int vg_parcel_shop = 2131364233;

  public static int vg_parcel_shop_container = 2131364234;

  public static int vg_parcel_shop_details = 2131364235;

  public static int  vg_parcel_shop_details_left = 2131364236;

  public static int  vg_parcel_shop_details_right = 2131364237;

  public static int  vg_parcel_shop_details_tabs = 2131364238;

  public static int  vg_parcel_shop_label = 2131364239;

  public static int  vg_parcel_shop_marker = 2131364240;

}
