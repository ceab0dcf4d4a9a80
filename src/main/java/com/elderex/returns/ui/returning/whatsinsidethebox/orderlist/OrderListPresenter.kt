/*
 * Presenter for the order list screen: it reads orders, selection totals, the quote and the
 * retailer from the dependency retriever, logs analytics events and shows or hides the view's
 * continue button. onCreated must run first, because it builds the ReturnOrderListManager over the
 * orders as they are at that moment. Until then, sort just returns the live orders unsorted.
 */
package com.elderex.returns.ui.returning.whatsinsidethebox.orderlist

import android.os.Bundle
import com.elderex.analytics.AnalyticsEvents
import com.elderex.analytics.AnalyticsManager
import com.elderex.analytics.AnalyticsManagerImpl
import com.elderex.analytics.AnalyticsParameter
import com.elderex.baseapp.arch.BasePresenter
import com.elderex.hercules.data.model.OrderDetail
import com.elderex.returns.arch.ContinueCancelEventBehavior
import com.elderex.returns.ui.returning.ReturningDependencyRetriever
import com.elderex.returns.ui.returning.whatsinsidethebox.sorting.ReturnOrderListManager
import com.elderex.returns.ui.returning.whatsinsidethebox.sorting.TypeSorting

class OrderListPresenter(
    view: OrderListMvp.View,
    private val analyticsManager: AnalyticsManager = AnalyticsManagerImpl(),
    private val dependencyRetriever: ReturningDependencyRetriever = ReturningDependencyRetriever,
    private var orderSortManager: ReturnOrderListManager<OrderDetail>? = null
) : BasePresenter<OrderListMvp.View>(view), ContinueCancelEventBehavior {

    /**
     * This is read from the retriever on every access, so it is not a cached copy.
     */
    val orders: List<OrderDetail>
        get() = dependencyRetriever.convertOrderDetailListInSerializableModel().items

    fun sort(typeSorting: TypeSorting?): List<OrderDetail> {
        // This is null when onCreated has not run yet, or when the type is not one the manager
        // handles, including a null type.
        val sortedList = orderSortManager?.applySort(typeSorting)

        return if (sortedList != null) {
            sortedList
        } else {
            orders
        }
    }

    val getSelectedItemsPrice: Double
        get() = dependencyRetriever.selectedItemsPrice

    val getSelectedItemsQuantity: Int
        get() = dependencyRetriever.selectedItemsQuantity

    fun getQuoteHasStandardSelected() = dependencyRetriever.quoteHasStandardSelected

    /**
     * The sort manager is fixed to a snapshot of the current orders, so later changes to the
     * retriever's list are not seen by sort.
     */
    fun onCreated() {
        orderSortManager = ReturnOrderListManager(orders)
        analyticsManager.logEvent(
            AnalyticsEvents.RETURNS_WITB_ORDER_LIST_SCREEN
        )
    }

    fun handleContinueButton() {
        // When there is nothing to return, the continue button is hidden; otherwise it is shown.
        if (dependencyRetriever.getNoItemsToReturn()) {
            view?.hideContinueButton()
        } else {
            view?.showContinueButton()
        }
    }

    fun getRetailer() = dependencyRetriever.retailer

    fun getQuote() = dependencyRetriever.quote

    fun getSelectedItems() = dependencyRetriever.getSelectedItems()

    fun onHelpButtonPressed() {
        analyticsManager.logEvent(AnalyticsEvents.USER_SEEKS_HELP)
        view?.openReturnsHelp("help_url")
    }

    fun logAnalyticsConfirmSlideUpEvent() {
        analyticsManager.logEvent(AnalyticsEvents.RETURNS_WITB_CONFIRMATION_SLIDE_UP_SCREEN)
    }

    fun logAnalyticsSortEvent(event: String) {
        val bundle = Bundle().apply {
            // The chosen sort's analytics value goes under a single parameter key of the
            // sort-click event.
            putString(AnalyticsParameter.RETURNS_WITB_TYPE_SELECTED.toString(), event)
        }
        analyticsManager.logEvent(AnalyticsEvents.RETURNS_WITB_SORT_CLICKED, bundle)
    }
}
