/*
 * Holds one tracked parcel as a serializable data class, built from a ParcelTemplate through the
 * companion's fromTemplate. Most predicates read the stage, point or description of currentEvent,
 * so they all change together when a copy carries a different event. Courier-related checks read
 * parcelCourier and the Scope enum controls validated and redacted checks. The mutable properties
 * in the class body are local viewing and search state that the template does not supply.
 */
package com.elderex.hercules.data.model

import android.content.res.Resources
import com.elderex.hercules.data.R
import com.elderex.hercules.data.templates.DiversionsTemplate
import com.elderex.hercules.data.templates.ParcelTemplate
import com.elderex.hercules.data.templates.ParcelVideoValidationTemplate
import com.elderex.hercules.utils.isStrategicBarcodeReturnCode
import java.io.Serializable
import java.util.Locale
import org.joda.time.DateTime

/**
 * Only constructor parameters take part in equals, hashCode and copy, so two parcels differing
 * only in lastViewed or postcode compare equal.
 */
data class Parcel(
        val webId: String,
        val service: String,
        val from: String? = null,
        val to: String? = null,
        var safePlace: String? = null,
        var safePlaceDesc: String? = null,
        val deliveryInstructions: String? = null,
        val currentEvent: JourneyEvent = PLACEHOLDER,
        val recipient: Recipient? = null,
        var sender: Sender? = null,
        val scope: Scope,
        val barcode: String,
        val archived: Boolean = false,
        val created: DateTime,
        val date_added: DateTime,
        val parcelshopUrl: String?,
        val isParcelshop: Boolean,
        val isLocker: Boolean,
        val trackingList: ArrayList<String>?,
        var video: ParcelVideo?,
        var diversions: DiversionsTemplate?,
        var parcelCourier: ParcelCourier?,
        val isDiversionsAvailable: Boolean,
        val isReturnParcel: Boolean,
        val isSkeleton: Boolean,
        val isParcelShopDelivery: Boolean,
        val isFoodParcel: Boolean,
        val isLockerDiversion: Boolean,
        val isParcelShopDiversion: Boolean,
        val isC2cClient: Boolean,
        val isLightAndLarge: Boolean,
        val locationType: String
) : Serializable {
    companion object {
        /**
         * Built once when the companion initialises, so its timestamp is the class-load time and
         * is shared by every parcel using it; its NOT_GOT_IT stage is what every stage predicate
         * sees for a parcel fresh from fromTemplate.
         */
        private val PLACEHOLDER = JourneyEvent(null, "DEFAULT", DateTime.now(), "", null, null, null, null, null,
                null, null, null, null, null, null, JourneyEvent.Stage.NOT_GOT_IT)
        /**
         * Matched against the part of currentEvent.description before the first underscore, so a
         * description "DELIVERY_LATE" counts as estimated through "DELIVERY".
         */
        private val timePoints = listOf(
                "COLLECTION",
                "RECOLLECTION",
                "PICKUP",
                "REPICKUP",
                "DELIVERY",
                "REDELIVERY",
                "ONEHOURCOLLECTION",
                "ONEHOURRECOLLECTION",
                "ONEHOURPICKUP",
                "ONEHOURREPICKUP",
                "ONEHOURDELIVERY",
                "ONEHOURREDELIVERY")
        /**
         * The same entries as timePoints without the delivery and redelivery ones, so every
         * collection point is also an estimated point.
         */
        private val collectionPoints = listOf(
                "COLLECTION",
                "RECOLLECTION",
                "PICKUP",
                "REPICKUP",
                "ONEHOURCOLLECTION",
                "ONEHOURRECOLLECTION",
                "ONEHOURPICKUP",
                "ONEHOURREPICKUP")

        /**
         * A missing current diversion gives safePlace "NO_PREFERENCE" and an empty description;
         * NEIGHBOUR uses the formatted address instead of the description. Only discriminator
         * "FULL" yields RECEIVING, anything else REDACTED, and SENDING is never produced here.
         * creationDate must be date-only, since a midnight UTC time is appended before
         * DateTime.parse, which throws on a malformed string.
         */
        fun fromTemplate(
                template: ParcelTemplate,
                parcelVideoTemplate: ParcelVideoValidationTemplate?): Parcel = Parcel(
                webId = template.uniqueId,
                service = template.service.serviceType,
                from = template.eta?.fromDate,
                to = template.eta?.toDate,
                safePlace = template.diversions?.current?.type ?: "NO_PREFERENCE",
                safePlaceDesc = when(template.diversions?.current?.type) {
                    "NEIGHBOUR" -> template.diversions?.current?.address?.format() ?: ""
                    else -> template.diversions?.current?.description ?: ""
                },
                deliveryInstructions = template.specialDeliveryInstructions,
                currentEvent = PLACEHOLDER,
                recipient = Recipient.fromTemplate(template.recipient),
                sender = Sender.fromTemplate(template),
                scope = when (template.discriminator) {
                    "FULL" -> Scope.RECEIVING
                    else -> Scope.REDACTED
                },
                barcode = template.barcode,
                archived = false,
                created = DateTime.parse(template.creationDate + "T00:00:00Z"),
                date_added = DateTime.now(),
                parcelshopUrl = template.parcelShopUrl,
                isParcelshop = (template.parcelShopDiversion || template.locationType == "ParcelShop"),
                isLocker = (template.lockerDiversion || template.locationType == "Parcel Locker"),
                video = ParcelVideo.fromTemplate(template.uniqueId, parcelVideoTemplate),
                diversions = template.diversions,
                trackingList = template.trackingListV2,
                parcelCourier = template.parcelCourier,
                isDiversionsAvailable = template.diversionsAvailable,
                isReturnParcel = template.returnParcel,
                isSkeleton = template.skeleton,
                isParcelShopDelivery = template.parcelShopDelivery,
                isFoodParcel = template.foodParcel,
                isLockerDiversion = template.lockerDiversion,
                isParcelShopDiversion = template.parcelShopDiversion,
                isC2cClient = template.c2cClient,
                isLightAndLarge = template.lightAndLarge,
                locationType = template.locationType ?: ""
        )
    }

    /**
     * scopeRedacted, isParcelValidated and isParcelRedacted all reduce to whether this is
     * REDACTED.
     */
    enum class Scope {
        SENDING, RECEIVING, REDACTED
    }

    /**
     * These body properties are not constructor parameters, so copy() resets them to null and
     * updated to the copy's creation time.
     */
    var lastSearched: DateTime? = null
    var lastViewed: DateTime? = null
    var videoLastViewed: DateTime? = null
    var updated: DateTime = DateTime.now()
    var phoneNumber: String? = null
    var postcode: String? = null

    /**
     * A parcel without diversions never reports an early diversion.
     */
    fun hasEarlyDiversion(): Boolean = diversions?.hasDivertEarly() ?: false

    private val hasCourier: Boolean
        get() = parcelCourier?.courier != null

    private val hasRating: Boolean
        get() = parcelCourier?.courier?.rating != null

    private val hasName: Boolean
        get() = !parcelCourier?.courier?.displayName.isNullOrEmpty() ||
                !parcelCourier?.courier?.forename.isNullOrEmpty()

    private val rateable: Boolean
        get() = parcelCourier?.rateable ?: false

    private val alreadyRated: Boolean
        get() = parcelCourier?.ratingAlreadySubmitted ?: false
    /**
     * A courier object is required; then any one of rating, a non-empty name, rateable or already
     * rated is enough, so a courier with none of these hides the box.
     */
    val showCourierBox: Boolean
        get() = hasCourier && (hasRating || hasName || rateable || alreadyRated)
    /**
     * Rating display additionally needs a non-redacted scope and the courier's canRate flag.
     */
    fun displayRating(): Boolean = hasCourier && isParcelValidated() && canRate()
    fun canRate(): Boolean = parcelCourier?.canRate ?: false
    fun scopeRedacted(): Boolean = scope == Scope.REDACTED

    fun isParcelValidated(): Boolean = !scopeRedacted()

    fun isParcelRedacted(): Boolean = scopeRedacted()

    /**
     * Only a present recipient with an address counts as valid; checkRecipientPostCode relies on
     * this to reject early.
     */
    fun hasInValidRecipient(): Boolean = recipient == null || recipient.noAddress()

    fun isReadyForCollection(): Boolean = currentEvent.stage == JourneyEvent.Stage.AVAILABLE_FOR_COLLECTION

    /**
     * RETURNED is the one stage allowed beyond atFinalStage.
     */
    val canShowDate: Boolean
        get() = atFinalStage || currentEvent.stage == JourneyEvent.Stage.RETURNED

    private val hasValidCurrentTime: Boolean
        get() = currentEvent.fromTime != null && currentEvent.toTime != null

    fun isNeighbourDelivered(): Boolean = currentEvent.point == "SIGNED_NEIGHBOUR"

    /**
     * The prefix must sit at index 0, so "ONEHOURDELIVERY" matches but "DELIVERY_ONEHOUR" does
     * not; this reads point, while the two checks below read description.
     */
    fun isOneHour(): Boolean = currentEvent.point.indexOf("ONEHOUR") == 0

    /**
     * A description without an underscore is compared whole.
     */
    fun isCollectionPoint(): Boolean = currentEvent.description.split("_").first() in collectionPoints

    fun isEstimated(): Boolean = currentEvent.description.split("_").first() in timePoints

    fun isDelivered(): Boolean = currentEvent.stage == JourneyEvent.Stage.DELIVERED
    /**
     * Uses the same COLLECTED check as isCollected, so both always agree.
     */
    fun isParcelShopDelivered(): Boolean = currentEvent.stage == JourneyEvent.Stage.COLLECTED
    fun isCollected(): Boolean = currentEvent.stage == JourneyEvent.Stage.COLLECTED
    fun canShowPlayTab(): Boolean = isDelivered() || isCollected()

    fun isActiveException(): Boolean = currentEvent.stage.isException

    fun isInActionState(): Boolean = currentEvent.stage == JourneyEvent.Stage.EXCEPTION_ACTION

    /**
     * Both ends of the time window must be present; one alone still gives "-".
     */
    fun getFromToString(): String = if (hasValidCurrentTime) {
        String.format("%s - %s", currentEvent.fromTime, currentEvent.toTime)
    } else {
        "-"
    }

    val atFinalStage: Boolean
        get() = currentEvent.stage == JourneyEvent.Stage.DELIVERED ||
                currentEvent.stage == JourneyEvent.Stage.COLLECTED ||
                currentEvent.stage == JourneyEvent.Stage.AVAILABLE_FOR_COLLECTION

    /**
     * Same stages as atFinalStage plus RETURNED.
     */
    val notInDiversionStage: Boolean
        get() = currentEvent.stage == JourneyEvent.Stage.DELIVERED ||
                currentEvent.stage == JourneyEvent.Stage.COLLECTED ||
                currentEvent.stage == JourneyEvent.Stage.AVAILABLE_FOR_COLLECTION ||
                currentEvent.stage == JourneyEvent.Stage.RETURNED

    fun getEta(res: Resources): String {
        // Either end of the window may be missing; a single known value is shown on its own
        val eta = when {
            from == null -> to
            to == null -> from
            // Equal ends collapse, so from = to = "Mon" shows "Mon" instead of "Mon - Mon".
            from == to -> from
            else -> "$from - $to"
        }
        // With neither end known only the service name is returned, without the format string.
        return if (eta == null) service else res.getString(R.string.parcel_eta_format, service, eta)
    }

    fun isReturnsParcel(): Boolean {
        // Any of the three tests marks a return, so a barcode beginning "34" counts even when
        // isReturnParcel is false.
        return isReturnParcel || barcode.startsWith("34") || isStrategicBarcodeReturnCode(barcode)
    }

    /**
     * Only space characters are removed after trimming, so "AB1 2CD" and "ab12cd" compare equal
     * but an inner tab stays.
     */
    private fun String.stripPostcode() = toLowerCase(Locale.getDefault())
            .trim()
            .replace(" ", "")

    fun checkRecipientPostCode(postcode: String?): Boolean = when {
        hasInValidRecipient() -> false
        else -> {
            val recipientPostcode = recipient?.postcode?.stripPostcode()
            val parcelPostCode = postcode?.stripPostcode()
            // Both sides normalised the same way; if the recipient has no postcode and null is
            // passed, null equals null and the check passes.
            recipientPostcode == parcelPostCode
        }
    }

    /**
     * True when the parcel is diverted to a locker or a parcel shop, judged by the template's
     * diversion flags only.
     */
    fun isDivertedToNode() = isLockerDiversion || isParcelShopDiversion

    /**
     * Wider than isDivertedToNode, since isParcelshop and isLocker also match on locationType.
     */
    fun isParcelShopOrLocker() = isParcelshop || isLocker
}
