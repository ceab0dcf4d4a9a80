/*
 * Receives a broadcast that carries video-play details as string extras and logs them as an
 * analytics share-complete event. The four extras are copied under the same keys into a Bundle,
 * which is then passed to the analytics manager.
 */
package com.elderex.arsceneform.arch

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.elderex.analytics.AnalyticsEvents
import com.elderex.analytics.AnalyticsManager
import com.elderex.analytics.AnalyticsManagerImpl
import com.elderex.analytics.AnalyticsParameter

class TrackingPlayVideoReceiver : BroadcastReceiver() {

  /**
   * Each receiver instance creates its own analytics manager rather than sharing one.
   */
  private val analyticsManager: AnalyticsManager = AnalyticsManagerImpl()

  override fun onReceive(context: Context, intent: Intent) {
    // An extra that is missing from the intent comes back as null and is stored as null in the
    // bundle, not skipped.
    val extraVideoPlayReference = intent.getStringExtra(AnalyticsParameter.VIDEO_PLAY_REFERENCE.toString())
    val extraVideoPlayType = intent.getStringExtra(AnalyticsParameter.VIDEO_PLAY_TYPE.toString())
    val extraVideoPlayClientId = intent.getStringExtra(AnalyticsParameter.VIDEO_PLAY_CLIENT_ID.toString())
    val extraVideoPlayChildClientId =
        intent.getStringExtra(AnalyticsParameter.VIDEO_PLAY_CHILD_CLIENT_ID.toString())

    val bundle = Bundle().apply {
      putString(AnalyticsParameter.VIDEO_PLAY_REFERENCE.toString(), extraVideoPlayReference)
      putString(AnalyticsParameter.VIDEO_PLAY_TYPE.toString(), extraVideoPlayType)
      putString(AnalyticsParameter.VIDEO_PLAY_CLIENT_ID.toString(), extraVideoPlayClientId)
      putString(AnalyticsParameter.VIDEO_PLAY_CHILD_CLIENT_ID.toString(), extraVideoPlayChildClientId)
    }

    // The event is logged directly inside onReceive; nothing here moves the work to another
    // thread.
    analyticsManager.logEvent(
        AnalyticsEvents.TRACKING_PLAY_VIDEO_SHARE_COMPLETE, bundle)
  }

}
