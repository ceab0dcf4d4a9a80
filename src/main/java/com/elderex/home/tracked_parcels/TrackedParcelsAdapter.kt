/*
 * Lists tracked parcels in a RecyclerView and reports each row click with the parcel and its
 * adapter position. Assigning data runs a DiffUtil pass against the current list, stores the new
 * list, then dispatches the changes. Each row shows client details from TrackingHelper, the stage
 * title of the parcel's current event, and the barcode's stored nickname, falling back to the
 * barcode itself.
 */
package com.elderex.home.tracked_parcels

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.elderex.design.databinding.ItemTrackedParcelBinding
import com.elderex.hercules.data.model.Parcel
import com.elderex.tracking.arch.TrackingLookupTextModule
import com.elderex.tracking.ui.helper.TrackingHelper
import com.elderex.tracking.ui.views.getNickNameFromPrefs

class TrackedParcelsAdapter(
    val onTrackedParcelClickListener: (Parcel, Int) -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var helper = TrackingHelper()

    var data: List<Parcel> = emptyList()
        set(value) {
            DiffUtil.calculateDiff(object : DiffUtil.Callback() {
                override fun getOldListSize() = data.size

                override fun getNewListSize() = value.size

                override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                    // Rows are matched by webId, so a parcel whose other fields change keeps its
                    // row and is rebound instead of being removed and re-inserted.
                    return data[oldItemPosition].webId == value[newItemPosition].webId
                }

                override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                    return data[oldItemPosition] == value[newItemPosition]
                }
            }).also {
                // The callbacks read the old list through data, so field is replaced only after
                // the diff is computed. It is replaced before dispatch so that item counts already
                // match the new list when RecyclerView applies the updates.
                field = value
            }.dispatchUpdatesTo(this)
        }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TrackedParcelViewHolder {
        return TrackedParcelViewHolder(
            ItemTrackedParcelBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun getItemCount() = data.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = data[position]
        (holder as? TrackedParcelViewHolder)?.binding?.run {
            helper.updateClientDetails(holder.itemView.context, item, tvTrackedParcelItemTitle, ivTrackedParcelItemLogo, null)
            tvTrackedParcelItemStatus.text = TrackingLookupTextModule.getStageTitle(item.currentEvent.stage.code, holder.itemView.context)
            tvTrackedParcelItemCode.text = item.barcode.getNickNameFromPrefs().ifEmpty { item.barcode }
            // Only the last row hides its divider. For example, with 3 items, positions 0 and 1
            // show it and position 2 does not.
            dividerTrackedParcelItem.visibility = if (position != itemCount - 1) View.VISIBLE else View.GONE
        }
    }

    inner class TrackedParcelViewHolder(val binding: ItemTrackedParcelBinding) :
        RecyclerView.ViewHolder(binding.root) {


        init {
            binding.root.setOnClickListener {
                // adapterPosition is NO_POSITION (-1) while a removal is pending, so a click at
                // that moment is ignored.
                val position = adapterPosition
                if (position == RecyclerView.NO_POSITION) return@setOnClickListener
                onTrackedParcelClickListener.invoke(data[position], position)
            }
        }
    }
}
