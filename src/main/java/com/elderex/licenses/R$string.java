/*
 * String resource ID constants for the licenses module, one static int each, covering license
 * headers, license text and menu labels.
 */
package com.elderex.licenses;

public final class R$string {
    public static int license_apache2 = 0x7f14031d;
    public static int license_header_apache2 = 0x7f14031f;
    public static int license_header_bsd2 = 0x7f140320;
    public static int license_header_mit = 0x7f140321;
    public static int license_menu_full_license = 0x7f140322;
    public static int license_menu_more_info = 0x7f140323;
    public static int menu_licenses = 0x7f14037b;
}
