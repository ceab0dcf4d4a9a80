/*
 * Presenter for a screen that lists the returnable items of one order, restores the user's earlier
 * choices and writes the new selection back to the shared dependency retriever. onCreated must run
 * first: it picks the order by index, builds the sort manager, restores quantities and reasons,
 * then sets the continue button. The view changes selectedOrdersIds, and enableSubmit compares it
 * with the snapshot taken at start-up. handleConfirm saves the selection and its quantity sum to
 * the retriever, then opens the confirmation dialog or goes back to the order screen.
 */
package com.elderex.returns.ui.returning.whatsinsidethebox.itemlist

import com.elderex.analytics.AnalyticsEvents
import com.elderex.analytics.AnalyticsManager
import com.elderex.analytics.AnalyticsManagerImpl
import com.elderex.baseapp.arch.BasePresenter
import com.elderex.hercules.data.model.OrderDetail
import com.elderex.hercules.data.model.ReturnOrder
import com.elderex.hercules.data.model.ReturnsOrders
import com.elderex.returns.arch.ContinueCancelEventBehavior
import com.elderex.returns.data.model.Quote
import com.elderex.returns.model.Retailer
import com.elderex.returns.ui.returning.ReturningDependencyRetriever
import com.elderex.returns.ui.returning.whatsinsidethebox.sorting.ReturnOrderListManager
import com.elderex.returns.ui.returning.whatsinsidethebox.sorting.TypeSorting
import timber.log.Timber

class ItemListPresenter(
    view: ItemListMvp.View,
    private val analyticsManager: AnalyticsManager = AnalyticsManagerImpl(),
    private val dependencyRetriever: ReturningDependencyRetriever = ReturningDependencyRetriever,
    private var orderSortManager: ReturnOrderListManager<ReturnOrder>? = null
) : BasePresenter<ItemListMvp.View>(view), ContinueCancelEventBehavior {

    companion object {
        private const val HYPERLINK_HELP_URL = "help_url"
    }

    /**
     * Starts empty, because order is still null when this initializer runs.
     */
    var sortedOrderItems: List<ReturnOrder> = orderItems
        private set
    private var order: ReturnsOrders? = null
    var orderDetail: OrderDetail? = null
        private set
    var selectedOrdersIds: List<String> = listOf()
    private var savedSelectedOrdersIds: List<String> = listOf()

    val reasons: List<String>
        get() = dependencyRetriever.witbReturnReasons

    val retailer: Retailer?
        get() = dependencyRetriever.retailer

    val quote: Quote?
        get() = dependencyRetriever.quote

    val getSelectedItemsPrice: Double
        get() = dependencyRetriever.selectedItemsPrice

    val getSelectedItemsQuantity: Int
        get() = dependencyRetriever.selectedItemsQuantity

    val quoteHasStandardSelected: Boolean
        get() = dependencyRetriever.quoteHasStandardSelected

    val orderItems: List<ReturnOrder>
        get() = order?.items ?: listOf()

    fun sort(typeSorting: TypeSorting): List<ReturnOrder> {
        // With no sort manager, the current list comes back unchanged and sortedOrderItems is not
        // reassigned.
        return orderSortManager?.applySort(typeSorting) ?: sortedOrderItems
    }

    fun onCreated(index: Int) {
        // If the retriever has no order data, order stays null and orderItems is empty.
        order = dependencyRetriever.witbReturnsOrder?.orders?.get(index)
        orderDetail = OrderDetail(order?.ref1, order?.orderDate, 0, false)
        orderSortManager = ReturnOrderListManager(orderItems)
        initOrderItems()
        enableSubmit()
    }

    fun onHelpButtonPressed() {
        view?.openReturnsHelp(HYPERLINK_HELP_URL)
    }

    private fun initOrderItems() {
        sortedOrderItems = orderItems
        // Rebuilds the selection from items stored earlier under this order's ref1; stored items
        // with a null orderItemId are dropped.
        selectedOrdersIds = dependencyRetriever.itemsToReturn[order?.ref1]?.mapNotNull {
            it.orderItemId
        } ?: emptyList()
        // A separate copy, so later changes to selectedOrdersIds can be diffed against the start
        // state.
        savedSelectedOrdersIds = selectedOrdersIds.toList()

        // Items that are already created keep their existing reason; all others are cleared before
        // the stored choices are applied.
        orderItems.forEach { returnableItem ->
            returnableItem.returnReason = if (returnableItem.alreadyCreated) returnableItem.returnOrder?.reason else null
        }

        // Every stored item must match an orderItemId in orderItems, or first throws
        // NoSuchElementException.
        dependencyRetriever.itemsToReturn[order?.ref1]?.forEach { selectedItem ->
            val returnableItem = orderItems.first { returnableItem ->
                selectedItem.orderItemId == returnableItem.orderItemId
            }

            returnableItem.userQuantity = selectedItem.userQuantity
            returnableItem.returnReason = selectedItem.returnReason
        }
    }

    fun moveDisabledItemsToBottom(orders: List<ReturnOrder>): List<ReturnOrder> {
        val disabledOrders = orders.filter { it.doNotSort }
        // minus drops equal elements wherever they are, and they are then appended, e.g. [A,
        // B(doNotSort), C] becomes [A, C, B].
        sortedOrderItems = (orders as MutableList<ReturnOrder>) - disabledOrders + disabledOrders
        return sortedOrderItems
    }

    private fun updateSelected() {
        // Reasons must be cleared before the selection is saved, so deselected items don't keep
        // stale reasons.
        resetDeselectedOrders()
        var sum = 0

        selectedOrders.filter { it.allItemsReturned }.forEach {
            Timber.d(ItemListPresenter::class.java.simpleName, "confirm() -> all items have already returned")
        }

        val previouslyReturnedList = selectedOrders.filter { it.allItemsReturned }

        // Fully returned items are left out of the sum, and a quantity of 0 is raised to 1, e.g.
        // quantities 0 and 2 give a sum of 3.
        selectedOrders.minus(previouslyReturnedList).forEach {
            if (it.userQuantity == 0) {
                it.userQuantity++
            }
            sum += it.userQuantity
        }

        dependencyRetriever.putSelectedItemsIntoMap(order?.ref1, sum)
        dependencyRetriever.updateItemToReturn(order?.ref1, selectedOrders)
    }

    fun enableSubmit() {
        // Continue stays hidden while any selected item with a positive quantity has no reason.
        if (selectedOrders.any { it.returnReason.isNullOrEmpty() && it.userQuantity > 0 }) {
            view?.hideContinue()
        } else {
            // If items were selected at start and all were later deselected, continue is still
            // shown so that the clearing can be confirmed.
            if (selectedOrders.isEmpty() && savedSelectedOrdersIds.isEmpty()) {
                view?.hideContinue()
            } else {
                view?.showContinue()
            }
        }
    }

    private fun resetDeselectedOrders() {
        // Ids that were saved at start but are no longer selected: saved [a, b] and current [b]
        // reset only a.
        sortedOrderItems.filter { it.orderItemId in (savedSelectedOrdersIds - selectedOrdersIds).asIterable() }.forEach {
            it.returnReason = null
        }
    }

    private val selectedOrders: List<ReturnOrder>
        get() {
            // Keeps the order of sortedOrderItems, not the order of the ids.
            return sortedOrderItems.filter { it.orderItemId in selectedOrdersIds.asIterable() }
        }

    fun handleConfirm() {
        updateSelected()
        // A null isSingleOrder takes the back-to-order-screen path.
        if (dependencyRetriever.isSingleOrder == true) {
            view?.showConfirmationSwipeUpDialog()
        } else {
            view?.backToOrderScreen()
        }
    }

    fun logAnalyticsConfirmSlideUpEvent() {
        analyticsManager.logEvent(AnalyticsEvents.RETURNS_WITB_CONFIRMATION_SLIDE_UP_SCREEN)
    }

    fun logAnalyticsHyperLinkTapedEvent() {
        analyticsManager.logEvent(AnalyticsEvents.RETURNS_WITB_HYPERLINK_TAPED)
    }
}
