/*
 * Int constants named after colors, one public static field per color name.
 */
package com.elderex.login;

public final class R$color {
    public static int light_blue = 2131099917;
    public static int login_highlight = 2131099926;
    public static int login_highlight_darker = 2131099927;
    public static int text_disabled = 2131100752;
    public static int text_white = 2131100753;
}
