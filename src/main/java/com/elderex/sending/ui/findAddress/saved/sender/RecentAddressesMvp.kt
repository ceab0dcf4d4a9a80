/*
 * Declares what the presenter can ask the screen to do: show loaded addresses, finish with an
 * addressee, or open an address for editing.
 */
package com.elderex.sending.ui.findAddress.saved.sender

import com.elderex.baseapp.arch.BaseMvp
import com.elderex.sending.data.models.Address
import com.elderex.sending.data.models.Addressee

interface RecentAddressesMvp {
    interface View : BaseMvp.View {
        fun showAddresses(addresses: List<Address>)

        fun finishWithSuccess(addressee: Addressee)

        fun openEditAddress(address: Address)
    }
}
