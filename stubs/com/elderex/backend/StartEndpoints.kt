// Stands in for the servers the app's start calls: the tracking stage texts and retailer files of the
// CMS, the diversion safe places of the tracking API, the MissionLabs push registration and the user
// API's resending of the verification e-mail.
package com.elderex.backend

import okhttp3.mockwebserver.MockResponse
import java.util.Base64
import java.util.UUID

class StartEndpoints : Endpoints() {

    class Retailer(val clientId: String, val childClientId: String, val name: String, val logoUrl: String)

    /** Stage code to the text shown for it. */
    val stageTexts = linkedMapOf(
        "0" to "Parcel booked",
        "1" to "Waiting for your parcel",
        "2" to "We've got your parcel",
        "3" to "Your parcel is on its way",
        "4" to "Your parcel is on its way back",
        "4_COURIER" to "Your courier is out delivering",
        "4_SHOP" to "Ready to collect from the parcel shop",
        "5_COURIER" to "Delivered",
        "5_SHOP" to "Collected from the parcel shop",
        "6_INFO" to "There's an update on your parcel",
        "6_ACTION" to "We need you to do something",
        "A" to "Returned to the sender",
    )

    val retailers = mutableListOf(
        Retailer("1201", "1", "Northwind Outfitters", "http://127.0.0.1:${Backend.PORT}/logos/1201_1.png"),
        Retailer("1310", "2", "Contoso Home", "http://127.0.0.1:${Backend.PORT}/logos/1310_2.png"),
        Retailer("1422", "1", "Fabrikam Books", "http://127.0.0.1:${Backend.PORT}/logos/1422_1.png"),
    )

    /** Safe place id to its name. */
    val safePlaces = linkedMapOf(
        "FRONT_PORCH" to "Front porch",
        "REAR_PORCH" to "Rear porch",
        "GARAGE" to "Garage",
        "SHED" to "Shed",
        "BIN_STORE" to "Bin store",
        "BEHIND_GATE" to "Behind the gate",
    )

    /** Customer e-mail to the push tokens of the devices registered for it. */
    val pushProfiles = mutableMapOf<String, MutableSet<String>>()

    /** User id to how many verification e-mails were sent again for it. */
    val verificationEmailsResent = mutableMapOf<String, Int>()

    private class Profile(val email: String?)
    private class Device(val type: String?, val token: String?)

    init {
        get("/tracking/tracking-stages.json") {
            json(stageTexts.map { (code, desc) -> mapOf("code" to code, "desc" to desc) })
        }
        get("/clients/clients.json") {
            json(retailers.associate { "${it.clientId}_${it.childClientId}" to mapOf("clientName" to it.name, "clientLogo" to it.logoUrl) })
        }
        get("/enterprise-tracking-api/v1/diversions/safe-places") {
            json(mapOf("results" to safePlaces.map { (id, name) -> mapOf("id" to id, "name" to name) }))
        }

        post("/enterprise-user-account-api/v1/users/{userId}/resend_verification_email") {
            val userId = path("userId")
            if (subject() != userId) return@post error(403, "Not signed in as $userId")
            verificationEmailsResent[userId] = (verificationEmailsResent[userId] ?: 0) + 1
            MockResponse().setResponseCode(204)
        }

        post("**/customerprofile") {
            val emails = body(Array<Profile>::class.java).mapNotNull { it.email?.trim()?.lowercase()?.takeIf(String::isNotEmpty) }
            if (emails.isEmpty()) return@post error(400, "No customer e-mail given")
            emails.forEach { pushProfiles.getOrPut(it) { mutableSetOf() } }
            json(mapOf(
                "code" to "201",
                "description" to "${emails.size} customer profile(s) registered",
                "transid" to UUID.randomUUID().toString(),
                "correlationid" to (header("X-Correlation-Id") ?: UUID.randomUUID().toString()),
            ))
        }
        get("**/customerprofile/{email}/device/{token}") {
            val devices = pushProfiles[path("email").lowercase()]
            json(mapOf("registered" to (devices?.contains(path("token")) == true).toString()))
        }
        put("**/customerprofile/{email}/device") {
            val devices = pushProfiles[path("email").lowercase()] ?: return@put error(404, "No customer profile for ${path("email")}")
            val device = body(Device::class.java)
            if (device.token.isNullOrBlank()) return@put error(400, "No device token given")
            devices.add(device.token)
            json(mapOf("updated" to "true"))
        }
        delete("**/customerprofile/{email}/device/{token}") {
            val removed = pushProfiles[path("email").lowercase()]?.remove(path("token")) == true
            json(mapOf("deleted" to removed.toString()))
        }
    }

    /** The subject (user id) of the request's bearer token. */
    private fun Call.subject(): String? {
        val payload = header("Authorization")?.removePrefix("Bearer ")?.split('.')?.getOrNull(1) ?: return null
        return Call.gson.fromJson(String(Base64.getUrlDecoder().decode(payload)), Map::class.java)["sub"] as? String
    }
}
