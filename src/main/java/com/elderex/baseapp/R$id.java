/*
 * Maps view and menu-item names to integer ids, which View.findViewById matches against the
 * android:id of inflated views. The values are all distinct and rise in the same order as the
 * names, so no two names share an id. The fields are static but not final, so they are not
 * constant expressions: Java rejects them as switch case labels, and callers have to compare them
 * with == in if/else chains instead.
 */
package com.elderex.baseapp;

public final class R$id {
    /**
     * A menu item id, matched by comparing MenuItem.getItemId() with this value when an item is
     * selected.
     */
    public static int action_help = 2131361970;
    /**
     * findViewById returns null when the searched hierarchy has no view with the given id, so each
     * of these ids only resolves inside a layout that declares it.
     */
    public static int btn_summary_addon_edit = 2131362128;
    public static int btn_summary_collecting_on_edit = 2131362129;
    public static int btn_summary_collection_address_edit = 2131362130;
    public static int btn_summary_continue_payment = 2131362131;
    public static int btn_summary_recipient_address_edit = 2131362132;
    public static int cb_summary_terms = 2131362168;
    public static int collecting_label = 2131362228;
    public static int collection_address_edit_icon = 2131362231;
    public static int collection_address_info = 2131362232;
    public static int collection_courier_info = 2131362234;
    public static int collection_date_edit_icon = 2131362236;
    public static int collection_date_info = 2131362237;
    public static int collection_working_hours_info = 2131362250;
    public static int dismiss_button = 2131362375;
    /**
     * The divider_summary_* ids differ from the tv_summary_* ids of the same section, so hiding a
     * section's text does not hide its divider unless the divider id is handled too.
     */
    public static int divider_summary_collecting_on = 2131362431;
    public static int divider_summary_collection_address = 2131362432;
    public static int divider_summary_delivery_option = 2131362433;
    public static int divider_summary_parcel_packageless = 2131362434;
    public static int divider_summary_parcel_weight = 2131362435;
    public static int divider_summary_recipient_address = 2131362436;
    public static int divider_summary_return_address = 2131362437;
    public static int divider_summary_send_method = 2131362438;
    public static int dsv_item_collection_date = 2131362455;
    public static int ev_summary = 2131362512;
    public static int ev_summary_video = 2131362513;
    public static int find_your_w3w_address_text = 2131362590;
    public static int iv_summary_collection_address_safe_place = 2131362773;
    public static int iv_summary_mastercard = 2131362774;
    public static int iv_summary_recipient_address_safe_place = 2131362775;
    public static int iv_summary_visa = 2131362776;
    /**
     * The five checkbox and label ids pair up by prefix (length, lower case, number, special
     * character, upper case), and in each pair the checkbox id is one below its label's id.
     */
    public static int length_checkbox = 2131362808;
    public static int length_label = 2131362809;
    public static int lower_case_checkbox = 2131362880;
    public static int lowercase_label = 2131362881;
    public static int nextButton = 2131363044;
    public static int number_checkbox = 2131363083;
    public static int number_label = 2131363084;
    public static int ok_button = 2131363087;
    /**
     * picker_month and picker_year are separate ids, so each picker is looked up on its own; the
     * months string-array id is in R$array, not here.
     */
    public static int picker_month = 2131363220;
    public static int picker_year = 2131363221;
    public static int progressor = 2131363337;
    public static int pv_summary_terms = 2131363347;
    public static int pv_summary_view = 2131363348;
    public static int safeplaces_icon = 2131363544;
    public static int safeplaces_radio_button = 2131363545;
    public static int safeplaces_text = 2131363546;
    public static int special_char_checkbox = 2131363716;
    public static int special_char_label = 2131363717;
    public static int tab_layout = 2131363840;
    public static int title = 2131363903;
    public static int title_label = 2131363906;
    public static int toolbar = 2131363917;
    /**
     * The tv_summary_* ids name separate views, and ids that share a prefix stay separate too:
     * tv_summary_order_total, tv_summary_order_total_extra and tv_summary_order_total_price are
     * each found by their own id.
     */
    public static int tv_summary_addon = 2131364095;
    public static int tv_summary_addon_price = 2131364096;
    public static int tv_summary_addon_title = 2131364097;
    public static int tv_summary_collecting_on = 2131364098;
    public static int tv_summary_collecting_on_info = 2131364099;
    public static int tv_summary_collecting_on_title = 2131364100;
    public static int tv_summary_collection_address = 2131364101;
    public static int tv_summary_collection_address_pick_different_address = 2131364102;
    public static int tv_summary_collection_address_safe_place = 2131364103;
    public static int tv_summary_collection_address_title = 2131364104;
    public static int tv_summary_delivery_option = 2131364105;
    public static int tv_summary_delivery_option_title = 2131364106;
    public static int tv_summary_order_total = 2131364107;
    public static int tv_summary_order_total_extra = 2131364108;
    public static int tv_summary_order_total_price = 2131364109;
    public static int tv_summary_parcel_packageless = 2131364110;
    public static int tv_summary_parcel_packageless_title = 2131364111;
    public static int tv_summary_parcel_weight = 2131364112;
    public static int tv_summary_parcel_weight_title = 2131364113;
    public static int tv_summary_recipient_address = 2131364114;
    public static int tv_summary_recipient_address_email = 2131364115;
    public static int tv_summary_recipient_address_phone = 2131364116;
    public static int tv_summary_recipient_address_safe_place = 2131364117;
    public static int tv_summary_recipient_address_safe_place_title = 2131364118;
    public static int tv_summary_recipient_address_title = 2131364119;
    public static int tv_summary_return_address = 2131364120;
    public static int tv_summary_return_address_title = 2131364121;
    public static int tv_summary_send_method = 2131364122;
    public static int tv_summary_send_method_title = 2131364123;
    public static int tv_summary_step = 2131364124;
    public static int tv_summary_terms = 2131364125;
    public static int tv_summary_we_accept = 2131364126;
    public static int upper_case_checkbox = 2131364171;
    public static int upper_case_label = 2131364172;
    /**
     * These are container ids; calling findViewById on a container searches only that container's
     * subtree.
     */
    public static int vg_summary = 2131364258;
    public static int vg_summary_addon = 2131364259;
    public static int viewPager = 2131364282;
    public static int web_view = 2131364318;
}
