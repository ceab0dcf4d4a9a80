/*
 * Maps colour names to int resource ids whose values rise in declaration order, from 2131099696 to
 * 2131100784.
 */
package com.elderex.design;

public final class R$color {
  public static int brand_01 = 2131099696;

  /**
   * The ids are not contiguous. brand_01 is 2131099696 and brand_01_links is 2131099699, and no
   * field here holds the two values between them, so one colour id can't be reached by adding an
   * offset to another.
   */
  public static int brand_01_links = 2131099699;

  public static int brand_01_tint_20 = 2131099700;

  public static int brand_01_tint_40 = 2131099701;

  public static int brand_01_tint_75 = 2131099704;

  public static int brand_02 = 2131099705;

  public static int brand_03 = 2131099708;

  public static int brand_04 = 2131099709;

  public static int dark_navy = 2131099792;

  public static int neutral_01 = 2131100570;

  public static int neutral_02 = 2131100572;

  public static int neutral_03 = 2131100573;

  public static int neutral_04 = 2131100574;

  public static int neutral_06 = 2131100576;

  public static int secondary_brand_01_text_color_selector = 2131100661;

  public static int sub_brand_01 = 2131100705;

  public static int ui_error = 2131100765;

  public static int ui_warning = 2131100767;

  public static int white = 2131100784;
}
