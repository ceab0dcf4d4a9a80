/*
 * Holds string resource ids for the label screens: toolbar and body titles, print and download
 * results, storage-permission prompts, print job names and step-by-step drop-off instructions.
 * None of the binding classes here reference these ids. Each is an int key that is resolved to
 * text at run time.
 */
package com.elderex.qr_label;

public final class R$string {
  public static int label_courier_collection_instructions_send = 0x7f1402f5;

  public static int label_invalid_qr = 0x7f1402f8;

  public static int label_invalid_qr_title = 0x7f1402f9;

  public static int label_parcel_shop_instructions = 0x7f1402ff;

  /**
   * These come in matched sets by outcome: download complete versus failed, permission rationale
   * versus permanently denied, and return versus send print job names.
   */
  public static int label_print_download_complete = 0x7f140300;

  public static int label_print_download_failed = 0x7f140301;

  public static int label_print_job_name_return = 0x7f140302;

  public static int label_print_job_name_send = 0x7f140303;

  public static int label_print_storage_permission_permanently_denied = 0x7f140306;

  public static int label_print_storage_permission_rationale = 0x7f140307;

  public static int label_print_storage_permission_title = 0x7f140308;

  public static int label_share_title = 0x7f14030c;

  /**
   * Send and return each have their own toolbar title, but only send has a separate body title.
   */
  public static int label_title_send = 0x7f140310;

  public static int label_toolbar_title_return = 0x7f140311;

  public static int label_toolbar_title_send = 0x7f140312;

  /**
   * The return_label strings split by drop-off kind, with a locker set and a parcelshop set that
   * each carry title, sub and qr text, plus shared print_or prompts.
   */
  public static int return_label_drop_off_finder = 0x7f14057e;

  public static int return_label_print_locker_qr = 0x7f140582;

  public static int return_label_print_locker_sub = 0x7f140583;

  public static int return_label_print_locker_title = 0x7f140584;

  public static int return_label_print_or_locker_sub = 0x7f140585;

  public static int return_label_print_or_parcelshop_sub = 0x7f140586;

  public static int return_label_print_or_title = 0x7f140587;

  public static int return_label_print_parcelshop_qr = 0x7f140588;

  public static int return_label_print_parcelshop_sub = 0x7f140589;

  public static int return_label_print_parcelshop_title = 0x7f14058a;

  /**
   * Each drop-off kind has four numbered instruction steps. They are declared alphabetically
   * (four, one, three, two) rather than in step order, so pick them by name and not by their
   * position here.
   */
  public static int send_confirmation_instructions_locker_four = 0x7f1406dc;

  public static int send_confirmation_instructions_locker_one = 0x7f1406dd;

  public static int send_confirmation_instructions_locker_three = 0x7f1406de;

  public static int send_confirmation_instructions_locker_two = 0x7f1406df;

  public static int send_confirmation_instructions_parcelshop_four = 0x7f1406e0;

  public static int send_confirmation_instructions_parcelshop_one = 0x7f1406e1;

  public static int send_confirmation_instructions_parcelshop_three = 0x7f1406e2;

  public static int send_confirmation_instructions_parcelshop_two = 0x7f1406e3;

  public static int send_print_the_label_at_a_locker = 0x7f14071e;

  public static int send_print_the_label_at_a_locker_sub = 0x7f14071f;

  public static int send_print_the_label_at_a_parcelshop = 0x7f140720;

  public static int send_print_the_label_at_a_parcelshop_sub = 0x7f140721;
}
