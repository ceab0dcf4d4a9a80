/*
 * Models one tracking event of a parcel, built from an EventTemplate by fromTemplate. fromTemplate
 * pulls an optional time window out of the tracking point code, turns that code into a time-free
 * category, maps the stage code to Stage, and copies the proof-of-delivery, image, map and
 * neighbour details across. Stage turns stage codes into numbers and answers final, exception and
 * visibility checks. equals and hashCode are written out by hand over the same fields, so events
 * that compare equal also hash equally.
 */
package com.elderex.hercules.data.model

import com.elderex.hercules.data.templates.EventTemplate
import com.elderex.hercules.utils.numericValue

import java.io.Serializable
import java.util.regex.Pattern

import org.joda.time.DateTime

data class JourneyEvent(
    val id: Int? = null,
    val parcelId: String,
    val dateTime: DateTime,
    val point: String,
    val fromTime: String? = null,
    val toTime: String? = null,
    val signatureUrl: String? = null,
    val safeplaceUrl: String? = null,
    val deliveryAttemptImage: String? = null,
    val attemptedDeliveryMapUrl: String? = null,
    val neighbourName: String? = null,
    val neighbourFreeFormText: String? = null,
    val neighbourAddressLine1: String? = null,
    val neighbourAddress: String? = null,
    val mapUrl: String? = null,
    val stage: Stage,
    val description: String = "",
    val deliveryAttemptImageType: String? = null
) : Serializable {

    /**
     * Two events are equal only when every constructor property matches, id included, so an event
     * built by fromTemplate (id null) differs from a stored copy that carries an id. Any other
     * type falls back to super.equals.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is JourneyEvent)
            id == other.id && parcelId == other.parcelId && dateTime == other.dateTime && point == other.point &&
                    fromTime == other.fromTime && toTime == other.toTime && signatureUrl == other.signatureUrl &&
                    safeplaceUrl == other.safeplaceUrl && deliveryAttemptImage == other.deliveryAttemptImage &&
                    attemptedDeliveryMapUrl == other.attemptedDeliveryMapUrl && neighbourName == other.neighbourName &&
                    neighbourFreeFormText == other.neighbourFreeFormText &&
                    neighbourAddressLine1 == other.neighbourAddressLine1 && neighbourAddress == other.neighbourAddress &&
                    mapUrl == other.mapUrl && stage == other.stage && description == other.description &&
                    deliveryAttemptImageType == other.deliveryAttemptImageType
        else super.equals(other)
    }

    /**
     * Uses the same fields in the same order as equals. Calling hashCode on a null nullable field
     * yields 0 in Kotlin, so null fields never throw here.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + parcelId.hashCode()
        result = 31 * result + dateTime.hashCode()
        result = 31 * result + point.hashCode()
        result = 31 * result + fromTime.hashCode()
        result = 31 * result + toTime.hashCode()
        result = 31 * result + signatureUrl.hashCode()
        result = 31 * result + safeplaceUrl.hashCode()
        result = 31 * result + deliveryAttemptImage.hashCode()
        result = 31 * result + attemptedDeliveryMapUrl.hashCode()
        result = 31 * result + neighbourName.hashCode()
        result = 31 * result + neighbourFreeFormText.hashCode()
        result = 31 * result + neighbourAddressLine1.hashCode()
        result = 31 * result + neighbourAddress.hashCode()
        result = 31 * result + mapUrl.hashCode()
        result = 31 * result + stage.hashCode()
        result = 31 * result + description.hashCode()
        result = 31 * result + deliveryAttemptImageType.hashCode()
        return result
    }

    companion object {

        /**
         * The code must contain two four-digit runs joined by an underscore. Because the leading
         * .* is greedy, the last such pair wins. For example, "XYZ_0900_1200" gives group 1 "0900"
         * and group 2 "1200".
         */
        private val TIME_CODE = Pattern.compile(".*(\\d\\d\\d\\d)_(\\d\\d\\d\\d).*")

        fun fromTemplate(parcelId: String, template: EventTemplate): JourneyEvent {

            // categorise the tracking point according to our desired categories, so strip out times
            var trackingPointCategory = template.trackingPoint.trackingPointCode
            var fromTime: String? = null
            var toTime: String? = null
            val matcher = TIME_CODE.matcher(trackingPointCategory)
            if (matcher.matches()) {
                // Every digit in the code becomes '0', including digits outside the time pair, so
                // codes that differ only in their times share one category. For example,
                // "XYZ_0900_1200" becomes "XYZ_0000_0000".
                trackingPointCategory =
                    trackingPointCategory.map { if (it.isDigit()) '0' else it }.joinToString("")
                // Each four-digit group is split after two characters. Group 2 "1200" becomes
                // toTime "12:00", and group 1 "0900" becomes fromTime "09:00".
                val timeRanges: String = matcher.group(2).substring(0, 2) + ':' +
                        matcher.group(2).substring(2)
                val timeFrames: String = matcher.group(1).substring(0, 2) + ':' +
                        matcher.group(1).substring(2)
                fromTime = timeFrames
                toTime = timeRanges
            }

            // DateTime.parse throws when template.dateTime is not a parsable date, so a bad
            // template fails here rather than giving an event. Stage codes with no match become
            // UNKNOWN_STAGE_APP.
            return JourneyEvent(
                parcelId = parcelId,
                dateTime = DateTime.parse(template.dateTime),
                point = trackingPointCategory,
                fromTime = fromTime,
                toTime = toTime,
                stage = Stage.byCode(template.trackingStage.trackingStageCode),
                signatureUrl = template.proofOfDelivery?.signatureUri,
                safeplaceUrl = template.proofOfDelivery?.photoUri,
                deliveryAttemptImage = template.image?.imageUri,
                attemptedDeliveryMapUrl = template.attemptedDeliveryMapUrl,
                mapUrl = template.location?.mapUrl,
                neighbourName = template.neighbour?.name,
                neighbourFreeFormText = template.neighbour?.freeFormText,
                neighbourAddressLine1 = template.neighbour?.addressLine1,
                neighbourAddress = template.neighbour?.oneLineAddress(),
                description = template.trackingPoint.description,
                deliveryAttemptImageType = template.image?.type
            )
        }
    }

    /**
     * Each code begins with the stage number. The _COURIER and _SHOP suffixes split a stage by
     * delivery route, and _INFO and _ACTION split exception stages.
     */
    enum class Stage(val code: String) {
        ITS_BOOKED("0"),
        NOT_GOT_IT("1"),
        WEVE_GOT_IT("2"),
        ON_ITS_WAY("3"),
        ON_ITS_WAY_BACK("4"),
        OUT_FOR_DELIVERY("4_COURIER"),
        AVAILABLE_FOR_COLLECTION("4_SHOP"),
        DELIVERED("5_COURIER"),
        COLLECTED("5_SHOP"),
        PARCEL_UPDATE("6"),
        EXCEPTION_INFO("6_INFO"),
        EXCEPTION_ACTION("6_ACTION"),
        RETURNED("A"),
        UNKNOWN_STAGE_APP("UNKNOWN_STAGE_APP");

        val codeNo: Int
            get() {
                // RETURNED's code "A" starts with a letter, so it is forced to 5, which puts it
                // among the final stages. Every other stage passes its first character to
                // numericValue, so "4_SHOP" uses '4'.
                return if (this == RETURNED) 5 else numericValue(code.first())
            }

        companion object {
            /**
             * Scans all values for an exact, case-sensitive code match. An empty or unrecognised
             * code returns UNKNOWN_STAGE_APP instead of throwing.
             */
            fun byCode(code: String): Stage {
                for (stage in Stage.values()) {
                    if (stage.code == code) {
                        return stage
                    }
                }
                return UNKNOWN_STAGE_APP
            }
        }

        fun stagesToShow(parcel: Parcel): Boolean {
            // Returns true when the parcel's trackingList contains this stage's code. A null
            // trackingList gives false.
            return parcel.trackingList?.contains(this.code) ?: false
        }

        fun isFinalStage(): Boolean {
            // RETURNED is always final through the override in codeNo. For the other stages the
            // result depends on what numericValue returns for the first character.
            return this.codeNo == 5
        }

        val isException: Boolean
            get() = this.codeNo == 6
    }

    /**
     * Pairs each safe-place kind with its code string. The names differ from the codes, for
     * example NEIGHBOUR maps to "SIGNED_NEIGHBOUR".
     */
    enum class Safeplace(val code: String) {
        GARAGE("LEFT_GARAGE"),
        GREENHOUSE("LEFT_GREENHOUSE"),
        PORCH("LEFT_PORCH"),
        SHED("LEFT_SHED"),
        SECURED("DELIVERED_SECURED"),
        LETTERBOX("DELIVERED_LETTERBOX"),
        RECEPTION("DELIVERED_RECEPTION"),
        OUTBUILDING("DELIVERED_OUTBUILDING"),
        BFPO("DELIVERED_BFPO"),
        NEIGHBOUR("SIGNED_NEIGHBOUR")
    }

}
