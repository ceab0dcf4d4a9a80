/*
 * Defines the view side of the delivery options screen. The fragment implements it and hands
 * itself to the presenter, and the presenter uses these calls to drive what the screen shows and
 * where it navigates.
 */
package com.elderex.tracking.ui.tracking.detail.deliveryoptions

import androidx.annotation.StringRes
import com.elderex.baseapp.arch.BaseMvp
import com.elderex.design.view.quick_action.QuickActionModel
import com.elderex.hercules.data.model.Parcel
import com.elderex.more.myplaces.model.AddressWrapper
import com.elderex.parcelshops.data.models.ParcelShopItem
import com.elderex.tracking.ui.tracking.detail.diversion.ParcelDiversionSafePlaceMode

interface DeliveryOptionsMvp {
    interface View : BaseMvp.View {
        fun startParcelDiversionScreen(
            parcel: Parcel?,
            mode: ParcelDiversionSafePlaceMode,
            isGuest: Boolean
        )

        /**
         * The pair is a string resource for the title and a subtext string.
         */
        fun updateUI(content: Pair<Int, String>)
        fun setProgress(isLoading: Boolean)
        fun showRefreshError()
        /**
         * A null node leaves the node details unchanged.
         */
        fun updateNodeDetails(node: ParcelShopItem?, enablePackeless: Boolean)
        fun showNode(@StringRes res: Int)
        fun showOptions()
        fun setCurrentOption(list: List<QuickActionModel>)
        fun setDeliveryOptionsList(list: List<QuickActionModel>)
        fun showMyPlacesScreen(addressWrapper: AddressWrapper)
    }
}
