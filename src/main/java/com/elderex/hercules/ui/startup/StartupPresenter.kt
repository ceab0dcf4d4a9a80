/*
 * Forwards startup-screen analytics events to an analytics manager. On sign-up it logs the chooser
 * event and restarts the app in sign-up mode.
 */
package com.elderex.hercules.ui.startup

import com.elderex.analytics.AnalyticsEvents
import com.elderex.analytics.AnalyticsManager
import com.elderex.analytics.AnalyticsManagerImpl
import com.elderex.baseapp.arch.BasePresenter
import com.elderex.hercules.data.model.AppModule
import com.elderex.hercules.data.model.StartUpMode

class StartupPresenter(
    view: StartupMvp.View,
    private val analyticsManager: AnalyticsManager = AnalyticsManagerImpl(),
) : BasePresenter<StartupMvp.View>(view) {

    fun logEvent(event: AnalyticsEvents) {
        analyticsManager.logEvent(event)
    }

    /**
     * The event is logged before AppModule.restart runs, so it is recorded first.
     */
    fun onSignUpButtonClicked() {
        analyticsManager.logEvent(AnalyticsEvents.CHOOSER_SIGNUP)
        AppModule.restart(StartUpMode.SignUp)
    }

}
