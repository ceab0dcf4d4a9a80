/*
 * Contract between the video message presenter and its screen. The presenter sees only these View
 * calls, for filling content, asking for storage permission, starting scanner, playback, web or
 * share screens, toggling loading, showing errors and exiting.
 */
package com.elderex.arsceneform.ui.videomessage

import android.app.PendingIntent
import android.content.Intent

import com.elderex.arsceneform.data.models.PlayVideo
import com.elderex.arsceneform.util.ArCompatibilityUtil
import com.elderex.baseapp.arch.BaseMvp
import com.elderex.config.Config

interface VideoMessageMvp {

    interface View: BaseMvp.View {

        /**
         * Exposes the concrete activity, so the presenter can use it wherever an Android context
         * is needed.
         */
        val activity: VideoMessageActivity

        fun setContent(mode: VideoMode, content: PlayVideo, config: Config)

        fun requestStoragePermission()

        fun startScannerActivity(playVideo: PlayVideo, arCapable: ArCompatibilityUtil.ArAvailable, arCoreInstalled: ArCompatibilityUtil.ArCoreInstalled)

        fun startVideoActivity(playVideo: PlayVideo)

        fun showLoading()

        fun hideLoading()

        fun openWebsite(key: String)

        fun startShopWebsite(url: String, client: String?)

        fun showError()

        fun startShare(shareIntent: Intent, pendingIntent: PendingIntent)

        fun exit()

    }

}
