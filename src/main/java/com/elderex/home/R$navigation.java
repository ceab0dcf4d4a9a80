/*
 * Holds one navigation resource ID constant, home, as a static int.
 */
package com.elderex.home;

public final class R$navigation {
    public static int home = 0x7f110000;
}
