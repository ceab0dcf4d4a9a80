package com.elderex.onboarding.tracking

import com.elderex.analytics.AnalyticsEvents
import com.elderex.analytics.AnalyticsManager
import com.elderex.analytics.AnalyticsManagerImpl
import com.elderex.baseapp.arch.BasePresenter
import com.elderex.hercules.arch.DataModule
import com.elderex.hercules.data.managers.contracts.UserManager

/**
 * Dependencies default to real instances; pass fakes to test.
 */
class TrackingOnboardingPresenter(view: TrackingOnboardingMvp.View,
                                  private val userManager: UserManager = DataModule.userManager,
                                  private val analyticsManager: AnalyticsManager = AnalyticsManagerImpl()) :
        BasePresenter<TrackingOnboardingMvp.View>(view) {

    fun onViewCreated() {
        handleNotificationButtonState()
    }

    /**
     * Label reflects the action the button will perform: registered users are offered "disable".
     */
    private fun handleNotificationButtonState() {
        if (userManager.isUserRegisteredForPushNotifications()) {
            view?.showDisableNotificationsButton()
            // Events are logged on every state refresh, including the initial one from
            // onViewCreated, not only after a click.
            analyticsManager.logEvent(AnalyticsEvents.DISABLED_NOTIFICATIONS)
        } else {
            view?.showEnableNotificationsButton()
            analyticsManager.logEvent(AnalyticsEvents.ENABLED_NOTIFICATIONS)
        }
    }

    /**
     * Button stays disabled until togglePushNotification calls back; if it never does, the button
     * remains unusable.
     */
    fun notificationsButtonClicked() {
        // disable the button to avoid multiple clicking until we have a response
        view?.disableNotificationButton()
        // Callback uses view?, so a view detached before the response is left untouched.
        userManager.togglePushNotification {
            // enable the button back since already has a response
            view?.disableNotificationButton(false)
            // set the correct button state based on notifications status
            handleNotificationButtonState()
        }
    }

}
