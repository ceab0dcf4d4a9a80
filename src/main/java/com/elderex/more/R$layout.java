/*
 * Pairs each layout name with an int value in a final class of twenty-two public static fields,
 * listed in ascending value though not in name order.
 */
package com.elderex.more;

/**
 * As in the other classes here, the fields are not final, so each read goes through the field at
 * run time and a reassignment anywhere changes what later readers get.
 */
public final class R$layout {
    public static int activity_my_place_container=2131558446;
    public static int dialog_add_photo=2131558505;
    public static int element_map_pin=2131558515;
    public static int element_elnevia=2131558527;
    public static int fragment_account_edit=2131558541;
    public static int fragment_add_address=2131558543;
    public static int fragment_add_safe_place=2131558544;
    public static int fragment_address_summary=2131558551;
    public static int fragment_display_address=2131558560;
    public static int fragment_map_pin=2131558569;
    public static int fragment_more_container=2131558570;
    public static int fragment_more_menu=2131558571;
    public static int fragment_my_places=2131558572;
    public static int fragment_precise_location=2131558588;
    public static int fragment_preferred_neighbours=2131558589;
    public static int fragment_section_guides=2131558612;
    public static int fragment_view_account_details=2131558632;
    public static int more_line_item=2131558704;
    public static int my_places_row_item=2131558737;
    public static int neighbour_list_item_address=2131558738;
    public static int neighbour_list_item_not_preferred=2131558739;
    public static int neighbour_list_item_preferred=2131558740;
}
