/*
 * Defines the only calls SummaryPresenter makes on the summary screen: display text, visibility
 * toggles and click handlers. Most optional rows have a set method paired with a hide method, and
 * onSetDetails calls exactly one method of each pair. The view keeps the handlers it is given.
 */
package com.elderex.baseapp.ui.views.summary

import android.text.Spanned

interface SummaryMvp {

    interface View {

        fun setParcelMethod(returnsType: String)

        fun setParcelWeight(weight: String)

        fun setDeliveryOption(deliveryOption: String)

        fun setDetailsAddress(address: String)

        fun hideDetailsAddress()

        fun setDetailsTelephoneNumber(telephoneNumber: String)

        fun hideDetailsTelephoneNumber()

        fun setDetailsEmail(email: String)

        fun hideDetailsEmail()

        fun setDetailsInstructions(safePlace: String)

        fun hideDetailsInstructions()

        fun setCollectionDateInfo(collectionDate: String)

        fun hideCollectionOn()

        /**
         * Also receives the presenter's mode at the moment onSetDetails runs.
         */
        fun setCollectionAddress(collectionAddress: String, mode: SummaryMode)

        fun hideCollectionFrom()

        fun setCollectionInstructions(collectionInstructions: String)

        fun hideCollectionInstructions()

        fun setReturnAddress(returnAddress: String)

        fun updateAddOns(addOns: List<SummaryDetailsAddOnsHolder>)

        fun setCost(cost: String)

        /**
         * Loading and summary visibility are separate toggles that the presenter never pairs, so
         * callers choose their order.
         */
        fun setShowLoading()
        fun setHideLoading()

        fun setShowSummary()
        fun setHideSummary()

        fun showPackageLess()

        fun setEditDetailsListener(clickListener: () -> Unit)
        fun setEditAddOnDetailsListener(clickListener: () -> Unit)
        fun setEditCollectionDetailsListener(clickListener: () -> Unit)
        fun setEditCollectionAddressListener(clickListener: () -> Unit)

        fun setSubmitListener(clickListener: () -> Unit)

        fun setShowSendErrorView()
        fun setHideSendErrorView()

        fun setSendRetryListener(clickListener: () -> Unit)
        fun setSendCancelListener(clickListener: () -> Unit)
        /**
         * Driven only by SummaryPresenter.onTermsAcceptanceChange.
         */
        fun setSubmitEnabled(enabled: Boolean)
        fun setShowTermsAndConditionsCheckbox(enabled: Boolean)
        fun setTermsAndConditionLabel(text: Spanned)

        /**
         * Called from the summaryMode setter on each assignment, never at construction.
         */
        fun setupReturnsUi()
        fun setupSendUi()
    }
}
