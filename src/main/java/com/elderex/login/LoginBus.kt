/*
 * Sealed set of events for the login flow, each naming one screen to open or an app-level action;
 * subclasses carry only the data the target needs, such as an email, credentials or a NewUser.
 */
package com.elderex.login

import com.elderex.hercules.data.model.NewUser
import com.elderex.login.ui.terms.TermsAndConditionsEnterType

sealed class LoginBus {
    class OpenLogin : LoginBus()
    class OpenTermsAndConditions(val enterType: TermsAndConditionsEnterType) : LoginBus()
    /**
     * The email is nullable here, unlike OpenLocked and both verify events.
     */
    class OpenResetPassword(val email: String?) : LoginBus()
    class OpenLocked(val email: String) : LoginBus()
    class OpenFirstNameLastName : LoginBus()
    class OpenRegisterSignUp(val newUser: NewUser) : LoginBus()
    class OpenLoginEmailVerify(val email: String, val password: String) : LoginBus()
    /**
     * Unlike OpenLoginEmailVerify, this also carries the entered names and the marketing choice
     * along with the credentials.
     */
    class OpenRegisterEmailVerify(val email: String, val password: String, val firstName: String, val lastName: String,
                                  val marketingOptIn: Boolean) : LoginBus()

    class OpenChooser : LoginBus()
    class OpenApp : LoginBus()
    class CloseCurrentFragment : LoginBus()
}
