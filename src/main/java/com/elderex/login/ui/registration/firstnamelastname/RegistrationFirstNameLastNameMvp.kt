/*
 * Defines the callbacks the presenter uses to drive this screen: toggling Continue and moving on
 * with a NewUser.
 */
package com.elderex.login.ui.registration.firstnamelastname

import com.elderex.baseapp.arch.BaseMvp
import com.elderex.hercules.data.model.NewUser

interface RegistrationFirstNameLastNameMvp {
    interface View : BaseMvp.View {
        fun onFieldsValidated(isValid: Boolean)
        fun continueSignUp(newUser: NewUser)
    }
}
