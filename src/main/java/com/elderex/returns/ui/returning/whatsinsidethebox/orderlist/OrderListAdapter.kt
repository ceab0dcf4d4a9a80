/*
 * Binds a list of orders to RecyclerView rows that show each order's reference, date, formatted
 * total and a returned-items message. updateOrderList replaces the orders and the per-order counts
 * together and redraws every row, and binding looks each count up by ref1.
 */
package com.elderex.returns.ui.returning.whatsinsidethebox.orderlist

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.elderex.hercules.data.model.OrderDetail
import com.elderex.hercules.utils.getAsPoundsWithFormat
import com.elderex.returns.databinding.ViewWitbOrderRowBinding

/**
 * The WITB orders, one row each; a tap reports the row's position in the list shown.
 */
class OrderListAdapter(
    private val context: Context,
    private val onOrderClick: (Int) -> Unit
) : RecyclerView.Adapter<OrderListAdapter.OrderRowHolder>() {

    private var orders: List<OrderDetail> = emptyList()
    /**
     * Keyed by order ref1.
     */
    private var selectedItems: Map<String, Int> = emptyMap()

    class OrderRowHolder(val binding: ViewWitbOrderRowBinding) : RecyclerView.ViewHolder(binding.root)

    fun updateOrderList(orders: List<OrderDetail>, selectedItems: HashMap<String, Int>) {
        this.orders = orders
        this.selectedItems = selectedItems
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        OrderRowHolder(ViewWitbOrderRowBinding.inflate(LayoutInflater.from(context), parent, false))

    override fun onBindViewHolder(holder: OrderRowHolder, position: Int) {
        val order = orders[position]
        with(holder.binding) {
            orderNumberValue.text = order.ref1
            orderDate.text = order.orderDate
            orderTotalValue.text = order.getItemValuePounds().getAsPoundsWithFormat()
            // A null ref1 is looked up as the empty string, and an order missing from the map
            // counts as 0.
            itemsReturnedCardMessage.updateStateOfMessage(order.allItemsReturned, selectedItems[order.ref1 ?: ""] ?: 0)
            // adapterPosition is read when the tap happens, so a row that has moved since binding
            // reports its new index.
            root.setOnClickListener { onOrderClick(holder.adapterPosition) }
        }
    }

    override fun getItemCount() = orders.size
}
