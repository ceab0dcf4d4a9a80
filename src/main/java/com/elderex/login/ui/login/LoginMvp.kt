/*
 * Lists the callbacks the login presenter uses to drive its view: field errors, progress, failure
 * states, and the two success routes.
 */
package com.elderex.login.ui.login

import com.elderex.baseapp.arch.BaseMvp

interface LoginMvp {
    interface View : BaseMvp.View {
        fun setEmailErrorVisibility(visible: Boolean)
        fun setPasswordErrorVisibility(visible: Boolean)
        fun showProgress()
        fun showInvalidCredentials()
        fun showVerificationError()
        fun showAccountLocked()
        fun openApp()
        fun openVerification()
    }
}
