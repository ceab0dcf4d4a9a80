/*
 * Contract of calls the instructions presenter makes on its screen: showing recipient-only
 * content, filling the fields, supplying safe places, and loading and error states.
 */
package com.elderex.sending.ui.sendParcel.instructions

import com.elderex.baseapp.arch.BaseMvp

interface InstructionsMvp {
    interface View : BaseMvp.View {

        fun showRecipientOnlyContent()

        fun updateUi(deliverySafePlace: String?, deliveryInstructions: String?, alreadyAccepted: Boolean)

        fun updateSafePlaces(safePlaces: List<String>)

        fun showError()

        fun showLoading()

        fun hideLoading()

        fun showFatalError()
    }
}
