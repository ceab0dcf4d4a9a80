package com.elderex.sending.ui.sendParcel.recipientDetails

import android.net.Uri

import com.elderex.baseapp.arch.BaseMvp
import com.elderex.sending.data.models.Addressee
import com.elderex.sending.data.models.Quote

/**
 * Contract between the recipient details screen and its presenter.
 */
interface RecipientDetailsMvp {

    interface View : BaseMvp.View {

        /**
         * Present the user with the ability to submit their details
         */
        fun enableSubmit()

        /**
         * Remove the user's ability to submit their details
         */
        fun disableSubmit()

        /**
         * The error and success calls for phone and email give each field its own validation
         * state.
         */
        fun showPhoneError()

        fun showEmailError()

        fun showPhoneSuccess()

        fun showEmailSuccess()

        /**
         * Update each of the input fields with the correct information
         * to represent the recipient of the parcel.
         */
        fun updateRecipientInfo(addressee: Addressee, saveRecipient: Boolean = false)

        /**
         * Either value may be null when the user has given no safe place or instructions.
         */
        fun updateDeliveryInfo(safePlace: String?, instructions: String?)

        /**
         * Allow ability for user to open their contact's book.
         */
        fun openContacts(contentType: String)

        /**
         * Provide the user with a graphical indication of how many
         * steps there are in the workflow and which one is active.
         */
        fun updateProgressView(count: Int, active: Int)

        /**
         * Present the user with the ability to save this recipient
         * to their address book
         */
        fun showSaveOption()

        /**
         * Update the price so the user knows the cost of their quote.
         */
        fun updatePrice(cost: Double)

        /**
         * Gather information for each of the inputs.
         *
         * @param contactUri Identifier for the content provider
         * @param columnName Type of column to be retrieved
         */
        fun extractInformation(contactUri: Uri?, columnName: String): String

        /**
         * Open a view so the user can enter in information about where or how they
         * would like their parcel delivered
         */
        fun openDeliveryInstructionsScreen()

        /**
         * Open the summary view of the confirmation when no login is present.
         */
        fun openQuoteSummaryScreen(quote: Quote)

        /**
         * Open the summary view of the collection details if the user wishes to edit
         * them.
         */
        fun openSenderDetailsScreen(quote: Quote)

        /**
         * Open the screen to allow the user to enter in information about how and when
         * they would like their parcel collected.
         */
        fun openEditScreenScreen(quoteId: String)

        /**
         * Show or hide the contact detail inputs depending on whether a video
         * product has been selected.
         */
        fun toggleContactDetails(videoProductSelected: Boolean)

        /**
         * Close the current screen
         */
        fun closeScreen()

        /**
         * Present the user with a generic error message to communicate there is a problem
         * which requires their attention.
         */
        fun showFatalError()

        /**
         * Hides the controls for editing details entered earlier in the flow.
         */
        fun hideEditDetails()

        fun showLoading()

        fun hideLoading()

        /**
         * These setters fill single fields, unlike updateRecipientInfo, which fills them all from
         * an Addressee.
         */
        fun setFirstName(firstName: String)

        fun setLastName(lastName: String)

        fun setPhone(number: String)

        fun setEmail(address: String)

    }

}
