/*
 * Pairs a speed of service with its starting price and turns it into an eCommerce bundle keyed by
 * the service name.
 */
package com.elderex.sending.data.templates

import android.os.Bundle
import java.io.Serializable

data class SpeedOfServiceField(
    val speedOfService: SpeedOfServiceInfo? = null,
    val fromPrice: Price? = null
): Serializable {
    /**
     * Compares names only, so a null argument or a null service matches any field whose name is
     * null.
     */
    fun isSame(service:SpeedOfServiceField?): Boolean = this.speedOfService?.name == service?.speedOfService?.name

    val dummy get() = SpeedOfServiceField(SpeedOfServiceInfo().dummy, Price(0,0))

    /**
     * eCommerce bundle
     */
    fun getECommerceBundle(): Bundle {
        val bundle = Bundle()
        bundle.putString("item_id", speedOfService?.name)
        bundle.putString("item_name", "speedOfService")
        fromPrice?.priceIncludingVatPence?.let{
            // Converts pence to pounds, for example 1250 becomes 12.5; the key is omitted when the
            // price is null.
            bundle.putDouble("price", it.toInt().toDouble() / 100)
        }
        return bundle
    }
}
