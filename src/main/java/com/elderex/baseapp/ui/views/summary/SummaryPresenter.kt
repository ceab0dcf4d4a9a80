/*
 * Turns a SummaryDetailsHolder and screen events into calls on SummaryMvp.View, keeping no state
 * except the current mode. The mode setter reconfigures the view, and onSetDetails reads that mode
 * for the collection address, so the mode should be set before details are pushed. Every other
 * method forwards straight to its matching view method.
 */
package com.elderex.baseapp.ui.views.summary

import android.text.Spanned

class SummaryPresenter(private val view: SummaryMvp.View) {

    /**
     * The initializer writes the backing field without running the setter, so no setup method runs
     * until summaryMode is first assigned. Assigning the same value again repeats the setup call.
     */
    var summaryMode: SummaryMode = SummaryMode.RETURN
        set(value) {
            field = value
            when (value) {
                SummaryMode.RETURN -> view.setupReturnsUi()
                SummaryMode.SEND -> view.setupSendUi()
            }
        }

    fun onSetDetails(details: SummaryDetailsHolder) {
        view.setParcelMethod(details.method)
        view.setParcelWeight(details.weight)
        view.setDeliveryOption(details.deliveryOption)
        // Only an empty string hides a row; whitespace such as " " still sets it. Method, weight
        // and delivery option are always set.
        if (details.detailsAddress.isEmpty()) {
            view.hideDetailsAddress()
        } else {
            view.setDetailsAddress(details.detailsAddress)
        }

        if (details.detailsTelephoneNumber.isEmpty()) {
            view.hideDetailsTelephoneNumber()
        } else {
            view.setDetailsTelephoneNumber(details.detailsTelephoneNumber)
        }

        if (details.detailsEmail.isEmpty()) {
            view.hideDetailsEmail()
        } else {
            view.setDetailsEmail(details.detailsEmail)
        }

        if (details.detailInstructions.isEmpty()) {
            view.hideDetailsInstructions()
        } else {
            view.setDetailsInstructions(details.detailInstructions)
        }

        if (details.collectionDate.isEmpty()) {
            view.hideCollectionOn()
        } else {
            view.setCollectionDateInfo(details.collectionDate)
        }

        if (details.collectionAddress.isEmpty()) {
            view.hideCollectionFrom()
        } else {
            // Sends the mode as it is now; changing summaryMode later does not resend the address.
            view.setCollectionAddress(details.collectionAddress, summaryMode)
        }

        if (details.collectionInstructions.isEmpty()) {
            view.hideCollectionInstructions()
        } else {
            view.setCollectionInstructions(details.collectionInstructions)
        }
        // These three are set even when empty or blank.
        view.setReturnAddress(details.returnAddress)
        view.updateAddOns(details.coverAddOns)
        view.setCost(details.cost)
        // This only shows the packageless state; false never hides it, so it stays shown once
        // shown.
        if (details.isPackageless){
            view.showPackageLess()
        }
    }

    fun onSetEditDetailsListener(clickListener: () -> Unit) {
        view.setEditDetailsListener(clickListener)
    }
    fun onSetEditCollectionDetailsListener(clickListener: () -> Unit) {
        view.setEditCollectionDetailsListener(clickListener)
    }
    fun onSetEditAddOnDetailsListener(clickListener: () -> Unit) {
        view.setEditAddOnDetailsListener(clickListener)
    }
    fun onSetEditCollectionAddressListener(clickListener: () -> Unit) {
        view.setEditCollectionAddressListener(clickListener)
    }

    fun onSetSubmitListener(clickListener: () -> Unit) {
        view.setSubmitListener(clickListener)
    }

    fun onSetSendRetryListener(clickListener: () -> Unit) {
        view.setSendRetryListener(clickListener)
    }

    fun onSetSendCancelListener(clickListener: () -> Unit) {
        view.setSendCancelListener(clickListener)
    }

    /**
     * Mirrors the flag directly: unticking sends false and ticking sends true.
     */
    fun onTermsAcceptanceChange(accepted: Boolean) {
        view.setSubmitEnabled(accepted)
    }

    fun showLoading() {
        view.setShowLoading()
    }

    fun hideLoading() {
        view.setHideLoading()
    }

    fun showSummary() {
        view.setShowSummary()
    }

    fun hideSummary() {
        view.setHideSummary()
    }

    fun showSendErrorView() {
        view.setShowSendErrorView()
    }

    fun hideSendErrorView() {
        view.setHideSendErrorView()
    }

    fun showTermsAndConditionsCheckbox(enabled: Boolean) {
        view.setShowTermsAndConditionsCheckbox(enabled)
    }

    fun onSetTermsAndConditionLabel(text: Spanned) {
        view.setTermsAndConditionLabel(text)
    }

}
