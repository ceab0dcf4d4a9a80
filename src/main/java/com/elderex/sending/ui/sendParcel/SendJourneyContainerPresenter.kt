/*
 * Starts three background subscriptions when onCreate is called, all collected in the base
 * presenter's subscription container. One watches the active quote and forwards each cost to the
 * view. The other two refresh safe places and payment exceptions, ignoring their results and
 * logging only failures. The managers default to SendingDataModule instances but can be passed in.
 */
package com.elderex.sending.ui.sendParcel

import com.elderex.baseapp.arch.BasePresenter
import com.elderex.hercules.utils.rxExt.applyIoSchedulers
import com.elderex.sending.arch.SendingDataModule
import com.elderex.sending.data.managers.contracts.PaymentExceptionManager
import com.elderex.sending.data.managers.contracts.QuoteManager
import com.elderex.sending.data.managers.contracts.SafePlaceManager
import io.reactivex.rxkotlin.addTo
import timber.log.Timber

class SendJourneyContainerPresenter(view: SendJourneyContainerMvp.View,
                                    private val quoteManager: QuoteManager = SendingDataModule.quoteManager,
                                    private val safePlaceManager: SafePlaceManager = SendingDataModule.safePlaceManager,
                                    private val paymentExceptionManager: PaymentExceptionManager = SendingDataModule.paymentExceptionManager) : BasePresenter<SendJourneyContainerMvp.View>(view) {

    fun onCreate() {
        quoteManager.watchActiveQuote()
                .applyIoSchedulers()
                .subscribe({
                    // The view reference is nullable, so a price that arrives after the view is
                    // gone is dropped.
                    view?.updatePrice(it.cost)
                }, {
                    // An error ends the quote stream, so no later prices arrive until onCreate
                    // runs again.
                    Timber.e(it, "unable to watch active quote")
                })
                .addTo(subscription)
        // A fire-and-forget refresh that runs once per onCreate call, with the success callback
        // left empty.
        safePlaceManager.refresh()
                .applyIoSchedulers()
                .subscribe({}, { Timber.e(it, "updating safe places") })
                .addTo(subscription)
        paymentExceptionManager.refresh()
                .applyIoSchedulers()
                .subscribe({}, { Timber.e(it, "updating payment exceptions") })
                .addTo(subscription)
    }

}
