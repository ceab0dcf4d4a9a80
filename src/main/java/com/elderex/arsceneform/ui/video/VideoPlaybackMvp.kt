/*
 * Callbacks the video presenter uses to give the screen its player and report buffering and
 * errors.
 */
package com.elderex.arsceneform.ui.video

import com.google.android.exoplayer2.SimpleExoPlayer
import com.elderex.baseapp.arch.BaseMvp

interface VideoPlaybackMvp {

    interface View : BaseMvp.View {
        fun setExoPlayer(videoPlayer: SimpleExoPlayer)
        fun showBufferingProgress(show: Boolean)
        fun showError()
    }
}
