/*
 * Loads one order by id through `OrderManager` and forwards the result to the view. The three
 * `subscribe` callbacks handle a value, an error or an empty completion. Only a value shows
 * details. Both other outcomes hide loading and show a fatal error. The subscription is added to
 * the inherited `subscription` container.
 */
package com.elderex.sending.ui.orderDetails

import com.elderex.baseapp.arch.BasePresenter
import com.elderex.hercules.utils.rxExt.applyIoSchedulers
import com.elderex.sending.arch.SendingDataModule
import com.elderex.sending.data.managers.contracts.OrderManager
import io.reactivex.rxkotlin.addTo
import timber.log.Timber

class OrderDetailsPresenter(
    view: OrderDetailsMvp.View,
    private val orderManager: OrderManager = SendingDataModule.orderManager
) : BasePresenter<OrderDetailsMvp.View>(view) {

    fun onCreate(id: String) {
        orderManager.getOrder(id)
            .applyIoSchedulers()
            .subscribe(
                {
                    // The view is nullable, so each call is skipped when there is no view.
                    view?.showOrderDetails(it)
                    view?.hideLoading()
                },
                {
                    view?.hideLoading()
                    view?.showFatalError()
                    Timber.e(it, "loading active quote")
                },
                {
                    // An empty result means the order could not be found
                    view?.hideLoading()
                    view?.showFatalError()
                    Timber.e("Order no longer exists")
                }
            )
            .addTo(subscription)
    }
}
