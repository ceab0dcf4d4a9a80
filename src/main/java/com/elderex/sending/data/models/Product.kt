/*
 * Wraps one product option (collection method, weight, size, service, addon or cover) and tags it
 * with a category string. fromResponse picks the category from the template field's runtime type
 * and stores the field in the matching slot. The typed accessors return that slot only when the
 * category matches, using the predicates in Product_Classifications. The compatible list of names
 * drives the addon, speed and cover checks.
 */
package com.elderex.sending.data.models

import com.elderex.baseapp.utils.extensions.isCover
import com.elderex.baseapp.utils.extensions.isFreeCover
import com.elderex.sending.data.templates.AddonField
import com.elderex.sending.data.templates.NetworkEntryMethodField
import com.elderex.sending.data.templates.SizeBandField
import com.elderex.sending.data.templates.SpeedOfServiceField
import com.elderex.sending.data.templates.WeightBandField
import java.io.Serializable

data class Product(
    val category: String = "",
    val selected: Boolean = false,
    val networkEntryMethodProduct: NetworkEntryMethodField? = null,
    val sizeBandProduct: SizeBandField? = null,
    val speedOfServiceProduct: SpeedOfServiceField? = null,
    val weightBandProduct: WeightBandField? = null,
    val addonProduct: AddonField? = null,
    val compatible: List<String> = emptyList()
) : Serializable {

    /**
     * Ignores this instance and builds a new Product; an unrecognised type gives null. Example: an
     * AddonField whose isCover is true gets category COVER, otherwise ADDON.
     */
    fun fromResponse(product: Any, compatible: List<String>, selected: Boolean): Product? {
        return when (product) {
            is NetworkEntryMethodField -> Product(
                category = "COLLECTION_METHOD",
                selected = selected,
                networkEntryMethodProduct = product,
                compatible = compatible
            )

            is WeightBandField -> Product(
                category = "WEIGHT",
                selected = selected,
                weightBandProduct = product,
                compatible = compatible
            )

            is SizeBandField -> Product(
                category = "SIZE",
                selected = selected,
                sizeBandProduct = product,
                compatible = compatible
            )

            is SpeedOfServiceField -> Product(
                category = "SERVICE",
                selected = selected,
                speedOfServiceProduct = product,
                compatible = compatible
            )

            is AddonField -> Product(
                category = if (product.isCover) "COVER" else "ADDON",
                selected = selected,
                addonProduct = product,
                compatible = compatible
            )

            else -> null
        }
    }

    /**
     * Each accessor checks the category first, so a field stored under a mismatched category reads
     * as null.
     */
    val networkEntryMethod: NetworkEntryMethodField?
        get() = if (isCollectionMethod(this)) networkEntryMethodProduct else null

    val weightBand: WeightBandField?
        get() = if (isWeight(this)) weightBandProduct else null

    val sizeBand: SizeBandField?
        get() = if (isSize(this)) sizeBandProduct else null

    val speedOfService: SpeedOfServiceField?
        get() = if (isService(this)) speedOfServiceProduct else null

    /**
     * Serves both ADDON and COVER, since fromResponse puts covers in addonProduct as well.
     */
    val addOn: AddonField?
        get() = if (isAddon(this) || isCover(this)) addonProduct else null

    val isCompatibleAddon: Boolean get() {
        // With no addon the name is null, and since compatible holds no nulls the result is false.
        return compatible.contains(addOn?.name)
    }


    val isNextDay: Boolean get() {
        // Both must hold: compatible lists "Next Day" and this product's own service is named so;
        // a null name makes equals false.
        return compatible.contains("Next Day") && speedOfService?.speedOfService?.name.equals("Next Day")
    }

    val isStandard: Boolean get() {
        // Same two-part check as isNextDay, for "Standard".
        return compatible.contains("Standard") && speedOfService?.speedOfService?.name.equals("Standard")
    }

    private fun hasOneAddon(addons: List<String>) = addons.size == 1


    /**
     * A non-cover product is always selectable; a cover is not when a free cover is the only cover
     * name in compatible.
     */
    val selectable: Boolean get() = !isCover(this) || !isFreeCoverOnly()

    // True when the only cover option among the compatible products is a free cover
    private fun isFreeCoverOnly(): Boolean {
        val addons = arrayListOf<String>()
        addons += compatible.filter { it.isCover() || it.isFreeCover() }
        // Example: two cover-like names give size 2, so the result is false even if one is free.
        return hasOneAddon(addons) && addons.any { it.isFreeCover() }
    }
}
