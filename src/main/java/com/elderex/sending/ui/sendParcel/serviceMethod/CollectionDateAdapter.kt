/*
 * Shows collection dates as rows of short day name, day of month and short month, and reports a
 * tapped date through onDateClick. Assigning dates diffs the old list against the new one so only
 * changed rows animate. setSelected stores one date and rebinds every row, so the row on the same
 * calendar day is highlighted.
 */
package com.elderex.sending.ui.sendParcel.serviceMethod

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.elderex.hercules.utils.tbpExt.isSameDayAs
import com.elderex.sending.databinding.ItemCollectionDateBinding

import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat

class CollectionDateAdapter(val onDateClick: (DateTime) -> Unit) :
    RecyclerView.Adapter<CollectionDateAdapter.CollectionDateViewHolder>() {

    private val dayFormatter = DateTimeFormat.forPattern("EEE")

    private val monthFormatter = DateTimeFormat.forPattern("MMM")

    private var selected: DateTime? = null

    var dates : List<DateTime> = emptyList<DateTime>()
        set(value) {
            // The diff is calculated while the backing field still holds the old list, because the
            // callback reads dates as the old side and value as the new side.
            val diffResult = DiffUtil.calculateDiff(object : DiffUtil.Callback() {
                override fun getOldListSize(): Int {
                    return dates.size
                }

                override fun getNewListSize(): Int {
                    return value.size
                }

                override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                    // Rows count as the same item when they share an instant in millis; contents
                    // then compare with DateTime equality.
                    return dates[oldItemPosition].millis == value[newItemPosition].millis
                }

                override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                    return dates[oldItemPosition] == value[newItemPosition]
                }
            })

            field = value
            // The field is assigned before dispatching, so rows rebound by the dispatch read the
            // new list.
            diffResult.dispatchUpdatesTo(this)
        }

    fun setSelected(value: DateTime?) {
        this.selected = value
        // Every row is rebound because any row may gain or lose the highlight.
        notifyItemRangeChanged(0, dates.size)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CollectionDateViewHolder {
        return CollectionDateViewHolder(
            ItemCollectionDateBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: CollectionDateViewHolder, position: Int) {
        holder.binding.run {
            this.dsvItemCollectionDate.setText(
                dayFormatter.print(dates[position]),
                dates[position].dayOfMonth().get().toString(),
                monthFormatter.print(dates[position])
            )
            // Matching is by calendar day, not instant: a selection at 17:00 highlights the row
            // holding 09:00 of that day.
            selected?.let {
                this.dsvItemCollectionDate.showSelectedDay(
                    dates[position].isSameDayAs(
                        it
                    )
                )
            }
        }
    }

    override fun getItemCount(): Int = dates.size

    inner class CollectionDateViewHolder(val binding: ItemCollectionDateBinding) :
        RecyclerView.ViewHolder(binding.root) {

        init {
            binding.dsvItemCollectionDate.setOnClickListener {
                val position = bindingAdapterPosition
                // The holder may have no adapter position during a pending layout, and the guard
                // avoids indexing with it.
                if (position == RecyclerView.NO_POSITION) return@setOnClickListener
                onDateClick(dates[position])
                binding.dsvItemCollectionDate.showSelectedDay(false)
            }
        }

    }

}
