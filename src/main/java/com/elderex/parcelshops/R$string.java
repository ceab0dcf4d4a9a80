/*
 * Holds int string-resource ids for the parcel shop finder's titles, tab headings, opening-status
 * labels, error and empty-state messages, and location-permission prompts. Each value is resolved
 * to text through a call such as Context.getString, which picks the translation for the current
 * locale.
 */
package com.elderex.parcelshops;

public final class R$string {

  public static int error_google_maps_package_missing = 2132017695;

  public static int find_a_parcelshop_title = 2132017770;

  public static int locker_print_in_store = 2132017965;

  public static int locker_print_isnt_available = 2132017966;

  /**
   * The parcel_shop_finder_ ids cover opening status, distance, tab headings, and the messages for
   * failed connections, parse errors and empty results.
   */
  public static int parcel_shop_finder_closed_today_title = 2132018262;

  public static int parcel_shop_finder_could_not_connect_to_server = 2132018263;

  public static int parcel_shop_finder_distance_metric_title = 2132018264;

  public static int parcel_shop_finder_geo_coder_not_available = 2132018268;

  public static int parcel_shop_finder_json_parse_error = 2132018269;

  public static int parcel_shop_finder_list_tab_heading = 2132018270;

  public static int parcel_shop_finder_map_tab_heading = 2132018271;

  public static int parcel_shop_finder_no_location_services = 2132018274;

  public static int parcel_shop_finder_no_parcel_shops_found = 2132018275;

  public static int parcel_shop_finder_no_parcel_shops_found_location = 2132018276;

  public static int parcel_shop_finder_open_title = 2132018278;

  public static int parcel_shop_finder_open_until_title = 2132018280;

  /**
   * These three ids form the location-permission texts: the permanently denied message, the
   * rationale and the title.
   */
  public static int parcel_shop_location_permission_permanently_denied = 2132018285;

  public static int parcel_shop_location_permission_rationale = 2132018286;

  public static int parcel_shop_location_permission_title = 2132018287;

  public static int parcel_shop_location_unavailable = 2132018288;

  public static int parcel_shop_locker = 2132018289;

  public static int parcel_shop_no_phone_number = 2132018292;

  public static int parcel_shop_parcel_shop = 2132018294;

}
