/*
 * Lists address suggestions where tapping a row selects it, and that row's button reports the
 * suggestion id to onAddressSelected. Replacing data diffs old against new and dispatches only the
 * changes. Selection instead mutates the flags in place and redraws all rows.
 */
package com.elderex.address.ui.findAddress.search

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.elderex.address.model.AddressSuggestion
import com.elderex.address.search.databinding.ElementAddressLayoutModuleBinding
import com.elderex.design.R
import timber.log.Timber

class AddressSearchAdapter(
    private val context: Context,
    private val onAddressSelected: (String) -> Unit
) : RecyclerView.Adapter<AddressSearchAdapter.AddressViewHolder>() {

    var data: List<AddressModel> = emptyList()
        set(value) {
            // The diff runs inside the setter while data still returns the old list, so old
            // positions read data and new positions read value.
            val result = DiffUtil.calculateDiff(object : DiffUtil.Callback() {
                // Rows count as the same item when their suggestion ids match, so a moved
                // suggestion animates as a move.
                override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
                    data[oldItemPosition].address.id == value[newItemPosition].address.id

                override fun getOldListSize(): Int = data.size

                override fun getNewListSize(): Int = value.size

                override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                    // AddressModel declares no equals, so this is reference identity: a fresh
                    // model for an unchanged suggestion still counts as changed and is rebound.
                    return data[oldItemPosition] == value[newItemPosition]
                }
            })

            field = value

            // Dispatching after the assignment means getItemCount and onBindViewHolder already see
            // the new list when notified.
            result.dispatchUpdatesTo(this)
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AddressViewHolder {
        val binding = ElementAddressLayoutModuleBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return AddressViewHolder(binding)
    }


    override fun getItemCount(): Int = data.size

    override fun onBindViewHolder(holder: AddressViewHolder, position: Int) {
        val address = data[position].address
        with(holder) {
            binding.addressLine.text = address.address
            binding.addressButtonContainer.isVisible = data[position].isSelected
            if (data[position].isSelected) binding.addressLine.typeface = ResourcesCompat.getFont(context, R.font.poppins_bold) else binding.addressLine.typeface = ResourcesCompat.getFont(context, R.font.poppins_regular)
            binding.addressButton.setOnClickListener { onAddressSelected(address.id) }
        }
    }

    inner class AddressViewHolder(val binding: ElementAddressLayoutModuleBinding) : RecyclerView.ViewHolder(binding.root) {

        init {
            // Tapping a row makes it the only selected item
            binding.root.setOnClickListener {
                // A row being removed or not yet laid out has no position, so the tap is ignored.
                if (adapterPosition != RecyclerView.NO_POSITION) {
                    Timber.i("adapterPosition : $adapterPosition")
                    // For example, with row 0 selected and row 2 tapped, row 0 is cleared and row
                    // 2 set, and the full refresh redraws both without going through the diff
                    // setter.
                    data.forEach { it.isSelected = false }
                    data[adapterPosition].isSelected = true
                    notifyDataSetChanged()
                }
            }
        }
    }

    class AddressModel(val address: AddressSuggestion, var isSelected: Boolean)
}
