/*
 * Maps layout names to resource ids; passing one to setContentView or LayoutInflater.inflate
 * builds that view tree, and only ids declared in that layout can then be found in it.
 */
package com.elderex.baseapp;

public final class R$layout {
    /**
     * Each of these two layouts is a separate resource, so a view declared in one is not found
     * after inflating the other.
     */
    public static int activity_onboarding_base_tracking = 2131558449;
    public static int activity_onboarding_base_welcome = 2131558450;
    public static int activity_web_view = 2131558471;
    public static int dialog_w3w_info_outline = 2131558509;
    public static int item_addon = 2131558643;
    public static int item_date_selector = 2131558648;
    public static int layout_collection_address_view = 2131558664;
    public static int layout_collection_date_view = 2131558665;
    public static int layout_collection_info_for_courier_view = 2131558666;
    public static int layout_summary_view = 2131558677;
    public static int password_rules_view = 2131558756;
    public static int safeplaces_row_item = 2131558780;
    public static int view_month_year_picker = 2131558821;
}
