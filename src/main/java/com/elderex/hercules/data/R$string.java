/*
 * Holds one named int constant for a parcel time format string.
 */
package com.elderex.hercules.data;

public final class R$string {
  public static int parcel_eta_format=0x7f140444;
}
