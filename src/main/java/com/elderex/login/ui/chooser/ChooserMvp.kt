/*
 * Declares the navigation actions a chooser screen exposes to its presenter, on top of
 * BaseMvp.View.
 */
package com.elderex.login.ui.chooser

import com.elderex.baseapp.arch.BaseMvp

interface ChooserMvp {
    interface View: BaseMvp.View {
        fun showTermsAndConditionsScreen()
        fun showLoginScreen()
        fun showRegisterScreen()
        fun showResetPasswordScreen()
        fun showGuestTracking()
    }
}
