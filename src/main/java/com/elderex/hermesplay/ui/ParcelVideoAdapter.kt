/*
 * RecyclerView adapter that shows one fixed C2C entry at position 0, followed by one row per
 * PlayVideo in parcels. Positions are offset by one from the list, so position n binds parcels[n -
 * 1]. Clicks are forwarded through nullable callbacks set by the caller; if a callback is unset,
 * the click does nothing. refreshParcels replaces the whole list and rebinds every row.
 */
package com.elderex.hermesplay.ui

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.elderex.arsceneform.data.models.PlayVideo

class ParcelVideoAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var onOpenB2CVideo: ((PlayVideo) -> Unit)? = null
    var onOpenC2CVideo: (() -> Unit)? = null

    val parcels: MutableList<PlayVideo> = mutableListOf()

    /**
     * The extra 1 is the header row, so an empty list still shows one item.
     */
    override fun getItemCount(): Int = parcels.size + 1

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when(getItemViewType(position)) {
            // Only parcel rows are bound, because the header has no data; position 3 reads
            // parcels[2].
            1 -> (holder.itemView as ParcelVideoView).setParcel(parcels[position - 1])
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when(viewType) {
            0 -> ParcelVideoC2CViewHolder(ParcelC2CVideoView(parent.context))
            else -> ParcelVideoViewHolder(ParcelVideoView(parent.context))
        }
    }

    fun refreshParcels(parcels: List<PlayVideo>) {
        this.parcels.clear()

        this.parcels.addAll(parcels)
        // The list is replaced as a whole, so every row is rebound.
        notifyDataSetChanged()
    }

    override fun getItemViewType(position: Int): Int {
        // Type 0 marks the header, which onCreateViewHolder maps to the C2C view.
        return if(position == 0) 0 else 1
    }

    companion object {}

    inner class ParcelVideoViewHolder(view: ParcelVideoView) : RecyclerView.ViewHolder(view) {
        init {
            view.binding.parcelVideoContainterView.setOnClickListener {
                // adapterPosition is read at click time, and subtracting one maps the row back to
                // its list index.
                onOpenB2CVideo?.invoke(parcels[adapterPosition - 1])
            }
        }
    }

    inner class ParcelVideoC2CViewHolder(view: ParcelC2CVideoView) : RecyclerView.ViewHolder(view) {
        init {
            view.binding.parcelC2CVideoContainterView.setOnClickListener {
                onOpenC2CVideo?.invoke()
            }
        }
    }
}
