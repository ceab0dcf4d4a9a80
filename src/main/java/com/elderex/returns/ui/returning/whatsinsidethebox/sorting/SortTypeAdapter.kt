/*
 * RecyclerView adapter for the sort options, shown as checkable rows with only one of them marked.
 * focusedPosition holds the marked row, and bind checks and uses the heavier font for the row that
 * matches it. When the user checks a row, it reports the SortingType through
 * onSortingTypeSelected, then moves the mark and redraws the old and new rows.
 */
package com.elderex.returns.ui.returning.whatsinsidethebox.sorting

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.elderex.returns.R
import com.elderex.design.R as DesignR
import com.elderex.returns.databinding.ItemWitbSortingRowBinding

class SortTypeAdapter(
    private val sortTypeList: List<SortingType>,
    val onSortingTypeSelected: (SortingType) -> Unit,
) : RecyclerView.Adapter<SortTypeAdapter.SortTypeViewHolder>() {
    /**
     * This starts at 0, so the first row is checked until the user picks another.
     */
    var focusedPosition = 0

    override fun getItemCount(): Int = sortTypeList.size

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): SortTypeViewHolder {
        return SortTypeViewHolder(
            ItemWitbSortingRowBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(
        viewHolder: SortTypeViewHolder, position: Int
    ) {
        viewHolder.bind(sortTypeList[position], position)
    }

    override fun getItemViewType(position: Int): Int {
        // There is only one view type; the layout id serves as its value.
        return R.layout.item_witb_sorting_row
    }

    companion object {
    }

    inner class SortTypeViewHolder(
        private val binding: ItemWitbSortingRowBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(sortType: SortingType, currentPosition: Int) {
            with(binding.witbSortingItem) {
                text = binding.root.context.getString(sortType.resId)
                // The listener is cleared before isChecked is set, so restoring the state of a
                // recycled row does not fire the callback.
                setOnCheckedChangeListener(null)
                isChecked = focusedPosition == currentPosition
                updateFont(currentPosition, binding.root.context)

                setOnCheckedChangeListener { _, isChecked ->
                    if (isChecked) {
                        onSortingTypeSelected(sortType)
                        // The mark moves only when a different row is picked. For example, picking
                        // row 2 after row 0 sets focusedPosition to 2 and rebinds rows 0 and 2, so
                        // row 0 unchecks and both fonts switch.
                        if (currentPosition != focusedPosition) {
                            val previousPosition = focusedPosition
                            focusedPosition = currentPosition
                            notifyItemChanged(previousPosition)
                            notifyItemChanged(currentPosition)
                        }
                    }
                }
            }
        }

        private fun updateFont(
            currentPosition: Int,
            context: Context
        ) {
            binding.witbSortingItem.typeface =
                when (currentPosition) {
                    // The marked row uses the semibold font, and every other row uses the regular
                    // one.
                    focusedPosition -> {
                        ResourcesCompat.getFont(context, DesignR.font.poppins_semibold)
                    }

                    else -> {
                        ResourcesCompat.getFont(context, DesignR.font.poppins_regular)
                    }
                }
        }
    }
}
