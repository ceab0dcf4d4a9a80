/*
 * Backs the safe place Spinner with a list that always starts with a placeholder string added in
 * the setter. The closed spinner shows the currently selected entry, and the dropdown shows one
 * row per entry.
 */
package com.elderex.sending.ui.sendParcel.instructions

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ListAdapter
import android.widget.Spinner
import android.widget.SpinnerAdapter
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.elderex.sending.R
import com.elderex.design.R as DesignR

class SafePlaceAdapter(private val spinner: Spinner) : BaseAdapter(), SpinnerAdapter, ListAdapter {

    private val layoutInflater = LayoutInflater.from(spinner.context)
    /**
     * Before the first assignment this is empty with no placeholder, so getCount returns 0.
     */
    var safePlaces = emptyList<String>()
        set(value) {
            // Copies the list so the placeholder is inserted at index 0 without changing the
            // caller's list. For example, ["Porch", "Garage"] becomes [placeholder, "Porch",
            // "Garage"], giving a count of 3.
            val list = value.toMutableList()
            list.add(0, spinner.context.getString(R.string.send_instructions_safe_place_placeholder))
            field = list
            notifyDataSetChanged()
        }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = convertView ?: layoutInflater.inflate(R.layout.element_safe_place_dropdown, parent, false)
        view.findViewById<TextView>(R.id.send_delivery_instructions_safe_place).apply {
            // Reads the spinner's selected position instead of position, so the closed view always
            // shows the current selection.
            text = safePlaces[spinner.selectedItemPosition]
            setTextColor(ContextCompat.getColor(context, DesignR.color.brand_02))
        }
        return view
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = convertView ?: layoutInflater.inflate(R.layout.element_safe_place, parent, false)
        (view as TextView).apply {
            text = safePlaces[position]
            setTextColor(ContextCompat.getColor(context, DesignR.color.brand_02))
        }
        return view
    }

    override fun getItem(position: Int): Any = safePlaces[position]

    /**
     * Every row has the same id, so ids cannot tell rows apart.
     */
    override fun getItemId(position: Int) = 0L

    override fun getCount() = safePlaces.size

}
