/*
 * Runs the parcel-size step: on resume it loads the active quote, clears its network entry method,
 * speed of service and add-ons, then saves it back. Every load or save result passes through
 * updateState, which keeps the quote and redraws the size list and submit button. Calls run on the
 * io scheduler and report on the ui one.
 */
package com.elderex.sending.ui.sendParcel.parcelSize

import com.elderex.baseapp.arch.BasePresenter
import com.elderex.baseapp.utils.providers.SchedulerProvider
import com.elderex.baseapp.utils.providers.SchedulerProviderImpl
import com.elderex.sending.arch.SendingDataModule
import com.elderex.sending.data.managers.contracts.QuoteManager
import com.elderex.sending.data.models.Quote
import com.elderex.sending.data.templates.SizeBandField
import io.reactivex.rxkotlin.addTo
import timber.log.Timber

class ParcelSizePresenter(view: ParcelSizeMvp.View,
                          private val quoteManager: QuoteManager = SendingDataModule.quoteManager,
                          private val schedulerProvider: SchedulerProvider = SchedulerProviderImpl()) : BasePresenter<ParcelSizeMvp.View>(view) {


  /**
   * Set only by updateState, so onSubmitClicked, onParcelSizeSelected and refreshViews throw if
   * called before a quote with products has arrived.
   */
  lateinit var currentQuote: Quote

  fun onResume() {
    view?.showLoading()
    view?.hideContent()
    quoteManager.getActiveQuote()
      .subscribeOn(schedulerProvider.io())
      .observeOn(schedulerProvider.ui())
      .subscribe({
        updateState(it)
        view?.hideLoading()
        view?.showContent()

        // For this screen destroy the selected options
        it.clearSelectedNetworkEntryMethod()
        it.clearSelectedSpeedOfService()
        it.clearAddons()
        updateQuote(it, true)
      }, {
        view?.hideLoading()
        view?.handleError { view?.showFatalError() }
        Timber.e(it, "loading active quote")
      }).addTo(subscription)
  }

  /**
   * onSuccess is passed through to updateState, so it runs only when the saved quote has products;
   * a failed save hides loading and shows an error.
   */
  private fun updateQuote(quote: Quote, hideContent: Boolean = false, onSuccess: (() -> Unit)? = null) {
    view?.showLoading()
    if (hideContent)
      view?.hideContent()
    quoteManager.updateCustomerQuote(quote)
      .subscribeOn(schedulerProvider.io())
      .observeOn(schedulerProvider.ui())
      .subscribe({
        updateState(it, onSuccess)
        view?.showContent()
      }, {
        Timber.e(it)
        view?.hideLoading()
        view?.handleError { view?.showError() }
      }).addTo(subscription)
  }

  /**
   * A quote without products is discarded: currentQuote keeps its earlier value and loading stays
   * visible.
   */
  private fun updateState(newQuote: Quote, onSuccess: (() -> Unit)? = null) {
    if (newQuote.hasProducts) {
      currentQuote = newQuote
      refreshViews()
      view?.hideLoading()
      onSuccess?.invoke()
    } else {
      view?.showError()
    }
  }

  private fun enabledSubmitButton(enabled: Boolean) {
    if (enabled)
      view?.enableSubmitButton()
    else
      view?.disableSubmitButton()
  }

  fun onSubmitClicked() {
    view?.showLoading()
    updateQuote(currentQuote, onSuccess = { view?.openServiceMethod() } )
  }

  private val sizeBands: List<SizeBandField>
    get() = currentQuote.sizeBands.sortedBy { it.sizeBand?.name }

  fun onParcelSizeSelected(size: SizeBandField?) {
    currentQuote.updateQuoteWithSizeBand(size)
    updateQuote(currentQuote)
  }

  fun refreshViews() {
    view?.showSizeBands(sizeBands, currentQuote.selectedSizeBand)
    enabledSubmitButton(currentQuote.isSizeSelected)
  }
}
