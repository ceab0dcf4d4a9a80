/*
 * Holds named int constants for layouts.
 */
package com.elderex.hercules;

public final class R$layout {
  public static int activity_main=0x7f0d002a;

  public static int activity_startup=0x7f0d0040;

  public static int fragment_splash=0x7f0d00de;
}
