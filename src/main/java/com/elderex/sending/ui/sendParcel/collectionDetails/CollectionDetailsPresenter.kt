/*
 * Loads the active quote for the collection details step and turns it into view calls for
 * progress, address, safe place and price. onCreate stores the journey flags. onResume then
 * fetches the quote off the UI thread and caches it in currentQuote, which the later click
 * handlers read. The flags also decide whether submitting closes the screen or opens the quote
 * summary.
 */
package com.elderex.sending.ui.sendParcel.collectionDetails

import com.elderex.baseapp.arch.BasePresenter
import com.elderex.baseapp.utils.SafePlaceHelper
import com.elderex.baseapp.utils.providers.SchedulerProvider
import com.elderex.baseapp.utils.providers.SchedulerProviderImpl
import com.elderex.sending.arch.SendingDataModule
import com.elderex.sending.data.calcProgressViewData
import com.elderex.sending.data.Screen
import com.elderex.sending.data.managers.contracts.QuoteManager
import com.elderex.sending.data.models.Quote
import com.elderex.sending.ui.sendParcel.JourneyFlags

import io.reactivex.rxkotlin.addTo

import timber.log.Timber

class CollectionDetailsPresenter(
    view: CollectionDetailsMvp.View,
    private val quoteManager: QuoteManager = SendingDataModule.quoteManager,
    private val schedulers: SchedulerProvider = SchedulerProviderImpl()
) : BasePresenter<CollectionDetailsMvp.View>(view) {

    /**
     * Set only by a successful fetch in onResume; onEditClick, onSubmit and the cancel handler
     * read it, so calling them before the first quote arrives throws
     * UninitializedPropertyAccessException.
     */
    lateinit var currentQuote: Quote
    private var flags: JourneyFlags? = null

    fun onResume() {
        // Each call makes a new subscription, which is added to the presenter's shared
        // subscription container.
        quoteManager.getActiveQuote()
            .observeOn(schedulers.ui())
            .subscribeOn(schedulers.io())
            .subscribe(
                { quote ->
                    view?.hideLoading()
                    currentQuote = quote
                    updateUI()
                },
                { e ->
                    Timber.e(e, "loading active quote")
                    handleError()
                }
            )
            .addTo(subscription)
    }

    fun updateUI() {
        // Null flags count as not from a template, because null == true is false.
        val (count, active) = calcProgressViewData(
            currentQuote,
            flags?.isFromTemplate == true,
            Screen.COLLECTION_DETAILS
        )
        view?.updateProgressView(count, active)
        view?.updateCollectionInfo(
            currentQuote.from,
            currentQuote.collectionInstructions
        )
        view?.updatePrice(currentQuote.cost)
    }

    private fun handleError() {
        view?.hideLoading()
        view?.handleError()
    }

    fun onEditClick() {
        view?.openEditScreenScreen(currentQuote.quoteId)
    }

    fun onSubmit() {
        // Null flags, or closeOnSubmit false, lead to the quote summary instead.
        if (flags?.closeOnSubmit == true) {
            view?.closeScreen()
        } else {
            view?.openQuoteSummaryScreen(currentQuote)
        }
    }

    fun onDeliveryInstructionsEdit() {
        // The indicator stays until the fetch in onResume succeeds or fails, since both paths hide
        // it.
        view?.showLoading()
        // onResume to reload data
        onResume()
    }

    fun onDeliveryInstructionsEditCancelled() {
        view?.updateCollectionInfo(
            currentQuote.from,
            currentQuote.collectionInstructions
        )
    }

    fun loadSafePlace(name: String, onComplete: (String) -> Unit) {
        SafePlaceHelper.getMercuryImage(name) { iconUrl -> onComplete(iconUrl) }
    }

    fun onCreate(flags: JourneyFlags?) {
        this.flags = flags
    }
}
