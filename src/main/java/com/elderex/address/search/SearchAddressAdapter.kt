/*
 * Shows address suggestions as a RecyclerView list of text rows and passes the id of a tapped row
 * to onAddressSelected. Assigning data diffs the old list against the new one, matching rows by id
 * and comparing them by equality, so only changed rows are updated.
 */
package com.elderex.address.search

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.elderex.address.model.AddressSuggestion

class SearchAddressAdapter(private val onAddressSelected: (id: String) -> Unit) :
    RecyclerView.Adapter<SearchAddressAdapter.AddressViewHolder>() {
    inner class AddressViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val view = view as TextView

        init {
            view.setOnClickListener {
                // A row that is being removed or is not yet laid out reports -1, so a click then
                // is ignored instead of indexing out of range.
                if (adapterPosition != -1) {
                    onAddressSelected(data[adapterPosition].id)
                }
            }
        }
    }

    var data = emptyList<AddressSuggestion>()
        set(value) {
            val diffCallback = object : DiffUtil.Callback() {

                override fun getOldListSize(): Int = data.size

                override fun getNewListSize(): Int = value.size

                override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
                    data[oldItemPosition].id == value[newItemPosition].id

                override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
                    data[oldItemPosition] == value[newItemPosition]
            }
            // The diff runs while field still holds the old list, because the callback reads data
            // as the old side; field is replaced before dispatching so that rebinds read the new
            // items.
            val diffResult = DiffUtil.calculateDiff(diffCallback)
            field = value
            diffResult.dispatchUpdatesTo(this)
        }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): AddressViewHolder {
        return AddressViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.element_address_layout, parent, false)
        )
    }

    override fun getItemCount() = data.size

    override fun onBindViewHolder(
        holder: AddressViewHolder,
        position: Int
    ) {
        holder.view.text = data[position].address
    }
}
