/*
 * Declares the calls the home presenter makes on its screen: supplying quick actions and tracked
 * parcels, toggling their visibility and loading state, opening location screens, and ordering the
 * two sections.
 */
package com.elderex.home.view

import com.elderex.baseapp.arch.BaseMvp
import com.elderex.design.view.quick_action.QuickActionModel
import com.elderex.hercules.data.model.Parcel
import com.elderex.more.myplaces.model.AddressWrapper

interface HomeMvp {
    interface View : BaseMvp.View {
        fun setQuickActionList(quickActionList: List<QuickActionModel>)
        fun setTrackedParcels(trackedParcels: List<Parcel>)
        fun showTrackedParcels(isVisible: Boolean)
        fun showQuickActions(isVisible: Boolean)
        fun setProgress(isLoading: Boolean)
        fun showPreciseLocationScreen(addressWrapper: AddressWrapper)
        fun showMyPlacesInitialScreen()
        fun configureOrder(trackingOrder: Int, quickActionsOrder: Int)
    }
}
