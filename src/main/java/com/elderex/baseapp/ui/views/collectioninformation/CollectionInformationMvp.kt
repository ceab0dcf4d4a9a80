/*
 * Contract that CollectionInformationPresenter drives: inflate one of three layouts, fill in its
 * text, and wire or hide the edit buttons of the address and date layouts.
 */
package com.elderex.baseapp.ui.views.collectioninformation

interface CollectionInformationMvp {
    interface View {

        fun inflateAddressLayout()
        fun inflateDateLayout()
        fun inflateInfoForCourierLayout()
        fun setAddress(address: String)
        fun setDate(date: String)
        fun setInfoForCourier(informationForCourier : String)
        fun setAddressEditClickListener(clickListener: () -> Unit)
        fun setDateEditClickListener(clickListener: () -> Unit)
        fun hideDateEditButton()
        fun hideAddressEditButton()

    }
}
