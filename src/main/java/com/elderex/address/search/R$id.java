/*
 * Holds the integer view IDs for this module's layouts as public static fields, and the binding
 * classes below look views up through them, for example R.id.edit_address_panel in
 * ActivityEditAddressModuleBinding.bind. The fields are not final, so they are not compile-time
 * constants. Each use reads the field's current value instead of a copy fixed into the caller.
 */
package com.elderex.address.search;

public final class R$id {
  public static int address_button = 2131361993;

  public static int address_button_container = 2131361994;

  public static int address_line = 2131361996;

  public static int address_line_divider = 2131361997;

  public static int address_search_divider = 2131361999;

  public static int address_search_empty_message = 2131362000;

  public static int address_search_empty_title = 2131362001;

  public static int address_search_gps = 2131362002;

  public static int address_search_initial_message = 2131362003;

  public static int address_search_initial_title = 2131362004;

  public static int address_search_input = 2131362005;

  public static int address_search_invalid_postcode_message = 2131362006;

  public static int address_search_invalid_postcode_title = 2131362007;

  public static int address_search_list = 2131362008;

  public static int address_search_manual = 2131362009;

  public static int address_search_padding_bottom = 2131362010;

  public static int address_search_padding_top = 2131362011;

  public static int address_search_panel = 2131362012;

  public static int address_search_postcode = 2131362013;

  public static int address_search_progress = 2131362014;

  /**
   * Several edit_address_ IDs are shared between ActivityEditAddressModuleBinding and
   * ActivityManualAddressEntryBinding: appbar, edit_title, progress, scroll and toolbar appear in
   * both, as does save_address_button. This works because each bind call searches only beneath its
   * own root view.
   */
  public static int edit_address_appbar = 2131362462;

  public static int edit_address_city = 2131362463;

  public static int edit_address_container = 2131362464;

  public static int edit_address_county = 2131362465;

  public static int edit_address_edit_instructions = 2131362466;

  public static int edit_address_edit_title = 2131362467;

  public static int edit_address_error_message = 2131362468;

  public static int edit_address_error_title = 2131362469;

  public static int edit_address_error_view = 2131362470;

  /**
   * ActivityManualAddressEntryBinding looks up edit_address_line1 to line3 as EditText.
   * ActivityEditAddressModuleBinding looks up the vg_edit_address_line1 to line6 IDs further down
   * as InputLayout. The two sets are distinct IDs.
   */
  public static int edit_address_line1 = 2131362472;

  public static int edit_address_line2 = 2131362473;

  public static int edit_address_line3 = 2131362474;

  public static int edit_address_panel = 2131362475;

  public static int edit_address_postcode = 2131362476;

  public static int edit_address_progress = 2131362477;

  public static int edit_address_scroll = 2131362478;

  public static int edit_address_toolbar = 2131362479;

  /**
   * ActivityFindAddressLayoutBinding.bind resolves the find_address_ IDs. find_address_tabs names
   * a view that is wrapped in its own ViewAddressTabsModuleBinding.
   */
  public static int find_address_fragment_pager = 2131362583;

  public static int find_address_progress = 2131362584;

  public static int find_address_progress_wrapper = 2131362585;

  public static int find_address_tabs = 2131362586;

  public static int find_address_tabs_divider = 2131362587;

  public static int find_address_toolbar = 2131362588;

  public static int save_address_button = 2131363554;

  public static int saved_addresses_empty_message = 2131363563;

  public static int saved_addresses_empty_title = 2131363564;

  public static int saved_addresses_list = 2131363565;

  public static int send_action_close = 2131363635;

  public static int tabNewAddresses = 2131363834;

  public static int tabRecentAddresses = 2131363836;

  public static int vg_edit_address_line1 = 2131364204;

  public static int vg_edit_address_line2 = 2131364205;

  public static int vg_edit_address_line3 = 2131364206;

  public static int vg_edit_address_line4 = 2131364207;

  public static int vg_edit_address_line5 = 2131364208;

  public static int vg_edit_address_line6 = 2131364209;
}
