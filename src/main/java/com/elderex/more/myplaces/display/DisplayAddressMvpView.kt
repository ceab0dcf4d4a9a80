/*
 * Defines the view contract that DisplayAddressFragment implements for its presenter, covering
 * address text, opening the editor, moving on with the wrapper and the notes-save loading state.
 */
package com.elderex.more.myplaces.display

import com.elderex.address.model.AddressObject
import com.elderex.baseapp.arch.BaseMvp
import com.elderex.more.myplaces.model.AddressWrapper

interface DisplayAddressMvp {
    interface View : BaseMvp.View {
        fun updateAddress(address: String)
        fun openEditAddress(address: AddressObject)
        fun openNextPage(addressWrapper: AddressWrapper)
        fun progressLoading(loading: Boolean)
    }
}
