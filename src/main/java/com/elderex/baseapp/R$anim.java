/*
 * Holds the integer id of one animation resource, which AnimationUtils.loadAnimation turns into an
 * Animation.
 */
package com.elderex.baseapp;

public final class R$anim {
    public static int shake_animation = 2130772021;
}
