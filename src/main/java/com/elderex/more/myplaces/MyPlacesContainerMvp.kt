/*
 * Declares what the container presenter asks of its screen: one confirmation prompt and one loader
 * per possible start screen.
 */
package com.elderex.more.myplaces

import com.elderex.baseapp.arch.BaseMvp

interface MyPlacesContainerMvp {
    interface View : BaseMvp.View {
        fun showConfirmationDialog()
        fun loadForAddAddress()
        fun loadForEditAddress()
        fun loadForEditDeliveryNotes()
        fun loadForEditSafePlace()
        fun loadForEditPinLocation()
        fun loadForEditPreciseLocation()
        fun loadForEditPreferredNeighbour()
    }
}
