/*
 * Wraps a RecyclerView around a lazily created DateSelectorAdapter, laid out in a responsive grid
 * whose cell width is the selector width plus a small margin. Taps flow from the adapter through
 * onCollectionDateSelected to onSelectListener. The view never changes the selection itself; its
 * owner calls setSelectedCollectionDate to highlight a date. showCollectionDates sets the list
 * before the selection so that the selected row can be found.
 */
package com.elderex.baseapp.ui.views.dateselector

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView
import com.elderex.base.ResponsiveGridLayoutManager
import com.elderex.baseapp.R
import org.joda.time.DateTime

class DateSelectorView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0): RecyclerView(context, attrs, defStyleAttr) {

    /**
     * Because init reads this, the adapter is created during construction.
     */
    private val dateAdapter by lazy { DateSelectorAdapter(this::onCollectionDateSelected) }

    var onSelectListener: ((DateTime) -> Unit)? = null

    init {

        itemAnimator = DefaultItemAnimator()
        adapter = dateAdapter

        // getDimension returns pixels as a float, so the width is a pixel sum.
        val width = resources.getDimension(R.dimen.day_selector_width) + resources.getDimension(R.dimen.margin_tiny)

        layoutManager = ResponsiveGridLayoutManager(context = context, width = width)

    }

    private fun onCollectionDateSelected(date: DateTime) {
        // With no listener set, the tap is dropped.
        onSelectListener?.invoke(date)
    }

    fun showCollectionDates(collectionDates: List<DateTime>, selectedDate: DateTime?) {
        dateAdapter.dates = collectionDates
        dateAdapter.setSelected(selectedDate)
    }

    fun setSelectedCollectionDate(selectedDate: DateTime?) {
        dateAdapter.setSelected(selectedDate)
    }

}
