/*
 * Holds seven public static int attribute ids, and each value also appears in an R$styleable
 * array: for example, il_state_error, 2130969248, is position 17 of InputLayout.
 */
package com.elderex.design;

public final class R$attr {
  public static int il_state_error = 2130969248;

  public static int il_state_success = 2130969249;

  public static int msv_state_error = 2130969577;

  public static int msv_state_success = 2130969578;

  public static int msv_state_warning = 2130969579;

  public static int ta_state_error = 2130969931;

  public static int ta_state_success = 2130969932;
}
