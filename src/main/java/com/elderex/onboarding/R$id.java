/*
 * Holds the int view ids for the onboarding notifications and permissions buttons.
 */
package com.elderex.onboarding;

public final class R$id {

  public static int notifications_button = 2131363082;

  public static int permissions_button = 2131363213;
}
