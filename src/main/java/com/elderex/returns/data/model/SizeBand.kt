/*
 * Lists available and compatible parcel size bands, each paired with its starting price, and
 * builds an analytics item bundle for the selected band. The bundle uses the compatible entry
 * whose name equals the selected band's name.
 */
package com.elderex.returns.data.model

import android.os.Bundle
import androidx.annotation.Keep
import com.google.firebase.analytics.FirebaseAnalytics
import com.elderex.baseapp.utils.extensions.isLargeParcel
import java.io.Serializable

@Keep
data class SizeBand(
    val available: List<Fields>,
    val compatible: List<Fields>,
    val selected: SizeBandFields,
) : Serializable {

    /**
     * compatible is the only var and defaults to false, so it can change after construction.
     */
    data class SizeBandFields(
        val name: String,
        val description: String,
        val maximumLengthCm: Int,
        val maximumWidthCm: Int,
        val maximumDepthCm: Int,
        val maximumVolumeCm3: Int,
        val maximumBeltSize: Int,
        val packet: Boolean,
        var compatible: Boolean = false
    ) : Serializable

    data class Fields(
        val sizeBand: SizeBandFields,
        val fromPrice: Price,
    ) : Serializable {
        val isLargeParcel: Boolean get() = this.sizeBand.name.isLargeParcel()
        val priceIncludingVatPence get() = this.fromPrice.priceIncludingVatPence
    }

    // First compatible entry whose size band matches the selected one
    private val getCompatible get() = compatible.first { it.sizeBand.name == selected.name }

    /**
     * Rebuilt on every read. getCompatible throws NoSuchElementException when no compatible entry
     * matches the selected name.
     */
    val eCommerceBundle: Bundle
        get() = Bundle().apply {
            putString(
                FirebaseAnalytics.Param.ITEM_ID,
                getCompatible.sizeBand.name
            )
            putString(
                FirebaseAnalytics.Param.ITEM_NAME,
                "sizeBand"
            )
            // Converts pence to whole currency units, so 250 pence gives 2.5.
            putDouble(
                FirebaseAnalytics.Param.PRICE,
                getCompatible.fromPrice.priceIncludingVatPence.toDouble() / 100
            )
        }

}
