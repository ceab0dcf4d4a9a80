/*
 * Declares the screen operations for searching and choosing an address: recent addresses or an
 * empty state, search results, a progress flag, title and new-address list visibility, keyboard
 * and search clearing, error dialogs and a location-permission request. viewIsVisible is the only
 * member that returns a value; every other member returns nothing.
 */
package com.elderex.returns.ui.courierreturn.addressrecyclerview

import com.elderex.baseapp.arch.BaseMvp
import com.elderex.hercules.data.templates.AddressSearchTemplate
import com.elderex.returns.data.model.Address

interface AddressRecyclerViewMvp {

    interface View : BaseMvp.View {

        fun viewIsVisible() : Boolean

        fun setSearchBarFont()

        fun setupListeners()

        fun setProgress(isLoading: Boolean)

        fun newAddressShowServiceUnavailable()

        fun requestLocationPermissions()

        fun showErrorDialog(messageId: Int)

        fun dismissKeyboard()

        fun showNoRecentAddressesView()

        fun showRecentAddressesView(addresses: List<Address>)

        fun clearAddressSearchView()

        fun showNewAddressView()

        fun hideTitleAndSubtitle()

        fun hideNewAddressRecyclerView()

        fun clearRecyclerViewAdapter()

        fun showAddressResults(addressSearchResult: List<AddressSearchTemplate.AddressTemplate>)

        fun showTitleAndSubtitle()
    }
}
