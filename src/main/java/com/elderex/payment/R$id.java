/*
 * Holds integer view identifiers for the payment screen, one public static field per view. The
 * names match the ids that ActivityPaymentBinding.bind looks up, such as card_number and
 * payment_toolbar; only payment_action_close has no matching lookup there. The fields are not
 * final, so code can reassign them.
 */
package com.elderex.payment;

public final class R$id {
    public static int card_number = 2131362163;
    public static int cvv = 2131362302;
    public static int expiry_date = 2131362569;
    public static int make_payment_button = 2131362896;
    public static int make_payment_heading = 2131362897;
    public static int payment_action_close = 2131363192;
    public static int payment_appbar = 2131363194;
    public static int payment_bottom_padding = 2131363195;
    public static int payment_card_detail_panel = 2131363196;
    public static int payment_card_mastercard = 2131363197;
    public static int payment_card_visa = 2131363198;
    public static int payment_container = 2131363199;
    public static int payment_panel_divider = 2131363201;
    public static int payment_price = 2131363202;
    public static int payment_price_bar = 2131363203;
    public static int payment_title = 2131363206;
    public static int payment_toolbar = 2131363207;
    public static int payment_we_accept = 2131363208;
    public static int progress_view = 2131363334;
    public static int tv_payment_progress = 2131364059;
    public static int vg_price_panel_container = 2131364242;
    public static int vg_price_panel_divider = 2131364243;
}
