/*
 * Contract the tracking presenter uses to relabel and enable the notifications button.
 */
package com.elderex.onboarding.tracking

import com.elderex.baseapp.arch.BaseMvp

interface TrackingOnboardingMvp {

    interface View : BaseMvp.View {
        fun showDisableNotificationsButton()
        fun showEnableNotificationsButton()
        fun disableNotificationButton(disable: Boolean = true)
    }

}
