/*
 * A dialog fragment with two NumberPickers side by side: month 1-12 and year from the current year
 * to YEARS_AHEAD years later. The listener, set with setListener, is called only on OK. Cancel
 * reports nothing.
 */
package com.elderex.baseapp.views

import android.app.DatePickerDialog
import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.NumberPicker
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.elderex.baseapp.R
import java.util.Calendar

/**
 * Picks a month (1-12) and a year from this year on, starting from the "arg_month" and "arg_year"
 * arguments when they hold numbers; "arg_label" is the title. OK reports (null, year, month, 0).
 */
class MonthYearPicker : DialogFragment() {

    private var listener: DatePickerDialog.OnDateSetListener? = null

    fun setListener(listener: DatePickerDialog.OnDateSetListener) {
        this.listener = listener
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val now = Calendar.getInstance()
        val currentYear = now.get(Calendar.YEAR)
        val monthPicker = NumberPicker(requireContext()).apply {
            minValue = 1
            maxValue = 12
            // Arguments are read as strings. A missing or non-numeric value falls back to the
            // current month, shifted from Calendar's 0-based month (Calendar.MONTH 0 becomes 1).
            value = arguments?.getString(ARG_MONTH)?.toIntOrNull() ?: (now.get(Calendar.MONTH) + 1)
        }
        val yearPicker = NumberPicker(requireContext()).apply {
            minValue = currentYear
            maxValue = currentYear + YEARS_AHEAD
            value = arguments?.getString(ARG_YEAR)?.toIntOrNull() ?: currentYear
        }
        val pickers = LinearLayout(requireContext()).apply {
            orientation = LinearLayout.HORIZONTAL
            gravity = Gravity.CENTER
            addView(monthPicker)
            addView(yearPicker)
        }
        // The month sent to onDateSet is 1-12, whereas DatePickerDialog itself reports a 0-based
        // month.
        return AlertDialog.Builder(requireContext())
            .setTitle(arguments?.getString(ARG_LABEL))
            .setView(pickers)
            .setPositiveButton(R.string.ok) { _, _ ->
                listener?.onDateSet(null, yearPicker.value, monthPicker.value, 0)
            }
            .setNegativeButton(R.string.cancel, null)
            .create()
    }

    private companion object {
        const val ARG_MONTH = "arg_month"
        const val ARG_YEAR = "arg_year"
        const val ARG_LABEL = "arg_label"
        /**
         * Span beyond the current year, so the year picker holds YEARS_AHEAD + 1 years.
         */
        const val YEARS_AHEAD = 20
    }
}
