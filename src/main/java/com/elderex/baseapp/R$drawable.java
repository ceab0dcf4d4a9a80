/*
 * Maps drawable names to resource ids, which calls such as setImageResource or getDrawable resolve
 * into images at run time.
 */
package com.elderex.baseapp;

public final class R$drawable {
    public static int active_white = 2131230842;
    public static int chevron_down_navy_blue = 2131230934;
    public static int chevron_left = 2131230936;
    public static int chevron_up_navy_blue = 2131230941;
    public static int focus_navy = 2131231094;
    public static int ic_arrow_back_white = 2131231120;
    /**
     * ic_location and ic_location_disabled are two separate ids, so switching an icon between the
     * two states means passing the other id.
     */
    public static int ic_location = 2131231208;
    public static int ic_location_disabled = 2131231210;
    public static int ic_returns_calendar = 2131231273;
    public static int ic_returns_clock = 2131231274;
    public static int input_field_grey = 2131231330;
    public static int mercury_progress_1 = 2131231490;
    public static int white_box_with_grey_border = 2131231719;
}
