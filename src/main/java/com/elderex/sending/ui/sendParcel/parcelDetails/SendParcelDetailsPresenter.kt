/*
 * Loads the active quote, checks the parcel value and contents the user types, then saves both
 * back to the quote before moving on. onCreate fetches the quote on the io scheduler and hands it
 * to the ui scheduler, stores it in currentQuote and calls refresh to redraw the view. The two
 * change handlers set validValue and validContents, show field messages, and enable submit only
 * when both are OK. onSubmitClick changes currentQuote locally, and updateQuote then sends it;
 * only after that succeeds are analytics logged and the screen closed or the add-ons shown.
 */
package com.elderex.sending.ui.sendParcel.parcelDetails

import android.os.Bundle
import android.os.Parcelable

import com.f2prateek.rx.preferences2.Preference
import com.elderex.analytics.AnalyticsEvents
import com.elderex.analytics.AnalyticsManager
import com.elderex.analytics.AnalyticsManagerImpl
import com.elderex.analytics.AnalyticsParameter
import com.elderex.baseapp.arch.BasePresenter
import com.elderex.baseapp.utils.providers.SchedulerProvider
import com.elderex.baseapp.utils.providers.SchedulerProviderImpl
import com.elderex.design.view.InputLayout
import com.elderex.sending.arch.SendingDataModule
import com.elderex.sending.arch.SendingPreferenceModule
import com.elderex.sending.data.calcProgressViewData
import com.elderex.sending.data.Screen
import com.elderex.sending.data.managers.contracts.QuoteManager
import com.elderex.sending.data.models.Quote
import com.elderex.sending.ui.sendParcel.JourneyFlags

import io.reactivex.rxkotlin.addTo

import timber.log.Timber

class SendParcelDetailsPresenter(
        view: SendParcelDetailsMvp.View,
        private val quoteManager: QuoteManager = SendingDataModule.quoteManager,
        private val schedulerProvider: SchedulerProvider = SchedulerProviderImpl(),
        private val analyticsManager: AnalyticsManager = AnalyticsManagerImpl(),
        private val saveParcelType: Preference<Boolean> = SendingPreferenceModule.saveParcelType
): BasePresenter<SendParcelDetailsMvp.View>(view) {

    companion object

    /**
     * Set only when a quote load or update succeeds, so reading it before onCreate's load
     * completes throws an uninitialized property error.
     */
    internal lateinit var currentQuote: Quote
    private var flags: JourneyFlags? = null

    /**
     * Both statuses stay None until their field's first change event, which keeps submit disabled
     * until then.
     */
    private var validValue = ValueStatus.None
    private var validContents = ContentStatus.None

    fun onCreate(flags: JourneyFlags?) {
        this.flags = flags

        quoteManager.getActiveQuote()
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({
                    view?.hideLoading()
                    currentQuote = it
                    refresh()
                }, {
                    view?.hideLoading()
                    // A load failure leaves currentQuote unset, so the view is given a callback
                    // that shows a fatal error.
                    view?.handleError { view?.showFatalError() }
                    Timber.e(it, "loading active quote")
                })
                .addTo(subscription)
    }

    /**
     * onSuccess runs only after the returned quote is stored and drawn. On failure, refresh
     * redraws the locally changed quote still held in currentQuote.
     */
    fun updateQuote(onSuccess: (() -> Unit)?) {
        view?.showLoading()
        quoteManager.updateCustomerQuote(currentQuote)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({
                    view?.hideLoading()
                    currentQuote = it
                    refresh()
                    onSuccess?.invoke()
                }, {
                    Timber.e(it)
                    view?.hideLoading()
                    refresh()
                    view?.handleError { view?.showError() }
                })
                .addTo(subscription)
    }

    fun onValueChange(value: InputLayout) {
        checkValidPrice(value)
        // isInitialState always runs first and clears the flag, so the first event on an untouched
        // field shows messages only if its value is already OK. For example, a first empty value
        // is Empty and shows nothing, but the next invalid event shows the alert.
        if (!isInitialState(value) || isValueOK()) {
            if (isValueOK()) {
                view?.hideGeneralAlertMessage()
            } else {
                view?.showGeneralAlertMessage()
            }
            handleValue()
            updateUI(value)
        }
    }

    fun onContentsChange(contents: InputLayout) {
        checkValidContents(contents)
        if (!isInitialState(contents) || isContentOK()) {
            if (isContentOK()) {
                view?.hideGeneralAlertMessage()
            } else {
                view?.showGeneralAlertMessage()
            }
            handleContent()
            updateUI(contents)
        }
    }

    /**
     * Returns true at most once per layout, because it resets the flag it reads.
     */
    private fun isInitialState(inputLayout: InputLayout): Boolean{
        return if(inputLayout.isInitialState){
            inputLayout.isInitialState = false
            true
        } else {
            false
        }
    }

    private fun updateUI(input: InputLayout) {
        view?.requestFocus(input)
        // Submit needs both value and contents to be OK, so a change to either field re-checks the
        // other's stored status too.
        view?.enableSubmitButton(getAllValid())
    }

    private fun handleContent() {
        // None does nothing here because validContents is always set to Error or OK before this
        // runs.
        when (validContents) {
            ContentStatus.Error -> {
                view?.showInvalidContents()
            }
            ContentStatus.OK -> {
                view?.showValidContents()
            }
            // None is ignored.
            ContentStatus.None -> Unit
        }
    }

    private fun handleValue() {
        when (validValue) {
            ValueStatus.OK -> {
                view?.showValidValue()
            }
            ValueStatus.None -> {
                // do nothing
            }
            ValueStatus.Empty -> {
                view?.showInvalidValue()
            }
            ValueStatus.Max -> {
                view?.showValueTooMuch()
            }
            ValueStatus.Min -> {
                view?.showValueTooLittle()
            }
        }
    }

    private fun checkValidContents(input: InputLayout) {
        validContents = if (input.isTextEmpty()) {
            ContentStatus.Error
        } else {
            ContentStatus.OK
        }
    }

    /**
     * The branches are checked in order: blank text and text that isn't a number are both Empty,
     * then the range 0.01 to 999.99 applies. For example, "abc" gives Empty, "1000" gives Max, "0"
     * gives Min, and "12.5" gives OK.
     */
    private fun checkValidPrice(input: InputLayout) {
        validValue = when {
            input.isTextEmpty() -> {
                ValueStatus.Empty
            }
            input.text.toDoubleOrNull() == null -> {
                ValueStatus.Empty
            }
            input.text.toDouble() > 999.99 -> {
                ValueStatus.Max
            }
            input.text.toDouble() < 0.01 -> {
                ValueStatus.Min
            }
            else -> {
                ValueStatus.OK
            }
        }
    }

    /**
     * Contents and value are written into currentQuote before updateQuote sends it, so the request
     * carries the user's edits. onClose runs only if the save succeeds.
     */
    fun onSubmitClick(saveType: Boolean,value: String, contents: String) {
        saveParcelType.set(saveType)
        updateQuoteContents(contents)
        updateQuoteValue(value)

        updateQuote { onClose() }
    }

    fun logAnalyticsEvent() {
        // Only whether each field is filled in is logged, as the strings "true" or "false", not
        // the values themselves.
        val hasContents = currentQuote.contents?.isNotEmpty() ?: false
        val hasValue = currentQuote.value?.isNotEmpty() ?: false
        val bundleContents = Bundle().apply {
            putString(AnalyticsParameter.DETAILS_CONTENTS.toString(), hasContents.toString())
            putString(AnalyticsParameter.DETAILS_VALUE.toString(), hasValue.toString())
        }
        analyticsManager.logEvent(AnalyticsEvents.SEND_ADD_PARCEL_DETAILS, bundleContents)
    }

    private fun logEcommerceEvent() {
        // An entry is null when that band, method or speed isn't selected on the quote.
        val items = arrayOf(currentQuote.selectedWeightBand?.getECommerceBundle(),
                currentQuote.selectedSizeBand?.getECommerceBundle(),
                currentQuote.selectedNetworkEntryMethod?.getECommerceBundle(),
                currentQuote.selectedSpeedOfService?.getECommerceBundle())
        val ecommerceBundle = Bundle().apply {
            putString("currency", "GBP")
            putDouble("value", currentQuote.cost)
            putString("item_category", "SEND")
            putParcelableArray("items", items as Array<Parcelable?>)
        }
        analyticsManager.logEvent("add_to_cart", ecommerceBundle)
    }

    private fun onClose() {
        logAnalyticsEvent()
        logEcommerceEvent()

        // Null flags count as not closing, so the add-ons screen opens with the saved quote.
        if (flags?.closeOnSubmit == true) {
            view?.closeScreen()
        } else {
            view?.showAddonsScreen(currentQuote)
        }
    }

    /**
     * Removes the selected cover and any restrictions named "Free Cover" or "Cover", since these
     * depend on the declared value.
     */
    private fun clearAddOns() {
        currentQuote.clearSelectedCover()
        currentQuote.clearRestrictions(listOf("Free Cover", "Cover"))
    }

    private fun updateQuoteContents(contents: String) {
        currentQuote = currentQuote.updateContents(contents)
    }

    private fun updateQuoteValue(value: String) {
        // The string check skips unchanged input. The numeric check means formatting-only edits
        // keep add-ons. For example, stored parcelValue 10.0 and input "10" differ as strings but
        // match as numbers, so add-ons stay and the value is stored as "10.0" through Double's
        // toString.
        if(value != currentQuote.value) {
            val currentvalue = value.toDoubleOrNull()
            val existingValue = currentQuote.parcelValue

            if (existingValue != currentvalue) {
                clearAddOns()
            }

            currentQuote = currentQuote.updateValue(currentvalue.toString())
        }
    }

    private fun refresh() {
        // A local copy so that every view call below reads the same quote.
        val currentQuote = currentQuote
        // isFromTemplate defaults to false when no flags were passed.
        val (percentage, newText) = calcProgressViewData(currentQuote, flags?.isFromTemplate ?: false, Screen.PARCEL_DETAILS)
        view?.updateProgressView(percentage, newText)

        // A quote without a valid value clears the field instead of showing its stored text.
        if (currentQuote.hasValidValue) {
            view?.setValue(currentQuote.value)
        } else {
            view?.setValueEmpty()
        }
        view?.updateUi(currentQuote.contents, currentQuote.selectedWeightBand, saveParcelType.get())
        view?.updatePrice(currentQuote.cost)
    }

    private fun isValueOK() = validValue == ValueStatus.OK

    private fun isContentOK() = validContents == ContentStatus.OK

    private fun getAllValid() = isValueOK() && isContentOK()

    /**
     * Empty covers both blank and non-numeric input. None means no check has run yet.
     */
    enum class ValueStatus {
        None,
        Empty,
        OK,
        Max,
        Min
    }

    enum class ContentStatus {
        None,
        Error,
        OK
    }
}
