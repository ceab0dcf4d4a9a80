/*
 * Sets out the contract the collection details presenter uses to drive its screen: filling fields,
 * showing errors and dialogs, moving to other screens and toggling loading.
 */
package com.elderex.returns.ui.collectiondetails

import com.elderex.address.model.AddressObject
import com.elderex.baseapp.arch.BaseMvp
import com.elderex.hercules.data.templates.AddressTemplate

interface CollectionDetailsMvp {

    /**
     * The presenter sends only ready-made strings and indexes here, so all formatting and checks
     * happen before these calls.
     */
    interface View : BaseMvp.View {

        //Show/Hide
        fun setPhoneNumberErrorVisibility(visibility: Int)
        fun showCancelDialog()

        //UI Actions
        fun setListeners()

        //Update data
        fun setRetailerInfo(orderNumber: String)
        fun setCollectionDateInfo(collectionDate: String)
        fun setAddressInfo(address: String)
        fun setInstructions(instructions: String)
        /**
         * Takes a position in the list last given to showSafePlaces, not a label.
         */
        fun setSafePlace(safePlace: Int)
        fun setTelephoneNumber(telephoneNumber: String)
        fun enableContinueButton()
        fun disableContinueButton()
        /**
         * Replaces the spinner's whole option list.
         */
        fun showSafePlaces(safePlaces: List<String>)

        //Navigation
        fun openParcelTermsScreen()
        fun postShowEditAddressScreen(address: AddressObject)
        fun postCloseReturning()
        fun postOpenRecentAddressesFromCollectionDetails()
        fun postCloseCollectionDetails(address: AddressTemplate,retailerId : String)

        fun showLoading()
        fun hideLoading()
    }
}
