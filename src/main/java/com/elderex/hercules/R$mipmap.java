/*
 * Holds one named int constant for a launcher icon.
 */
package com.elderex.hercules;

public final class R$mipmap {
  public static int ic_launcher=0x7f100000;
}
