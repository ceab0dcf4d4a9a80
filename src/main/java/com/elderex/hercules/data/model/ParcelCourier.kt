package com.elderex.hercules.data.model

import com.google.gson.annotations.SerializedName
import org.joda.time.DateTime
import java.io.Serializable

/**
 * Information about the courier who delivered a parcel.
 */
class ParcelCourier : Serializable {
    /**
     * Serialized names match the JSON keys, so renaming these properties leaves parsing unchanged.
     */
    @SerializedName("sender")
    private var sender: CourierStarRatingSender? = null

    /**
     * Returns the courier responsible for delivering the parcel
     * @return the [Courier] object
     */
    @SerializedName("courier")
    var courier: Courier? = null
        private set

    @SerializedName("rateableType")
    private var rateableType: String? = null

    @SerializedName("parcelEventTime")
    private var parcelEventTime: String? = null

    @SerializedName("rateable")
    var rateable: Boolean? = false
        private set

    /**
     * Nullable with a false default; if the JSON field is absent, the default stays.
     */
    @SerializedName("ratingAlreadySubmitted")
    var ratingAlreadySubmitted: Boolean? = false
        private set

    /**
     * Whether the courier can be rated.
     */
    val canRate: Boolean
        get() = rateable ?: false

    /**
     * @return the attached courier photo URL
     */
    val courierPhoto: String?
        get() = courier?.photoUrl

    /**
     * @return the display name of the courier.
     */
    val displayName: String?
        get() {
            // Prefers the display name; falls back to the forename only when the display name is
            // null.
            courier?.displayName?.let {
                return it
            }
            return courier?.forename
        }

    /**
     * Returns the delivery type lowercased
     * @return [String] (delivery type)
     */
    val deliveryType: String?
        get() = rateableType?.lowercase()

    /**
     * Returns the parcel delivery time as [DateTime]
     * @return the delivery time
     */
    val deliveryTime: DateTime
        get() = DateTime.parse(parcelEventTime)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ParcelCourier) return false

        if (courier != other.courier) return false
        if (parcelEventTime != other.parcelEventTime) return false
        if (rateable != other.rateable) return false
        if (rateableType != other.rateableType) return false
        if (ratingAlreadySubmitted != other.ratingAlreadySubmitted) return false
        if (sender != other.sender) return false

        return true
    }

    override fun hashCode(): Int {
        // Each nullable field hashes to 0 when null, so an empty courier record still hashes
        // safely.
        var result = courier.hashCode()
        result = 31 * result + (parcelEventTime.hashCode())
        result = 31 * result + (rateable.hashCode())
        result = 31 * result + (rateableType.hashCode())
        result = 31 * result + (ratingAlreadySubmitted.hashCode())
        result = 31 * result + sender.hashCode()
        return result
    }

    override fun toString(): String {
        return "ParcelCourier(courier=$courier, parcelEventTime=$parcelEventTime, rateable=$rateable, rateableType=$rateableType, ratingAlreadySubmitted=$ratingAlreadySubmitted, sender=$sender)"
    }


}
