/*
 * Holds named int constants for strings, such as tab titles, notification channel text and dialog
 * text.
 */
package com.elderex.hercules;

public final class R$string {
  public static int channel_description=0x7f1400b2;

  public static int channel_name=0x7f1400b3;

  public static int guest_signup_dialog_btn=0x7f1402ab;

  public static int guest_signup_dialog_content=0x7f1402ac;

  public static int guest_signup_dialog_title=0x7f1402ad;

  public static int home_title=0x7f1402ce;

  public static int more_title=0x7f140393;

  public static int send_title=0x7f140724;

  public static int tap_back_to_exit=0x7f1407ab;

  public static int tracking_title=0x7f14081a;
}
