/*
 * Holds named int constants for view identifiers; the fields are static but not final.
 */
package com.elderex.hercules;

public final class R$id {
  public static int debug_info=0x7f0a0203;

  public static int fcv_main=0x7f0a030e;

  public static int fcv_main_container=0x7f0a030f;

  public static int fragment_container=0x7f0a0333;

  public static int img_center_line=0x7f0a0388;

  public static int mercury_tabbar=0x7f0a047d;

  public static int mercury_toolbar=0x7f0a047f;

  public static int progress_center_line=0x7f0a0602;

  public static int progress_view=0x7f0a0606;

  public static int startup_mercury_tabbar=0x7f0a07ac;
}
