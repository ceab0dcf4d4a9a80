/*
 * Describes one parcel as nested templates plus flags, and derives three values from them. barcode
 * searches parcelIdentifiers, isExpired parses creationDate, and isC2C compares the sender's
 * display name. Each is recomputed on every read.
 */
package com.elderex.hercules.data.templates

import com.elderex.hercules.data.model.ParcelCourier

import org.joda.time.DateTime

class ParcelTemplate(
    val discriminator: String,
    val uniqueId: String,
    val specialDeliveryInstructions: String?,
    val creationDate: String,
    val eta: EtaTemplate?,
    val sender: SenderTemplate,
    val recipient: RecipientTemplate,
    val service: ServiceTemplate,
    val diversions: DiversionsTemplate?,
    val trackingEvents: List<EventTemplate>,
    val parcelCourier: ParcelCourier?,

    val parcelIdentifiers: List<ParcelIdTemplate>?,
    val trackingListV2: ArrayList<String>?,
    val parcelShopUrl: String?,
    val diversionsAvailable: Boolean,
    val returnParcel: Boolean,
    val skeleton: Boolean,
    val parcelShopDelivery: Boolean,
    val foodParcel: Boolean,
    val lockerDiversion: Boolean,
    val parcelShopDiversion: Boolean,
    val c2cClient: Boolean,
    val lightAndLarge: Boolean,
    val locationType: String?
) {
    /**
     * Takes the first identifier typed "BARCODE". A null list or a list with no such entry makes
     * the getter throw, so read it only for parcels that carry one.
     */
    val barcode: String
    get() = parcelIdentifiers
        ?.firstOrNull { it.type == "BARCODE" }
        ?.value
        ?: throw IllegalStateException("Parcel has no barcode")

    // A parcel counts as expired 90 days after its creation date
    val isExpired: Boolean
    get() = DateTime.parse("${creationDate}T00:00:00Z").plusDays(90).isBeforeNow

    /**
     * A plain string match, so any other displayName, including a different case of the same
     * letters, gives false.
     */
    val isC2C: Boolean
        get() = sender.displayName == "C2C"
}
