/*
 * Contract between the find-address presenter and its screen: the presenter sets up the pager
 * through initUI, adapts labels and titles for sender or recipient, switches tabs, shows cancel
 * dialogs, opens manual entry, and ends the screen with a chosen addressee.
 */
package com.elderex.address.ui.findAddress

import com.elderex.address.model.AddressObject
import com.elderex.address.model.Addressee
import com.elderex.baseapp.arch.BaseMvp
import com.elderex.hercules.utils.UsageMode

interface FindAddressMvp {

    interface View : BaseMvp.View {

        fun initUI(
            mode: FindAddressMode,
            type: FindAddressType,
            addresses: ArrayList<AddressObject>,
            postcode: String?
        )

        fun updateUIForSender()

        fun updateUIForRecipient()

        fun updateUIForSendSender()

        fun updateUIForSendRecipient()

        fun showSavedScreen()

        fun showSearchScreen()

        fun showCancelDialog()

        fun showCancelDialogSend()

        fun finishWithSuccess(addressee: Addressee)

        fun launchEditAddress(address: AddressObject?, usage: UsageMode)
    }
}
