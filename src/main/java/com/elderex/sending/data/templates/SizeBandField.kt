/*
 * Wraps a size band and its from-price, compares fields by band name, and exports a field as a
 * Bundle of item_id, item_name and price.
 */
package com.elderex.sending.data.templates

import android.os.Bundle
import java.io.Serializable

data class SizeBandField(
    val sizeBand: SizeBandInfo?,
    val fromPrice: Price?
): Serializable {
    /**
     * Only band names are compared, so a null argument or a null band matches when this band's
     * name is also null.
     */
    fun isSame(service: SizeBandField?): Boolean {
        return sizeBand?.name == service?.sizeBand?.name
    }

    fun getECommerceBundle(): Bundle {
        val bundle = Bundle()
        bundle.putString("item_id", this.sizeBand?.name)
        bundle.putString("item_name", "sizeBand")
        // Price is added only when present: it is truncated to Int, then divided by 100, so 1299
        // becomes 12.99.
        fromPrice?.priceIncludingVatPence?.let { bundle.putDouble("price", it.toInt().toDouble() / 100) }
        return bundle
    }
}
