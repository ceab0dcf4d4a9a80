/*
 * View callbacks for the send presenter: set the button label, or toggle it; bare
 * disableNotificationButton() disables.
 */
package com.elderex.onboarding.send

import com.elderex.baseapp.arch.BaseMvp

interface SendOnboardingMvp {

    interface View : BaseMvp.View {
        fun showDisableNotificationsButton()
        fun showEnableNotificationsButton()
        fun disableNotificationButton(disable: Boolean = true)
    }
}
