/*
 * Exposes the integer resource identifier of one drawable as a static field.
 */
package com.elderex.payment;

public final class R$drawable {
    public static int mercury_card = 2131231375;
}
