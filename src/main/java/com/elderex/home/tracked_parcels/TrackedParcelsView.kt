/*
 * Shows a titled list of tracked parcels with a view-all button, and is visible only while it has
 * parcels. It starts hidden, and setData toggles visibility and hands the list to a
 * TrackedParcelsAdapter. Row clicks go through a private method that reads
 * onTrackedParcelClickListener on each click, so that listener can be set or replaced at any time
 * after the adapter is built.
 */
package com.elderex.home.tracked_parcels

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.widget.LinearLayoutCompat
import com.elderex.design.databinding.ViewTrackedParcelsBinding
import com.elderex.hercules.data.model.Parcel

class TrackedParcelsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : LinearLayoutCompat(context, attrs, defStyle) {
    private val binding: ViewTrackedParcelsBinding = ViewTrackedParcelsBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Built on first use, which happens in init when it is attached to the list.
     */
    private val parcelsAdapter: TrackedParcelsAdapter by lazy { TrackedParcelsAdapter(::setOnTrackedParcelClickListener) }

    var onTrackedParcelClickListener: ((Parcel, Int) -> Unit)? = null
    var onViewAllTrackedParcelClickListener: (() -> Unit)? = null

    var title : String = ""
        set(value) {
            binding.tvTrackedParcelsViewTitle.text = value
            field = value
        }

    /**
     * Reflects the last list passed to setData, not the current visibility.
     */
    val isNotEmpty: Boolean
        get() = parcelsAdapter.data.isNotEmpty()

    init {
        orientation = VERTICAL
        visibility = GONE
        binding.rvTrackedParcelsViewList.adapter = parcelsAdapter
        binding.btnTrackedParcelsViewAllParcels.setOnClickListener {
            onViewAllTrackedParcelClickListener?.invoke()
        }
    }

    fun setData(trackedParcels: List<Parcel>) {
        when (trackedParcels.isEmpty()) {
            // An empty list hides the view and clears the adapter's data, so isNotEmpty
            // becomes false while the view is hidden.
            true -> {
                visibility = GONE
                parcelsAdapter.data = trackedParcels
            }
            else -> {
                visibility = VISIBLE
                parcelsAdapter.data = trackedParcels
            }
        }
    }

    private fun setOnTrackedParcelClickListener(parcel: Parcel, pos: Int) {
        onTrackedParcelClickListener?.invoke(parcel, pos)
    }
}
