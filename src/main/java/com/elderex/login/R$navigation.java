/*
 * Holds one int constant, login, in the navigation group.
 */
package com.elderex.login;

public final class R$navigation {
    public static int login = 2131820545;
}
