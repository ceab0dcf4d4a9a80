/*
 * Defines the UI events of the returns flow as a sealed hierarchy, so a when over Event can cover
 * every subtype. Events without data are singleton objects. Events with data are classes that hold
 * it in properties: addresses, collection dates, return reasons, button visibility and text
 * values. Several events also carry callbacks as function values, so the sender passes behaviour
 * to the receiver as well as data.
 */
package com.elderex.returns.ui

import com.elderex.hercules.data.enums.ReturnType
import com.elderex.hercules.data.model.ReturnsLabelDetails
import com.elderex.hercules.data.templates.AddressTemplate
import com.elderex.hercules.data.templates.CollectionDatesTemplate
import com.elderex.returns.data.model.Address
import com.elderex.returns.model.Retailer

sealed class Event {

    class Reset protected constructor() : Event()

    /**
     * Each event without data is a single shared instance, so receivers can match it with is or by
     * equality.
     */
    object OrderNumberFinish : Event()

    object CloseReturningWithActiveReturns : Event()

    object CloseReturning : Event()

    object OpenReturnSummaryScreen : Event()

    object OpenParcelShopFinderScreen : Event()

    object OpenRecentAddressesFromCollectionDetails : Event()

    object OpenRecentAddressesFromReturnSummary : Event()

    object OpenCollectionDateFromReturnSummary : Event()

    object OpenOrderDetailsFromReturnSummary : Event()

    object OpenCollectionDetailsFromReturnSummary : Event()

    object CloseCollectionDetails : Event()

    object OpenParcelTermsScreen : Event()

    class CloseReturningLabel protected constructor() : Event()

    object DismissAddManualAddress : Event()

    object HideHeader : Event()

    object ShowHeader : Event()

    object EnableContinueButton : Event()

    object DisableContinueButton : Event()

    object SetDefaultButtonState : Event()

    class StartReturningScreen(val retailer: Retailer)

    class StartConfirmationScreen(val returnDetails: ReturnsLabelDetails, retailer: Retailer) : Event()

    class ReturnModeSelected(val activeQuoteId: String, val mode: ReturnType)

    /**
     * Both fields default to null, so a sender can give an address by id, by full value, by both,
     * or by neither.
     */
    class UseThisAddress(
        val addressId: String? = null,
        val address: Address? = null
    ) : Event()

    class ConfirmCollectionAddress(val address: AddressTemplate) : Event()

    /**
     * onComplete defaults to a no-op, so a sender with no follow-up work can leave it out.
     */
    class EditCollectionAddress(
        val address: AddressTemplate,
        val onComplete: () -> Unit = {}
    ) : Event()

    class ConfirmedCollectionAddress(val collectionAddress: AddressTemplate) :
        Event()

    class ConfirmedCollectionManualAddress(collectionAddress: AddressTemplate) : Event()

    class ReturnReasonSelected(val returnReason: String, val otherReasonText: String?) : Event()

    class SetLoadingViewState(val isLoading: Boolean) : Event()

    class OpenCollectionDetails(val collectionDate: CollectionDatesTemplate.CollectionDate) : Event()

    /**
     * Visibility is carried as a plain Int, and the event itself does not check the value.
     */
    class SetHelpButtonVisibility(val helpButtonVisibility: Int) : Event()

    class SetContinueButtonVisibility(val continueButtonVisibility: Int) : Event()

    /**
     * This carries an Int, not text, and the event does not turn it into a string.
     */
    class SetContinueButtonText(val continueButtonText: Int) : Event()

    class SetDropOffButtonVisibility(val dropOffButtonVisibility: Int) : Event()

    /**
     * The event carries the click handler itself, so the sender chooses what the continue button
     * does.
     */
    class SetContinueListener(val continueClickListener: () -> Unit) : Event()

    class SetDropOffListener(val dropOffClickListener: () -> Unit) : Event()

    class PressedAddManualAddress(val onComplete: () -> Unit) : Event()
}
