/*
 * Defines the view callbacks a sent-parcels presenter uses for showing orders, errors and order
 * summaries.
 */
package com.elderex.sending.ui.parcelLists.sentParcels

import com.elderex.baseapp.arch.BaseMvp
import com.elderex.sending.data.models.Order

interface SentParcelsMvp {

    interface View : BaseMvp.View {

        fun showOrders(orders: List<Order>)

        fun showError()

        fun openOrderSummaryScreen(order: Order)
    }
}
