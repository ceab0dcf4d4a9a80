/*
 * Declares the view callbacks a presenter drives: list, empty state, error and opening sending.
 */
package com.elderex.sending.ui.parcelLists.savedParcelTypes

import com.elderex.baseapp.arch.BaseMvp
import com.elderex.sending.data.models.ParcelType

interface SavedParcelTypesMvp {
    interface View: BaseMvp.View {
        fun showParcelTypes(parcelTypes: List<ParcelType>)
        fun showEmpty()
        fun showError()
        fun openSendParcel(parcelType: ParcelType)
    }
}
