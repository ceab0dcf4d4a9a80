/*
 * Declares the view side of the preferred-neighbour screen, meaning every call its presenter can
 * make. These calls render the address list with one selected row per column, clear either column,
 * show the dialogs that end or continue the flow, set the save button's label, and toggle the step
 * indicator and loading state.
 */
package com.elderex.more.myplaces.neighbour

import com.elderex.baseapp.arch.BaseMvp
import com.elderex.hercules.data.templates.AddressSearchTemplate
import com.elderex.more.myplaces.model.AddressWrapper

interface PreferredNeighboursMvp {
    interface View : BaseMvp.View {
        /**
         * Both positions index into addresses, and a position that matches no index leaves that
         * column unchecked.
         */
        fun updateNearbyAddresses(addresses: List<AddressSearchTemplate.AddressTemplate>, preferredNeighbourPosition: Int, notPreferredNeighbourPosition: Int)
        fun showNoNeighboursError(addressWrapper: AddressWrapper)
        fun finishActivity()
        fun clearPreferredRadioGroup()
        fun clearNotPreferredRadioGroup()
        fun homeAddressSetUp(addressWrapper: AddressWrapper)
        fun preferredNeighbourSettingsUpdateFinish(addressWrapper: AddressWrapper)
        fun preferredNeighbourSettingsUpdate(addressWrapper: AddressWrapper)
        fun openNextPage(addressWrapper: AddressWrapper)
        fun savePreferredNeighbourSetTextSave()
        fun savePreferredNeighbourSetTextFinish()
        fun preferredNeighboursProgressViewVisible()
        fun preferredNeighboursProgressViewGone()
        fun progressLoading(loading: Boolean)
    }
}
