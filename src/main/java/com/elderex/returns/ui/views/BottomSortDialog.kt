/*
 * Builds a bottom sheet that lists sorting options and reports the chosen one when the apply
 * button is tapped. Construction inflates the layout into this ConstraintLayout, wraps it in a
 * BottomSheetDialog, shows it at once and then attaches the RecyclerView to a SortTypeAdapter,
 * whose row callback overwrites currentSortType. Callers then call setClickListeners to set the
 * starting selection and to register the apply callback, which is the only place the apply button
 * gets a listener. The sheet stays open after apply until hideDialog dismisses it.
 */
package com.elderex.returns.ui.views

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.elderex.returns.R
import com.elderex.returns.ui.returning.whatsinsidethebox.sorting.SortTypeAdapter
import com.elderex.returns.ui.returning.whatsinsidethebox.sorting.SortingType
import com.elderex.returns.ui.returning.whatsinsidethebox.sorting.SortingType.*

class BottomSortDialog(context: Context, private val sortingList: List<SortingType>, private val title: String) : ConstraintLayout(context) {

    interface ApplyButtonClickCallback {
        fun onClickApplyButtonResult(selectedSorting: SortingType)
    }

    private lateinit var sortingAdapter: SortTypeAdapter
    private var bottomDialog: BottomSheetDialog? = null
    // Last option tapped in the list, starting at DEFAULT; it is read only when apply is tapped,
    // so taps alone never reach the caller.
    private var currentSortType: SortingType = DEFAULT

    private var applyButton: Button? = null

    init {
        inflateView(context)
    }

    companion object {
        /**
         * Option sets meant as sortingList; both start with DEFAULT, so DEFAULT sits at index 0
         * for focusedPosition.
         */
        val SORTING_ORDER_LIST = arrayListOf(
                DEFAULT,
                ORDER_DATE_NEWEST,
                ORDER_DATE_OLDEST,
                ORDER_TOTAL_LOW_TO_HIGH,
                ORDER_TOTAL_HIGH_TO_LOW)

        val SORTING_ITEM_LIST = arrayListOf(
                DEFAULT,
                ITEM_PRICE_LOW_TO_HIGH,
                ITEM_PRICE_HIGH_TO_LOW)
    }

    private fun inflateView(context: Context) {
        sortingAdapter = SortTypeAdapter(sortingList) { sortingType ->
            currentSortType = sortingType
        }

        // With attachToRoot true, inflate returns this view itself, so bottomView is this
        // ConstraintLayout holding the layout's children, and that is what the dialog shows.
        val bottomView = LayoutInflater.from(context)
            .inflate(R.layout.view_witb_sort, this, true)

        bottomDialog = BottomSheetDialog(this.context, com.google.android.material.R.style.Theme_Design_BottomSheetDialog).apply {
            setContentView(bottomView)
        }

        bottomDialog?.setCanceledOnTouchOutside(true)

        applyButton = bottomView.findViewById(R.id.apply_sort_button)
        bottomView.findViewById<TextView>(R.id.title_sort).text = title

        bottomDialog?.show()
        setupRecyclerView(bottomView)
    }

    private fun setupRecyclerView(bottomView: View) {
        bottomView.findViewById<RecyclerView>(R.id.witb_sort_items_list).apply {
            layoutManager = LinearLayoutManager(context)
            itemAnimator = DefaultItemAnimator()
            adapter = sortingAdapter
            isNestedScrollingEnabled = true
        }
    }

    // indexOf gives -1 when sortingType is not in sortingList, for example ITEM_PRICE_LOW_TO_HIGH
    // with SORTING_ORDER_LIST. Calling this again replaces the apply listener.
    fun setClickListeners(sortingType: SortingType, applyCallback: ApplyButtonClickCallback) {
        currentSortType = sortingType
        sortingAdapter.focusedPosition = sortingList.indexOf(currentSortType)

        applyButton?.setOnClickListener {
            // currentSortType is read at click time, so it reflects any taps made after
            // setClickListeners.
            applyCallback.onClickApplyButtonResult(currentSortType)
        }
    }

    fun hideDialog() {
        bottomDialog?.dismiss()
    }
}
