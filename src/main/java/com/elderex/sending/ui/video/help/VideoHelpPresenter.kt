/*
 * Presents the video help screen; its only work is logging one analytics event when the screen is
 * created, and the analytics manager can be replaced through the constructor.
 */
package com.elderex.sending.ui.video.help

import com.elderex.analytics.AnalyticsEvents
import com.elderex.analytics.AnalyticsManager
import com.elderex.analytics.AnalyticsManagerImpl
import com.elderex.baseapp.arch.BasePresenter

class VideoHelpPresenter(view: VideoHelpMvp.View, private val analyticsManager: AnalyticsManager = AnalyticsManagerImpl()) : BasePresenter<VideoHelpMvp.View>(view) {

    fun onCreate() {
        analyticsManager.logEvent(AnalyticsEvents.HERMESPLAY_HOW_IT_WORKS)
    }
}
