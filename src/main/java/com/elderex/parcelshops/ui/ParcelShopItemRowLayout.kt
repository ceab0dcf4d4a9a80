package com.elderex.parcelshops.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.elderex.parcelshops.R
import com.elderex.parcelshops.data.models.ParcelShopItem

/**
 * Shows a parcel shop item as a list row, either with a toggleable detail section
 * or as a static item with the detail expanded.
 */
class ParcelShopItemRowLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ParcelShopItemLayout(context, attrs, defStyleAttr) {

    /**
     * Shows the parcel shop with its detail expanded.
        Note: This does not set a click-listener on the detail container
     */
    fun setParcelShopAsStatic(parcelShopItem: ParcelShopItem, errorCallback: (String) -> Unit) {
        // Stored first because setMainContent, setDetailContent and expandDetail all read this
        // item.
        this.parcelShopItem = parcelShopItem

        val locationNumberLayout = findViewById<FrameLayout>(R.id.location_number_layout)
        locationNumberLayout.visibility = View.GONE

        val openDetailImage = findViewById<ImageView>(R.id.detail_toggle_image_view)
        openDetailImage.visibility = View.GONE

        findViewById<FrameLayout>(R.id.parcelshop_view_root).setBackgroundColor(context.getColor(R.color.paleGrey))

        setMainContent(errorCallback)
        setDetailContent()
        // Marks the item VISIBLE_EXPANDED_DETAIL and shows the detail; no listeners are set, so it
        // stays expanded.
        expandDetail()
    }

    /**
     * This method fill the view with all relative data to each LocationItem and set a click listener for it.
     */
    fun setParcelShop(parcelShopItem: ParcelShopItem, rowPosition: Int, detailToggleListener: (Int) -> Unit, errorCallback: (String) -> Unit) {
        // Views are reused for different rows, so every call rebinds the item, number, listeners
        // and marker.
        this.parcelShopItem = parcelShopItem
        findViewById<TextView>(R.id.location_number_text_view).text = String.format("%s", parcelShopItem.position)

        chevronImageView.visibility = View.VISIBLE

        setMainContent(errorCallback)
        setDetailContent()

        // rowPosition is captured by the listener; a stale value would report the wrong row.
        setClickListeners(rowPosition, detailToggleListener)

        updateMarkerImage(parcelShopItem)
    }

    private fun updateMarkerImage(parcelShopItem: ParcelShopItem) {
        if (parcelShopItem.isShop) findViewById<ImageView>(R.id.location_marker_image).clearColorFilter()
        else findViewById<ImageView>(R.id.location_marker_image).setColorFilter(context.getColor(R.color.lightYellow))

        val textColor = if (parcelShopItem.isShop) R.color.white else R.color.black

        findViewById<TextView>(R.id.location_number_text_view).setTextColor(context.getColor(textColor))
    }

    /**
     * This method set a click listener for the item views.
     */
    private fun setClickListeners(rowPosition: Int, detailToggleListener: (Int) -> Unit) {
        // Only flips the stored state and reports the row; the caller must call expandDetail or
        // closeDetail to change the views.
        val listener = {
            if (parcelShopItem.visualState == ParcelShopItem.VisualState.VISIBLE_EXPANDED_DETAIL) {
                parcelShopItem.visualState = ParcelShopItem.VisualState.VISIBLE
            } else {
                parcelShopItem.visualState = ParcelShopItem.VisualState.VISIBLE_EXPANDED_DETAIL
            }
            detailToggleListener(rowPosition)
        }

        val toggleDetailContainer = findViewById<FrameLayout>(R.id.detail_toggle)
        toggleDetailContainer.setOnClickListener {
            listener()
        }

        val contentContainer = findViewById<LinearLayout>(R.id.content_container)
        contentContainer.setOnClickListener {
            listener()
        }
    }

    /**
     * This method is used to open the detail view and update the image.
     */
    fun expandDetail() {
        chevronImageView.startAnimation(AnimationUtils.loadAnimation(context, R.anim.chevron_detail_open_animation))
        // The chevron animation plays even when the item was already expanded.
        parcelShopItem.visualState = ParcelShopItem.VisualState.VISIBLE_EXPANDED_DETAIL

        val detailLayout = findViewById<LinearLayout>(R.id.detail_layout)
        detailLayout.visibility = View.VISIBLE
    }

    /**
     * This method is used to close the detail view.
     */
    fun closeDetail() {
        // No closing animation is played for the chevron.
        parcelShopItem.visualState = ParcelShopItem.VisualState.VISIBLE

        val detailLayout = findViewById<LinearLayout>(R.id.detail_layout)
        detailLayout.visibility = View.GONE
    }

}
