/*
 * Drives the order confirmation screen. It loads an order, stores it, and tells the view which QR
 * label button, collection details or nearest parcel shop to show. onCreate reads the order from
 * the manager, falls back to refresh on an error or an empty result, and both paths end in
 * updateWithOrder. For parcel shop orders, the sender's postcode is turned into a location and a
 * nearby shop is looked up before the order details appear. The click handlers read the stored
 * order, and every subscription is added to the shared subscription.
 */
package com.elderex.sending.ui.orderConfirmation

import com.elderex.baseapp.arch.BasePresenter
import com.elderex.baseapp.location.LocationHelpers
import com.elderex.baseapp.utils.providers.SchedulerProvider
import com.elderex.baseapp.utils.providers.SchedulerProviderImpl
import com.elderex.hercules.utils.rxExt.applyIoSchedulers
import com.elderex.parcelshops.arch.ParcelShopModule
import com.elderex.parcelshops.data.managers.contracts.ParcelShopManager
import com.elderex.parcelshops.data.models.ParcelShopItem
import com.elderex.qr_label.data.models.QrLabel
import com.elderex.qr_label.ui.returnslabel.enums.ParcelDropOffMode
import com.elderex.sending.arch.SendingDataModule
import com.elderex.sending.data.managers.contracts.OrderManager
import com.elderex.sending.data.models.Order
import io.reactivex.Maybe
import io.reactivex.Single
import io.reactivex.rxkotlin.addTo
import timber.log.Timber

class OrderConfirmationPresenter(
        view: OrderConfirmationMvp.View,
        private val orderManager: OrderManager = SendingDataModule.orderManager,
        private val locationHelpers: LocationHelpers = SendingDataModule.locationHelper,
        private val parcelShopManager: ParcelShopManager = ParcelShopModule.parcelShopManager,
        private val schedulersProvider: SchedulerProvider = SchedulerProviderImpl()
) : BasePresenter<OrderConfirmationMvp.View>(view) {

    /**
     * Assigned only in updateWithOrder. A click handler that runs before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var order: Order

    fun onCreate(id: String) {
        // Falls back to the API when the order is not available locally
        orderManager.getOrder(id)
                .subscribeOn(schedulersProvider.io())
                .observeOn(schedulersProvider.ui())
                .subscribe({
                    updateWithOrder(it)
                }, {
                    Timber.e(it, "cannot retrieve order from DB, request order via API")
                    refreshOrder(id)
                }, {
                    // This third callback runs when the read completes with no order, so a missing
                    // order takes the same API path as a failed read.
                    Timber.e("cannot retrieve order from DB, request order via API")
                    refreshOrder(id)
                })
                .addTo(subscription)
    }

    private fun refreshOrder(id: String) {
        getOrder(id) { order -> updateWithOrder(order) }
    }

    /**
     * onSuccess runs only for a non-null order. A null result shows nothing and leaves loading
     * visible. An error hides loading and shows the fatal error.
     */
    private fun getOrder(id: String, onSuccess: ((Order) -> Unit)?) {
        orderManager.refresh(id)
                .subscribeOn(schedulersProvider.io())
                .observeOn(schedulersProvider.ui())
                .subscribe({ order ->
                    order?.let { onSuccess?.invoke(it) }
                }, {
                    view?.hideLoading()
                    view?.showFatalError()
                    Timber.e(it, "loading order")
                })
                .addTo(subscription)
    }

    private fun updateWithOrder(order: Order) {
        this.order = order

        // The QR button appears only when a label URL exists. Courier orders get the collection
        // variant, and other orders pass true only for PARCELSHOP.
        if (order.labelUrl != null) {
            val method = order.collectionMethod
            if (method == Order.Method.COURIER) {
                view?.showQrLabelButtonCollection()
            } else {
                view?.showQrLabelButton(method == Order.Method.PARCELSHOP)
            }

            // The button animates until the order records that the label was viewed.
            if (!order.qrLabelViewed) {
                view?.animateQrButton()
            }
        }

        // For parcel shop orders, showing order details and hiding loading waits for
        // loadNearestParcelshop. Other methods do both here at once.
        if (order.collectionMethod == Order.Method.PARCELSHOP) {
            loadNearestParcelshop(order)
        } else {
            view?.showCollectionDetails(order)
            view?.showOrderDetails(order)
            view?.hideLoading()
        }

        // Requested on every updateWithOrder call, whatever the collection method.
        view?.showRatingsDialog()
    }

    private fun loadNearestParcelshop(order: Order) {
        // fromCallable defers the postcode lookup until subscription. Only the first shop in the
        // returned list is used.
        Single.fromCallable { locationHelpers.getLocationFromName(order.fromAddressee.address.postcode) }
                .flatMapMaybe { location ->
                    parcelShopManager.getParcelShopsNearLocation(location.latitude, location.longitude, 1)
                            .flatMapMaybe {
                                // An empty list becomes an empty Maybe, which reaches the
                                // completion callback below and shows the parcel shop error.
                                if (it.isEmpty()) {
                                    Maybe.empty<ParcelShopItem>()
                                } else {
                                    Maybe.just(ParcelShopItem.create(it.first(), location))
                                }
                            }
                }
                .applyIoSchedulers()
                .subscribe({
                    view?.showParcelshopDetails(order.fromAddressee.address.postcode, it)
                    view?.showOrderDetails(order)
                    view?.hideLoading()
                }, {
                    view?.hideLoading()
                    view?.showOrderDetails(order)
                    view?.showParcelshopError()
                    Timber.e(it, "getting nearest parcelshop")
                }, {
                    view?.showParcelshopError()
                    view?.showOrderDetails(order)
                    view?.hideLoading()
                }).addTo(subscription)
    }

    fun onQrLabelClick(parcelDropOffMode: ParcelDropOffMode) {
        order.labelUrl?.let {
            // A missing QR image or reference code becomes an empty string. When labelUrl is null,
            // the click does nothing.
            val label = QrLabel(it, order.qrImage ?: "", order.referenceCode ?: "")
            view?.showQrLabelScreen(label, order.barcode, getMode(order.collectionMethod), parcelDropOffMode)
        }
    }

    fun onOrderDetailsClick() {
        view?.openOrderDetails(order)
    }

    fun onOpenParcelshopsClick() {
        view?.openParcelshops(order.fromAddressee.address.postcode)
    }

    /**
     * Every method other than PARCELSHOP maps to COURIER mode.
     */
    private fun getMode(method: Order.Method): OrderConfirmationMvp.Mode =
            when (method) {
                Order.Method.PARCELSHOP -> OrderConfirmationMvp.Mode.PARCELSHOP
                else -> OrderConfirmationMvp.Mode.COURIER
            }
}
