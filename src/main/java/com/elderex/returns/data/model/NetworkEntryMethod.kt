/*
 * Models the entry-method part of a quote: the available and compatible options, each a Fields
 * holding method details and a starting Price, plus the selected method's fields. Both
 * isCompatible and eCommerceBundle match by name against the compatible list only, and the bundle
 * turns the selected match into a Firebase Analytics item.
 */
package com.elderex.returns.data.model

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import java.io.Serializable

data class NetworkEntryMethod(
    val available: List<Fields>,
    val compatible: List<Fields>,
    val selected: NetworkEntryMethodFields?
) : Serializable {
    data class Fields(
        val networkEntryMethod: NetworkEntryMethodFields,
        val fromPrice: Price,
        var compatible: Boolean = false
    ) : Serializable

    data class NetworkEntryMethodFields(
        val name: String,
        val description: String,
        val additionalInformation: String
    ) : Serializable

    fun isCompatible(name: String): Boolean {
        return compatible.any { it.networkEntryMethod.name == name }
    }

    private fun getGetCompatible(): Fields =
        compatible.first { it.networkEntryMethod.name == selected?.name }

    val eCommerceBundle: Bundle? get() {
        return if (selected != null) {
            // first throws NoSuchElementException when the selected name has no match in the
            // compatible list.
            val infos = getGetCompatible()
            val item = Bundle()
            item.putString(FirebaseAnalytics.Param.ITEM_ID, infos.networkEntryMethod.name)
            item.putString(FirebaseAnalytics.Param.ITEM_NAME, "networkEntryMethod")
            // Pence become pounds here, so 499 pence is reported as 4.99.
            item.putDouble(FirebaseAnalytics.Param.PRICE, infos.fromPrice.priceIncludingVatPence.toDouble() / 100)
            item
        } else {
            null
        }
    }
}
