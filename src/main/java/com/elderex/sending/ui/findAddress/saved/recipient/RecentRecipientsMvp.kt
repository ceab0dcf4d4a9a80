/*
 * Declares what the recipients presenter may ask its view to do: show the loaded list, report a
 * chosen addressee, or open editing for one.
 */
package com.elderex.sending.ui.findAddress.saved.recipient

import com.elderex.baseapp.arch.BaseMvp
import com.elderex.sending.data.models.Addressee

interface RecentRecipientsMvp {

    interface View : BaseMvp.View {

        fun showAddresses(addresses: List<Addressee>)

        fun finishWithSuccess(addressee: Addressee)

        fun openEditAddress(addressee: Addressee)

    }

}
