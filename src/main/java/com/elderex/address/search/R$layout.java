/*
 * Layout resource IDs. The three activity_ entries are what the matching binding classes' inflate
 * methods pass to LayoutInflater, for example activity_find_address_layout in
 * ActivityFindAddressLayoutBinding.
 */
package com.elderex.address.search;

public final class R$layout {
  public static int activity_edit_address_module = 2131558433;

  public static int activity_find_address_layout = 2131558435;

  public static int activity_manual_address_entry = 2131558443;

  public static int element_address_layout = 2131558511;

  public static int element_address_layout_module = 2131558512;

  public static int fragment_address_search_layout = 2131558548;

  public static int fragment_address_search_module = 2131558549;

  public static int fragment_recent_address = 2131558592;
}
