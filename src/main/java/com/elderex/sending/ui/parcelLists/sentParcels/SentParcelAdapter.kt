/*
 * Binds a list of Orders to RecyclerView rows, showing each order's collection method, addressee
 * and contents. Replacing orders runs a DiffUtil comparison between the old and new lists and
 * dispatches the changes, so only the affected rows are rebound. Row clicks pass the order at the
 * holder's current position to onOrderSelected.
 */
package com.elderex.sending.ui.parcelLists.sentParcels

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.elderex.sending.R
import com.elderex.sending.data.models.Order
import com.elderex.sending.databinding.ElementOrderBinding

internal class SentParcelAdapter(
        val onOrderSelected: (order: Order) -> Unit
) : RecyclerView.Adapter<SentParcelAdapter.SentParcelHolder>() {

    /**
     * Inside the setter, orders still reads the old backing field, so the callback compares the
     * old list with value.
     */
    var orders: List<Order> = emptyList()
        set(value) {
            val diffCallback = object : DiffUtil.Callback() {
                override fun areItemsTheSame(oldIndex: Int, newIndex: Int): Boolean {
                    // Rows are treated as the same item when their ids match. The data equality
                    // check below then decides whether the row is rebound.
                    return orders[oldIndex].id == value[newIndex].id
                }

                override fun getOldListSize(): Int {
                    return orders.size
                }

                override fun getNewListSize(): Int {
                    return value.size
                }

                override fun areContentsTheSame(oldIndex: Int, newIndex: Int): Boolean {
                    return orders[oldIndex] == value[newIndex]
                }
            }

            // The diff is calculated synchronously on the calling thread.
            val diffResult = DiffUtil.calculateDiff(diffCallback)

            // The field has to be assigned before dispatching, because the rebinds triggered by
            // the dispatch read orders at their new positions.
            field = value
            diffResult.dispatchUpdatesTo(this)
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SentParcelAdapter.SentParcelHolder {
        val binding = ElementOrderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return SentParcelHolder(binding)
    }

    override fun getItemCount() = orders.size

    override fun onBindViewHolder(holder: SentParcelHolder, position: Int) {

        val binding = holder.binding
        val order = orders[position]

        // NONE hides the description. The other two methods set their text and show it again,
        // since a recycled row may have been hidden earlier.
        when (order.collectionMethod) {
            Order.Method.PARCELSHOP -> {
                binding.orderCollectionMethodDescription.setText(R.string.order_parcelshop_collection)
                binding.orderCollectionMethodDescription.isVisible = true
            }
            Order.Method.COURIER -> {
                binding.orderCollectionMethodDescription.setText(R.string.order_courier_collection)
                binding.orderCollectionMethodDescription.isVisible = true
            }
            Order.Method.NONE -> {
                binding.orderCollectionMethodDescription.isVisible = false
            }
        }

        // Builds the details from the addressee's first name, last name and postcode, in that
        // order.
        binding.orderSendingDetails.text = holder.itemView.context.getString(
                R.string.order_sending_details,
                order.toAddressee.firstName,
                order.toAddressee.lastName,
                order.toAddressee.address.postcode
        )

        binding.orderSendingLabel.text = holder.itemView.context.getString(
                R.string.order_contents, order.contents
        )
    }

    /**
     * The holder is inner so its click listener can read the adapter's current orders and
     * callback.
     */
    internal inner class SentParcelHolder(val binding: ElementOrderBinding) : RecyclerView.ViewHolder(binding.root) {

        init {
            binding.root.setOnClickListener {
                val position = bindingAdapterPosition
                // NO_POSITION occurs when the row was removed or the adapter has pending changes,
                // so the click is ignored instead of indexing the list.
                if (position != RecyclerView.NO_POSITION) onOrderSelected(orders[position])
            }
        }
    }
}
