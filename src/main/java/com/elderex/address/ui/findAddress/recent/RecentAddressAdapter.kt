/*
 * Shows addressees as one-line rows in a RecyclerView and reports a tapped row's addressee to the
 * callback given at construction. Assigning the addressees list computes a DiffUtil diff between
 * the old and new lists and dispatches only the changes. View holders read the current list by
 * adapter position at click time, so clicks always resolve against the latest assignment.
 */
package com.elderex.address.ui.findAddress.recent

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.elderex.address.model.Addressee
import com.elderex.address.search.R

class RecentAddressAdapter(private val onAddresseeSelected: (Addressee) -> Unit) :
    RecyclerView.Adapter<RecentAddressAdapter.AddressViewHolder>() {
    var addressees: List<Addressee> = listOf()
        set(value) {
            // The diff is computed before the field is replaced, so addressees in these callbacks
            // still reads the old list. Rows count as the same item when their ids match, and as
            // unchanged only when equals holds.
            val diff = DiffUtil.calculateDiff(object : DiffUtil.Callback() {
                override fun getOldListSize() = addressees.size
                override fun getNewListSize() = value.size
                override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
                    addressees[oldItemPosition].id == value[newItemPosition].id

                override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
                    addressees[oldItemPosition] == value[newItemPosition]
            })
            // The field must hold the new list before dispatch, because the notifications make
            // RecyclerView call getItemCount and onBindViewHolder.
            field = value
            diff.dispatchUpdatesTo(this@RecentAddressAdapter)
        }

    inner class AddressViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val view: TextView = view.findViewById(R.id.address_line)
        private val button: Button = view.findViewById(R.id.address_button)

        init {
            // Inside init, view is the constructor parameter, the whole inflated row, so tapping
            // the row or its button reports the same addressee.
            view.setOnClickListener {
                // Position can be NO_POSITION if a new request for layout is enqueued before
                // a previous layout request is completed
                if (adapterPosition != RecyclerView.NO_POSITION) {
                    onAddresseeSelected(addressees[adapterPosition])
                }
            }
            button.setOnClickListener {
                // Position can be NO_POSITION if a new request for layout is enqueued before
                // a previous layout request is completed
                if (adapterPosition != RecyclerView.NO_POSITION) {
                    onAddresseeSelected(addressees[adapterPosition])
                }
            }
        }
    }

    // Create new views (invoked by the layout manager)
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AddressViewHolder {

        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.element_address_layout_module, parent, false)

        return AddressViewHolder(view)
    }

    override fun getItemCount() = addressees.size

    override fun onBindViewHolder(holder: AddressViewHolder, position: Int) {
        val address = addressees[position]
        holder.view.text = address.oneLine()
    }
}
