// Stands in for the servers of sending: the customer order API (quotes priced from a price table held
// here as data, orders with their 3-D Secure steps and PDF labels, collection dates, safe places,
// postcodes), the payment key service, the card tokeniser, the CMS payment texts and the parcel video upload.
package com.elderex.backend

import com.google.gson.JsonArray
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import javax.imageio.ImageIO
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import java.security.KeyPair
import java.security.KeyPairGenerator
import java.security.spec.MGF1ParameterSpec
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.OffsetDateTime
import java.util.Base64
import java.util.UUID
import okhttp3.MultipartReader
import okhttp3.mockwebserver.MockResponse
import okio.Buffer
import javax.crypto.Cipher
import javax.crypto.spec.OAEPParameterSpec
import javax.crypto.spec.PSource

class SendingEndpoints : Endpoints() {

    /** A priced option; [surchargePence] is added to the weight band's price when it is chosen. */
    class Option(val name: String, val surchargePence: Int, val description: String)

    class Weight(val name: String, val minGrams: Int, val maxGrams: Int, val pricePence: Int)

    class Addon(
        val name: String,
        val addonType: String,
        val displayName: String,
        val description: String,
        val pricePence: Int,
        val maximumCoverValuePence: Int?,
    )

    // -------- the price table --------

    val weights = listOf(
        Weight("Under 1kg", 0, 1000, 349),
        Weight("1kg - 2kg", 1000, 2000, 449),
        Weight("2kg - 5kg", 2000, 5000, 649),
        Weight("5kg - 10kg", 5000, 10000, 999),
        Weight("10kg - 15kg", 10000, 15000, 1399),
    )
    val sizes = listOf(
        Option("Postable", -50, "Fits through a letterbox"),
        Option("Standard", 0, "Up to 120cm long"),
        Option("Large parcel", 300, "Over 120cm long"),
    )
    val speeds = listOf(
        Option("Standard", 0, "2-3 working days"),
        Option("Next Day", 299, "Next working day"),
    )
    val methods = listOf(
        Option("Parcelshop drop off", 0, "Drop off at a parcel shop"),
        Option("Courier collection", 150, "A courier collects from your door"),
        Option("Locker drop off", 0, "Drop off at a parcel locker"),
    )
    val addons = listOf(
        Addon("Free Cover", "Cover", "Free cover", "Cover up to £25", 0, 2500),
        Addon("Cover", "Cover", "Extra cover", "Cover up to £100", 199, 10000),
        Addon("Signature", "Proof", "Signature", "The recipient signs on delivery", 99, null),
        Addon("Hermes Play", "Magic Media", "Video message", "Send a video with your parcel", 0, null),
    )
    /** Outward-code areas with a surcharge on delivery, where next day is not offered. */
    val remoteAreas = listOf("HS", "ZE", "KW", "BT")
    val remoteSurchargePence = 200
    /** Areas no parcel can be sent to or from. */
    val excludedAreas = listOf("GY", "JE", "IM")

    val safePlaces = mapOf(
        "DELIVERY" to listOf("Front porch", "Rear porch", "Garage", "Shed", "With a neighbour"),
        "COLLECTION" to listOf("Front porch", "Rear porch", "Garage", "Reception"),
    )
    val paymentTexts = listOf(
        mapOf("reasonCode" to "DECLINED", "title" to "Payment declined", "subTitle" to "Your bank declined the payment."),
        mapOf("reasonCode" to "AUTHENTICATION_FAILED", "title" to "Payment not authorised", "subTitle" to "Your bank could not confirm the payment."),
    )

    // -------- state --------

    class StoredQuote(val id: String, var fromPostcode: String, var toPostcode: String, val createdAt: OffsetDateTime) {
        var weight: String? = null
        var size: String? = null
        var speed: String? = null
        var method: String? = null
        var addons: MutableList<String> = mutableListOf()
        var recipientDetails: JsonObject? = null
        var returnDetails: JsonObject? = null
        var collectionDetails: JsonObject? = null
        var collectionDate: String? = null
        var valuePence: Int = 0
        var contents: String? = null
        var videoReference: String? = null
        var updatedAt: OffsetDateTime = createdAt
        var status = "OPEN"
    }

    class StoredOrder(val id: String, val quote: StoredQuote, val pricePence: Int, val transactionId: String, val maskedPan: String?) {
        var paid = false
        val barcode = "H" + UUID.randomUUID().toString().filter(Char::isDigit).padEnd(15, '0').take(15)
        val createdAt: OffsetDateTime = OffsetDateTime.now()
    }

    class CardKey(val keyId: String, val keys: KeyPair)

    val quotes = linkedMapOf<String, StoredQuote>()
    val orders = linkedMapOf<String, StoredOrder>()
    val cardKeys = mutableMapOf<String, CardKey>()
    /** Card token to the masked card number it stands for. */
    val cardTokens = mutableMapOf<String, String>()
    /** Video reference to the size of the uploaded file. */
    val videos = mutableMapOf<String, Int>()

    init {
        get("/customer-order-api/v1/validate-postcode/{postcode}") {
            val postcode = normalise(path("postcode"))
            val valid = isValidPostcode(postcode)
            json(mapOf(
                "valid" to valid,
                "serviced" to (valid && !isExcluded(postcode)),
                "remote" to (valid && isRemote(postcode)),
                "suggestedPostcodes" to emptyList<String>(),
            ))
        }
        get("/customer-order-api/v1/excluded-postcodes") { json(mapOf("postcodes" to excludedAreas)) }
        get("/customer-order-api/v1/safe-places") {
            val type = query("type") ?: return@get error(400, "No safe place type given")
            val options = safePlaces[type] ?: return@get error(400, "Unknown safe place type $type")
            json(mapOf("type" to type, "options" to options))
        }
        get("/customer-order-api/v1/collection-dates") {
            val postcode = normalise(query("postcode").orEmpty())
            if (!isValidPostcode(postcode) || isExcluded(postcode)) return@get error(400, "No collections from $postcode")
            json(mapOf("dates" to collectionDates(LocalDate.now()).map { mapOf("date" to it.toString()) }))
        }

        post("/customer-order-api/v1/quotes") {
            val request = body(JsonObject::class.java)
            val from = normalise(request.string("fromPostcode").orEmpty())
            val to = normalise(request.string("toPostcode").orEmpty())
            val refused = refusePostcodes(from, to)
            if (refused != null) return@post refused
            val quote = StoredQuote(UUID.randomUUID().toString(), from, to, OffsetDateTime.now())
            quote.contents = request.string("parcelContents")
            quotes[quote.id] = quote
            json(response(quote))
        }
        put("/customer-order-api/v1/quotes/{id}") {
            val quote = quotes[path("id")] ?: return@put error(404, "No quote ${path("id")}")
            if (quote.status != "OPEN") return@put error(409, "Quote ${quote.id} is ${quote.status}")
            val request = body(JsonObject::class.java)
            val from = normalise(request.string("fromPostcode") ?: quote.fromPostcode)
            val to = normalise(request.string("toPostcode") ?: quote.toPostcode)
            val refused = refusePostcodes(from, to)
            if (refused != null) return@put refused
            quote.fromPostcode = from
            quote.toPostcode = to
            val offering = request.obj("selectedOffering")
            quote.weight = offering?.string("weightBand")?.takeIf { name -> weights.any { it.name == name } }
            quote.size = offering?.string("sizeBand")?.takeIf { name -> sizes.any { it.name == name } }
            quote.speed = offering?.string("speedOfService")?.takeIf { name -> speeds.any { it.name == name } }
            quote.method = offering?.string("networkEntryMethod")?.takeIf { name -> methods.any { it.name == name } }
            quote.addons = request.array("selectedAddons")?.map { it.asString }
                ?.filter { name -> addons.any { it.name == name } }?.distinct()?.toMutableList() ?: mutableListOf()
            quote.recipientDetails = request.obj("recipientDetails")
            quote.returnDetails = request.obj("returnDetails")
            quote.collectionDetails = request.obj("collectionDetails")
            quote.collectionDate = request.string("collectionDate")
            quote.valuePence = request.get("parcelValuePence")?.takeUnless { it.isJsonNull }?.asInt ?: 0
            quote.contents = request.string("parcelContents")
            dropIncompatible(quote)
            quote.videoReference = if ("Hermes Play" in quote.addons) quote.videoReference ?: UUID.randomUUID().toString() else null
            quote.updatedAt = OffsetDateTime.now()
            json(response(quote))
        }

        get("/customer-order-api/v1/payments/flex/key") {
            val key = CardKey(UUID.randomUUID().toString(), KeyPairGenerator.getInstance("RSA").apply { initialize(2048) }.generateKeyPair())
            cardKeys[key.keyId] = key
            json(mapOf("keyId" to key.keyId, "der" to mapOf(
                "format" to "X.509",
                "algorithm" to "RSA",
                "publicKey" to Base64.getEncoder().encodeToString(key.keys.public.encoded),
            )))
        }
        post("/flex/v1/tokens") { tokenise(body(JsonObject::class.java)) }
        get("/customer-order-api/v1/payments/api/key") {
            val encoder = Base64.getUrlEncoder().withoutPadding()
            val header = encoder.encodeToString("""{"alg":"HS256","typ":"JWT"}""".toByteArray())
            val claims = encoder.encodeToString("""{"jti":"${UUID.randomUUID()}","iat":${System.currentTimeMillis() / 1000}}""".toByteArray())
            // The third part of this token is Base64 of a random UUID's text, not the HMAC-SHA256
            // of "header.claims" that an HS256 JSON Web Signature carries, so a client that checks
            // the signature will reject this token; one that only decodes the claims gets a fresh
            // "jti" and an "iat" in epoch seconds.
            json(mapOf("serverJwt" to "$header.$claims.${encoder.encodeToString(UUID.randomUUID().toString().toByteArray())}"))
        }

        post("/customer-order-api/v1/orders") { createOrder(body(JsonObject::class.java)) }
        post("/customer-order-api/v1/orders/authorize") {
            val order = orders[query("orderId")] ?: return@post error(404, "No order ${query("orderId")}")
            val billing = body(JsonObject::class.java).obj("billingInformation")
            when {
                billing?.string("authenticationType") != "VALIDATE" -> error(400, "Not a validate request")
                billing.string("authenticationTransactionId") != order.transactionId -> error(402, "The payment was not authenticated")
                else -> {
                    order.paid = true
                    order.quote.status = "ORDERED"
                    json(mapOf("orderId" to order.id, "paymentStatus" to "AUTHORISED", "async" to false))
                }
            }
        }
        get("/customer-order-api/v1/orders/{id}") {
            val order = orders[path("id")]?.takeIf { it.paid } ?: return@get error(404, "No order ${path("id")}")
            json(mapOf(
                "id" to order.id,
                "customerId" to "1",
                "orderStatus" to "CONFIRMED",
                "orderPaymentStatus" to "PAID",
                "orderStatusHistory" to emptyList<Any>(),
                "totalPriceExcludingVatInPence" to excludingVat(order.pricePence),
                "TotalPriceIncludingVatInPence" to order.pricePence,
                "totalReductionExcludingVatPence" to 0,
                "totalReductionVatPence" to 0,
                "orderItems" to listOf(orderItem(order)),
            ))
        }
        // The order's printLabelURL, relative to the API's base URL.
        get("/orders/{id}/label") {
            val order = orders[path("id")]?.takeIf { it.paid } ?: return@get error(404, "No label for order ${path("id")}")
            val to = order.quote.recipientDetails
            val text = listOf("Parcel label", "To ${to?.string("firstName").orEmpty()} ${to?.string("lastName").orEmpty()}, ${order.quote.toPostcode}",
                "From ${order.quote.fromPostcode}", "Parcel ${order.barcode}")
            MockResponse().setHeader("Content-Type", "application/pdf").setBody(Buffer().write(labelPdf(text)))
        }
        get("/customer-order-api/v1/orderItems") {
            val page = query("startPage")?.toIntOrNull() ?: 1
            val size = query("pageSize")?.toIntOrNull() ?: 10
            val from = query("fromDate")?.let { LocalDate.parse(it) } ?: LocalDate.MIN
            val paid = orders.values.filter { it.paid && !it.createdAt.toLocalDate().isBefore(from) }.reversed()
            val items = paid.drop((page - 1) * size).take(size)
            json(mapOf(
                "orderItems" to items.map { orderItem(it) },
                "pageNum" to page,
                "pages" to (paid.size + size - 1) / size,
                "firstOrderItemNumber" to (page - 1) * size + 1,
                "lastOrderItemNumber" to (page - 1) * size + items.size,
                "orderItemCount" to paid.size,
                "orderItemCountUnfiltered" to orders.size,
                "accountSummary" to emptyMap<String, Any>(),
            ))
        }

        get("/sending/payment.json") { json(mapOf("failureNotifications" to paymentTexts)) }

        put("/enterprise-video-api/v1/videos/{referenceId}") {
            val reference = path("referenceId")
            if (quotes.values.none { it.videoReference == reference }) return@put error(404, "No quote with video $reference")
            val boundary = header("Content-Type")?.substringAfter("boundary=", "").orEmpty()
            val size = if (boundary.isEmpty()) 0 else MultipartReader(request.body.clone(), boundary).use { parts ->
                generateSequence { parts.nextPart() }.firstOrNull { "name=\"videoData\"" in it.headers["Content-Disposition"].orEmpty() }
                    ?.body?.readByteArray()?.size ?: 0
            }
            if (size <= 0) return@put error(400, "No video given")
            videos[reference] = size
            json(mapOf("referenceId" to reference))
        }
    }

    // -------- postcodes --------

    private fun normalise(postcode: String) = postcode.uppercase().filterNot(Char::isWhitespace)

    private fun isValidPostcode(postcode: String) = Regex("[A-Z]{1,2}[0-9][A-Z0-9]?[0-9][A-Z]{2}").matches(postcode)

    private fun area(postcode: String) = postcode.takeWhile(Char::isLetter)

    private fun isRemote(postcode: String) = area(postcode) in remoteAreas

    private fun isExcluded(postcode: String) = area(postcode) in excludedAreas

    private fun Call.refusePostcodes(from: String, to: String) = when {
        !isValidPostcode(from) || !isValidPostcode(to) -> error(400, "Invalid postcode")
        isExcluded(from) || isExcluded(to) -> error(400, "Postcode not serviced")
        else -> null
    }

    /** The next five working days; collections start the day after. */
    private fun collectionDates(today: LocalDate) = generateSequence(today.plusDays(1)) { it.plusDays(1) }
        .filter { it.dayOfWeek != DayOfWeek.SATURDAY && it.dayOfWeek != DayOfWeek.SUNDAY }
        .take(5).toList()

    // -------- pricing --------

    private class Selection(val weight: String?, val size: String?, val speed: String?, val method: String?, val addons: List<String>)

    private fun StoredQuote.selection() = Selection(weight, size, speed, method, addons)

    private fun compatibleSizes(s: Selection) = sizes.filter {
        when (it.name) {
            "Postable" -> s.weight == null || s.weight == "Under 1kg"
            "Large parcel" -> s.weight != "Under 1kg"
            else -> true
        }
    }

    private fun compatibleSpeeds(s: Selection, to: String) = speeds.filter {
        it.name != "Next Day" || (s.size != "Postable" && !isRemote(to))
    }

    private fun compatibleMethods(s: Selection) = methods.filter {
        when (it.name) {
            "Courier collection" -> s.size != "Postable"
            "Locker drop off" -> s.size != "Large parcel"
            else -> true
        }
    }

    private fun compatibleAddons(s: Selection) = addons.filter {
        (it.name != "Signature" && it.name != "Hermes Play") || s.size != "Postable"
    }

    /** A choice that an earlier one rules out (a postable next-day parcel, say) is dropped. */
    private fun dropIncompatible(quote: StoredQuote) {
        if (compatibleSizes(quote.selection()).none { it.name == quote.size }) quote.size = null
        if (compatibleSpeeds(quote.selection(), quote.toPostcode).none { it.name == quote.speed }) quote.speed = null
        if (compatibleMethods(quote.selection()).none { it.name == quote.method }) quote.method = null
        val allowed = compatibleAddons(quote.selection()).map { it.name }
        quote.addons.retainAll(allowed)
    }

    private fun price(s: Selection, to: String): Int? {
        val weight = weights.firstOrNull { it.name == s.weight } ?: return null
        val options = listOfNotNull(
            sizes.firstOrNull { it.name == s.size },
            speeds.firstOrNull { it.name == s.speed },
            methods.firstOrNull { it.name == s.method },
        )
        val extras = addons.filter { it.name in s.addons }.sumOf { it.pricePence }
        return weight.pricePence + options.sumOf { it.surchargePence } + extras + if (isRemote(to)) remoteSurchargePence else 0
    }

    private fun priceOf(pence: Int?) = pence?.let { mapOf("priceExcludingVatPence" to excludingVat(it), "priceIncludingVatPence" to it) }

    private fun excludingVat(pence: Int) = Math.round(pence / 1.2).toInt()

    private fun response(quote: StoredQuote): Map<String, Any?> {
        val s = quote.selection()
        val weightsOffered = weights
        val sizesOffered = compatibleSizes(s)
        val speedsOffered = compatibleSpeeds(s, quote.toPostcode)
        val methodsOffered = compatibleMethods(s)
        val addonsOffered = compatibleAddons(s)
        fun band(all: List<Any>, compatible: List<Map<String, Any?>>, selected: Map<String, Any?>?) =
            mapOf("available" to all, "compatible" to compatible, "selected" to selected)
        fun optionField(key: String, option: Option, with: Selection) = mapOf(
            key to mapOf("name" to option.name, "description" to option.description),
            "fromPrice" to priceOf(price(with, quote.toPostcode)),
        )
        val weightFields = weightsOffered.map {
            mapOf("weightBand" to mapOf("name" to it.name, "minimumWeightGrams" to it.minGrams, "maximumWeightGrams" to it.maxGrams),
                "fromPrice" to priceOf(price(Selection(it.name, null, null, null, emptyList()), quote.toPostcode)))
        }
        val sizeFields = sizesOffered.map {
            mapOf("sizeBand" to mapOf("name" to it.name, "description" to it.description, "packet" to (it.name == "Postable")),
                "fromPrice" to priceOf(price(Selection(s.weight, it.name, null, null, emptyList()), quote.toPostcode)))
        }
        val speedFields = speedsOffered.map { optionField("speedOfService", it, Selection(s.weight, s.size, it.name, s.method, emptyList())) }
        val methodFields = methodsOffered.map { optionField("networkEntryMethod", it, Selection(s.weight, s.size, s.speed, it.name, emptyList())) }
        val addonFields = addonsOffered.map { addonField(it) }
        val selectedAddons = addonsOffered.filter { it.name in s.addons }.map { addonField(it) }
        val total = price(s, quote.toPostcode)
        return mapOf(
            "id" to quote.id,
            "customerId" to "1",
            "clientInformation" to mapOf("clientId" to 1, "childClientId" to 1),
            "weightBand" to band(weightFields, weightFields, s.weight?.let { mapOf("name" to it) }),
            "sizeBand" to band(sizeFields, sizeFields, s.size?.takeIf { name -> sizesOffered.any { it.name == name } }?.let { mapOf("name" to it) }),
            "speedOfService" to band(speedFields, speedFields, s.speed?.takeIf { name -> speedsOffered.any { it.name == name } }?.let { mapOf("name" to it) }),
            "networkEntryMethod" to band(methodFields, methodFields, s.method?.takeIf { name -> methodsOffered.any { it.name == name } }?.let { mapOf("name" to it) }),
            "addons" to mapOf("compatible" to addonFields, "selected" to selectedAddons),
            "totalPrice" to priceOf(total),
            "lastPrice" to priceOf(total),
            "fromPostcode" to quote.fromPostcode,
            "recipientDetails" to (quote.recipientDetails ?: details(quote.toPostcode)),
            "returnDetails" to (quote.returnDetails ?: details(quote.fromPostcode)),
            "collectionDetails" to quote.collectionDetails,
            "collectionDate" to quote.collectionDate.orEmpty(),
            "quoteType" to "CUSTOMER",
            "parcelValuePence" to quote.valuePence,
            "parcelContents" to quote.contents,
            "videoReference" to quote.videoReference,
            "errors" to emptyList<Any>(),
            "createdAt" to quote.createdAt.toString(),
            "updatedAt" to quote.updatedAt.toString(),
            "quoteStatus" to quote.status,
            "ebayGSP" to false,
            "remoteDelivery" to isRemote(quote.toPostcode),
        )
    }

    private fun addonField(addon: Addon) = mapOf(
        "name" to addon.name,
        "addonType" to addon.addonType,
        "displayName" to addon.displayName,
        "description" to addon.description,
        "priceExcludingVatPence" to excludingVat(addon.pricePence),
        "priceIncludingVatPence" to addon.pricePence,
        "vatPence" to addon.pricePence - excludingVat(addon.pricePence),
        "maximumCoverValuePence" to addon.maximumCoverValuePence,
        "required" to false,
        // Covers exclude each other in the app itself; no add-on here needs another
        "restrictions" to emptyList<Any>(),
    )

    private fun details(postcode: String) = mapOf("addressLine1" to "", "postcode" to postcode, "countryCode" to "GB")

    // -------- payment --------

    private fun Call.tokenise(card: JsonObject): okhttp3.mockwebserver.MockResponse {
        val key = cardKeys[card.string("keyId")] ?: return error(400, "Unknown key")
        val info = card.obj("cardInfo") ?: return error(400, "No card given")
        val number = try {
            val cipher = Cipher.getInstance("RSA/ECB/OAEPPadding")
            cipher.init(Cipher.DECRYPT_MODE, key.keys.private,
                OAEPParameterSpec("SHA-256", "MGF1", MGF1ParameterSpec.SHA256, PSource.PSpecified.DEFAULT))
            String(cipher.doFinal(Base64.getMimeDecoder().decode(info.string("cardNumber").orEmpty())))
        } catch (e: Exception) {
            return error(400, "The card number could not be read")
        }
        val month = info.string("cardExpirationMonth")?.toIntOrNull()
        val year = info.string("cardExpirationYear")?.toIntOrNull()
        val expiry = if (month != null && year != null && month in 1..12) LocalDate.of(year, month, 1).plusMonths(1) else null
        val type = when (number.firstOrNull()) { '4' -> "001"; '5' -> "002"; else -> null }
        return when {
            !luhn(number) -> error(400, "Invalid card number")
            type == null || type != info.string("cardType") -> error(400, "Card type not accepted")
            expiry == null || !expiry.isAfter(LocalDate.now()) -> error(400, "Card expired")
            else -> {
                val token = UUID.randomUUID().toString()
                val masked = number.take(6) + "X".repeat(number.length - 10) + number.takeLast(4)
                cardTokens[token] = masked
                json(mapOf("keyId" to key.keyId, "token" to token, "maskedPan" to masked, "cardType" to type,
                    "signedFields" to "token,cardType,maskedPan", "signature" to UUID.randomUUID().toString()))
            }
        }
    }

    private fun luhn(number: String): Boolean {
        if (number.length !in 13..19 || !number.all(Char::isDigit)) return false
        return number.reversed().mapIndexed { i, c ->
            val d = c - '0'
            if (i % 2 == 1) (d * 2).let { if (it > 9) it - 9 else it } else d
        }.sum() % 10 == 0
    }

    private fun Call.createOrder(request: JsonObject): okhttp3.mockwebserver.MockResponse {
        val quote = request.array("quoteIds")?.firstOrNull()?.asString?.let { quotes[it] }
            ?: return error(404, "No quote given")
        val billing = request.obj("billingInformation") ?: return error(400, "No billing information")
        val s = quote.selection()
        val total = price(s, quote.toPostcode)
        return when {
            quote.status != "OPEN" -> error(409, "Quote ${quote.id} is ${quote.status}")
            total == null || s.speed == null || s.method == null -> error(400, "The quote is not complete")
            quote.recipientDetails?.string("firstName").isNullOrBlank() -> error(400, "No recipient")
            billing.string("authenticationType") != "MOBILE_ENROLL" -> error(400, "Not an enrol request")
            billing.string("authenticationReferenceId").isNullOrEmpty() -> error(400, "No 3-D Secure session")
            billing.string("paymentToken") !in cardTokens -> error(402, "Unknown card token")
            else -> {
                // Every card is enrolled in 3-D Secure: the card holder is always challenged.
                val order = StoredOrder(UUID.randomUUID().toString(), quote, total, UUID.randomUUID().toString(), billing.string("maskedPan"))
                orders[order.id] = order
                json(mapOf("orderId" to order.id, "async" to false, "authenticationDetails" to mapOf(
                    "transactionId" to order.transactionId,
                    "payload" to Base64.getEncoder().encodeToString("""{"orderId":"${order.id}","amount":${order.pricePence}}""".toByteArray()),
                )))
            }
        }
    }

    private fun orderItem(order: StoredOrder): Map<String, Any?> {
        val quote = order.quote
        val addonsChosen = addons.filter { it.name in quote.addons }
        val qrData: List<Map<String, String>> = if (quote.method == "Courier collection") emptyList() else listOf(mapOf(
            "referenceCode" to order.barcode.takeLast(8),
            "qrImage" to qrPng(order.barcode),
        ))
        return mapOf(
            "id" to order.id,
            "finalPriceIncludingVatInPence" to order.pricePence,
            "finalPriceExcludingVatInPence" to excludingVat(order.pricePence),
            "parcelDetails" to mapOf("parcelValuePence" to quote.valuePence, "parcelContents" to quote.contents.orEmpty()),
            "weightBand" to mapOf("name" to quote.weight),
            "sizeBand" to mapOf("name" to quote.size),
            "speedOfService" to mapOf("name" to quote.speed),
            "networkEntryMethod" to mapOf("name" to quote.method, "requiresCourierCollection" to (quote.method == "Courier collection")),
            "addons" to addonsChosen.map {
                mapOf("name" to it.name, "priceExcludingVatPence" to excludingVat(it.pricePence), "vatPence" to it.pricePence - excludingVat(it.pricePence))
            },
            "collectionDate" to quote.collectionDate?.takeIf { quote.method == "Courier collection" },
            "collectionDetails" to quote.collectionDetails,
            "returnDetails" to (quote.returnDetails ?: details(quote.fromPostcode)),
            "recipientDetails" to (quote.recipientDetails ?: details(quote.toPostcode)),
            "carrierInformation" to mapOf("parcelNumber" to order.barcode),
            "orderTrackingData" to mapOf("available" to true, "trackingStage" to mapOf("description" to "Parcel booked", "trackingStageCode" to "1")),
            "actions" to mapOf(
                "cancelOrderItem" to mapOf("available" to true, "cancelItemUrl" to "orders/${order.id}/cancel"),
                "printLabel" to mapOf(
                    "available" to true,
                    "printLabelURL" to "orders/${order.id}/label",
                    "qrData" to qrData,
                ),
            ),
        )
    }

    /** A QR code of [text] as a Base64 PNG, as the label service sends it. */
    private fun qrPng(text: String): String {
        val matrix = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200)
        val image = BufferedImage(matrix.width, matrix.height, BufferedImage.TYPE_INT_RGB)
        for (x in 0 until matrix.width) for (y in 0 until matrix.height) image.setRGB(x, y, if (matrix[x, y]) 0 else 0xFFFFFF)
        val out = ByteArrayOutputStream()
        ImageIO.write(image, "png", out)
        return Base64.getEncoder().encodeToString(out.toByteArray())
    }

    private fun JsonObject.string(name: String): String? = get(name)?.takeUnless(JsonElement::isJsonNull)?.asString

    private fun JsonObject.obj(name: String): JsonObject? = get(name)?.takeIf(JsonElement::isJsonObject)?.asJsonObject

    private fun JsonObject.array(name: String): JsonArray? = get(name)?.takeIf(JsonElement::isJsonArray)?.asJsonArray
}
