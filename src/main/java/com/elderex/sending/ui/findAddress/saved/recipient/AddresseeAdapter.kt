/*
 * Shows addressees as single-line text rows and reports the one the user taps to the callback
 * given at construction. Assigning the addressees property diffs it against the previous list and
 * dispatches only the changed rows.
 */
package com.elderex.sending.ui.findAddress.saved.recipient

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.elderex.sending.R
import com.elderex.sending.data.models.Addressee

typealias AddresseeSelected = (Addressee) -> Unit

class AddresseeAdapter(val onAddresseeSelected: AddresseeSelected) : RecyclerView.Adapter<AddresseeAdapter.AddressViewHolder>() {

    var addressees: List<Addressee> = emptyList()
        set(value) {
            // The diff is computed before the backing field changes, so addressees still means the
            // old list inside the callback. Rows match by id and count as unchanged only when the
            // whole objects are equal.
            val diffResult = DiffUtil.calculateDiff(object : DiffUtil.Callback() {
                override fun getOldListSize() = addressees.size

                override fun getNewListSize() = value.size

                override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) = addressees[oldItemPosition].id == value[newItemPosition].id

                override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) = addressees[oldItemPosition] == value[newItemPosition]
            })
            field = value
            // Dispatched after the assignment, so the rebinds it triggers read the new list.
            diffResult.dispatchUpdatesTo(this)
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AddressViewHolder {
        return AddressViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.element_address, parent, false))
    }

    override fun getItemCount() = addressees.size

    override fun onBindViewHolder(holder: AddressViewHolder, position: Int) {
        holder.view.text = addressees[position].oneLine()
    }

    inner class AddressViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val view: TextView = view as TextView

        init {
            view.setOnClickListener {
                // A holder that is being removed or is awaiting layout has no position, so the tap
                // is ignored.
                if (adapterPosition != RecyclerView.NO_POSITION) {
                    onAddresseeSelected(addressees[adapterPosition])
                }
            }
        }
    }

}
