package com.elderex.sending.ui.sendParcel.quoteSummary

import com.elderex.baseapp.arch.BaseMvp
import com.elderex.baseapp.ui.views.summary.SummaryMode
import com.elderex.sending.data.models.Quote

/**
 * Contract between the quote summary screen and its presenter.
 */
interface QuoteSummaryMvp {

    interface View : BaseMvp.View {

        /**
         * Mode to define how the summary view
         * will allow the user interactions
         */
        fun setMode(mode: SummaryMode)

        /**
         * Provide the user with a graphical indication of how many
         * steps there are in the workflow to request a new quote.
         */
        fun updateProgressView(count: Int, active: Int)

        /**
         * Display the current cost of the quotation.
         */
        fun updatePrice(cost: Double)

        /**
         * Indicate the user needs to agree to the terms and
         * conditions before continuing
         */
        fun showTermsAndConditionsCheckbox(enabled: Boolean)

        /**
         * Display the details of the quote
         */
        fun showQuoteDetails(quote: Quote)

        /**
         * For summary views enabling / disabling navigation enables
         * further CTA with users.
         */
        fun disableNavigation(disable: Boolean)

        /**
         * Summary views have the ability to review the informations
         * entered prior to the current screen.
         */
        fun openSenderDetailsScreen()

        /**
         * The flag tells the recipient screen whether a video product was chosen, which decides if
         * contact detail inputs are shown.
         */
        fun openRecipientDetailsScreen(videoProductSelected: Boolean)

        fun openAddonsScreen()

        /**
         * Open the link to further information on the terms and conditions
         */
        fun openTermsUrl()

        /**
         * Allow user to edit the collection date and time
         */
        fun openCollectionDates()

        /**
         * The cost shown here is passed on to payment together with the same step count and
         * position used by the progress view.
         */
        fun openPaymentScreen(cost: Double, count: Int, steps: Int)

        /**
         * Show some information on why a quote request may have failed
         */
        fun showSendErrorView()

        /**
         * Hide some information on why a quote request may have failed
         */
        fun hideSendErrorView()

        /**
         * Present an error message to the user.
         */
        fun showFatalError()

        /**
         * Shown once an order exists, identified by its id.
         */
        fun openOrderSummary(orderId: String?)

        /**
         * Used when payment does not complete, as opposed to showFatalError for other failures.
         */
        fun showPaymentFailed()

        /**
         * Calls should be paired with hideLoading.
         */
        fun showLoading()

        fun hideLoading()

    }

}
