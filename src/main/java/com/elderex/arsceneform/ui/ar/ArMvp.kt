/*
 * Declares the callbacks a presenter uses to drive the AR screen: supplying the session, placing
 * anchors, toggling buffering, showing errors and starting video playback.
 */
package com.elderex.arsceneform.ui.ar

import com.google.ar.core.Session
import com.google.ar.sceneform.AnchorNode
import com.elderex.arsceneform.data.models.PlayVideo
import com.elderex.baseapp.arch.BaseMvp

interface ArMvp {
    interface View : BaseMvp.View {
        fun showError()
        fun setSession(session: Session)
        fun showBufferingProgress(show: Boolean)
        fun placeAnchorNode(node: AnchorNode)
        fun startVideoActivity(playVideo: PlayVideo)
    }
}
