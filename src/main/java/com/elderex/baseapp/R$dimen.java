/*
 * Maps dimension names to resource ids, which Resources.getDimensionPixelSize turns into pixels
 * for the current screen density.
 */
package com.elderex.baseapp;

public final class R$dimen {
    public static int day_selector_width = 2131165293;
    public static int margin_normal = 2131165818;
    public static int margin_tiny = 2131165821;
}
