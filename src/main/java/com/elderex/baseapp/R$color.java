/*
 * Maps colour names to resource ids; an id is not a colour itself and must be resolved, for
 * example with ContextCompat.getColor, before it can paint anything.
 */
package com.elderex.baseapp;

public final class R$color {
    public static int cerulean = 2131099759;
    public static int color_accent = 2131099765;
    public static int darkSlateBlueTwo = 2131099788;
    public static int default_text_color = 2131099797;
    public static int greenyBlue = 2131099878;
    public static int help_outline = 2131099882;
    public static int midGrey = 2131100508;
    public static int mid_light_grey = 2131100509;
    public static int red = 2131100631;
    public static int sky_blue = 2131100681;
    public static int white = 2131100784;
}
