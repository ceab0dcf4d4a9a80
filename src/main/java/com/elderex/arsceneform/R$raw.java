/*
 * Holds one raw resource id, augmented_video_model, set in a static block.
 */
package com.elderex.arsceneform;

public final class R$raw {
    public static int augmented_video_model;

    static {
        augmented_video_model = 2131951616;
    }
}
