/*
 * Layout resource IDs, each inflated by the binding class with the matching name.
 */
package com.elderex.licenses;

public final class R$layout {
    public static int activity_full_license = 0x7f0d0024;
    public static int activity_licenses = 0x7f0d0029;
    public static int element_license = 0x7f0d0072;
}
