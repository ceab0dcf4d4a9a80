/*
 * Bundles one quote's id, client details, chosen service options, add-ons and total Price into a
 * single Serializable value.
 */
package com.elderex.returns.data.model

import java.io.Serializable

data class Quote(
    val id: String,
    val clientInformation: ClientInformation,
    val networkEntryMethod: NetworkEntryMethod,
    val sizeBand: SizeBand,
    val speedOfService: SpeedOfService,
    val weightBand: WeightBand,
    val addons: AddOns,
    val totalPrice: Price
) : Serializable
