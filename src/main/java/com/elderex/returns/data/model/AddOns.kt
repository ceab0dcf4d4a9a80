/*
 * Holds the add-on choices for a return: the full available list, the entries marked compatible,
 * and the one selected. All of them can be serialized. compatibles() keeps only the available
 * entries whose names appear in compatible. eCommerceBundle turns the selection into a Bundle with
 * item id, name and price.
 */
package com.elderex.returns.data.model

import android.os.Bundle
import java.io.Serializable

data class AddOns(
    val available: List<AddOnFields>?,
    val compatible: List<AddOnFields>?,
    val selected: AddOnFields?,
) : Serializable {

    data class Fields(val addOn: AddOnFields) : Serializable

    data class AddOnFields(
        val id: Int?,
        val name: String?,
        val description: String?,
        val info: String?,
        val addonType: String?,
        val priceExcludingVatPence: Int?,
        val priceIncludingVatPence: Int?,
        val vatRate: VatRate?,
        val required: Boolean?
    ) : Serializable {
        val isPackageLess get() = addonType == "Packageless"
    }

    data class VatRate(val code: String?, val percentage: Int?) : Serializable

    fun isCompatible(name: String): Boolean {
        // A null compatible list gives false rather than null.
        return compatible?.any { it.name == name } == true
    }

    /**
     * Matching is by name only, and entries with a null name are dropped. The result is null when
     * available is null.
     */
    fun compatibles() = available?.filter { it.name != null && isCompatible(it.name) }

    val eCommerceBundle: Bundle?
        get() = selected?.run {
            val bundle = Bundle()
            bundle.putString("item_id", name)
            bundle.putString("item_name", "addOns")
            // Pence become pounds, so 499 becomes 4.99. A null price leaves the price key out.
            priceIncludingVatPence?.also {
                // pence to pounds
                bundle.putDouble("price", it / 100.0)
            }
            bundle
        }

}
