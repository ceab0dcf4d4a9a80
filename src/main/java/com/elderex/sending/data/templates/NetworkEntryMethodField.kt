/*
 * Pairs an optional network entry method with an optional starting price and can turn the pair
 * into a Bundle with item_id, item_name and price keys. Comparison and the locker check both look
 * only at the method's name, so two fields with different prices can still count as the same.
 */
package com.elderex.sending.data.templates

import android.os.Bundle
import com.elderex.baseapp.utils.extensions.isLockerDropoff
import java.io.Serializable

data class NetworkEntryMethodField(
    val networkEntryMethod: NetworkEntryMethodInfo? = null,
    val fromPrice: Price? = null
) : Serializable {
    // Two fields are considered the same when their entry method names match
    fun isSame(service: NetworkEntryMethodField?): Boolean {
        // A null argument or a missing method gives a null name, so two fields with no name also
        // count as the same.
        return networkEntryMethod?.name == service?.networkEntryMethod?.name
    }

    fun isLockerDropoff(): Boolean {
        // A missing method or name gives false rather than null.
        return networkEntryMethod?.name?.isLockerDropoff() ?: false
    }

    /**
     * Builds a new instance and ignores this one's values, with a zero price.
     */
    fun getDummy(): NetworkEntryMethodField {
        return NetworkEntryMethodField(
            NetworkEntryMethodInfo().getDummy(),
            Price(0, 0)
        )
    }

    fun getECommerceBundle(): Bundle {
        return Bundle().apply {
            putString(
                "item_id",
                networkEntryMethod?.name
            )
            // The item name is always this fixed text, not the method's name.
            putString(
                "item_name",
                "networkEntryMethod"
            )
            // The price key is left out when the pence value is null; otherwise pence become
            // pounds, so 1250 gives 12.5.
            fromPrice?.priceIncludingVatPence?.let {
                putDouble(
                    "price",
                    it.toInt().toDouble()
                        .div(100)
                )
            }
        }
    }
}
