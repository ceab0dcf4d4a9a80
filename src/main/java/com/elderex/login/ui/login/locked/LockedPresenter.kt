/*
 * Presenter for the locked screen that only records analytics: one event when the screen is
 * entered and one when the user chooses to reset the password.
 */
package com.elderex.login.ui.login.locked

import com.elderex.analytics.AnalyticsEvents
import com.elderex.analytics.AnalyticsManager
import com.elderex.analytics.AnalyticsManagerImpl
import com.elderex.baseapp.arch.BasePresenter

class LockedPresenter (
    view: LockedMvp.View,
    private val analyticsManager: AnalyticsManager = AnalyticsManagerImpl()
) : BasePresenter<LockedMvp.View>(view) {

    fun onViewCreated() {
        analyticsManager.logEvent(AnalyticsEvents.LOCKED_ENTER_SCREEN)
    }

    fun resetPassword() {
        analyticsManager.logEvent(AnalyticsEvents.LOCKED_RESET_PASSWORD)
    }

}
