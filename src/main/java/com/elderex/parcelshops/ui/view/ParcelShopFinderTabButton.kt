/*
 * Toggle button for the parcel shop finder tabs. Its setSelectedState sets the selected flag and
 * swaps the text colour and background drawable to match, so calling setSelected alone would leave
 * the look out of step.
 */
package com.elderex.parcelshops.ui.view

import android.content.Context
import android.util.AttributeSet
import com.elderex.baseapp.R.color
import com.elderex.baseapp.ui.views.SmartToggleButton
import com.elderex.parcelshops.R.drawable

class ParcelShopFinderTabButton(context: Context, attrs: AttributeSet?) : SmartToggleButton(context, attrs) {
    fun setSelectedState(selected: Boolean) {
        super.setSelected(selected)
        if (selected) {
            setTextColor(context.getColor(color.default_text_color))
            setBackgroundResource(drawable.bg_parcel_shop_finder_selected)
        } else {
            setTextColor(context.getColor(color.help_outline))
            setBackgroundResource(drawable.bg_parcel_shop_finder_deselected)
        }
    }
}
