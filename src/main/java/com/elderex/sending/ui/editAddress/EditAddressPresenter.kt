/*
 * Drives the edit-address screen. onCreate loads the quote and keeps it along with the mode.
 * onSave checks the address locally, then has the server validate the postcode, then sends the
 * edited quote and compares the reply's cost with the stored quote to either close at once or ask
 * the user. Each request runs on the io scheduler, answers on the ui scheduler and is added to
 * subscription; every failure is logged and ends in the fatal error.
 */
package com.elderex.sending.ui.editAddress

import com.elderex.baseapp.arch.BasePresenter
import com.elderex.baseapp.utils.androidExt.isValidUKPostcode
import com.elderex.baseapp.utils.providers.SchedulerProvider
import com.elderex.baseapp.utils.providers.SchedulerProviderImpl
import com.elderex.sending.arch.SendingDataModule
import com.elderex.sending.data.managers.contracts.QuoteManager
import com.elderex.sending.data.models.Address
import com.elderex.sending.data.models.Quote
import com.elderex.sending.ui.editAddress.EditAddressMvp.AddressMode
import io.reactivex.rxkotlin.addTo
import timber.log.Timber

class EditAddressPresenter(
    view: EditAddressMvp.View,
    private val quoteManager: QuoteManager = SendingDataModule.quoteManager,
    private val schedulers: SchedulerProvider = SchedulerProviderImpl()
) : BasePresenter<EditAddressMvp.View>(view) {

    private lateinit var mode: AddressMode
    /**
     * Assigned only when the load succeeds; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var quote: Quote

    fun onCreate(mode: AddressMode, quoteId: String) {
        this.mode = mode
        view?.showLoading()
        quoteManager.getQuote(quoteId)
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .subscribe({
                quote = it
                view?.hideLoading()
                view?.populateAddress(if (mode == AddressMode.TO) it.to.address else it.from.address)
                view?.checkAllViews()
            }, {
                Timber.e(it, "loading quote $quoteId")
                view?.hideLoading()
                view?.showFatalError()
            })
            .addTo(subscription)
    }

    fun onAddressChanged(address: Address) {
        view?.removeAddressError()
        // Save is allowed only with a non-blank first line and postcode, so with line1 filled and
        // the postcode empty the result is false.
        view?.enableSave(address.line1.isNotBlank() && address.postcode.isNotBlank())
    }

    fun onSave(address: Address) {
        // Only the first failing check is shown, in this order: length, postcode format, then
        // Address.isValid. Only an address that passes all three reaches the server.
        when {
            address.isTooLong() -> view?.showAddressTooLong()
            !address.postcode.isValidUKPostcode() -> view?.showInvalidPostcodeError()
            !address.isValid() -> view?.showInvalidAddressError()
            else -> checkPostcodeAndUpdate(address)
        }
    }

    private fun checkPostcodeAndUpdate(address: Address) {
        view?.showLoading()
        // When the postcode passes, loading stays on and is ended by the reply to updateQuote.
        quoteManager.validatePostcode(address.postcode)
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .subscribe({
                // valid is checked before serviced, so a malformed postcode gets the invalid
                // message whatever serviced says.
                when {
                    !it.valid -> {
                        view?.hideLoading()
                        view?.showInvalidPostcodeError()
                    }
                    !it.serviced -> {
                        view?.hideLoading()
                        view?.showUnsupportedPostcode()
                    }
                    else -> updateQuote(address)
                }
            }, {
                Timber.e(it, "validating postcode")
                view?.hideLoading()
                view?.showFatalError()
            })
            .addTo(subscription)
    }

    private fun updateQuote(address: Address) {
        val edited = when (mode) {
            // Only the side chosen by mode gets the new address; copy keeps that addressee's other
            // fields.
            AddressMode.TO -> quote.updateToAddressee(quote.to.copy(address = address))
            AddressMode.FROM -> quote.updateFromAddressee(quote.from.copy(address = address))
        }
        quoteManager.updateCustomerQuote(edited)
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .subscribe({ updated ->
                view?.hideLoading()
                // With a stored cost of 5.00, a reply of 5.00 or 4.50 closes at once. A reply of
                // 6.00 shows the service change if a next-day quote came back as not next-day, and
                // the cost increase otherwise. So a slower service at no higher cost closes
                // without asking.
                when {
                    updated.cost <= quote.cost -> view?.finishWithSuccess(address)
                    quote.isNextDay && !updated.isNextDay -> view?.showChangeToStandardService(
                        quote, updated.cost, quote.currentSpeedOfService, updated.currentSpeedOfService
                    )
                    else -> view?.showCostIncrease(quote, updated.cost)
                }
            }, {
                Timber.e(it, "updating quote address")
                view?.hideLoading()
                view?.showFatalError()
            })
            .addTo(subscription)
    }

    /**
     * No request here: the updated quote was already sent, so accepting only closes the screen
     * with the address.
     */
    fun onChangeAccepted(address: Address) {
        view?.finishWithSuccess(address)
    }

    /**
     * Puts the quote back as it was before the edit.
     */
    fun onChangeDeclined(originalQuote: Quote) {
        view?.showLoading()
        quoteManager.updateCustomerQuote(originalQuote)
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .subscribe({
                view?.hideLoading()
                // Refills the lines from the server's reply, so the screen stays open on the
                // restored address.
                view?.populateAddress(if (mode == AddressMode.TO) it.to.address else it.from.address)
            }, {
                Timber.e(it, "restoring quote")
                view?.hideLoading()
                view?.showFatalError()
            })
            .addTo(subscription)
    }
}
