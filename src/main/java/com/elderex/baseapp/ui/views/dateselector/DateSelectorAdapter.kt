/*
 * Shows a list of dates as tappable day cells, each with a short weekday name, the day of the
 * month and a short month name. Assigning dates diffs the old list against the new one and
 * dispatches only the changed rows. setSelected finds the rows of the previous and the new
 * selection by calendar day and rebinds just those two, and binding reads the shared selected
 * value to mark the matching cell. A tap reports its date through onDateClick and calls
 * showSelectedDay(false) on that cell. Because setSelected searches the current dates, the list
 * should be assigned before the selection.
 */
package com.elderex.baseapp.ui.views.dateselector

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.elderex.baseapp.databinding.ItemDateSelectorBinding
import com.elderex.hercules.utils.tbpExt.isSameDayAs
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat

class DateSelectorAdapter(val onDateClick: (DateTime) -> Unit): RecyclerView.Adapter<DateSelectorAdapter.CollectionDateViewHolder>() {

    var dates: List<DateTime> = emptyList()
        set(value) {
            // The diff runs while field still holds the old list, so dates inside the callbacks
            // reads the old list. field is swapped only afterwards and before dispatch, so the
            // rebinds that dispatch triggers read the new list.
            DiffUtil.calculateDiff(object : DiffUtil.Callback() {
                override fun getOldListSize(): Int = dates.size
                override fun getNewListSize(): Int = value.size

                override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                    // Rows count as the same item when their instants match in millis, even if
                    // their zones differ. The contents check below uses DateTime equality, which
                    // also compares chronology, so the same instant in another zone rebinds the
                    // row.
                    return dates[oldItemPosition].millis == value[newItemPosition].millis
                }

                override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                    return dates[oldItemPosition] == value[newItemPosition]
                }

            }).also { diffUtil ->
                field = value
                diffUtil.dispatchUpdatesTo(this@DateSelectorAdapter)
            }
        }

    /**
     * These patterns print in the default locale, for example "Mon" and "Jan".
     */
    private val dayFormatter = DateTimeFormat.forPattern("EEE")
    private val monthFormatter = DateTimeFormat.forPattern("MMM")

    /**
     * The highlighted date, matched to rows by calendar day rather than by exact instant.
     */
    private var selected: DateTime? = null

    fun setSelected(value: DateTime?) {
        // -1 marks "not in the list". For example, if the old selection is no longer in dates,
        // only the new row is notified.
        var oldPosition = -1
        var newPosition = -1

        val currentSelected = selected
        if (currentSelected != null) {
            for ((index, date) in dates.withIndex()) {
                if (date.isSameDayAs(currentSelected)) {
                    oldPosition = index
                    break
                }
            }
        }

        if (value != null) {
            for ((index, date) in dates.withIndex()) {
                if (date.isSameDayAs(value)) {
                    newPosition = index
                    break
                }
            }
        }

        // This is set before notifying, so the rows rebound afterwards compare against the new
        // selection.
        selected = value

        if (oldPosition != -1) {
            notifyItemChanged(oldPosition)
        }
        if (newPosition != -1) {
            notifyItemChanged(newPosition)
        }
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CollectionDateViewHolder {
        return LayoutInflater.from(parent.context)
            .let { inflater -> ItemDateSelectorBinding.inflate(inflater, parent, false) }
            .let { viewBinding -> CollectionDateViewHolder(viewBinding) }
    }

    override fun onBindViewHolder(holder: CollectionDateViewHolder, position: Int) {
        holder.binding.dsvItemCollectionDate.apply {
            val day = dayFormatter.print(dates[position])
            val date = dates[position].dayOfMonth().get().toString()
            val month = monthFormatter.print(dates[position])

            setText(dayName = day, dayNumber = date, month = month)

            // showSelectedDay is called only when a selection exists. It gets true only for the
            // row on the same day as that selection.
            selected?.let { d -> showSelectedDay(dates[position].isSameDayAs(d)) }
        }
    }

    override fun getItemCount(): Int = dates.size

    inner class CollectionDateViewHolder(val binding: ItemDateSelectorBinding) :
        RecyclerView.ViewHolder(binding.root) {

        init {
            binding.dsvItemCollectionDate.setOnClickListener {
                // The position is NO_POSITION while the row is being removed or is not yet laid
                // out. Returning early avoids indexing dates with -1.
                val position = adapterPosition
                if (position == RecyclerView.NO_POSITION) return@setOnClickListener
                onDateClick(dates[position])
                binding.dsvItemCollectionDate.showSelectedDay(false)
            }

        }

    }
}
