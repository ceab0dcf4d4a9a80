/*
 * Maps the launch mode to one start screen on the view and turns close requests into a
 * confirmation prompt, reaching the view only through its nullable reference.
 */
package com.elderex.more.myplaces

import com.elderex.baseapp.arch.BasePresenter

class MyPlacesContainerPresenter(view: MyPlacesContainerMvp.View): BasePresenter<MyPlacesContainerMvp.View>(view) {

    fun onCreate(mode: MyPlacesMode?) {
        // ADD_NEW_ADDRESS and a null mode both fall to the else branch.
        when (mode) {
            MyPlacesMode.EDIT_ADDRESS -> view?.loadForEditAddress()
            MyPlacesMode.EDIT_DELIVERY_NOTES -> view?.loadForEditDeliveryNotes()
            MyPlacesMode.EDIT_SAFE_PLACE -> view?.loadForEditSafePlace()
            MyPlacesMode.EDIT_PREFERRED_NEIGHBOURS -> view?.loadForEditPreferredNeighbour()
            MyPlacesMode.EDIT_PIN_LOCATION -> view?.loadForEditPinLocation()
            MyPlacesMode.EDIT_PRECISE_LOCATION -> view?.loadForEditPreciseLocation()
            else -> view?.loadForAddAddress()
        }

    }

    fun onCloseButtonClicked() {
        view?.showConfirmationDialog()
    }
}
