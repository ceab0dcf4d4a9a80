/*
 * Holds the weight bands for a return, the ones compatible with the current choice and an optional
 * selection. It turns the selection into a Firebase Analytics item bundle, priced from the
 * compatible entry with the same name.
 */
package com.elderex.returns.data.model

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import java.io.Serializable

data class WeightBand(
    val available: List<Fields>,
    val compatible: List<Fields>,
    val selected: WeightBandFields?
) : Serializable {
    data class Fields(
        val weightBand: WeightBandFields,
        val fromPrice: Price
    ) : Serializable

    data class WeightBandFields(
        val name: String,
        val description: String,
        val minimumWeightGrams: Int,
        val maximumWeightGrams: Int
    ) : Serializable

    // Compatible entry whose name matches the selected weight band
    private val getCompatible get() = compatible.first { it.weightBand.name == selected?.name }

    val eCommerceBundle: Bundle? get() {
        // When selected is null the result is null and getCompatible is never read. Otherwise a
        // missing name match throws NoSuchElementException, and 1250 pence becomes PRICE 12.5.
        return selected?.let {
            val currentFromPrice = getCompatible
            Bundle().apply {
                putString(FirebaseAnalytics.Param.ITEM_ID, currentFromPrice.weightBand.name)
                putString(FirebaseAnalytics.Param.ITEM_NAME, "weightBand")
                // Price in pounds from pence
                putDouble(FirebaseAnalytics.Param.PRICE, currentFromPrice.fromPrice.priceIncludingVatPence.toDouble() / 100)
            }
        }
    }
}
