/*
 * Logs the share-completed analytics event each time the broadcast arrives; the intent's contents,
 * such as which target was chosen, are not read.
 */
package com.elderex.tracking.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.elderex.analytics.AnalyticsEvents
import com.elderex.analytics.AnalyticsManager
import com.elderex.analytics.AnalyticsManagerImpl

/**
 * Told by the share chooser of [com.elderex.tracking.ui.tracking.detail.TrackParcelDetailsFragment]
 * that a target was picked.
 */
class ShareMyDeliveryReceiver : BroadcastReceiver() {

    /**
     * Each receiver instance makes its own AnalyticsManagerImpl.
     */
    private val analyticsManager: AnalyticsManager = AnalyticsManagerImpl()

    override fun onReceive(context: Context, intent: Intent) {
        analyticsManager.logEvent(AnalyticsEvents.SHARE_MY_DELIVERY_COMPLETED)
    }
}
