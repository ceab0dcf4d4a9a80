/*
 * Compound view that inflates the pickup date layout into itself and exposes its day and date text
 * views for callers to fill in.
 */
package com.elderex.returns.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.elderex.returns.R

class CollectionDateCell(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    var textViewDay: TextView? = null
    var textViewDate: TextView? = null

    init {
        initializeViews(context)
    }

    private fun initializeViews(context: Context) {
        var inflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Inflating with this view as root puts the layout's children under it, so findViewById
        // finds them; a missing id leaves the field null.
        inflater.inflate(R.layout.view_pickup_date, this)
        textViewDate = findViewById(R.id.date)
        textViewDay = findViewById(R.id.day)
    }
}
