/*
 * Decides from an integer type code which of three layouts the view shows, then routes text and
 * edit clicks to the matching one. onInit must run first, because it stores the type that
 * onSetInfo and onSetEditClickListener later branch on. A code other than 0, 1 or 2 inflates
 * nothing, and both later calls then do nothing.
 */
package com.elderex.baseapp.ui.views.collectioninformation

class CollectionInformationPresenter(private val view: CollectionInformationMvp.View) {

    companion object {
        private const val ADDRESS_TYPE = 0;
        private const val DATE_TYPE = 1;
        private const val INFO_FOR_COURIER_TYPE = 2
    }

    /**
     * Holds the address code until onInit stores the real one.
     */
    private var informationType = 0;

    fun onInit(informationType : Int, isEditEnabled : Boolean) {

        this.informationType = informationType
        when (informationType) {
            ADDRESS_TYPE -> {
                view.inflateAddressLayout()
                if (!isEditEnabled) {
                    view.hideAddressEditButton()
                }
            }

            DATE_TYPE -> {
                view.inflateDateLayout()
                if (!isEditEnabled) {
                    view.hideDateEditButton()
                }
            }

            INFO_FOR_COURIER_TYPE -> {
                view.inflateInfoForCourierLayout()
            }
        }
    }

    fun onSetInfo(info : String) {
        when (informationType) {
            ADDRESS_TYPE -> {
                view.setAddress(info)
            }

            DATE_TYPE -> {
                view.setDate(info)
            }

            INFO_FOR_COURIER_TYPE -> {
                view.setInfoForCourier(info)
            }
        }
    }

    fun onSetEditClickListener(clickListener: () -> Unit, isEditEnabled: Boolean) {
        if (!isEditEnabled) return

        // The courier-info type has no edit button, so it falls through this when with no effect.
        when (informationType) {
            ADDRESS_TYPE -> {
                view.setAddressEditClickListener(clickListener)
            }

            DATE_TYPE -> {
                view.setDateEditClickListener(clickListener)
            }
        }
    }

}
