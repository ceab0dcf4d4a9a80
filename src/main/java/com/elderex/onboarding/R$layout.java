/*
 * Holds int layout-resource ids for the returns, send, tracking and welcome onboarding screens,
 * one static field per layout. Each value is an opaque id to hand to a layout inflater. The names
 * carry no ordering that the class enforces, so any page sequence is set by the code that reads
 * these fields.
 */
package com.elderex.onboarding;

public final class R$layout {

  public static int fragment_returns_onboarding_first = 2131558603;

  public static int fragment_returns_onboarding_second = 2131558605;

  public static int fragment_returns_onboarding_third = 2131558606;

  public static int fragment_send_onboarding_five = 2131558613;

  public static int fragment_send_onboarding_four = 2131558614;

  public static int fragment_send_onboarding_one = 2131558615;

  public static int fragment_send_onboarding_three = 2131558616;

  public static int fragment_tracking_onboarding_four = 2131558627;

  public static int fragment_tracking_onboarding_one = 2131558628;

  public static int fragment_tracking_onboarding_two = 2131558630;

  public static int fragment_welcome_onboarding_first = 2131558633;

  public static int  fragment_welcome_onboarding_second = 2131558634;

}
