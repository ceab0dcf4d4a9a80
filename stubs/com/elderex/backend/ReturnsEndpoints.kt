// Stands in for the enterprise returns API and the popular-clients CMS file: the retailers that take
// returns, return quotes, order validation, "what's in the box" contents, reasons, courier
// collection dates, return orders (free, or paid through 3-D Secure) and their PDF labels.
package com.elderex.backend

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import okhttp3.mockwebserver.MockResponse
import okio.Buffer
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.io.File
import java.time.DayOfWeek
import java.time.LocalDate
import java.util.Base64
import java.util.UUID
import javax.imageio.ImageIO

class ReturnsEndpoints(
    private val popularClientsFile: File = File("src/main/assets/popular-clients.json")
) : Endpoints() {

    /** Prices in pence by method for a standard parcel; a large parcel goes by courier only. */
    class Retailer(
        val clientId: Int,
        val childClientId: Int,
        val uniqueId: String,
        val parcelShopPence: Int,
        val lockerPence: Int,
        val courierPence: Int,
        val largeCourierPence: Int,
        val whatsInTheBox: Boolean = false,
    ) {
        val key get() = "${clientId}_$childClientId"
    }

    class Item(val id: String, val title: String, val size: String, val pricePence: Int, val quantity: Int, var returned: Int = 0)

    /** An order the retailer knows: its reference, the customer's e-mail, account and items. */
    class Order(val retailerKey: String, val reference: String, val email: String, val accountRef: String?, val date: String, val items: List<Item>)

    class Quote(val id: String, val retailer: Retailer) {
        var method: String? = null
        var size = STANDARD
        var addon: String? = null
        var collection: JsonObject? = null

        val total: Int get() = price(method, size) + if (addon == PACKAGELESS) PACKAGELESS_PENCE.takeIf { retailer.parcelShopPence > 0 } ?: 0 else 0

        fun price(method: String?, size: String): Int = when {
            size == LARGE -> retailer.largeCourierPence
            method == PARCELSHOP -> retailer.parcelShopPence
            method == LOCKER -> retailer.lockerPence
            method == COURIER -> retailer.courierPence
            else -> minOf(retailer.parcelShopPence, retailer.lockerPence, retailer.courierPence)
        }

        fun methods(): List<String> = if (size == LARGE) listOf(COURIER) else listOf(PARCELSHOP, LOCKER, COURIER)
    }

    /** A return the server created; paid ones wait for their 3-D Secure completion. */
    class Return(val id: Int, val quote: Quote, val reference: String, val email: String?, val transactionId: String?) {
        var completed = transactionId == null
        val referenceCode = "RTN%08d".format(id)
        val barcode = "H%015d".format(id)
    }

    companion object {
        const val PARCELSHOP = "Parcelshop drop off"
        const val LOCKER = "Locker drop off"
        const val COURIER = "Courier collection"
        const val STANDARD = "Standard"
        const val LARGE = "Large parcel"
        const val PACKAGELESS = "Packageless"
        const val PACKAGELESS_PENCE = 50
        private const val API = "/enterprise-returns-api/v1"
    }

    val retailers = mutableListOf(
        Retailer(1201, 1, "NORTHWIND-1", parcelShopPence = 299, lockerPence = 249, courierPence = 399, largeCourierPence = 699),
        Retailer(1310, 2, "CONTOSO-2", parcelShopPence = 0, lockerPence = 0, courierPence = 0, largeCourierPence = 0),
        Retailer(1422, 1, "FABRIKAM-1", parcelShopPence = 0, lockerPence = 0, courierPence = 0, largeCourierPence = 0, whatsInTheBox = true),
    )

    val orders = mutableListOf(
        Order("1201_1", "NW100234", "sam@example.com", null, "2026-11-28", listOf(Item("NW-1", "Rain jacket", "M", 5999, 1))),
        Order("1310_2", "CH200871", "sam@example.com", null, "2026-11-30", listOf(Item("CH-1", "Table lamp", "One size", 3450, 1))),
        Order("1422_1", "FB300112", "sam@example.com", "ACC-4001", "2026-12-01", listOf(
            Item("FB-1", "Atlas of the oceans", "Hardback", 1999, 1),
            Item("FB-2", "Poetry collection", "Paperback", 899, 2),
        )),
        Order("1422_1", "FB300198", "sam@example.com", "ACC-4001", "2026-12-05", listOf(Item("FB-3", "Cookbook", "Hardback", 1999, 1))),
    )

    val reasons = mutableListOf("Too big", "Too small", "Faulty / poor quality", "Not as described", "Changed my mind", "Other")

    val quotes = mutableMapOf<String, Quote>()
    val returns = mutableMapOf<Int, Return>()
    private var nextReturnId = 5001

    init {
        get("/clients/popular-clients.json") { json(JsonParser.parseString(popularClientsFile.readText())) }

        get("$API/retailers") { json(mapOf("retailers" to retailers.map(::retailerJson))) }

        get("$API/reasons") { json(reasons) }

        post("$API/returns/quote") {
            val retailer = retailer(query("clientId"), query("childClientId")) ?: return@post error(404, "No retailer takes returns under these ids")
            val quote = Quote(UUID.randomUUID().toString(), retailer)
            quotes[quote.id] = quote
            json(quoteJson(quote))
        }

        put("$API/returns/quote/{quoteId}") {
            val quote = quotes[path("quoteId")] ?: return@put apiError(404, "This quote has expired. Please start your return again.")
            val body = JsonParser.parseString(body).asJsonObject
            body.string("sizeBand")?.let { size ->
                if (size != STANDARD && size != LARGE) return@put apiError(400, "Unknown parcel size $size")
                quote.size = size
                // A size that leaves one method (a large parcel goes by courier only) selects it.
                if (quote.method !in quote.methods()) quote.method = quote.methods().singleOrNull()
            }
            body.string("networkEntryMethod")?.takeIf { it.isNotEmpty() }?.let { method ->
                if (method !in quote.methods()) return@put apiError(400, "$method is not available for a ${quote.size.lowercase()} parcel")
                quote.method = method
                if (method != PARCELSHOP) quote.addon = null
            }
            body.get("selectedAddons")?.takeIf { it.isJsonArray }?.asJsonArray?.firstOrNull()?.asString?.let { addon ->
                if (addon == PACKAGELESS && quote.method != PARCELSHOP) return@put apiError(400, "Packageless returns are for parcel shop drop-off only")
                quote.addon = addon.takeIf { it == PACKAGELESS }
            }
            body.get("collectionDetails")?.takeIf { it.isJsonObject }?.let { quote.collection = it.asJsonObject }
            json(quoteJson(quote))
        }

        get("$API/validation") {
            val retailer = retailer(query("clientId"), query("childClientId"))
            val reference = query("reference").orEmpty()
            val valid = retailer != null && orders.any { it.retailerKey == retailer.key && it.reference.equals(reference, ignoreCase = true) }
            json(mapOf("reference" to reference, "valid" to valid), if (valid) 200 else 400)
        }

        get("$API/contents/account/validate") {
            val reference = query("ref1") ?: query("accountRef")
            json(mapOf("reference" to reference, "valid" to contentsOrders().isNotEmpty()))
        }

        get("$API/contents") {
            val found = contentsOrders()
            if (found.isEmpty()) return@get apiError(404, "We couldn't find an order with these details")
            json(mapOf("accountRef" to query("accountRef"), "orders" to found.map(::contentsJson)))
        }

        get("$API/collection-dates") {
            val postcode = query("postcode").orEmpty()
            if (!postcode.matches(Regex("(?i)[A-Z]{1,2}[0-9][A-Z0-9]? ?[0-9][A-Z]{2}"))) return@get apiError(400, "We can't collect from this postcode")
            if (retailers.none { it.uniqueId == query("partyId") }) return@get apiError(404, "No retailer takes returns under this id")
            // A large parcel needs a day's more notice.
            val first = LocalDate.now().plusDays(if (query("deliveryMethod") == "LARGE") 2 else 1)
            val days = generateSequence(first) { it.plusDays(1) }
                .filter { it.dayOfWeek != DayOfWeek.SATURDAY && it.dayOfWeek != DayOfWeek.SUNDAY }
                .take(5)
            json(mapOf("dates" to days.map { mapOf("date" to it.toString()) }.toList()))
        }

        post("$API/order") {
            val body = JsonParser.parseString(body).asJsonObject
            val quote = quotes[body.string("quoteId")] ?: return@post apiError(404, "This quote has expired. Please start your return again.")
            if (quote.method == null) return@post apiError(400, "Choose how you'd like to return your parcel")
            val details = body.obj("returnDetails") ?: return@post apiError(400, "The return details are missing")
            val reference = details.string("returnsReference").orEmpty()
            if (orders.none { it.retailerKey == quote.retailer.key && it.reference.equals(reference, ignoreCase = true) }) {
                return@post apiError(400, "We couldn't find order $reference")
            }
            if (quote.method == COURIER) collectionError(details.obj("collectionDetails"))?.let { return@post apiError(400, it) }
            val billing = body.obj("billingInformation")
            if (quote.total > 0) {
                if (billing?.string("paymentToken").isNullOrEmpty() || billing?.string("authenticationType") != "MOBILE_ENROLL") {
                    return@post apiError(402, "This return has to be paid for")
                }
                val transactionId = UUID.randomUUID().toString()
                val created = create(quote, reference, details.string("customerEmail"), transactionId)
                json(mapOf(
                    "id" to created.id,
                    "orderStatus" to "AWAITING_AUTHENTICATION",
                    "totalPriceExcludingVatPence" to quote.total * 5 / 6,
                    "totalVatPence" to quote.total - quote.total * 5 / 6,
                    "authenticationDetails" to mapOf("transactionId" to transactionId, "payload" to "challenge-${created.id}"),
                ))
            } else {
                json(returnJson(create(quote, reference, details.string("customerEmail"), null)))
            }
        }

        post("$API/order/{orderId}/complete") {
            val pending = path("orderId").toIntOrNull()?.let(returns::get) ?: return@post apiError(404, "No return ${path("orderId")}")
            val billing = JsonParser.parseString(body).asJsonObject.obj("billingInformation")
            if (billing?.string("authenticationType") != "VALIDATE" || billing.string("authenticationTransactionId") != pending.transactionId) {
                return@post apiError(402, "The payment could not be authenticated")
            }
            pending.completed = true
            json(returnJson(pending))
        }

        post("$API/contents-return/create") {
            val body = JsonParser.parseString(body).asJsonObject
            val quote = quotes[body.string("quoteId")] ?: return@post apiError(404, "This quote has expired. Please start your return again.")
            if (quote.method == null) return@post apiError(400, "Choose how you'd like to return your parcel")
            val email = body.string("customerEmail").orEmpty()
            val candidates = orders.filter {
                it.retailerKey == quote.retailer.key && it.email.equals(email, ignoreCase = true) &&
                    (it.reference == body.string("ref1") || (it.accountRef != null && it.accountRef == body.string("accountRef")))
            }
            if (candidates.isEmpty()) return@post apiError(400, "We couldn't find an order with these details")
            val items = body.get("returnItems")?.takeIf { it.isJsonArray }?.asJsonArray?.map { it.asJsonObject }.orEmpty()
            if (items.isEmpty()) return@post apiError(400, "Choose at least one item to return")
            val picked = items.map { entry ->
                val item = candidates.flatMap { it.items }.firstOrNull { it.id == entry.string("itemId") }
                    ?: return@post apiError(400, "Item ${entry.string("itemId")} is not in this order")
                val quantity = entry.get("quantity")?.asInt ?: 0
                if (quantity < 1 || quantity > item.quantity - item.returned) return@post apiError(400, "Only ${item.quantity - item.returned} of ${item.title} can be returned")
                if (entry.string("returnReason").isNullOrEmpty()) return@post apiError(400, "Choose a reason for ${item.title}")
                item to quantity
            }
            if (quote.method == COURIER) collectionError(body.obj("collectionDetails"))?.let { return@post apiError(400, it) }
            picked.forEach { (item, quantity) -> item.returned += quantity }
            json(returnJson(create(quote, candidates.first().reference, email, null)))
        }

        get("$API/labels/{file}") {
            val id = path("file").removeSuffix(".pdf").toIntOrNull()
            val created = id?.let(returns::get)?.takeIf { it.completed } ?: return@get error(404, "No label ${path("file")}")
            val text = listOf("Return label", "Order ${created.reference}", "Reference ${created.referenceCode}", "Barcode ${created.barcode}")
            MockResponse().setHeader("Content-Type", "application/pdf").setBody(Buffer().write(labelPdf(text)))
        }
    }

    private fun Call.apiError(code: Int, message: String): MockResponse =
        json(mapOf("errors" to listOf(mapOf("status" to code, "errorMessage" to message))), code)

    private fun retailer(clientId: String?, childClientId: String?): Retailer? =
        retailers.firstOrNull { it.clientId.toString() == clientId && it.childClientId.toString() == childClientId }

    /** The WITB orders matching the request's retailer, e-mail and order or account reference. */
    private fun Call.contentsOrders(): List<Order> {
        val retailer = retailer(query("clientId"), query("childClientId"))?.takeIf { it.whatsInTheBox } ?: return emptyList()
        val email = query("email").orEmpty()
        return orders.filter {
            it.retailerKey == retailer.key && it.email.equals(email, ignoreCase = true) &&
                (query("ref1")?.equals(it.reference, ignoreCase = true) == true || (it.accountRef != null && query("accountRef") == it.accountRef))
        }
    }

    private fun collectionError(collection: JsonObject?): String? {
        val address = collection?.obj("address")
        return when {
            address?.string("line1").isNullOrEmpty() || address?.string("postCode").isNullOrEmpty() -> "The collection address is missing"
            collection?.string("collectionDate").isNullOrEmpty() -> "Choose a collection day"
            else -> null
        }
    }

    private fun create(quote: Quote, reference: String, email: String?, transactionId: String?): Return =
        Return(nextReturnId++, quote, reference, email, transactionId).also { returns[it.id] = it }

    private fun retailerJson(retailer: Retailer) = mapOf(
        "childClientId" to retailer.childClientId,
        "clientId" to retailer.clientId,
        "listable" to true,
        "uniqueId" to retailer.uniqueId,
        "returns" to mapOf(
            "parcelShop" to mapOf("status" to "ACTIVE"),
            "courier" to mapOf("status" to "ACTIVE"),
            "returnsReferenceInstruction" to "You'll find it in your order confirmation e-mail",
            "returnsHint" to "Order number",
        ),
        "returnsContentsConfiguration" to if (retailer.whatsInTheBox) mapOf(
            "ref1Enabled" to true,
            "ref1Name" to "Order number",
            "ref1Hint" to "e.g. FB300112",
            "ref1Information" to "You'll find it in your order confirmation e-mail",
            "ref1Validation" to "[A-Za-z]{2}[0-9]{6}",
            "customerAccountRefEnabled" to true,
            "customerAccountRefName" to "Account number",
            "customerAccountRefHint" to "e.g. ACC-4001",
            "customerAccountRefInfo" to "Shown on your account page",
            "orderHistoryDays" to 60,
            "whatsInTheBoxEnabled" to true,
        ) else null,
    )

    private fun price(pence: Int) = mapOf("priceExcludingVatPence" to pence * 5 / 6, "priceIncludingVatPence" to pence)

    private fun quoteJson(quote: Quote): Map<String, Any?> {
        val methods = listOf(PARCELSHOP, LOCKER, COURIER).map { name ->
            mapOf(
                "networkEntryMethod" to methodJson(name),
                "fromPrice" to price(quote.price(name, quote.size)),
                "compatible" to (name in quote.methods()),
            )
        }
        val sizes = listOf(STANDARD, LARGE).map { name ->
            mapOf("sizeBand" to sizeJson(name), "fromPrice" to price(if (name == LARGE) quote.retailer.largeCourierPence else quote.price(null, STANDARD)))
        }
        val speed = mapOf("name" to "Standard", "description" to "2-3 working days", "active" to true)
        val weight = mapOf("name" to "Up to 15kg", "description" to "Up to 15kg", "minimumWeightGrams" to 0, "maximumWeightGrams" to 15000)
        val packageless = mapOf(
            "id" to 1, "name" to PACKAGELESS, "description" to "No box or printer needed", "info" to "Hand your item over at the counter",
            "addonType" to PACKAGELESS,
            "priceExcludingVatPence" to if (quote.retailer.parcelShopPence > 0) PACKAGELESS_PENCE * 5 / 6 else 0,
            "priceIncludingVatPence" to if (quote.retailer.parcelShopPence > 0) PACKAGELESS_PENCE else 0,
            "vatRate" to mapOf("code" to "S", "percentage" to 20), "required" to false,
        )
        return mapOf(
            "id" to quote.id,
            "clientInformation" to mapOf("clientId" to quote.retailer.clientId, "childClientId" to quote.retailer.childClientId),
            "networkEntryMethod" to mapOf(
                "available" to methods,
                "compatible" to methods.filter { it["compatible"] == true },
                "selected" to quote.method?.let(::methodJson),
            ),
            "sizeBand" to mapOf("available" to sizes, "compatible" to sizes, "selected" to sizeJson(quote.size)),
            "speedOfService" to mapOf(
                "available" to listOf(mapOf("speedOfService" to speed, "fromPrice" to price(0))),
                "compatible" to listOf(mapOf("speedOfService" to speed, "fromPrice" to price(0))),
                "selected" to speed,
            ),
            "weightBand" to mapOf(
                "available" to listOf(mapOf("weightBand" to weight, "fromPrice" to price(0))),
                "compatible" to listOf(mapOf("weightBand" to weight, "fromPrice" to price(0))),
                "selected" to weight,
            ),
            "addons" to mapOf(
                "available" to listOf(packageless),
                "compatible" to if (quote.method == PARCELSHOP && quote.size == STANDARD) listOf(packageless) else emptyList(),
                "selected" to if (quote.addon == PACKAGELESS) packageless else null,
            ),
            "totalPrice" to price(quote.total),
        )
    }

    private fun methodJson(name: String) = mapOf(
        "name" to name,
        "description" to when (name) {
            PARCELSHOP -> "Drop off at a parcel shop"
            LOCKER -> "Drop off at a parcel locker"
            else -> "A courier collects from your door"
        },
        "additionalInformation" to "",
    )

    private fun sizeJson(name: String) = if (name == LARGE) mapOf(
        "name" to LARGE, "description" to "Up to 180cm long and 30kg", "maximumLengthCm" to 180, "maximumWidthCm" to 100,
        "maximumDepthCm" to 100, "maximumVolumeCm3" to 1_800_000, "maximumBeltSize" to 420, "packet" to false, "compatible" to true,
    ) else mapOf(
        "name" to STANDARD, "description" to "Up to 120cm long and 15kg", "maximumLengthCm" to 120, "maximumWidthCm" to 60,
        "maximumDepthCm" to 60, "maximumVolumeCm3" to 225_000, "maximumBeltSize" to 245, "packet" to false, "compatible" to true,
    )

    private fun contentsJson(order: Order) = mapOf(
        "ref1" to order.reference,
        "itemValue" to order.items.sumOf { it.pricePence * it.quantity },
        "items" to order.items.map { item ->
            mapOf(
                "orderItemId" to item.id,
                "itemTitle" to item.title,
                "itemName" to item.title,
                "itemSize" to item.size,
                "itemPrice" to "£%d.%02d".format(item.pricePence / 100, item.pricePence % 100),
                "itemQuantity" to item.quantity,
                "returnedQuantity" to item.returned,
                "orderDate" to order.date,
                "skuCode" to item.id,
            )
        },
    )

    private fun returnJson(created: Return) = mapOf(
        "id" to created.id,
        "createdDate" to LocalDate.now().toString(),
        "orderStatus" to "CREATED",
        "totalPriceExcludingVatPence" to created.quote.total * 5 / 6,
        "totalVatPence" to created.quote.total - created.quote.total * 5 / 6,
        "orderItems" to listOf(mapOf("id" to created.id, "networkEntryMethod" to created.quote.method, "status" to "CREATED")),
        "labelDetails" to mapOf(
            "pdfUrl" to "http://127.0.0.1:${Backend.PORT}$API/labels/${created.id}.pdf",
            "qrImage" to qrPng(created.referenceCode),
            "referenceCode" to created.referenceCode,
            "barcode" to created.barcode,
        ),
    )

    /** The reference code as a QR code: a Base64 PNG, as the label's qrImage. */
    private fun qrPng(text: String): String {
        val matrix = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200)
        val image = BufferedImage(matrix.width, matrix.height, BufferedImage.TYPE_INT_RGB)
        for (x in 0 until matrix.width) for (y in 0 until matrix.height) image.setRGB(x, y, if (matrix[x, y]) 0x000000 else 0xFFFFFF)
        return Base64.getEncoder().encodeToString(ByteArrayOutputStream().also { ImageIO.write(image, "png", it) }.toByteArray())
    }

    private fun JsonObject.string(name: String): String? = get(name)?.takeIf { it.isJsonPrimitive }?.asString

    private fun JsonObject.obj(name: String): JsonObject? = get(name)?.takeIf { it.isJsonObject }?.asJsonObject
}
