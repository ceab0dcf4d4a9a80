/*
 * Layout resource ID constants; FragmentHomeBinding.inflate reads fragment_home to build its view
 * tree.
 */
package com.elderex.home;

public final class R$layout {
    public static int fragment_home = 0x7f0d00a4;
    public static int fragment_home_container = 0x7f0d00a5;
}
