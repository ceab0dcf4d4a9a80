/*
 * Declares what the presenter may ask the fragment to do: open the address finder as a list or for
 * editing, move on to the collection-day step, go back, or cancel.
 */
package com.elderex.returns.ui.courierreturn

import com.elderex.address.model.AddressObject
import com.elderex.baseapp.arch.BaseMvp
import com.elderex.hercules.data.templates.AddressTemplate

interface ReturnsRecentAddressesMvp {

    interface View : BaseMvp.View {
        fun handleBack()
        fun cancel()
        fun launchAddressFinderForEdit(address: AddressObject?)
        fun openConfirmCollectionAddress(addressTemplate: AddressTemplate)
        fun launchAddressFinder(addresses: List<AddressObject>)
    }
}
