/*
 * Exposes integer resource identifiers for six payment-module strings, one non-final static field
 * each.
 */
package com.elderex.payment;

public final class R$string {
    public static int cancel_payment_title = 2132017318;
    public static int date_selector_header = 2132017459;
    public static int negative_option = 2132018151;
    public static int return_payment_title = 2132018587;
    public static int scan_card_error = 2132018866;
    public static int send_title = 2132018980;
}
