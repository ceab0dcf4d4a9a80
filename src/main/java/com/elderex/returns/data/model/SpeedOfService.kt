/*
 * Holds the speed-of-service options for a return, the ones compatible with the current choice and
 * the selected one. It turns the selection into a Firebase Analytics item bundle, priced from the
 * compatible entry with the same name.
 */
package com.elderex.returns.data.model

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import java.io.Serializable

data class SpeedOfService(
    val available: List<Fields>,
    val compatible: List<Fields>,
    val selected: SpeedOfServiceFields
) : Serializable {
    data class Fields(
        val speedOfService: SpeedOfServiceFields,
        val fromPrice: Price
    ) : Serializable

    data class SpeedOfServiceFields(
        val name: String,
        val description: String,
        val active: Boolean
    ) : Serializable

    // Compatible entry whose name matches the selected speed of service
    private val getCompatible get() = compatible.first { it.speedOfService.name == selected.name }

    /**
     * A new Bundle is built on each read. It throws NoSuchElementException when no compatible
     * entry shares the selected name, because first is used. For example, 499 pence becomes PRICE
     * 4.99.
     */
    val eCommerceBundle: Bundle get() {
        val currentFromPrice = getCompatible
        return Bundle().apply {
            putString(FirebaseAnalytics.Param.ITEM_ID, currentFromPrice.speedOfService.name)
            putString(FirebaseAnalytics.Param.ITEM_NAME, "speedOfService")
            // Price in pounds from pence
            putDouble(FirebaseAnalytics.Param.PRICE, currentFromPrice.fromPrice.priceIncludingVatPence.toDouble() / 100)
        }
    }
}
