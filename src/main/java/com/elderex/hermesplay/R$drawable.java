/*
 * Holds two int drawable identifiers in non-final public static fields.
 */
package com.elderex.hermesplay;

public final class R$drawable {
    public static int divider = 2131231000;
    public static int ic_client_no_logo = 2131231149;
}
