/*
 * Header view that inflates its own layout and, once setData is called, shows the searched parcel
 * code with a title worded by how many parcels matched.
 */
package com.elderex.tracking.ui.newparcel

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import com.elderex.tracking.R

class NewParcelHeaderView(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {

    init {
        inflate(context, R.layout.element_new_parcel_header, this)
    }

    fun setData(foundCount: Int, parcelCode: String) {
        findViewById<TextView>(R.id.newparcel_header_parcel_code).text = parcelCode
        // Only a count of exactly one gets the singular title; any other count, zero included, is
        // passed as a format argument, so 3 fills the plural header with 3.
        if (foundCount == 1) {
            findViewById<TextView>(R.id.newparcel_header_title).text = context.getString(R.string.newparcel_single_parcel_header)
        } else {
            findViewById<TextView>(R.id.newparcel_header_title).text = context.getString(R.string.newparcel_multiple_parcel_header, foundCount)
        }
    }
}
