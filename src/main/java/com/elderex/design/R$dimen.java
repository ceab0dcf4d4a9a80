/*
 * Maps dimension names to int resource ids that rise in declaration order, from 2131165293 to
 * 2131166186.
 */
package com.elderex.design;

public final class R$dimen {
  public static int day_selector_width = 2131165293;

  public static int height_tab_cell = 2131165423;

  public static int height_text_area = 2131165424;

  public static int padding_below_normal = 2131166087;

  public static int padding_large = 2131166089;

  public static int padding_normal = 2131166090;

  public static int padding_small = 2131166092;

  public static int size_select_view_default = 2131166137;

  /**
   * The three stroke widths hold consecutive ids, 2131166184 to 2131166186, unlike the gaps
   * between the other entries in this class.
   */
  public static int width_app_stroke_large = 2131166184;

  public static int width_app_stroke_normal = 2131166185;

  public static int width_app_stroke_xlarge = 2131166186;
}
