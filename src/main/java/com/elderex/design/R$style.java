/*
 * Maps four style names to int ids; Tiny and TinyBold are consecutive, 2132083866 and 2132083867.
 */
package com.elderex.design;

public final class R$style {
  public static int MercuryBottomSheetDialogTheme = 2132083214;

  public static int MercuryOverlayDialogTheme = 2132083222;

  public static int Tiny = 2132083866;

  public static int TinyBold = 2132083867;
}
