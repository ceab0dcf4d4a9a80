/*
 * Shows the user's sent orders. onStart subscribes to the order manager's order list, forwarding
 * each result or error to the view, and starts a refresh. onStop disposes both subscriptions,
 * which share one CompositeDisposable.
 */
package com.elderex.sending.ui.parcelLists.sentParcels

import com.elderex.baseapp.arch.BasePresenter
import com.elderex.hercules.utils.rxExt.applyIoSchedulers
import com.elderex.sending.arch.SendingDataModule
import com.elderex.sending.data.managers.contracts.OrderManager
import com.elderex.sending.data.models.Order
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import timber.log.Timber

class SentParcelsPresenter(
    view: SentParcelsMvp.View,
    private val orderManager: OrderManager = SendingDataModule.orderManager
) : BasePresenter<SentParcelsMvp.View>(view) {

    private var onScreenSubscription = CompositeDisposable()

    fun onStart() {

        // Disposing the old subscriptions first means a second onStart without an onStop does not
        // leave duplicate subscriptions pushing orders to the view.
        onScreenSubscription.clear()
        onScreenSubscription = CompositeDisposable()

        orderManager.getAll()
            .applyIoSchedulers()
            .subscribe(
                { orders ->
                    view?.showOrders(orders)
                },
                {
                    view?.showError()
                    Timber.e(it, "loading orders")

                }
            )
            .addTo(onScreenSubscription)

        // A failed refresh is only logged. Unlike a loading failure, the view is never told.
        orderManager.refresh()
            .applyIoSchedulers()
            .subscribe(
                {
                },
                {
                    Timber.e(it, "refreshing orders")
                }
            )
            .addTo(onScreenSubscription)
    }

    fun onStop() {
        // clear disposes the subscriptions, and the next onStart replaces the container.
        onScreenSubscription.clear()
    }

    fun onOrderClick(order: Order) {
        view?.openOrderSummaryScreen(order)
    }

}
