/*
 * Keeps the notifications button label in step with the user's push registration, read from
 * UserManager, and logs an analytics event each time it refreshes. A click disables the button,
 * asks UserManager to toggle, then in the callback re-enables it and refreshes the label. The
 * defaults take the user manager from DataModule and a new AnalyticsManagerImpl; passing other
 * instances replaces them.
 */
package com.elderex.onboarding.send

import com.elderex.analytics.AnalyticsEvents
import com.elderex.analytics.AnalyticsManager
import com.elderex.analytics.AnalyticsManagerImpl
import com.elderex.baseapp.arch.BasePresenter
import com.elderex.hercules.arch.DataModule
import com.elderex.hercules.data.managers.contracts.UserManager

class SendOnboardingPresenter(view: SendOnboardingMvp.View,
                              private val userManager: UserManager = DataModule.userManager,
                              private val analyticsManager: AnalyticsManager = AnalyticsManagerImpl()) :
    BasePresenter<SendOnboardingMvp.View>(view) {

    fun onViewCreated() {
        handleNotificationButtonState()
    }

    /**
     * The notification button changes label according to the user's push notification state:
     *  - activate/deactivate push notifications
     */
    private fun handleNotificationButtonState() {
        // Runs on view creation and again after every toggle, so one event is logged on each of
        // those passes.
        if (userManager.isUserRegisteredForPushNotifications()) {
            view?.showDisableNotificationsButton()

            analyticsManager.logEvent(AnalyticsEvents.DISABLED_NOTIFICATIONS)
        } else {
            view?.showEnableNotificationsButton()

            analyticsManager.logEvent(AnalyticsEvents.ENABLED_NOTIFICATIONS)
        }
    }

    /**
     * Toggles the push notifications, keeping the button disabled until the toggle completes.
     */
    fun notificationsButtonClicked() {
        view?.disableNotificationButton()
        // If this callback never runs, the button stays disabled.
        userManager.togglePushNotification {
            view?.disableNotificationButton(false)
            handleNotificationButtonState()
        }
    }
}
