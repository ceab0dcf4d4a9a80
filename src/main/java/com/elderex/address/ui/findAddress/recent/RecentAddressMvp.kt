/*
 * Declares what the recent-address view must do: style itself for sender or recipient, show
 * addressees, finish with one, or open its editor.
 */
package com.elderex.address.ui.findAddress.recent

import com.elderex.address.model.Addressee
import com.elderex.baseapp.arch.BaseMvp

interface RecentAddressMvp {
    interface View: BaseMvp.View {
        fun updateSenderUI()
        fun updateRecipientUI()
        fun showAddresses(addresses: List<Addressee>)
        fun finishWithSuccess(addressee: Addressee)
        fun openEditAddress(addressee: Addressee)
    }
}
