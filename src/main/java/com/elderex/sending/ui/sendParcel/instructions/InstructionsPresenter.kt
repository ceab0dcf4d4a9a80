/*
 * Lets the user pick a safe place and, for recipients, type delivery instructions, then saves them
 * onto the active quote. onCreate stores the mode and loads the active quote. Once that arrives,
 * the safe place options for the mode are fetched and the view is filled from the quote. Each pick
 * or text edit replaces currentQuote with an edited copy, and onSubmit logs an analytics event and
 * sends that copy to quoteManager. Every Rx subscription is added to subscription.
 */
package com.elderex.sending.ui.sendParcel.instructions

import android.os.Bundle
import com.elderex.analytics.AnalyticsEvents
import com.elderex.analytics.AnalyticsManager
import com.elderex.analytics.AnalyticsManagerImpl
import com.elderex.analytics.AnalyticsParameter
import com.elderex.analytics.changeApiNameToFirebaseFormat
import com.elderex.baseapp.arch.BasePresenter
import com.elderex.baseapp.utils.providers.SchedulerProvider
import com.elderex.baseapp.utils.providers.SchedulerProviderImpl
import com.elderex.sending.arch.SendingApiModule
import com.elderex.sending.arch.SendingDataModule
import com.elderex.sending.data.api.OrderService
import com.elderex.sending.data.managers.contracts.QuoteManager
import com.elderex.sending.data.models.Quote
import com.elderex.sending.data.models.SafePlace
import com.elderex.sending.ui.sendParcel.instructions.InstructionsActivity.Companion.Mode
import com.elderex.sending.ui.sendParcel.instructions.InstructionsActivity.Companion.Mode.COLLECTION
import com.elderex.sending.ui.sendParcel.instructions.InstructionsActivity.Companion.Mode.RECIPIENT
import io.reactivex.rxkotlin.addTo
import timber.log.Timber

class InstructionsPresenter(
    view: InstructionsMvp.View,
    private val quoteManager: QuoteManager = SendingDataModule.quoteManager,
    private val schedulers: SchedulerProvider = SchedulerProviderImpl(),
    private val analyticsManager: AnalyticsManager = AnalyticsManagerImpl(),
    private val orderService: OrderService = SendingApiModule.orderService
) : BasePresenter<InstructionsMvp.View>(view) {

    /**
     * Holds the working copy of the quote that onSubmit sends. It is only set when loadActiveQuote
     * succeeds, so calling onSafePlacePicked, onInstructionsUpdated or onSubmit before then
     * throws.
     */
    lateinit var currentQuote: Quote
    lateinit var mode: Mode
    /**
     * Kept apart from the quote so analytics can report the last value picked. It stays null until
     * a pick is made.
     */
    private var selectedSafePlace: String? = null

    /**
     * mode must be assigned before loading, because both getSafePlaces and the quote callback read
     * it.
     */
    fun onCreate(mode: Mode) {
        this.mode = mode
        if (mode == Mode.RECIPIENT) view?.showRecipientOnlyContent()
        loadActiveQuote()
    }

    private fun getSafePlaces(onComplete: () -> Unit) {
        // Any mode other than RECIPIENT requests the COLLECTION list.
        val type = when (mode) {
            Mode.RECIPIENT -> "DELIVERY"
            else -> "COLLECTION"
        }

        view?.showLoading()
        orderService.getSafePlaces(type)
            .observeOn(schedulers.ui())
            .subscribeOn(schedulers.io())
            .subscribe({
                view?.hideLoading()

                // An empty result counts as fatal, since the user would have nothing to choose
                // from.
                val safePlaces = SafePlace.fromTemplate(it).map(SafePlace::value)
                if (safePlaces.isEmpty()) {
                    view?.showFatalError()
                    Timber.e("no safe places")
                } else {
                    view?.updateSafePlaces(safePlaces)
                }

                // Runs on both branches, so the view is still filled from the quote after a fatal
                // error is shown.
                onComplete()
            }, {
                handleError()
                Timber.e(it, "loading safe places")
            })
            .addTo(subscription)
    }

    private fun loadActiveQuote() {
        view?.showLoading()
        quoteManager.getActiveQuote()
            .observeOn(schedulers.ui())
            .subscribeOn(schedulers.io())
            .subscribe({ quote ->
                currentQuote = quote

                // Safe places are requested only after the quote arrives, so the callback can read
                // both the quote and the loaded options.
                getSafePlaces {
                    when (mode) {
                        RECIPIENT ->
                            view?.updateUi(
                                deliverySafePlace = quote.deliverySafePlace,
                                deliveryInstructions = quote.deliveryInstructions,
                                alreadyAccepted = !quote.deliverySafePlace.isNullOrEmpty() || !quote.deliveryInstructions.isNullOrEmpty()
                            )
                        // Collection mode shows collectionInstructions in the delivery safe place
                        // slot and leaves the text empty.
                        COLLECTION ->
                            view?.updateUi(
                                deliverySafePlace = quote.collectionInstructions,
                                deliveryInstructions = "",
                                alreadyAccepted = !quote.collectionInstructions.isNullOrEmpty()
                            )
                        else -> Unit
                    }
                }

                view?.hideLoading()

            }, {

                handleError()
                Timber.e(it, "loading active quote")

            })
            .addTo(subscription)
    }

    fun onSafePlacePicked(safePlace: String?) {
        selectedSafePlace = safePlace

        when (mode) {
            // Stores the pick straight into the quote field that matches the mode. A null pick
            // clears that field.
            RECIPIENT -> currentQuote = currentQuote.copy(deliverySafePlace = safePlace)
            COLLECTION -> currentQuote = currentQuote.copy(collectionInstructions = safePlace)
            else -> Unit
        }
    }

    fun onInstructionsUpdated(instructions: String) {
        // Collection mode has no free-text instructions, so the quote's delivery instructions stay.
        if (mode == COLLECTION) return
        // Blank input such as "   " trims to empty and is stored as null. Any other text is kept
        // untrimmed.
        currentQuote = currentQuote.copy(deliveryInstructions = if (instructions.trim().isEmpty()) null else instructions)
    }

    fun sendSafePlaceAnalyticsEvent() {
        // Reports selectedSafePlace, not the quote field.
        val safePlaceName = selectedSafePlace.changeApiNameToFirebaseFormat()
        val bundle = Bundle().apply {
            putString(AnalyticsParameter.SAFE_PLACE_OPTION.toString(), safePlaceName)
        }
        analyticsManager.logEvent(AnalyticsEvents.SEND_SAFE_PLACE_SELECTED, bundle)
    }

    fun onSubmit() {
        // The event is logged before the update starts, so it is logged even when saving fails.
        sendSafePlaceAnalyticsEvent()

        view?.showLoading()
        quoteManager.updateCustomerQuote(currentQuote)
            .observeOn(schedulers.ui())
            .subscribeOn(schedulers.io())
            .subscribe({
                view?.finishWithSuccess()
            }, {
                Timber.e(it, "updating quote")
                handleError()
            })
            .addTo(subscription)
    }

    /**
     * Hides the loading indicator first, then passes view.handleError a callback that shows the
     * generic error.
     */
    private fun handleError() {
        view?.hideLoading()
        view?.handleError {
            view?.showError()
        }
    }

}
