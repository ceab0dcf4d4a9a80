/*
 * Holds the id of one menu resource, which MenuInflater.inflate fills into a Menu.
 */
package com.elderex.baseapp;

public final class R$menu {
    public static int help_menu = 2131689475;
}
