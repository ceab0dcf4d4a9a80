/*
 * Holds int drawable ids for the parcel shop finder's selected and deselected backgrounds, its
 * collapsed and expanded filter accordion icons, and a locker icon.
 */
package com.elderex.parcelshops;

public final class R$drawable {

  public static int bg_parcel_shop_finder_deselected = 2131230867;

  public static int bg_parcel_shop_finder_selected = 2131230868;

  public static int ic_filter_accordion_collapsed = 2131231186;

  public static int ic_filter_accordion_expanded = 2131231187;

  public static int ic_no_printer_locker = 2131231241;
}
