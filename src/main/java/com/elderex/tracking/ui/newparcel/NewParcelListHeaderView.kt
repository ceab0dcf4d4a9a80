/*
 * List section header view that inflates its layout into itself on construction; setText then
 * fills the title from a string resource id rather than from a literal string.
 */
package com.elderex.tracking.ui.newparcel

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.StringRes
import com.elderex.tracking.R

class NewParcelListHeaderView(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {

    init {
        inflate(context, R.layout.element_new_parcel_list_header, this)
    }

    fun setText(@StringRes resId: Int) {
        findViewById<TextView>(R.id.newparcel_list_header_title).setText(resId)
    }
}
