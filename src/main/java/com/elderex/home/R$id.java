/*
 * Integer resource ID constants for the home module, one static int field per named ID.
 */
package com.elderex.home;

public final class R$id {
    public static int actionHomeFragmentToAccountDetailsFragment = 0x7f0a004d;
    public static int actionHomeFragmentToMyPlacesFragment = 0x7f0a004e;
    public static int actionHomeFragmentToParcelDetailsFragment = 0x7f0a004f;
    public static int actionHomeFragmentToParcelShopFinderFragment = 0x7f0a0050;
    public static int actionHomeFragmentToPlayFragment = 0x7f0a0051;
    public static int actionHomeFragmentToPreciseLocationFragment = 0x7f0a0052;
    public static int actionHomeFragmentToTrackingFragment = 0x7f0a0053;
    /**
     * FragmentHomeBinding.bind looks up divider_home, pv_home, qav_home, tpv_home and then
     * vg_home, in that order, and reports the first one it cannot find.
     */
    public static int divider_home = 0x7f0a026a;
    public static int fcv_home = 0x7f0a030d;
    public static int pv_home = 0x7f0a060d;
    public static int qav_home = 0x7f0a0616;
    public static int tpv_home = 0x7f0a0857;
    public static int vg_home = 0x7f0a0975;
}
