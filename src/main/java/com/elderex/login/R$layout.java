/*
 * Int constants named after layouts; each binding class below inflates the layout with the
 * matching name and then binds its child views.
 */
package com.elderex.login;

public final class R$layout {
    public static int activity_terms_and_conditions = 2131558465;
    public static int fragment_chooser = 2131558554;
    public static int fragment_locked = 2131558567;
    public static int fragment_login = 2131558568;
    public static int fragment_password = 2131558586;
    public static int fragment_registration_first_name_last_name = 2131558594;
    public static int fragment_registration_sign_up = 2131558595;
    public static int fragment_verify = 2131558631;
    public static int login_container_fragment = 2131558679;
}
