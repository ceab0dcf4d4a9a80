/*
 * Logs an add-ons event whose TYPE parameter holds the return type after toFirebaseEvent. A
 * different manager can be passed to the constructor; by default a new AnalyticsManagerImpl is
 * used.
 */
package com.elderex.returns.ui.returning.addons

import android.os.Bundle
import com.elderex.analytics.AnalyticsEvents
import com.elderex.analytics.AnalyticsManager
import com.elderex.analytics.AnalyticsManagerImpl
import com.elderex.analytics.AnalyticsParameter
import com.elderex.hercules.utils.toFirebaseEvent

class ReturnsAddOnsAnalyticsTracker(
    private val analyticsManager: AnalyticsManager = AnalyticsManagerImpl()
) {

    fun track(returnType: String) {
        val bundle = Bundle().apply {
            putString(AnalyticsParameter.TYPE.toString(), returnType.toFirebaseEvent())
        }
        analyticsManager.logEvent(AnalyticsEvents.RETURN_ADDONS, bundle)
    }
}
