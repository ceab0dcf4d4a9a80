// Stands in for the parcel shop server the finder calls (ParcelShopService): parcel shops and lockers
// held with their coordinates, found near a point, a postcode or a town, nearest first.
package com.elderex.backend

import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt

class ParcelShopEndpoints : Endpoints() {

    class Place(val latitude: Double, val longitude: Double)

    class Shop(
        val id: String,
        val name: String,
        val locker: Boolean,
        val phone: String?,
        val line1: String,
        val town: String,
        val postcode: String,
        val place: Place,
        val services: List<String>,
        val open: String = if (locker) "00:00" else "08:00",
        val close: String = if (locker) "23:59" else "18:00",
    )

    /** Centres of the postcode districts (outward codes) the stand-in knows. */
    val districts = mutableMapOf(
        "LS1" to Place(53.7965, -1.5478), "LS2" to Place(53.8008, -1.5400), "LS3" to Place(53.8010, -1.5630),
        "M1" to Place(53.4794, -2.2360), "M4" to Place(53.4850, -2.2270),
        "SW1A" to Place(51.5010, -0.1416), "EC1A" to Place(51.5186, -0.0990),
    )

    /** Town centres. */
    val towns = mutableMapOf(
        "LEEDS" to Place(53.7997, -1.5492),
        "MANCHESTER" to Place(53.4808, -2.2426),
        "LONDON" to Place(51.5072, -0.1276),
    )

    val shops = mutableListOf(
        Shop("PS-101", "Corner News", false, "01130000101", "3 Market Street", "Leeds", "LS1 6DT", Place(53.7972, -1.5418),
            listOf("Print in Store", "Packageless returns", "Next Day")),
        Shop("PS-102", "Park Lane Pharmacy", false, "01130000102", "88 Park Lane", "Leeds", "LS3 1EP", Place(53.8004, -1.5603),
            listOf("Next Day")),
        Shop("LK-201", "Station Locker", true, null, "Leeds Station", "Leeds", "LS1 4DY", Place(53.7953, -1.5478),
            listOf("Print in Store")),
        Shop("LK-202", "Quadient Locker Kirkgate", true, null, "Kirkgate Market", "Leeds", "LS2 7HY", Place(53.7975, -1.5394),
            emptyList()),
        Shop("PS-301", "Piccadilly Convenience", false, "01610000301", "12 Piccadilly", "Manchester", "M1 1RG", Place(53.4810, -2.2350),
            listOf("Print in Store", "Next Day")),
        Shop("LK-302", "Northern Quarter Locker", true, null, "40 Oldham Street", "Manchester", "M4 1LE", Place(53.4838, -2.2327),
            emptyList()),
        Shop("PS-401", "Victoria Newsagent", false, "02070000401", "5 Victoria Street", "London", "SW1H 0ET", Place(51.4989, -0.1335),
            listOf("Packageless returns")),
        Shop("LK-402", "Barbican Locker", true, null, "Aldersgate Street", "London", "EC1A 4JA", Place(51.5200, -0.0973),
            listOf("Print in Store")),
    )

    init {
        get("/enterprise-parcelshop-api/v1/parcelshop") {
            val from = when {
                query("postcode") != null -> postcode(query("postcode")!!)
                    ?: return@get error(404, "Unknown postcode ${query("postcode")}")
                query("city") != null || query("town") != null -> town(query("city") ?: query("town")!!)
                    ?: return@get error(404, "Unknown town ${query("city") ?: query("town")}")
                else -> Place(
                    query("latitude")?.toDoubleOrNull() ?: return@get error(400, "No latitude, postcode or town"),
                    query("longitude")?.toDoubleOrNull() ?: return@get error(400, "No longitude"),
                )
            }
            val km = query("distance")?.toDoubleOrNull() ?: 10.0
            val count = query("count")?.toIntOrNull() ?: 20
            json(shops.map { it to distance(from, it.place) }.filter { it.second <= km }.sortedBy { it.second }
                .take(count).map { template(it.first, it.second) })
        }
    }

    /** A full postcode, with or without its space, by its district (the code less the last three characters). */
    fun postcode(value: String): Place? {
        val code = value.replace(" ", "").uppercase()
        if (code.length < 5) return null
        return districts[code.dropLast(3)]
    }

    private fun town(value: String): Place? = towns[value.replace('+', ' ').trim().uppercase()]

    private fun template(s: Shop, km: Double) = mapOf(
        "description" to s.name,
        "phoneNumber" to (s.phone ?: "N/A"),
        "latitude" to s.place.latitude,
        "longitude" to s.place.longitude,
        "distance" to km,
        "address" to mapOf("line1" to s.line1, "line2" to "", "line3" to s.town, "line4" to "", "line5" to "", "line6" to "",
            "postCode" to s.postcode, "country" to "GB"),
        "facilities" to emptyList<String>(),
        "services" to s.services,
        "businessHours" to listOf("Mon", "Tue", "Wed", "Thu", "Fri", "Sat", "Sun").map {
            mapOf("dayOfWeek" to it, "openTime" to s.open, "closeTime" to s.close)
        },
        "locationType" to if (s.locker) "Parcel Locker" else "ParcelShop",
        "photoUrl" to null,
        "mapUrl" to null,
        "nextDay" to null,
        "parcelShopId" to s.id,
        "nodeType" to if (s.name.startsWith("Quadient")) "QUADIENT" else if (s.locker) "LOCKER" else "PARCELSHOP",
    )

    /** Great-circle distance in kilometres. */
    private fun distance(from: Place, to: Place): Double {
        val dLat = Math.toRadians(to.latitude - from.latitude)
        val dLng = Math.toRadians(to.longitude - from.longitude)
        val a = sin(dLat / 2).pow(2) + cos(Math.toRadians(from.latitude)) * cos(Math.toRadians(to.latitude)) * sin(dLng / 2).pow(2)
        return 6371 * 2 * atan2(sqrt(a), sqrt(1 - a))
    }
}
