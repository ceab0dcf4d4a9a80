/*
 * Renders a tappable day tile with a day name, number and month, styled as selected, unselected or
 * error. inflateLayout binds the lateinit views that loadAttr then uses, so inflation must come
 * first. loadAttr reads the XML attributes and fills the text. It then either locks the tile in
 * error style or wires the toggle. Each click flips the stored flag, restyles the tile and then
 * calls onClickListener.
 */
package com.elderex.design.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.elderex.base.BaseProgressButton
import com.elderex.design.R

open class DaySelectionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseProgressButton(context, attrs, defStyleAttr) {

    private lateinit var dayName: TextView
    private lateinit var dayNumber: TextView
    private lateinit var month: TextView
    private lateinit var dayContainer: ConstraintLayout
    /**
     * Called after a click has already flipped and drawn the new state; defaults to doing nothing.
     */
    var onClickListener: () -> Unit = {}
    /**
     * Starts from the selected attribute; only a container click flips it.
     */
    private var selectedDay: Boolean = false

    override fun inflateLayout() {
        val view = LayoutInflater.from(context).inflate(R.layout.view_mercury_day_selection, this, true)
        dayName = view.findViewById(R.id.tv_pickup_day_name)
        dayNumber = view.findViewById(R.id.tv_pickup_day_number)
        month = view.findViewById(R.id.tv_pickup_day_month_name)
        dayContainer = view.findViewById(R.id.vg_select_day)
    }

    override fun loadAttr(attrs: AttributeSet?, defStyleAttr: Int) {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.DaySelection, defStyleAttr, 0)
        val dayNameText = typedArray.getString(R.styleable.DaySelection_day_name)
        val dayNumberText = typedArray.getString(R.styleable.DaySelection_day_number)
        val monthText = typedArray.getString(R.styleable.DaySelection_month)
        this.selectedDay = typedArray.getBoolean(R.styleable.DaySelection_selected, false)
        val isError = typedArray.getBoolean(R.styleable.DaySelection_error, false)
        typedArray.recycle()
        setText(dayNameText, dayNumberText, monthText)
        // An error tile never gets the toggle listener, and its selected attribute is not drawn.
        if (isError)
            showError()
        else {
            setListener()
            showSelectedDay(selectedDay)
        }
    }

    private fun setListener() {
        dayContainer.setOnClickListener {
            selectedDay = !selectedDay
            showSelectedDay(selectedDay)
            onClickListener()
        }
    }

    /**
     * Recolors only the number and month, while the day name keeps its color. It leaves
     * selectedDay as is, so the next click still toggles from the stored flag.
     */
    fun showSelectedDay(selected: Boolean) {
        if (selected) {
            dayNumber.setTextColor(context.getColor(R.color.neutral_01))
            month.setTextColor(context.getColor(R.color.neutral_01))
            dayContainer.background = context.getDrawable(R.drawable.mercury_day_selection_selected)
        } else {
            dayNumber.setTextColor(context.getColor(R.color.dark_navy))
            month.setTextColor(context.getColor(R.color.dark_navy))
            dayContainer.background = context.getDrawable(R.drawable.mercury_day_selection)
        }
    }

    fun setText(dayName: String?, dayNumber: String?, month: String?) {
        this.dayName.text = dayName
        this.dayNumber.text = dayNumber
        this.month.text = month

    }

    private fun showError() {
        dayContainer.background = context.getDrawable(R.drawable.mercury_day_selection_error)
        // Replaces any click listener with a no-op, so taps on an error tile change nothing.
        dayContainer.setOnClickListener {
        }
    }
}
