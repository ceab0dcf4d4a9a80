/*
 * Callback contract through which the sign-up presenter reports email checks, field validation and
 * each registration outcome to its view.
 */
package com.elderex.login.ui.registration.signup

import com.elderex.baseapp.arch.BaseMvp

interface RegistrationSignUpMvp {
    interface View : BaseMvp.View {
        fun onEmailValidated(isValid: Boolean)
        fun onFieldsValidated(isValid: Boolean)
        fun onRegistrationComplete()
        fun onRegistrationFailure(messageID: Int)
        fun showVerificationError()
        fun onRegistrationFailureUserAlreadyExists()
    }
}
