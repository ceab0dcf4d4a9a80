// Stands in for the tracking servers the Track tab calls: the parcel lookup, search and passkey lookup,
// proof of delivery images, the parcel video validation, the delivery options and diversions of a
// parcel, parcel shops and lockers, and the courier rating service.
package com.elderex.backend

import java.awt.Color
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.time.LocalDate
import java.time.temporal.ChronoUnit
import java.util.Base64
import javax.imageio.ImageIO
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt

/**
 * Every handler is registered in init and served from in-memory lists: four sample parcels, dated
 * relative to today, and four shops. Parcel details come back FULL only when the request carries
 * the parcel's postcode or its passkey, and otherwise REDACTED, with just the part of the postcode
 * before the space. Postcodes are compared with spaces removed and case ignored. The signature,
 * photo and diversion POST routes check the postcode alone, while the courier details and rating
 * routes accept either the postcode or the passkey. Changes are kept in memory only: a diversion
 * POST sets the parcel's current choice (NO_PREFERENCE clears it), a rating sets rated and is
 * appended to ratings, and only the first incident per parcel is stored. Shop distances use the
 * haversine formula on a sphere of radius 6371 km.
 */
class TrackingEndpoints : Endpoints() {

    class Address(val line1: String, val town: String, val postcode: String, val latitude: Double, val longitude: Double)

    class Event(
        val point: String,
        val description: String,
        val stage: String,
        val dateTime: String,
        /** Who signed for the parcel, when the courier took a signature. */
        val signedBy: String? = null,
        /** "DELIVERY" or "COLLECTION" when the courier took a photo. */
        val photo: String? = null,
        val neighbour: Address? = null,
        val neighbourName: String? = null,
    )

    class Courier(val id: String, val forename: String, val rating: Float, val depot: String)

    class TrackedParcel(
        val uniqueId: String,
        val barcode: String,
        val clientId: Int,
        val childClientId: Int,
        val sender: String,
        val recipient: String,
        val email: String,
        val mobile: String,
        val address: Address,
        val service: String,
        val created: LocalDate,
        val events: MutableList<Event>,
        /** Diversion kinds the sender allows: NO_PREFERENCE, SAFE_PLACE, NEIGHBOUR, PARCELSHOP, LOCKER. */
        val allowed: Set<String>,
        /** Parcel shop and locker diversions offered as a list to choose from rather than the nearest one. */
        val early: Boolean = false,
        /** Mobile number a video message of the parcel is locked to; null when the parcel has no video. */
        val videoMobile: String? = null,
        val courier: Courier? = null,
        val passKey: String? = null,
        val food: Boolean = false,
        /** The sender's videos of the parcel (B2C, BRAND), besides the video message locked to [videoMobile]. */
        val videos: List<Video> = emptyList(),
    ) {
        var current: Map<String, Any?>? = null
        var rated = false
        val incidents = mutableListOf<String>()
        val stage: String get() = events.last().stage
        val delivered: Boolean get() = stage.startsWith("5") || stage == "A"
    }

    class Shop(val id: String, val name: String, val locker: Boolean, val phone: String?, val address: Address)

    /** A video of the parcel, watchable until [expiry]. */
    class Video(val type: String, val expiry: LocalDate)

    private val today = LocalDate.now()

    private val home = Address("12 Station Road", "Leeds", "LS1 4AB", 53.7960, -1.5470)

    val parcels = mutableListOf(
        TrackedParcel(
            "U1000001", "H00A1B0000000001", 1201, 1, "Northwind Outfitters", "Alex Carter", "alex@example.com", "07700900001",
            home, "NEXT_DAY", today.minusDays(1),
            mutableListOf(
                Event("COLLECTED", "We've got your parcel", "2", "${today.minusDays(1)}T09:10:00Z"),
                Event("OUT_FOR_DELIVERY", "Your courier is out delivering", "4_COURIER", "${today}T07:45:00Z"),
            ),
            setOf("NO_PREFERENCE", "SAFE_PLACE", "NEIGHBOUR", "PARCELSHOP", "LOCKER"),
            courier = Courier("C-301", "Sam", 4.8f, "Leeds Central"),
        ),
        TrackedParcel(
            "U1000002", "H00A1B0000000002", 1310, 2, "Contoso Home", "Alex Carter", "alex@example.com", "07700900001",
            home, "STANDARD", today.minusDays(4),
            mutableListOf(
                Event("COLLECTED", "We've got your parcel", "2", "${today.minusDays(4)}T10:00:00Z"),
                Event("OUT_FOR_DELIVERY", "Your courier is out delivering", "4_COURIER", "${today.minusDays(2)}T08:00:00Z"),
                Event("SIGNED_NEIGHBOUR", "Delivered to your neighbour", "5_COURIER", "${today.minusDays(2)}T13:20:00Z",
                    signedBy = "J. Patel", photo = "DELIVERY",
                    neighbour = Address("14 Station Road", "Leeds", "LS1 4AB", 53.7961, -1.5472), neighbourName = "J. Patel"),
            ),
            emptySet(),
            videoMobile = "07700900001",
            courier = Courier("C-301", "Sam", 4.8f, "Leeds Central"),
            passKey = "PK-7731",
        ),
        TrackedParcel(
            "U1000003", "H00A1B0000000003", 1422, 1, "Fabrikam Books", "Alex Carter", "alex@example.com", "07700900001",
            home, "STANDARD", today.minusDays(2),
            mutableListOf(Event("COLLECTED", "We've got your parcel", "2", "${today.minusDays(2)}T11:30:00Z")),
            setOf("NO_PREFERENCE", "PARCELSHOP", "LOCKER"), early = true,
        ),
        TrackedParcel(
            "U1000004", "H00A1B0000000004", 1201, 1, "Northwind Outfitters", "Alex Carter", "alex@example.com", "07700900001",
            home, "STANDARD", today.minusDays(120),
            mutableListOf(Event("DELIVERED", "Delivered", "5_COURIER", "${today.minusDays(118)}T12:00:00Z", photo = "DELIVERY")),
            emptySet(),
        ),
    )

    val shops = mutableListOf(
        Shop("PS-101", "Corner News", false, "01130000101", Address("3 Market Street", "Leeds", "LS1 6DT", 53.7972, -1.5418)),
        Shop("PS-102", "Park Lane Pharmacy", false, "01130000102", Address("88 Park Lane", "Leeds", "LS3 1EP", 53.8004, -1.5603)),
        Shop("LK-201", "Station Locker", true, null, Address("Leeds Station", "Leeds", "LS1 4DY", 53.7953, -1.5478)),
        Shop("LK-202", "Quadient Locker Kirkgate", true, null, Address("Kirkgate Market", "Leeds", "LS2 7HY", 53.7975, -1.5394)),
    )

    /** What the rating service has received, newest last. */
    val ratings = mutableListOf<Map<*, *>>()

    private val presets = listOf(
        Preset(1, "ON_TIME", "On time", 4, false), Preset(2, "FRIENDLY", "Friendly", 4, false),
        Preset(3, "CAREFUL", "Careful with my parcel", 4, false), Preset(4, "LATE", "Late", 1, false),
        Preset(5, "CANTFIND", "Can't find my parcel", 1, true), Preset(6, "DAMAGED", "Parcel damaged", 1, false),
    )

    private class Preset(val id: Int, val code: String, val name: String, val minStars: Int, val incident: Boolean)

    init {
        get("/enterprise-tracking-api/v1/parcels/search/{term}") {
            val term = normal(path("term"))
            json(parcels.filter { normal(it.barcode) == term || normal(it.uniqueId) == term }.map { it.uniqueId })
        }
        get("/enterprise-tracking-api/v1/parcels") {
            val ids = query("uniqueIds").orEmpty().split(",").map(String::trim)
            val postcode = query("postcode")
            val passKey = query("passkey")
            json(mapOf("results" to ids.mapNotNull { id -> parcel(id) }.map {
                template(it, full = samePostcode(it, postcode) || samePassKey(it, passKey))
            }))
        }
        get("/enterprise-tracking-api/v1/parcels/{id}/signature") {
            val parcel = parcel(path("id")) ?: return@get error(404, "No parcel ${path("id")}")
            val event = parcel.events.lastOrNull { it.signedBy != null } ?: return@get error(404, "No signature")
            if (!samePostcode(parcel, query("postcode"))) return@get error(403, "Postcode does not match")
            json(mapOf(
                "printedName" to event.signedBy,
                "signatoryAddress" to address(event.neighbour ?: parcel.address),
                "image" to "data:image/png;base64," + picture("png", Color(30, 60, 120)),
            ))
        }
        get("/enterprise-tracking-api/v1/parcels/{id}/images/{index}") {
            val parcel = parcel(path("id")) ?: return@get error(404, "No parcel ${path("id")}")
            if (parcel.events.getOrNull(path("index").toInt())?.photo == null) return@get error(404, "No photo")
            if (!samePostcode(parcel, query("postcode"))) return@get error(403, "Postcode does not match")
            json(mapOf("image" to "data:image/jpeg;base64," + picture("jpg", Color(40, 140, 90))))
        }

        get("/enterprise-tracking-api/v1/parcels/{id}/diversions/neighbours") {
            val parcel = parcel(path("id")) ?: return@get error(404, "No parcel ${path("id")}")
            val number = parcel.address.line1.substringBefore(" ").toIntOrNull() ?: 1
            val street = parcel.address.line1.substringAfter(" ")
            json(mapOf("results" to listOf(number - 2, number - 1, number + 1, number + 2).filter { it > 0 }.map {
                mapOf("id" to "${parcel.uniqueId}-N$it", "suggestion" to "$it $street, ${parcel.address.town}, ${parcel.address.postcode}")
            }))
        }
        get("/enterprise-tracking-api/v1/parcels/{id}/diversions/parcelshops") { nodes(path("id"), locker = false) }
        get("/enterprise-tracking-api/v1/parcels/{id}/diversions/lockers") { nodes(path("id"), locker = true) }
        for (kind in KINDS.keys) {
            post("/enterprise-tracking-api/v1/parcels/{id}/diversions/${KINDS.getValue(kind)}") { divert(path("id"), kind) }
        }

        get("/enterprise-video-api/v1/videos") {
            val parcel = parcels.firstOrNull { it.barcode.equals(query("barcode"), ignoreCase = true) }
            val locked = parcel?.videoMobile
            val validated = locked != null && normal(query("telephone").orEmpty()) == normal(locked)
            json(mapOf(
                "telephoneValidationPossible" to (locked != null),
                "hasPlayVideo" to (locked != null),
                "validated" to validated,
                "videos" to (if (locked == null) emptyList() else listOf(mapOf(
                    "expiry" to today.plusDays(28).toString(),
                    "type" to "PLAY",
                    "url" to if (validated) "http://127.0.0.1:${Backend.PORT}/videos/${parcel!!.uniqueId}.mp4" else null,
                    "hlsUrl" to if (validated) "http://127.0.0.1:${Backend.PORT}/videos/${parcel.uniqueId}.m3u8" else null,
                    "daysRemaining" to 28,
                    "shareable" to validated,
                ))) + parcel?.videos.orEmpty().map { video(parcel!!, it) },
            ))
        }

        get("/enterprise-parcelshop-api/v1/parcelshop/{id}") {
            val shop = shops.firstOrNull { it.id == path("id") } ?: return@get error(404, "No parcel shop ${path("id")}")
            json(shop(shop, null))
        }
        get("/enterprise-parcelshop-api/v1/parcelshop") {
            val lat = query("latitude")?.toDoubleOrNull() ?: return@get error(400, "No latitude")
            val lng = query("longitude")?.toDoubleOrNull() ?: return@get error(400, "No longitude")
            val km = query("distance")?.toDoubleOrNull() ?: 10.0
            val count = query("count")?.toIntOrNull() ?: 20
            json(shops.map { it to distance(lat, lng, it.address) }.filter { it.second <= km }.sortedBy { it.second }
                .take(count).map { shop(it.first, it.second) })
        }

        get("/enterprise-tracking-api/v1/courier/details") {
            val parcel = parcel(query("urn").orEmpty()) ?: return@get error(404, "No parcel ${query("urn")}")
            val courier = parcel.courier?.takeIf { it.id == query("courierId") } ?: return@get error(404, "No such courier")
            if (!samePostcode(parcel, query("postcode")) && !samePassKey(parcel, query("passkey"))) return@get error(403, "Not your parcel")
            json(mapOf("ratingAlreadySubmitted" to parcel.rated, "longResponseTime" to false,
                "depot" to mapOf("depotId" to "D-${courier.depot.hashCode() and 0xffff}", "depotName" to courier.depot)))
        }
        get("/enterprise-tracking-api/v1/courier/comments/preset") {
            val stars = query("starRating")?.toIntOrNull() ?: return@get error(400, "No star rating")
            json(mapOf("presetComments" to presets.filter { if (stars >= 4) it.minStars >= 4 else it.minStars < 4 }.mapIndexed { i, p ->
                mapOf("description" to p.name, "displayOrder" to i, "graphic" to "/icons/${p.code.lowercase()}.svg", "name" to p.name,
                    "presetCommentTypeId" to p.id, "allowIncidentCreation" to p.incident, "commentCode" to p.code)
            }))
        }
        post("/enterprise-tracking-api/v1/courier/rating") {
            val rating = body(Map::class.java)
            val parcel = parcel(rating["uniqueId"] as? String ?: "") ?: return@post error(404, "No parcel")
            val stars = (rating["rating"] as? Number)?.toInt()
            when {
                !samePostcode(parcel, rating["postcode"] as? String) && !samePassKey(parcel, rating["passkey"] as? String) -> error(403, "Not your parcel")
                stars == null || stars !in 1..5 -> error(400, "Rating must be 1 to 5 stars")
                parcel.rated -> error(422, "Already rated")
                !parcel.delivered -> error(422, "The parcel has not been delivered")
                else -> { parcel.rated = true; ratings.add(rating); json(null, 201) }
            }
        }
        post("/enterprise-tracking-api/v1/courier/submit/incident") {
            val incident = body(Map::class.java)
            val parcel = parcel(incident["uniqueId"] as? String ?: "") ?: return@post error(404, "No parcel")
            if (parcel.incidents.isNotEmpty()) return@post error(422, "Already reported")
            parcel.incidents.add(incident["comment"] as? String ?: "")
            json(null, 201)
        }
    }

    fun parcel(id: String): TrackedParcel? = parcels.firstOrNull { it.uniqueId.equals(id, ignoreCase = true) }

    private fun normal(value: String) = value.replace(" ", "").uppercase()

    private fun samePostcode(parcel: TrackedParcel, postcode: String?) =
        postcode != null && normal(postcode) == normal(parcel.address.postcode)

    private fun samePassKey(parcel: TrackedParcel, passKey: String?) = passKey != null && passKey.equals(parcel.passKey, ignoreCase = true)

    private fun address(a: Address) = mapOf("line1" to a.line1, "line2" to "", "line3" to "", "line4" to a.town, "line5" to "", "line6" to "",
        "postCode" to a.postcode, "country" to "GB")

    private fun template(p: TrackedParcel, full: Boolean): Map<String, Any?> = mapOf(
        "discriminator" to if (full) "FULL" else "REDACTED",
        "uniqueId" to p.uniqueId,
        "creationDate" to p.created.toString(),
        "eta" to if (p.delivered) null else mapOf("fromDate" to "${today}T09:00:00Z", "fromTime" to "09:00", "toDate" to "${today}T13:00:00Z", "toTime" to "13:00"),
        "sender" to mapOf("client" to mapOf("clientId" to p.clientId, "childClientId" to p.childClientId), "displayName" to p.sender),
        "recipient" to if (full) mapOf("name" to p.recipient, "email" to p.email, "maskedEmail" to p.email.ifEmpty { null }?.let(::mask), "maskedMobileNumber" to p.mobile.ifEmpty { null }?.let(::mask),
            "deliveryAddress" to address(p.address)) else mapOf("deliveryAddress" to mapOf("postCode" to p.address.postcode.substringBefore(" "))),
        "service" to mapOf("serviceType" to p.service),
        "diversions" to diversions(p),
        "trackingEvents" to p.events.mapIndexed { index, e -> event(p, index, e, full) }.reversed(),
        "parcelCourier" to p.courier?.let { c -> mapOf(
            "sender" to mapOf("client" to mapOf("clientId" to p.clientId, "childClientId" to p.childClientId), "displayName" to p.sender),
            "courier" to mapOf("id" to c.id, "forename" to c.forename, "displayName" to c.forename, "rating" to c.rating),
            "rateableType" to if (p.delivered) "DELIVERY" else null,
            "parcelEventTime" to p.events.last().dateTime,
            "rateable" to (p.delivered && !p.rated),
            "ratingAlreadySubmitted" to p.rated,
        ) },
        "parcelIdentifiers" to listOf(mapOf("type" to "BARCODE", "value" to p.barcode)),
        "trackingListV2" to p.events.map { it.stage }.distinct(),
        "parcelShopUrl" to null,
        "diversionsAvailable" to (!p.delivered && p.allowed.isNotEmpty()),
        "returnParcel" to false,
        "skeleton" to false,
        "parcelShopDelivery" to false,
        "foodParcel" to p.food,
        "lockerDiversion" to (p.current?.get("type") == "LOCKER"),
        "parcelShopDiversion" to (p.current?.get("type") == "PARCELSHOP"),
        "c2cClient" to false,
        "lightAndLarge" to false,
        "locationType" to null,
    )

    private fun video(p: TrackedParcel, v: Video): Map<String, Any?> {
        val file = "http://127.0.0.1:${Backend.PORT}/videos/${p.uniqueId}-${v.type.lowercase()}"
        return mapOf("expiry" to v.expiry.toString(), "type" to v.type, "url" to "$file.mp4", "mp4Urls" to listOf("$file.mp4"),
            "hlsUrl" to "$file.m3u8", "daysRemaining" to ChronoUnit.DAYS.between(today, v.expiry).toInt(), "shareable" to true)
    }

    private fun mask(value: String) = if (value.contains("@")) value.first() + "***@" + value.substringAfter("@") else "*******" + value.takeLast(4)

    private fun event(p: TrackedParcel, index: Int, e: Event, full: Boolean) = mapOf(
        "trackingPoint" to mapOf("trackingPointCode" to e.point, "description" to e.description),
        "trackingStage" to mapOf("trackingStageCode" to e.stage),
        "location" to null,
        "dateTime" to e.dateTime,
        "proofOfDelivery" to if (full && e.signedBy != null) mapOf("signatureUri" to "/parcels/${p.uniqueId}/signature") else null,
        "image" to if (full && e.photo != null) mapOf("imageUri" to "/parcels/${p.uniqueId}/images/$index", "type" to e.photo) else null,
        "attemptedDeliveryMapUrl" to null,
        "neighbour" to if (full && e.neighbour != null) mapOf("freeFormText" to null, "name" to e.neighbourName,
            "addressLine1" to e.neighbour.line1, "postcode" to e.neighbour.postcode) else null,
    )

    private fun diversions(p: TrackedParcel): Map<String, Any?> {
        fun option(kind: String, listUri: String?): Map<String, Any?> {
            val available = !p.delivered && kind in p.allowed && p.current?.get("type") != kind
            return mapOf(
                "actionUri" to "/parcels/${p.uniqueId}/diversions/${KINDS.getValue(kind)}",
                "listUri" to listUri,
                "status" to if (available) "AVAILABLE" else "UNAVAILABLE",
                "unavailableReason" to when {
                    available -> null
                    p.delivered -> "PARCEL_DELIVERED"
                    kind !in p.allowed -> "NOT_ALLOWED"
                    else -> "ALREADY_SELECTED"
                },
                "early" to (p.early && (kind == "PARCELSHOP" || kind == "LOCKER")),
            )
        }
        return mapOf(
            "current" to p.current,
            "noPreference" to option("NO_PREFERENCE", null),
            "safePlace" to option("SAFE_PLACE", "/diversions/safe-places"),
            "toNeighbour" to option("NEIGHBOUR", "/parcels/${p.uniqueId}/diversions/neighbours"),
            "parcelShop" to option("PARCELSHOP", "/parcels/${p.uniqueId}/diversions/parcelshops"),
            "locker" to option("LOCKER", "/parcels/${p.uniqueId}/diversions/lockers"),
        )
    }

    private fun Call.nodes(id: String, locker: Boolean) = parcel(id)?.let { parcel ->
        val max = query("maxResults")?.toIntOrNull() ?: 1
        json(shops.filter { it.locker == locker }.map { it to distance(parcel.address.latitude, parcel.address.longitude, it.address) }
            .sortedBy { it.second }.take(max).map { shop(it.first, it.second) })
    } ?: error(404, "No parcel $id")

    /** 202 when the diversion is taken, 422 when the parcel can no longer be changed that way. */
    private fun Call.divert(id: String, kind: String) = parcel(id)?.let { parcel ->
        if (!samePostcode(parcel, query("postcode"))) return@let error(403, "Postcode does not match")
        if (parcel.delivered || kind !in parcel.allowed) return@let error(422, "This parcel can't be changed")
        val request = if (body.isBlank()) emptyMap<String, Any?>() else body(Map::class.java)
        parcel.current = when (kind) {
            "NO_PREFERENCE" -> null
            "SAFE_PLACE" -> mapOf("type" to kind, "description" to request["name"])
            "NEIGHBOUR" -> mapOf("type" to kind, "address" to mapOf("line1" to (request["suggestion"] as? String)?.substringBefore(","),
                "postCode" to parcel.address.postcode))
            else -> {
                val shop = shops.firstOrNull { it.id == request["parcelShopId"] } ?: return@let error(422, "Unknown parcel shop")
                mapOf("type" to kind, "description" to shop.name, "parcelShop" to shop(shop, null))
            }
        }
        json(null, 202)
    } ?: error(404, "No parcel $id")

    private fun shop(s: Shop, km: Double?) = mapOf(
        "description" to s.name,
        "phoneNumber" to s.phone,
        "latitude" to s.address.latitude,
        "longitude" to s.address.longitude,
        "distance" to (km ?: 0.0),
        "address" to address(s.address),
        "facilities" to emptyList<String>(),
        "services" to if (s.locker) listOf("COLLECTION") else listOf("COLLECTION", "DROP_OFF", "PRINT_IN_STORE"),
        "businessHours" to listOf("MONDAY", "TUESDAY", "WEDNESDAY", "THURSDAY", "FRIDAY", "SATURDAY").map {
            mapOf("dayOfWeek" to it, "openTime" to if (s.locker) "00:00" else "08:00", "closeTime" to if (s.locker) "23:59" else "18:00")
        },
        "locationType" to if (s.locker) "Parcel Locker" else "ParcelShop",
        "photoUrl" to null,
        "mapUrl" to null,
        "nextDay" to null,
        "parcelShopId" to s.id,
        "nodeType" to if (s.name.startsWith("Quadient")) "QUADIENT" else if (s.locker) "LOCKER" else "PARCELSHOP",
    )

    /** Great-circle distance in kilometres. */
    private fun distance(lat: Double, lng: Double, to: Address): Double {
        val dLat = Math.toRadians(to.latitude - lat)
        val dLng = Math.toRadians(to.longitude - lng)
        val a = sin(dLat / 2).pow(2) + cos(Math.toRadians(lat)) * cos(Math.toRadians(to.latitude)) * sin(dLng / 2).pow(2)
        return 6371 * 2 * atan2(sqrt(a), sqrt(1 - a))
    }

    /** A small solid image, base64-encoded, for the signature and delivery photo. */
    private fun picture(format: String, colour: Color): String {
        val image = BufferedImage(120, 60, BufferedImage.TYPE_INT_RGB)
        image.createGraphics().apply { color = colour; fillRect(0, 0, 120, 60); dispose() }
        return ByteArrayOutputStream().use { ImageIO.write(image, format, it); Base64.getEncoder().encodeToString(it.toByteArray()) }
    }

    companion object {
        /** Diversion kind to the path segment of its action. */
        val KINDS = mapOf(
            "NO_PREFERENCE" to "no-preference",
            "SAFE_PLACE" to "safe-place",
            "NEIGHBOUR" to "neighbour",
            "PARCELSHOP" to "parcelshop",
            "LOCKER" to "locker",
        )
    }
}
