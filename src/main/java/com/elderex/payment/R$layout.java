/*
 * Exposes the integer resource identifier of the payment activity layout as a static field.
 */
package com.elderex.payment;

public final class R$layout {
    public static int activity_payment = 2131558456;
}
