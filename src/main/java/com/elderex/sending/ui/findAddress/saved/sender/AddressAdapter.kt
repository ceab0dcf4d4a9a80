/*
 * Shows addresses as one-line text rows and passes a tapped row's Address to the callback given at
 * construction; assigning data diffs the old list against the new one so only changed rows update.
 */
package com.elderex.sending.ui.findAddress.saved.sender

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.elderex.sending.R
import com.elderex.sending.data.models.Address

class AddressAdapter(private val onAddressSelected: (Address) -> Unit) : RecyclerView.Adapter<AddressAdapter.AddressViewHolder>() {

    var data: List<Address> = listOf()
        set(value) {
            // While the setter runs, data still returns the old list; rows match by id and rebind
            // only when the whole Address differs, so old ids [1,2] and new [2,3] remove 1, keep 2
            // and insert 3.
            val diffUtil = DiffUtil.calculateDiff(object : DiffUtil.Callback() {
                override fun getOldListSize(): Int = data.size

                override fun getNewListSize(): Int = value.size

                override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
                    data[oldItemPosition].id == value[newItemPosition].id

                override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
                        data[oldItemPosition] == value[newItemPosition]

                })
            // Assigned before dispatching so the adapter callbacks it triggers read the new list.
            field = value
            diffUtil.dispatchUpdatesTo(this)
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AddressViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.element_address, parent, false)
        return AddressViewHolder(view)
    }

    override fun getItemCount(): Int = data.size

    override fun onBindViewHolder(holder: AddressViewHolder, position: Int) {
        holder.view.text = data[position].oneLine()
    }

    inner class AddressViewHolder(view: View) : RecyclerView.ViewHolder(view){
        val view = view as TextView
        init {
            view.setOnClickListener {
                // A row being removed or not yet laid out has NO_POSITION; skipping it avoids
                // indexing data with -1.
                if (adapterPosition != RecyclerView.NO_POSITION) {
                    onAddressSelected(data[adapterPosition])
                }
            }
        }
    }
}
