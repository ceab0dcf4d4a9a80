/*
 * Feeds a list of strings to a spinner and styles each row with 14sp text in a bundled font. The
 * closed view and the drop-down rows share one code path, and setItems swaps the whole list.
 */
package com.elderex.returns.ui.collectiondetails

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.CheckedTextView
import androidx.core.content.res.ResourcesCompat
import com.elderex.design.R

/**
 * Custom adapter to allow for the font to be used in the spinner component
 */
class SafePlaceSpinnerAdapter(context: Context): ArrayAdapter<String>(
    context,
    android.R.layout.simple_spinner_dropdown_item,
    ArrayList()
) {

    /**
     * Takes the row from ArrayAdapter, so recycled views are reused, and then sets the text size,
     * text and font each time a row is bound.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val item = getItem(position)
        val view: View = super.getView(position, convertView, parent)
        // If the row has no text1 view, it is returned without the styling.
        view.findViewById<CheckedTextView>(android.R.id.text1)?.apply {
            textSize = 14f
            text = item
            typeface = ResourcesCompat.getFont(this@SafePlaceSpinnerAdapter.context, R.font.poppins_regular)
        }
        return view
    }

    /**
     * Sends drop-down rows through getView so that they look the same as the closed spinner.
     */
    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        return getView(position, convertView, parent)
    }

    /**
     * Clears before adding, so the new list replaces the old one instead of being appended; an
     * empty list leaves the spinner empty.
     */
    fun setItems(items: List<String>) {
        clear()
        addAll(items)
    }
}
