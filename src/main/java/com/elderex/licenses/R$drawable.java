/*
 * ic_collapse and ic_expand drawable resource ID constants, as static ints.
 */
package com.elderex.licenses;

public final class R$drawable {
    public static int ic_collapse = 0x7f0801b5;
    public static int ic_expand = 0x7f0801d0;
}
