// Stands in for the address and account servers: the address search (summary by postcode and detail
// by id, from the address list held below), the user account (view, edit, delete) and the account's
// saved places (list, save with a safe place photo, delete).
package com.elderex.backend

import okhttp3.MultipartReader
import okhttp3.mockwebserver.MockResponse
import okio.Buffer
import java.util.Base64
import java.util.UUID

class AddressEndpoints : Endpoints() {

    class Address(
        val id: String,
        val line1: String,
        val line2: String?,
        val line3: String?,
        val line4: String,
        val line5: String?,
        val postCode: String,
    ) {
        val suggestion get() = listOfNotNull(line1, line2, line3, line4, line5, postCode).filter(String::isNotBlank).joinToString(", ")
    }

    class Account(var firstName: String, var lastName: String, var mobile: String?, val email: String?)

    /** The postal addresses the search knows, keyed by id. */
    val addresses = listOf(
        Address("LS11AA-1", "1 Park Row", null, null, "Leeds", "West Yorkshire", "LS1 1AA"),
        Address("LS11AA-2", "2 Park Row", null, null, "Leeds", "West Yorkshire", "LS1 1AA"),
        Address("LS11AA-3", "Flat 3", "4 Park Row", null, "Leeds", "West Yorkshire", "LS1 1AA"),
        Address("LS11AA-4", "The Old Mill, Park Row Yard With A Very Long Name", null, null, "Leeds", null, "LS1 1AA"),
        Address("M11AE-1", "10 Market Street", null, null, "Manchester", null, "M1 1AE"),
        Address("M11AE-2", "12 Market Street", null, null, "Manchester", null, "M1 1AE"),
        Address("SW1A1AA-1", "1 Palace Road", null, null, "London", null, "SW1A 1AA"),
    ).associateBy { it.id }

    /** User id to account. */
    val accounts = mutableMapOf<String, Account>()

    /** User id to the saved places, each a map of the template's fields. */
    val places = mutableMapOf<String, MutableList<MutableMap<String, Any?>>>()

    /** Image id to the uploaded safe place photo. */
    val images = mutableMapOf<String, ByteArray>()

    init {
        get("/address-api/v1/addresses/summary") {
            val postcode = query("query")?.let(::normalise)
            if (postcode == null || !POSTCODE.matches(postcode)) return@get error(400, "Invalid postcode")
            val max = query("maxResults")?.toIntOrNull() ?: 100
            json(mapOf("results" to addresses.values.filter { normalise(it.postCode) == postcode }.take(max)
                .map { mapOf("id" to it.id, "suggestion" to it.suggestion) }))
        }
        get("/address-api/v1/addresses/{id}") {
            val address = addresses[path("id")] ?: return@get error(404, "No address ${path("id")}")
            json(mapOf(
                "firstName" to "", "lastName" to "",
                "line1" to address.line1, "line2" to address.line2, "line3" to address.line3,
                "line4" to address.line4, "line5" to address.line5,
                "postCode" to address.postCode, "country" to "GBR",
            ))
        }

        get("/enterprise-user-account-api/v1/users/{userId}") {
            val account = account(path("userId")) ?: return@get error(404, "No account ${path("userId")}")
            json(account)
        }
        patch("/enterprise-user-account-api/v1/users/{userId}") {
            val account = account(path("userId")) ?: return@patch error(404, "No account ${path("userId")}")
            val update = body(Account::class.java)
            if (update.firstName.isBlank() || update.lastName.isBlank()) return@patch error(400, "Names are required")
            account.firstName = update.firstName
            account.lastName = update.lastName
            account.mobile = update.mobile
            MockResponse().setResponseCode(204)
        }
        delete("/enterprise-user-account-api/v1/user") {
            val userId = claim("sub") ?: return@delete error(401, "Not signed in")
            accounts.remove(userId)
            places.remove(userId)
            MockResponse().setResponseCode(204)
        }

        get("/enterprise-user-account-api/v1/addresses/{userId}") {
            val type = query("addressType")
            json(places[path("userId")].orEmpty().filter { type.isNullOrEmpty() || it["addressRecordType"] == type })
        }
        post("/enterprise-user-account-api/v1/addresses/{userId}") {
            val place = readPlace() ?: return@post error(400, "Expected a multipart form")
            if ((place["line1"] as? String).isNullOrBlank() || (place["postcode"] as? String).isNullOrBlank()) {
                return@post error(400, "line1 and postcode are required")
            }
            val saved = places.getOrPut(path("userId")) { mutableListOf() }
            val id = (place["addressRecordId"] as? String)?.takeIf(String::isNotEmpty) ?: UUID.randomUUID().toString()
            place["addressRecordId"] = id
            saved.removeAll { it["addressRecordId"] == id }
            saved.add(place)
            json(place)
        }
        delete("/enterprise-user-account-api/v1/addresses/{userId}/{addressRecordId}") {
            val removed = places[path("userId")]?.removeAll { it["addressRecordId"] == path("addressRecordId") } == true
            if (removed) json("deleted") else error(404, "No address ${path("addressRecordId")}")
        }
        get("/enterprise-user-account-api/v1/images/{imageId}") {
            val image = images[path("imageId")] ?: return@get error(404, "No image ${path("imageId")}")
            MockResponse().setHeader("Content-Type", "image/jpeg").setBody(Buffer().write(image))
        }
    }

    private fun Call.account(userId: String): Account? =
        accounts[userId] ?: claim("email")?.takeIf { claim("sub") == userId }?.let { email ->
            Account("", "", null, email).also { accounts[userId] = it }
        }

    /** A claim of the signed-in user's bearer token. */
    private fun Call.claim(name: String): String? {
        val token = header("Authorization")?.removePrefix("Bearer ")?.split('.')?.getOrNull(1) ?: return null
        val payload = String(Base64.getUrlDecoder().decode(token))
        return Call.gson.fromJson(payload, Map::class.java)[name] as? String
    }

    /**
     * Rebuilds the template from its form fields ("line1", "safePlaces[0].note", ...); an "image"
     * part becomes the safe place photo, served back through its imageUrl.
     */
    private fun Call.readPlace(): MutableMap<String, Any?>? {
        val boundary = header("Content-Type")?.substringAfter("boundary=", "")?.takeIf(String::isNotEmpty) ?: return null
        val place = mutableMapOf<String, Any?>()
        var imageId: String? = null
        MultipartReader(Buffer().write(request.body.readByteArray()), boundary).use { reader ->
            while (true) {
                val part = reader.nextPart() ?: break
                val name = part.headers["Content-Disposition"]?.let { NAME.find(it)?.groupValues?.get(1) } ?: continue
                if (name == "image") {
                    imageId = UUID.randomUUID().toString()
                    images[imageId!!] = part.body.readByteArray()
                    continue
                }
                val value = part.body.readUtf8()
                val list = LIST_FIELD.matchEntire(name)
                if (list == null) {
                    place[name] = value
                } else {
                    @Suppress("UNCHECKED_CAST")
                    val entries = place.getOrPut(list.groupValues[1]) { mutableListOf<MutableMap<String, Any?>>() } as MutableList<MutableMap<String, Any?>>
                    val index = list.groupValues[2].toInt()
                    while (entries.size <= index) entries.add(mutableMapOf())
                    entries[index][list.groupValues[3]] = value
                }
            }
        }
        imageId?.let { id ->
            @Suppress("UNCHECKED_CAST")
            val safePlaces = place.getOrPut("safePlaces") { mutableListOf<MutableMap<String, Any?>>() } as MutableList<MutableMap<String, Any?>>
            if (safePlaces.isEmpty()) safePlaces.add(mutableMapOf())
            safePlaces[0]["imageGUID"] = id
            safePlaces[0]["imageUrl"] = "http://127.0.0.1:${Backend.PORT}/enterprise-user-account-api/v1/images/$id"
        }
        return place
    }

    companion object {
        private val POSTCODE = Regex("^[A-Z]{1,2}[0-9][A-Z0-9]?[0-9][A-Z]{2}$")
        private val NAME = Regex("name=\"([^\"]*)\"")
        private val LIST_FIELD = Regex("^(\\w+)\\[(\\d+)]\\.(\\w+)$")

        fun normalise(postcode: String) = postcode.replace(Regex("\\s"), "").uppercase()
    }
}
