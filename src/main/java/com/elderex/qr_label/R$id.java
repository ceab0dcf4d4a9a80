/*
 * Holds the view id constants for the label screens, one public static int per view name. Each
 * binding class looks up its views by ids with these names and, when a lookup finds nothing, turns
 * the id back into a resource name for its error message. The class only stores constants and runs
 * no code.
 */
package com.elderex.qr_label;

public final class R$id {
  /**
   * The print, share and divider dialog ids are the three that
   * FragmentBottomDialogShareLabelBinding requires.
   */
  public static int btn_dialog_share_label_print = 0x7f0a0125;

  public static int btn_dialog_share_label_share = 0x7f0a0126;

  public static int btn_label_download_qr = 0x7f0a0130;

  public static int btn_label_locker_help = 0x7f0a0131;

  public static int btn_label_packaging_help = 0x7f0a0132;

  public static int btn_label_print_or_share = 0x7f0a0133;

  public static int divider_dialog_share_label = 0x7f0a0269;

  public static int divider_label_or_left = 0x7f0a0275;

  public static int divider_label_or_right = 0x7f0a0276;

  public static int group_label_locker = 0x7f0a0348;

  public static int group_label_shop = 0x7f0a0349;

  public static int iv_label_qr_code = 0x7f0a03c4;

  /**
   * label_fragment_host and toolbar_label are the two ids ActivityLabelBinding requires. Every
   * other btn_label, divider_label_or, group, iv, pv, send, tv and vg id here is required by
   * FragmentLabelBinding.
   */
  public static int label_fragment_host = 0x7f0a03e8;

  public static int pv_label = 0x7f0a060e;

  public static int send_confirmation_subtitle = 0x7f0a0735;

  public static int send_confirmation_title = 0x7f0a0736;

  public static int send_conformation_instructions = 0x7f0a0737;

  public static int toolbar_label = 0x7f0a084f;

  public static int tv_label_locker_code = 0x7f0a089b;

  public static int tv_label_or = 0x7f0a089c;

  public static int tv_label_print_at_home_sub = 0x7f0a089d;

  public static int tv_label_print_at_home_title = 0x7f0a089e;

  public static int tv_label_qr_code_info = 0x7f0a089f;

  public static int tv_label_qr_code_manual_code = 0x7f0a08a0;

  public static int tv_label_qr_code_title = 0x7f0a08a1;

  public static int tv_label_step_1 = 0x7f0a08a2;

  public static int tv_label_step_2 = 0x7f0a08a3;

  public static int tv_label_subtitle = 0x7f0a08a4;

  public static int tv_label_title = 0x7f0a08a5;

  public static int vg_label = 0x7f0a097a;

  public static int vg_label_locker = 0x7f0a097b;

  public static int vg_label_packaging = 0x7f0a097c;

  public static int vg_label_qr_code = 0x7f0a097d;
}
