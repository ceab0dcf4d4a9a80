/*
 * Maps four font names to the consecutive int ids 2131296262 through 2131296265.
 */
package com.elderex.design;

public final class R$font {
  public static int poppins_bold = 2131296262;

  public static int poppins_medium = 2131296263;

  public static int poppins_regular = 2131296264;

  public static int poppins_semibold = 2131296265;
}
