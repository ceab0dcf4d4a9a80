/*
 * Feeds a RecyclerView with rating presets, and the last position is a free-text footer. Preset
 * clicks go to onServiceClick, whose Boolean result becomes the item's selected state. Footer text
 * changes go to textFeedbackChanges as strings.
 */
package com.elderex.tracking.ui.tracking.detail.courierstarrating

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.Adapter
import androidx.recyclerview.widget.RecyclerView.ViewHolder

import com.elderex.design.view.TextAreaView
import com.elderex.hercules.data.model.CourierStarRatingPreset
import com.elderex.tracking.R

internal class PresetsAdapter(
    val onServiceClick: (CourierStarRatingPreset) -> Boolean,
    val textFeedbackChanges: (String) -> Unit,
) : Adapter<ViewHolder>() {

    var presets: List<CourierStarRatingPreset> = emptyList()
        set(value) {
            field = value
            // Any new list rebinds everything, which also clears every preset's selection.
            notifyDataSetChanged()
        }

    override fun getItemCount(): Int = presets.size

    override fun getItemViewType(position: Int): Int {
        // Layout ids double as view types. With three presets, positions 0 and 1 show presets and
        // position 2 shows the footer, so the last list entry is never drawn as a preset.
        return if (isFooter(position)) {
            R.layout.text_area_view_footer
        } else {
            R.layout.view_preset_service
        }
    }

    fun isFooter(position: Int): Boolean = position == itemCount - 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return when (viewType) {
            R.layout.text_area_view_footer -> FooterViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.text_area_view_footer, parent, false)
            )
            else -> PresetViewHolder(PresetsView(parent.context))
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        if (holder is PresetViewHolder) {
            val preset: CourierStarRatingPreset = presets[position]
            holder.itemView.visibility = View.VISIBLE
            (holder.itemView as PresetsView).updateView(preset)
            // Recycled views may keep an earlier selection, so binding always starts unselected.
            holder.itemView.isSelected = false
        }
    }

    companion object {}

    inner class FooterViewHolder(view: View) : ViewHolder(view) {
        /**
         * The footer layout's root must be a TextAreaView, or this cast fails.
         */
        init {
            (view as TextAreaView).textChanges
                .subscribe { text -> textFeedbackChanges(text.toString()) }
        }
    }

    inner class PresetViewHolder(view: View) : ViewHolder(view) {
        init {
            view.setOnClickListener {
                // Skips clicks while the holder has no adapter position, such as during removal.
                if (bindingAdapterPosition != RecyclerView.NO_POSITION) {
                    view.isSelected = onServiceClick(presets[bindingAdapterPosition])
                }
            }
        }
    }
}
