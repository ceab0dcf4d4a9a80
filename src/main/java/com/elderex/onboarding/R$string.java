/*
 * Holds the int string-resource ids for the tracking onboarding texts that enable and disable
 * notifications.
 */
package com.elderex.onboarding;

public final class R$string {

  public static int tracking_onboarding_disable_notifications = 2132019200;
  public static int  tracking_onboarding_enable_notifications = 2132019201;

}
