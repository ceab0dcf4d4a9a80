/*
 * Drives an order summary screen. onCreate looks the order up through orderManager and, if that
 * fails or finds nothing, fetches it through orderService. Either path ends in updateWithOrder,
 * which stores the order and updates the view. For PARCELSHOP orders it first looks up a parcel
 * shop near the sender postcode. The click handlers read the stored order, so they depend on
 * updateWithOrder having run, and every subscription is added to subscription.
 */
package com.elderex.sending.ui.orderSummary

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
import com.elderex.sending.arch.SendingApiModule
import com.elderex.sending.arch.SendingDataModule
import com.elderex.sending.data.api.OrderService
import com.elderex.sending.data.managers.contracts.OrderManager
import com.elderex.sending.data.models.Order
import com.elderex.sending.data.models.Order.Method.PARCELSHOP
import io.reactivex.Maybe
import io.reactivex.Single
import io.reactivex.rxkotlin.addTo
import timber.log.Timber

internal class OrderSummaryPresenter(
    view: OrderSummaryMvp.View,
    private val orderManager: OrderManager = SendingDataModule.orderManager,
    private val locationHelpers: LocationHelpers = SendingDataModule.locationHelper,
    private val parcelShopManager: ParcelShopManager = ParcelShopModule.parcelShopManager,
    private val orderService: OrderService = SendingApiModule.orderService,
    private val schedulersProvider: SchedulerProvider = SchedulerProviderImpl()
) : BasePresenter<OrderSummaryMvp.View>(view) {

    /**
     * Set only in updateWithOrder; reading it earlier, as a click handler would, throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var order: Order

    private fun getOrder(id: String, onSuccess: (Order) -> Unit) {
        orderService.getOrder(id)
            .subscribeOn(schedulersProvider.io())
            .observeOn(schedulersProvider.ui())
            .subscribe({
                // Only the first response item is used; if the list is empty or Order.fromResponse
                // returns null, neither onSuccess nor any view method is called.
                it.orderItems.firstOrNull()?.let { order ->
                    Order.fromResponse(order)?.run {
                        onSuccess(this)
                    }
                }
            }, {
                // A network failure hides loading and shows the fatal error.
                view?.hideLoading()
                view?.showFatalError()
                Timber.e(it, "loading order")
            }).addTo(subscription)
    }

    /**
     * Both the error callback and the completion callback fall back to refreshOrder(id), so a
     * failed lookup and an empty one are handled the same way.
     */
    fun onCreate(id: String) {
        orderManager.getOrder(id)
            .subscribeOn(schedulersProvider.io())
            .observeOn(schedulersProvider.ui())
            .subscribe({
                updateWithOrder(it)
            }, {
                Timber.e(it, "cannot retrieve order from DB, request order via API")
                refreshOrder(id)
            }, {
                Timber.e("cannot retrieve order from DB, request order via API")
                refreshOrder(id)
            }).addTo(subscription)
    }

    private fun refreshOrder(id: String) {
        getOrder(id) {
            updateWithOrder(it)
        }
    }

    private fun updateWithOrder(order: Order) {
        this.order = order

        // The button needs both labelUrl and referenceCode. For example, a PARCELSHOP order with
        // both set and qrLabelViewed false gets showQrLabelButton(true) plus the animation.
        if (order.labelUrl != null && order.referenceCode != null) {
            view?.showQrLabelButton(order.collectionMethod == PARCELSHOP)
            if (!order.qrLabelViewed) view?.animateQrButton()
        }

        // For parcel shop orders, showing order details and hiding loading happen in
        // loadNearestParcelshop's callbacks. showRatingsDialog still runs at once in both
        // branches, without waiting for that lookup.
        if (order.collectionMethod == PARCELSHOP) {
            loadNearestParcelshop(order)
        } else {
            view?.showCollectionDetails(order)
            view?.showOrderDetails(order)
            view?.hideLoading()
        }

        view?.showRatingsDialog()
    }

    private fun loadNearestParcelshop(order: Order) {
        // Geocoding runs inside fromCallable, so an exception thrown there becomes an error on
        // this stream and reaches the error callback.
        Single.fromCallable {
            locationHelpers.getLocationFromName(order.fromAddressee.address.postcode)
        }.flatMapMaybe { location ->
            parcelShopManager.getParcelShopsNearLocation(
                location.latitude,
                location.longitude,
                1
            ).flatMapMaybe { results ->
                if (results.isEmpty()) Maybe.empty<ParcelShopItem>()
                else Maybe.just(ParcelShopItem.create(results.first(), location))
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
        // The label screen opens only when labelUrl, referenceCode and qrImage are all non-null;
        // otherwise the click does nothing.
        order.run {
            labelUrl?.let { label ->
                referenceCode?.let { reference ->
                    qrImage?.let { image ->
                        view?.showQrLabelScreen(
                            QrLabel(label, image, reference),
                            barcode,
                            when (collectionMethod) {
                                // Only PARCELSHOP maps to the parcel shop mode; every other
                                // collection method maps to COURIER.
                                PARCELSHOP -> OrderSummaryMvp.Companion.Mode.PARCELSHOP
                                else -> OrderSummaryMvp.Companion.Mode.COURIER
                            }, parcelDropOffMode
                        )
                    }
                }
            }
        }
    }

    fun onOrderDetailsClick() {
        view?.openOrderDetails(order)
    }

    fun onOpenParcelshopsClick() {
        // This is the same sender postcode used for the nearest parcel shop lookup.
        view?.openParcelshops(order.fromAddressee.address.postcode)
    }
}
