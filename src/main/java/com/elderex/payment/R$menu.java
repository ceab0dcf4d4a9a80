/*
 * Exposes the integer resource identifier of the payment menu as a static field.
 */
package com.elderex.payment;

public final class R$menu {
    public static int payment_menu = 2131689479;
}
