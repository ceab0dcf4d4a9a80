/*
 * Feeds a list of neighbour strings to a spinner, and both the closed view and each dropdown row
 * are built by the shared createView. Position 0 acts as a non-selectable entry: isEnabled returns
 * false for it and its text uses a neutral colour, while every other row uses the brand colour.
 * setNeighbours copies the list and tells the attached view to query the adapter again.
 */
package com.elderex.tracking.ui.tracking.detail.diversion

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ListAdapter
import android.widget.SpinnerAdapter
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.elderex.design.R.color
import com.elderex.tracking.R.id
import com.elderex.tracking.R.layout

class PreferredNeighbourAdapter(context: Context) : BaseAdapter(), SpinnerAdapter, ListAdapter {

    private var neighbours: List<String> = emptyList()
    private val layoutInflater = LayoutInflater.from(context)

    fun setNeighbours(value: List<String>) {
        // toMutableList makes a new list, so later changes to the caller's list don't alter the
        // rows; notifyDataSetChanged makes the view re-read getCount and the rows.
        neighbours = value.toMutableList()
        notifyDataSetChanged()
    }

    override fun getItem(position: Int) = neighbours[position]
    /**
     * Ids are positions, so they point to different neighbours after setNeighbours.
     */
    override fun getItemId(position: Int): Long = position.toLong()
    override fun getCount() = neighbours.size
    override fun isEnabled(position: Int) = position != 0

    override fun getView(
        position: Int,
        convertView: View?,
        parent: ViewGroup
    ): View = createView(position, convertView, parent)

    override fun getDropDownView(
        position: Int,
        convertView: View?,
        parent: ViewGroup
    ): View = createView(position, convertView, parent)

    private fun createView(
        position: Int,
        convertView: View?,
        parent: ViewGroup
    ): View {
        // A recycled row is reused when the framework passes one; otherwise the row is inflated
        // without attaching, because the adapter view adds it itself.
        val view = convertView ?: layoutInflater.inflate(
            layout.element_neighbour_dropdown,
            parent,
            false
        )
        val neighbourPickerTextView: TextView? =
            view.findViewById(id.diversion_neighbour_details)
        neighbourPickerTextView?.text = neighbours[position]
        // The colour is set on every bind, so a recycled row that last showed position 0 does not
        // keep the neutral colour.
        neighbourPickerTextView?.setTextColor(
            ContextCompat.getColor(
                neighbourPickerTextView.context,
                if (position == 0) color.neutral_03 else color.brand_02
            )
        )
        return view
    }
}
