/*
 * Shows parcels as ParcelView rows and reports a tapped row's parcel through onOpenParcel. The
 * fragment sets the callback and replaces the whole list through setParcels. Each holder finds the
 * tapped parcel by its position at click time, so a click reads the list as it was last set.
 */
package com.elderex.tracking.ui.newparcel

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.elderex.baseapp.utils.androidExt.getColor
import com.elderex.hercules.data.model.Parcel
import com.elderex.tracking.ui.views.ParcelView

typealias OnOpenParcel = (Parcel) -> Unit

class NewParcelAdapter : RecyclerView.Adapter<ViewHolder>() {

    var onOpenParcel: OnOpenParcel? = null
    private val parcels = mutableListOf<Parcel>()

    /**
     * The click listener is attached once per holder, when the holder is created, rather than on
     * every bind.
     */
    inner class ParcelViewHolder(view: View) : ViewHolder(view) {
        init {
            val parcelView = view as ParcelView
            val parcelContainer = parcelView.binding?.lytParcelContentContainer
            parcelContainer?.setOnClickListener {
                // The position is read at click time, so it follows the list as it is now.
                // NO_POSITION means the holder has no current item, so the click is ignored.
                val position = bindingAdapterPosition
                if (position == RecyclerView.NO_POSITION) return@setOnClickListener
                onOpenParcel?.invoke(parcels[position])
            }
        }
    }

    /**
     * Only view type 0 exists, because getItemViewType always returns 0. Any other value fails
     * fast.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder = when (viewType) {
        0 -> ParcelViewHolder(ParcelView(parent.context))
        else -> throw IllegalArgumentException("Unsupported view type: $viewType")
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            // Rows are recycled, so every bind sets the parcel, the retailer name, the background
            // and the swipe setting again.
            0 -> (holder.itemView as ParcelView).apply {
                setParcel(parcels[position])
                setRetailerName()
                setContentBackgroundColor(holder.getColor(com.elderex.design.R.color.neutral_01))
                disableSwipeGestures()
            }
        }
    }
    override fun getItemViewType(position: Int): Int = 0
    override fun getItemCount(): Int = parcels.size

    /**
     * The adapter copies the given items into its own list. The whole data set is redrawn, with no
     * per-item diffing.
     */
    fun setParcels(parcels: List<Parcel>) {
        this.parcels.clear()
        this.parcels.addAll(parcels)
        notifyDataSetChanged()
    }

    companion object
}
