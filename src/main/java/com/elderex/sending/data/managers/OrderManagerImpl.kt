/*
 * Keeps a local order store in step with the remote order API and submits the 3DS2 payment steps
 * for a quote. Reads go only to the DAO, while refresh() pages through the API, deletes stored
 * orders missing from the download, merges the rest and inserts the newcomers. Refreshing one
 * order caches it before emitting it. Both 3DS2 calls build a request from the quote, the user's
 * names and the payment result, then map the response into a Payment.
 */
package com.elderex.sending.data.managers

import com.elderex.hercules.data.model.UserAccount
import com.elderex.payment.data.models.Payment
import com.elderex.payment.ui.PaymentResult
import com.elderex.sending.arch.SendingApiModule
import com.elderex.sending.arch.SendingDatabaseModule
import com.elderex.sending.data.api.OrderService
import com.elderex.sending.data.database.dao.OrderDao
import com.elderex.sending.data.managers.contracts.OrderManager
import com.elderex.sending.data.models.Order
import com.elderex.sending.data.models.Quote

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Single

import timber.log.Timber

internal class OrderManagerImpl(
    private val orderService: OrderService = SendingApiModule.orderService,
    private val orderDao: OrderDao = SendingDatabaseModule.orderDao
) : OrderManager {
    override fun getAll(): Flowable<List<Order>> = orderDao.getAll()

    override fun getOrder(id: String): Maybe<Order> = orderDao.get(id)

    private fun refreshAllOrders() {
        Timber.d("Refreshing orders")

        // Starts at page 1, and the recursion returns every page joined: if pages 1 and 2 are full
        // and page 3 is empty, the list is page 2's orders followed by page 1's.
        val newOrders = downloadOrdersPage(1).toMutableList()

        Timber.d("Downloaded ${newOrders.size} orders")

        // Delete old values that no longer exist
        orderDao.deleteWhereIdNotIn(newOrders.map { it.id })

        // Mix old and new values
        val allOrders = orderDao.getAll().blockingFirst().map { current ->
            val match = newOrders.first { it.id == current.id }
            // Removing each matched order leaves newOrders holding only ids not yet stored, so the
            // second insert adds just the new arrivals.
            newOrders.removeAll { it.id == match.id }
            current.updateFromAnother(match)
        }

        // Push old orders (which have been updated)
        orderDao.insert(allOrders)

        // Push new orders (new arrivals)
        orderDao.insert(newOrders)
    }

    /**
     * Recurses until a page is empty, a request fails or page 50 is reached, so at most 50 pages
     * are fetched. A failed page throws, so the refresh ends with an error.
     */
    private fun downloadOrdersPage(page: Int): List<Order> {
        // execute() makes a blocking call, so this runs on whatever thread subscribes to
        // refresh().
        val response = orderService.getOrderItems(page = page).execute()
        if (!response.isSuccessful) {
            throw IllegalStateException("Order page $page request failed with code ${response.code()}")
        }
        val orders = response.body()?.orderItems?.mapNotNull { Order.fromResponse(it) } ?: listOf()
        // Later pages come first in the result
        return when {
            page >= 50 ||
            orders.isEmpty() -> orders
            else -> downloadOrdersPage(page + 1) + orders
        }
    }

    /**
     * The work starts on subscribe and blocks that thread, and an exception from the download or
     * the DAO becomes the Completable's error.
     */
    override fun refresh(): Completable =
        Completable.fromRunnable { refreshAllOrders() }

    /**
     * Uses only the first item of the response and writes it to the database before passing it
     * downstream.
     */
    override fun refresh(id: String): Single<Order> =
        orderService.getOrder(id).map { orderItemResponse ->
            orderItemResponse.orderItems.getOrNull(0)?.let { orderResponse ->
                Order.fromResponse(orderResponse)?.let { order ->
                    orderDao.insert(listOf(order))
                    order
                }
            }
        }

    override fun create3DS2Enroll(
        quote: Quote,
        user: UserAccount,
        payment: PaymentResult,
        referenceId: String
    ): Single<Payment> {
        val orderRequest = quote.toOrder3DS2RequestEnroll(
            user.firstName,
            user.lastName,
            payment,
            referenceId
        )
        return orderService.createOrderPayment3ds2(orderRequest)
            .map { Payment(it.orderId, it.async, it.authenticationDetails) }
    }

    /**
     * Authorises an existing order by its id with a request that carries the token instead of the
     * enrol reference id.
     */
    override fun create3DS2Validate(
        quote: Quote,
        user: UserAccount,
        payment: PaymentResult,
        orderId: String,
        token: String
    ): Single<Payment> {
        val orderRequest = quote.toOrder3DS2RequestValidate(
            user.firstName,
            user.lastName,
            payment,
            token
        )
        return orderService.paymentAuthorise(orderId, orderRequest)
            .map { Payment(it.orderId, it.async, it.authenticationDetails) }
    }

    companion object
}
