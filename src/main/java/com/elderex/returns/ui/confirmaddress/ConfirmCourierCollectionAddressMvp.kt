/*
 * Contract through which the presenter sets continue state and raises postcode error dialogs.
 */
package com.elderex.returns.ui.confirmaddress

import com.elderex.baseapp.arch.BaseMvp

internal interface ConfirmCourierCollectionAddressMvp {

    interface View : BaseMvp.View {

        fun setIsContinueEnabled(isEnabled: Boolean)

        fun showUndeliverablePostcodeMessage()

        fun showInvalidPostcodeMessage()
    }
}
