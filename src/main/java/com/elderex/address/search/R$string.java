/*
 * String resource IDs for this module's titles, messages, field errors, dialog buttons and
 * location-permission texts, each a public static int that callers read at use time. Unlike R.id
 * and R.layout, none of them is read by the binding classes in this package.
 */
package com.elderex.address.search;

public final class R$string {
  /**
   * The location-permission title, rationale and permanently-denied texts exist twice, once under
   * address_ and once under send_. Each pair has its own value, so changing one prefix's text
   * leaves the other unchanged.
   */
  public static int address_location_permission_permanently_denied = 2132017254;

  public static int address_location_permission_rationale = 2132017255;

  public static int address_location_permission_title = 2132017256;

  public static int address_no_address_nearby_message = 2132017257;

  public static int address_no_address_nearby_title = 2132017258;

  public static int address_search_empty_message = 2132017261;

  public static int address_search_empty_title = 2132017262;

  public static int address_search_invalid_postcode_title = 2132017268;

  public static int address_search_no_gps_settings = 2132017270;

  public static int collection_address = 2132017350;

  public static int edit_address_error_title = 2132017660;

  public static int edit_address_field_empty_error = 2132017661;

  public static int edit_address_field_length_error = 2132017662;

  public static int edit_address_field_postcode_error = 2132017663;

  public static int edit_address_invalid_postcode_message = 2132017665;

  public static int edit_address_invalid_postcode_title = 2132017666;

  public static int edit_address_postcode_prompt = 2132017679;

  public static int edit_address_title = 2132017682;

  /**
   * edit_address_title_Edit and edit_address_title_edit differ only in letter case. Java
   * identifiers are case-sensitive, so they are separate fields with separate values and must be
   * referenced exactly.
   */
  public static int edit_address_title_Edit = 2132017683;

  public static int edit_address_title_add = 2132017684;

  public static int edit_address_title_edit = 2132017685;

  public static int find_address_recipient_tab = 2132017771;

  public static int find_address_recipient_title = 2132017772;

  public static int find_address_sender_tab = 2132017773;

  public static int find_address_sender_title = 2132017774;

  public static int returns_dialog_cancel_subtitle = 2132018630;

  public static int returns_dialog_cancel_title = 2132018631;

  public static int returns_dialog_primary_cancel = 2132018632;

  public static int returns_dialog_primary_continue = 2132018633;

  public static int saved_addresses_empty_message = 2132018862;

  public static int saved_addresses_recipient_empty_message = 2132018863;

  public static int saved_addresses_recipient_empty_title = 2132018864;

  public static int saved_addresses_sender_empty_title = 2132018865;

  public static int send_check_address = 2132018906;

  public static int send_check_postcode = 2132018907;

  public static int send_dialog_cancel_subtitle = 2132018919;

  public static int send_dialog_primary_cancel = 2132018921;

  public static int send_dialog_primary_continue = 2132018922;

  /**
   * The field-error texts for empty, too-long and postcode input are likewise duplicated between
   * the send_ and edit_address_ prefixes, with distinct IDs.
   */
  public static int send_field_empty_error = 2132018925;

  public static int send_field_length_error = 2132018926;

  public static int send_field_postcode_error = 2132018927;

  public static int send_location_permission_permanently_denied = 2132018941;

  public static int send_location_permission_rationale = 2132018942;

  public static int send_location_permission_title = 2132018943;
}
