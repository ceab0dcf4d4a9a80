package com.elderex.more.myplaces.summary

import com.elderex.baseapp.arch.BaseMvp
import com.elderex.more.myplaces.model.AddressWrapper

/**
 * Contract between the address summary screen and its presenter.
 */
interface AddressSummaryMvp {
    interface View : BaseMvp.View {

        fun updateDetails(addressWrapper: AddressWrapper)
        fun showDeleteConfirmationDialog(addressWrapper: AddressWrapper)
        fun showEditConfirmationDialog(addressWrapper: AddressWrapper)
        fun openSafePlaces(addressWrapper: AddressWrapper)
        fun openPreferredNeighbours(addressWrapper: AddressWrapper)
        fun onSelectPreciseLocation(addressWrapper: AddressWrapper)
        fun closeSummaryScreen()
        /**
         * Called when the address has a elnevia value, which is passed in for display.
         */
        fun hasWhatThreeWords(w3w: String?)
        /**
         * hasLocation and noLocation report whether the address has a location when it has no
         * elnevia value.
         */
        fun hasLocation()
        fun noLocation()
    }
}
