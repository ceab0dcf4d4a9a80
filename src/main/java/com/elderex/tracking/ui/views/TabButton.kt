/*
 * A toggle button that switches between selected and default tab backgrounds and, when it is
 * selected, notifies a listener with itself.
 */
package com.elderex.tracking.ui.views

import android.content.Context
import android.util.AttributeSet

import com.elderex.baseapp.ui.views.SmartToggleButton
import com.elderex.tracking.R

class TabButton(context: Context, attrs: AttributeSet?) : SmartToggleButton(context, attrs) {

    var onSelected: ((TabButton) -> Unit)? = null

    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        if (selected) {
            setBackgroundResource(R.drawable.tab_selected)
            // Fires on every call with selected set to true, including repeats, after the
            // background has changed.
            onSelected?.invoke(this)
        } else {
            setBackgroundResource(R.drawable.tab_default)
        }
    }
}
