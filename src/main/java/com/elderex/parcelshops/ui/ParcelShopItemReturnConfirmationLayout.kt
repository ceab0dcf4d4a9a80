/*
 * Shows a parcel shop as a fixed confirmation card: init hides the chevron, the detail toggle and
 * the location number, shows the detail layout and applies the nearest-shop background.
 * setParcelShop fills the card from an item without changing its visual state, and
 * setProgressBarOnParent passes the progress bar request to the superclass.
 */
package com.elderex.parcelshops.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.elderex.parcelshops.R
import com.elderex.parcelshops.data.models.ParcelShopItem

class ParcelShopItemReturnConfirmationLayout @JvmOverloads constructor(
        context: Context, attrs: AttributeSet?) : ParcelShopItemLayout(context, attrs) {

    init{
        chevronImageView.visibility = View.GONE

        val detailTopLayout = findViewById<FrameLayout>(R.id.detail_toggle_top_layout)
        detailTopLayout.visibility = View.GONE

        val locationNumberLayout = findViewById<FrameLayout>(R.id.location_number_layout)
        locationNumberLayout.visibility = View.GONE

        val detailLayout = findViewById<LinearLayout>(R.id.detail_layout)
        detailLayout.visibility = View.VISIBLE

        val parentLayout = findViewById<LinearLayout>(R.id.parent_layout)
        parentLayout.setBackgroundColor(parentLayout.context.getColor(R.color.nearest_parcel_shop_background))

        // setPadding takes raw pixels, so this offset changes in size with screen density.
        findViewById<LinearLayout>(R.id.get_directions_layout).setPadding(28, 15, 0, 0)
    }

    fun setParcelShop(parcelShopItem: ParcelShopItem, errorCallback: (String) -> Unit) {
        this.parcelShopItem = parcelShopItem
        super.setMainContent(errorCallback)
        super.setDetailContent()
    }

    fun setProgressBarOnParent(show: Boolean) {
        super.setProgressBar(show)
    }

}
