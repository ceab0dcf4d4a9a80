/*
 * Holds one retailer's returns settings as a serializable value with field-by-field equality, and
 * builds one from a template entry. fromTemplate copies the ids, listing flag, courier and
 * parcel-shop statuses, hint, reference instruction and contents configuration, and leaves
 * retailerData and returnsContentsEnabled at their defaults. The two derived properties read
 * through the nullable configuration and retailer data, and fall back to false and an empty
 * string.
 */
package com.elderex.returns.model

import com.elderex.hercules.data.model.RetailerData
import com.elderex.hercules.data.templates.RetailersTemplate
import java.io.Serializable

/**
 * childClientId defaults to -1 rather than null, so a retailer built without it is unequal to one
 * given null explicitly.
 */
class Retailer(
    val uniqueId: String,
    val childClientId: Int? = -1,
    val clientId: Int? = null,
    val courierStatus: String? = null,
    val parcelShopStatus: String? = null,
    val returnsHint: String? = null,
    val listable: Boolean = false,
    val returnsReferenceInstruction: String? = null,
    val retailerData: RetailerData? = null,
    val returnsContentsEnabled: Boolean? = false,
    val returnsContentsConfiguration: RetailersTemplate.ReturnsContentsConfiguration?
) : Serializable {

    /**
     * Independent of returnsContentsEnabled: only the configuration decides, and a missing
     * configuration yields false.
     */
    val isClientWITBEnabled: Boolean
        get() = returnsContentsConfiguration?.isWITBEnabled() ?: false

    /**
     * Empty for any instance made by fromTemplate, since that path never sets retailerData.
     */
    val retailerName: String
        get() { return retailerData?.retailerName() ?: ""
        }

    /**
     * Compares all eleven constructor properties, so instances are equal only when every one
     * matches; retailerData and returnsContentsConfiguration rely on their own equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Retailer) return false

        if (uniqueId != other.uniqueId) return false
        if (childClientId != other.childClientId) return false
        if (clientId != other.clientId) return false
        if (courierStatus != other.courierStatus) return false
        if (parcelShopStatus != other.parcelShopStatus) return false
        if (returnsHint != other.returnsHint) return false
        if (listable != other.listable) return false
        if (returnsReferenceInstruction != other.returnsReferenceInstruction) return false
        if (retailerData != other.retailerData) return false
        if (returnsContentsEnabled != other.returnsContentsEnabled) return false
        if (returnsContentsConfiguration != other.returnsContentsConfiguration) return false

        return true
    }

    /**
     * Folds the same eleven properties as equals, in the same order, with multiplier 31 and 0 for
     * null, so equal instances hash alike; a property added to one method must be added to the
     * other.
     */
    override fun hashCode(): Int {
        var result = uniqueId.hashCode()
        result = 31 * result + (childClientId?.hashCode() ?: 0)
        result = 31 * result + (clientId?.hashCode() ?: 0)
        result = 31 * result + (courierStatus?.hashCode() ?: 0)
        result = 31 * result + (parcelShopStatus?.hashCode() ?: 0)
        result = 31 * result + (returnsHint?.hashCode() ?: 0)
        result = 31 * result + (if (listable) 1 else 0)
        result = 31 * result + (returnsReferenceInstruction?.hashCode() ?: 0)
        result = 31 * result + (retailerData?.hashCode() ?: 0)
        result = 31 * result + (returnsContentsEnabled?.hashCode() ?: 0)
        result = 31 * result + (returnsContentsConfiguration?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Retailer(uniqueId=$uniqueId, childClientId=$childClientId, clientId=$clientId, courierStatus=$courierStatus, parcelShopStatus=$parcelShopStatus, returnsHint=$returnsHint, listable=$listable, returnsReferenceInstruction=$returnsReferenceInstruction, retailerData=$retailerData, returnsContentsEnabled=$returnsContentsEnabled, returnsContentsConfiguration=$returnsContentsConfiguration)"
    }

    companion object {
        /**
         * The configuration is passed by name because retailerData and returnsContentsEnabled,
         * which come before it, are skipped.
         */
        fun fromTemplate(template: RetailersTemplate.RetailerTemplate): Retailer = Retailer(
            template.uniqueId,
            template.childClientId,
            template.clientId,
            template.returns.courier.status,
            template.returns.parcelShop.status,
            template.returns.returnsHint,
            template.listable,
            template.returns.returnsReferenceInstruction,
            returnsContentsConfiguration = template.returnsContentsConfiguration
        )
    }
}
