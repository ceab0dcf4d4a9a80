/*
 * Defines what the account details screen must show: account data, password reset and closure
 * results, notification button state and loading.
 */
package com.elderex.more.account.details

import com.elderex.baseapp.arch.BaseMvp
import com.elderex.hercules.data.model.UserAccount
import com.elderex.more.myplaces.model.AddressWrapper

interface AccountDetailsMvp {
    interface View : BaseMvp.View {
        fun showPasswordResetErrorMsg()
        fun showAccountDetails(userAccount: UserAccount)
        fun showSuccessMsg()
        fun launchEmailApp(address: AddressWrapper?)
        fun showAccountClosureQuestionMvp()
        fun showDisableNotificationsButton()
        fun showEnableNotificationsButton()
        /**
         * Defaults to true, so a call with no argument disables the button; pass false to enable
         * it again.
         */
        fun disableNotificationButton(disable: Boolean = true)
        fun showAccountClosureRequestSuccess()
        fun showAccountClosureRequestFailure()
        fun showAccountClosureQuestion()
        fun setLoading(isLoading: Boolean)
    }
}
