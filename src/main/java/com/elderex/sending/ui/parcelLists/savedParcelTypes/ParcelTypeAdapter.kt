/*
 * Shows saved ParcelType rows with name, pound-formatted value and weight. Assigning data diffs
 * the old list against the new one, replaces the list and then sends only the changed positions to
 * the RecyclerView. A row tap turns the holder's current adapter position back into an item from
 * data and hands it to the constructor callback.
 */
package com.elderex.sending.ui.parcelLists.savedParcelTypes

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.elderex.hercules.utils.getAsPoundsWithFormat
import com.elderex.sending.R
import com.elderex.sending.data.models.ParcelType
import com.elderex.sending.databinding.ElementParcelTypeBinding

/**
 * Adapter for the list of [ParcelType]
 */
class ParcelTypeAdapter(private val onParcelTypeClick: (ParcelType) -> Unit) :
        RecyclerView.Adapter<ParcelTypeAdapter.ParcelTypeHolder>() {

    inner class ParcelTypeHolder(val binding: ElementParcelTypeBinding): RecyclerView.ViewHolder(binding.root){
        init {
            binding.root.setOnClickListener {
                val position = bindingAdapterPosition
                // NO_POSITION comes back while the holder is being removed or its position is
                // pending, so the tap is dropped instead of indexing data with -1.
                if (position == RecyclerView.NO_POSITION) return@setOnClickListener
                onParcelTypeClick(data[position])
            }
        }
    }

    var data = listOf<ParcelType>()
        set(parcelTypes) {
            // calculateDiff runs on the calling thread and reads data, still the old list, as the
            // "old" side. Because of this, field must be assigned only after the diff and before
            // dispatching, so rebinds read the new list.
            val diffResult = DiffUtil.calculateDiff(object : DiffUtil.Callback() {
                override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                    // Identity is the id alone. A type kept under the same id but renamed is
                    // updated or moved in place rather than removed and reinserted.
                    return data[oldItemPosition].id == parcelTypes[newItemPosition].id
                }

                override fun getOldListSize(): Int {
                    return data.size
                }

                override fun getNewListSize(): Int {
                    return parcelTypes.size
                }

                override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                    // Uses ParcelType's equals. When this is false for a matching id, only that
                    // row is rebound.
                    return data[oldItemPosition] == parcelTypes[newItemPosition]
                }

            })
            field = parcelTypes
            diffResult.dispatchUpdatesTo(this)
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ParcelTypeHolder {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        return ParcelTypeHolder(
                ElementParcelTypeBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                )
        )
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: ParcelTypeHolder, position: Int) {
        with(holder.binding) {
            parcelTypeName.text = data[position].name
            // The stored value is widened to Double before formatting, then inserted into the
            // prefix string resource.
            val value = data[position].value.toDouble().getAsPoundsWithFormat()
            parcelTypeValue.text = holder.itemView.context.getString(R.string.parcel_type_value_prefix, value)
            parcelTypeWeight.text = data[position].weightName
        }
    }
}
