/*
 * Holds int layout-resource ids for the parcel shop activity; its list, map and headed fragments;
 * the shop day, hour and service parts; the map markers; and the filter view. There is one field
 * per layout, ready to pass to a layout inflater or setContentView.
 */
package com.elderex.parcelshops;

public final class R$layout {

  public static int activity_parcelshop = 2131558455;

  public static int fragment_parcelshop = 2131558582;

  public static int fragment_parcelshop_list = 2131558583;

  public static int fragment_parcelshop_map = 2131558584;

  public static int fragment_parcelshop_with_header = 2131558585;

  public static int layout_mercury_parcel_shop = 2131558670;

  public static int layout_parcelshop_days = 2131558672;

  public static int layout_parcelshop_hours = 2131558673;

  public static int layout_parcelshop_service = 2131558674;

  public static int map_marker = 2131558686;

  public static int map_marker_locker = 2131558687;

  public static int mercury_filter_view = 2131558703;
}
