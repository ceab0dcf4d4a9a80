/*
 * Holds the layout ids that the binding classes' inflate methods pass to LayoutInflater, one
 * layout per binding.
 */
package com.elderex.qr_label;

public final class R$layout {
  public static int activity_label = 0x7f0d0028;

  public static int fragment_bottom_dialog_share_label = 0x7f0d0098;

  public static int fragment_label = 0x7f0d00a6;
}
