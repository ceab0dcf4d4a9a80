/*
 * Gives the parcel shop finder tab a selected or unselected look: setSelectedState records the
 * selection through setSelected, then picks the text colour and background drawable to match.
 */
package com.elderex.parcelshops.ui

import android.content.Context
import android.util.AttributeSet
import com.elderex.baseapp.ui.views.SmartToggleButton
import com.elderex.parcelshops.R

class ParcelShopFinderTabButton(context: Context, attrs: AttributeSet?) : SmartToggleButton(context, attrs){

    /**
     * Both branches set the colour and the background, so each call fully replaces the previous
     * look.
     */
    fun setSelectedState(selected: Boolean) {
        super.setSelected(selected)

        if (selected){
            setTextColor(context.getColor(R.color.default_text_color))
            setBackgroundResource(R.drawable.bg_parcel_shop_finder_selected)
        }else{
            setTextColor(context.getColor(R.color.help_outline))
            setBackgroundResource(R.drawable.bg_parcel_shop_finder_deselected)
        }
    }
}
