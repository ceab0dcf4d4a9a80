package com.elderex.returns.ui.returning.returnssummary

import com.elderex.address.model.AddressObject
import com.elderex.baseapp.arch.BaseMvp
import com.elderex.baseapp.ui.views.summary.SummaryDetailsHolder
import com.elderex.baseapp.ui.views.summary.SummaryMode
import com.elderex.hercules.data.model.ReturnsLabelDetails
import com.elderex.hercules.data.templates.CollectionDatesTemplate
import com.elderex.returns.model.Retailer
import com.elderex.returns.ui.returning.ReturningDependencyRetriever

interface ReturnsSummaryMvp {

    interface View : BaseMvp.View {
        /**
         * Displays an error dialog with the given message.
         */
        fun showDialog(msgId: Int)

        /**
         * Displays an error dialog with a message that is already resolved to text, unlike
         * showDialog which takes a string resource id.
         */
        fun showDialogMsg(message: String)

        /**
         * Starts the confirmation screen defined in R.id.actionReturnsSummaryFragmentToConfirmationFragment.
         */
        fun startConfirmationScreen(returnDetails: ReturnsLabelDetails, retailer: Retailer?)

        /**
         * Method to view the summary details
         */
        fun setSummaryDetails(details: SummaryDetailsHolder)

        /**
         * Sets the view to the given `mode`
         */
        fun setMode(mode: SummaryMode)

        /** Sets the clicklisteners */
        fun setListeners()

        /** Hides the loading state */
        fun hideLoading()

        /** Posts close returning actions. */
        fun postCloseReturning()

        /**
         * Posts a transaction to open the Your Details View when the user taps
         * the edit collection details view
         */
        fun postOpenYourDetails(
            collectionDate: CollectionDatesTemplate.CollectionDate,
            retailer: Retailer?
        )

        /**
         * Posts a transaction to open the Order Details view
         */
        fun postOpenOrderDetails(retailer: Retailer?)

        /**
         * Posts a transaction to open the recent addresses view when the user taps the Collection Address
         * Edit View
         */
        fun postOpenCollectionAddress(address: AddressObject)

        /**
         * Posts a transaction to open the Collection Details view when the user taps the Collection Details
         * Edit View
         */
        fun postOpenCollectionDetails(returningDependencyRetriever: ReturningDependencyRetriever)

        /**
         * Shows or hides the loading state.
         */
        fun postLoadingViewState(isLoading: Boolean)

        /**
         * Asks the user to confirm cancelling the return before the returning flow is closed.
         */
        fun showCancelDialog()

        /**
         * Reports that payment failed or returned no result data.
         */
        fun showPaymentFailed()

        /**
         * Launches the payment screen with the amount to charge, the item count and the number of
         * progress steps.
         */
        fun openPaymentScreen(cost: Double, count: Int, steps: Int)

        /**
         * Refreshes the progress indicator for the summary step.
         */
        fun updateStepCount()

        /**
         * Blocks or allows back, up and close navigation, for example while a submission is in
         * progress.
         */
        fun disableNavigation(disable: Boolean)
    }
}
