/*
 * Builds an analytics e-commerce item bundle for a weight band, with the band name as item id and
 * a fixed item name.
 */
package com.elderex.sending.data.templates

import android.os.Bundle
import androidx.core.os.bundleOf
import com.google.firebase.analytics.FirebaseAnalytics
import java.io.Serializable

data class WeightBandField(
    val weightBand: WeightBandInfo?,
    val fromPrice: Price?
) : Serializable {

    fun getECommerceBundle(): Bundle = bundleOf(
        FirebaseAnalytics.Param.ITEM_ID to weightBand?.name,
        FirebaseAnalytics.Param.ITEM_NAME to "weightBand"
    ).apply {
        // The price is only added when it is known
        fromPrice?.priceIncludingVatPence?.let {
            // Pence become pounds by dividing by 100, so 250 gives 2.5.
            putDouble(FirebaseAnalytics.Param.PRICE, it.toInt().toDouble().div(100))
        }
    }
}
