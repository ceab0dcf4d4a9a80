/*
 * Shows one optional add-on product by inflating its layout into this frame once. setProduct then
 * fills the title, message, info, price and selected state from an AddonField. The price shows a
 * free label and indicator for zero-priced video products. updateVideoReadyIndicator is
 * independent and shows or hides a coloured status label.
 */
package com.elderex.sending.ui.views

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible

import com.elderex.baseapp.utils.CurrencyUtil
import com.elderex.sending.R
import com.elderex.sending.data.templates.AddonField

class OptionalProductView(context: Context) : FrameLayout(context) {

    init {
        inflate(context, R.layout.view_optional_product, this)
    }

    fun setProduct(addon: AddonField?, addonSelected: Boolean) {
        // A null add-on leaves every field and the selected state as they were.
        if (addon == null) return

        findViewById<TextView>(R.id.optional_view_title).text = addon.displayName

        findViewById<TextView>(R.id.optional_view_message).text = addon.description

        findViewById<TextView>(R.id.optional_view_info).text = addon.info
        // Info is hidden when it is null or empty, so it takes no space.
        findViewById<TextView>(R.id.optional_view_info).visibility = if (addon.info.isNullOrEmpty()) View.GONE else View.VISIBLE

        // With no price, the price text and free indicator keep their previous values.
        addon.priceIncludingVatPence?.let { setPrice(it.toDouble(), addon.isPlay) }


        setSelected(addonSelected)
    }

    private fun setPrice(pence: Double, isVideoProduct: Boolean) {

        // Converts pence to major units, for example 250 becomes 2.5 and 0 becomes 0.0.
        val price = pence / 100

        findViewById<TextView>(R.id.optional_view_price).text =
                if (price == 0.0 && isVideoProduct) {
                    findViewById<ConstraintLayout>(R.id.free_indicator).isVisible = true
                    context.getText(R.string.free_video)

                } else {
                    findViewById<ConstraintLayout>(R.id.free_indicator).isVisible = false
                    CurrencyUtil.currencyFormatter.format(price)
                }
    }

    fun updateVideoReadyIndicator(
        isVideoReady: Boolean,
        msgId: Int,
        backgroundColor: Int
    ) {
        // Both msgId and backgroundColor are resource ids resolved through the context; hiding the
        // label ignores them.
        if (isVideoReady) {
            findViewById<TextView>(R.id.video_ready_indicator).text = context.getText(msgId)
            findViewById<TextView>(R.id.video_ready_indicator)
                .setBackgroundColor(context.getColor(backgroundColor))
            findViewById<TextView>(R.id.video_ready_indicator).visibility = View.VISIBLE
        } else {
            findViewById<TextView>(R.id.video_ready_indicator).visibility = View.GONE
        }
    }
}
