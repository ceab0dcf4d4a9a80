/*
 * Any class that implements this interface can log an analytics event when a dialog's cancel or
 * continue button is clicked.
 */
package com.elderex.returns.arch

import com.elderex.analytics.AnalyticsEvents
import com.elderex.analytics.AnalyticsManager
import com.elderex.analytics.AnalyticsManagerImpl

interface ContinueCancelEventBehavior {

    /**
     * The getter has no backing field, so each logged event goes through a new
     * AnalyticsManagerImpl.
     */
    private val analyticsManagerImpl: AnalyticsManager get() = AnalyticsManagerImpl()

    fun onCancelClickedEvent() {
        analyticsManagerImpl.logEvent(AnalyticsEvents.RETURNS_CANCEL_CLICK_FROM_DIALOG)
    }

    fun onContinueClickedEvent() {
        analyticsManagerImpl.logEvent(AnalyticsEvents.RETURNS_CONTINUE_CLICK_FROM_DIALOG)
    }
}
