/*
 * View resource ID constants for the licenses module; the three binding classes look these up in
 * their layouts to fill typed fields.
 */
package com.elderex.licenses;

public final class R$id {
    public static int fulllicense_text = 0x7f0a033a;
    public static int library_expand = 0x7f0a03fb;
    public static int library_header = 0x7f0a03fc;
    public static int library_menu = 0x7f0a03fd;
    public static int library_title = 0x7f0a03fe;
    public static int license_toolbar = 0x7f0a03ff;
    public static int licenses_list = 0x7f0a0400;
    public static int licenses_progress = 0x7f0a0401;
}
