/*
 * Holds one parcel's carrier routing details as fourteen nullable strings, mostly as description
 * and code pairs for depot, van, drop, round and delivery method.
 */
package com.elderex.sending.data.templates

/**
 * Any field may be null, so callers must check each before use; equality and hashing compare all
 * fourteen.
 */
data class CarrierInformation(
        val parcelNumber: String?,
        val labelType: String?,
        val depotCode: String?,
        val depotName: String?,
        val vanDescription: String?,
        val vanCode: String?,
        val dropDescription: String?,
        val dropCode: String?,
        val roundDescription: String?,
        val roundCode: String?,
        val deliveryMethodDescription: String?,
        val deliveryMethodCode: String?,
        val parcelshopRoundDescription: String?,
        val parcelshopRoundCode: String?
)
