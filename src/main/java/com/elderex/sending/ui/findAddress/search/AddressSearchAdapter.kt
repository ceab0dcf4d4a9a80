/*
 * Shows address suggestions as a tappable list. Assigning data diffs the old list against the new
 * one, matching rows by id and comparing them by equality, then stores the new list and pushes
 * only the changes to the RecyclerView. A tap on a row passes that suggestion's id to the
 * callback.
 */
package com.elderex.sending.ui.findAddress.search

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.elderex.sending.R
import com.elderex.sending.data.models.AddressSuggestion

class AddressSearchAdapter(
    private val onAddressSelected: (String) -> Unit
) : RecyclerView.Adapter<AddressSearchAdapter.AddressViewHolder>() {

    var data: List<AddressSuggestion> = emptyList()
        set(value) {
            val result = DiffUtil.calculateDiff(object : DiffUtil.Callback() {
                override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
                    data[oldItemPosition].id == value[newItemPosition].id

                override fun getOldListSize(): Int = data.size
                override fun getNewListSize(): Int = value.size
                override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
                    data[oldItemPosition] == value[newItemPosition]

            })

            // Set after the diff, which reads the old list through data, and before dispatching,
            // so the adapter reports the new list once it is notified.
            field = value
            result.dispatchUpdatesTo(this@AddressSearchAdapter)
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AddressViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.element_address, parent, false)

        return AddressViewHolder(view)
    }

    override fun getItemCount(): Int = data.size

    override fun onBindViewHolder(holder: AddressViewHolder, position: Int) {
        holder.view.text = data[position].address
    }

    inner class AddressViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        /**
         * The root of element_address must be a TextView, or this cast throws.
         */
        val view: TextView = view as TextView

        init {
            view.setOnClickListener {
                // NO_POSITION appears while the row is being removed or laid out, so the click is
                // ignored then.
                if (adapterPosition != RecyclerView.NO_POSITION) {
                    onAddressSelected(data[adapterPosition].id)
                }
            }
        }

    }

}
