/*
 * Describes one parcel shop: its contact details, coordinates and distance, address, services,
 * business hours and optional photo and map links.
 */
package com.elderex.hercules.data.templates

import java.io.Serializable

/**
 * Java serialization of an instance fails unless AddressTemplate, HoursTemplate and the runtime
 * list types are serializable too.
 */
class ParcelshopTemplate(
    val description: String?,
    val phoneNumber: String?,
    val latitude: Double,
    val longitude: Double,
    val distance: Double,
    val address: AddressTemplate,
    val facilities: List<String>?,
    val services: List<String>,
    val businessHours: List<HoursTemplate>,
    val locationType: String,
    val photoUrl: String?,
    val mapUrl: String?,
    val nextDay: String?,
    val parcelShopId: String,
    val nodeType: String?
): Serializable
