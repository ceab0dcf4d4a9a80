/*
 * Converts an OrderItems response template into an immutable Order and fills gaps with fixed
 * fallbacks: empty strings, stage code 1, price "0.0", no quote id and label not yet viewed.
 * fromResponse derives the collection method from the network entry method name and builds the
 * invoice lines through costBreakdown. updateFromAnother then takes label, QR and stage data from
 * a newer Order while keeping every other field of the receiver.
 */
package com.elderex.sending.data.models

import com.elderex.baseapp.utils.extensions.isParcelshopDropoff
import com.elderex.hercules.utils.penceToString
import com.elderex.sending.data.templates.OrderItems
import org.joda.time.DateTime

data class Order (
        val id: String,
        val cancelOrderUrl: String,
        val barcode: String,
        val collectionDate: DateTime?,
        val collectionInstructions: String?,
        val fromAddressee: Addressee,
        val toAddressee: Addressee,
        val contents: String,
        val labelUrl: String?,
        val qrImage: String?,
        val referenceCode: String?,
        val collectionMethod: Method,
        val deliverySafePlace: String?,
        val deliveryInstructions: String?,
        val invoiceLines: List<Pair<String, Double>>,
        val quoteId: String?,
        val orderStageCode: Int,
        val price: String,
        val qrLabelViewed: Boolean) {

    /**
     * Returns a copy instead of mutating. Only these four fields come from the argument, so
     * quoteId and qrLabelViewed set locally survive a refresh, and the argument's id, addresses
     * and price are ignored.
     */
    fun updateFromAnother(order: Order) =
        copy(
            labelUrl = order.labelUrl,
            qrImage = order.qrImage,
            referenceCode = order.referenceCode,
            orderStageCode = order.orderStageCode
        )

    enum class Method { PARCELSHOP, COURIER, NONE }

    companion object {
        /**
         * qrImage and referenceCode both come from the first QR entry only. DateTime.parse throws
         * on a collectionDate string it cannot parse.
         */
        fun fromResponse(template: OrderItems): Order {
            return Order(
                    id = "${template.id}",
                    cancelOrderUrl = template.actions?.cancelOrderItem?.cancelItemUrl ?: "",
                    barcode = template.carrierInformation?.parcelNumber ?: "",
                    collectionDate = template.collectionDate?.let { DateTime.parse(it) },
                    collectionInstructions = template.collectionDetails?.specialInstructions,
                    fromAddressee = Addressee.fromOrderResponse(template.returnDetails),
                    toAddressee = Addressee.fromOrderResponse(template.recipientDetails),
                    contents = template.parcelDetails?.parcelContents ?: "",
                    labelUrl = template.actions?.printLabel?.printLabelURL,
                    qrImage  = template.actions?.printLabel?.qrData?.firstOrNull()?.qrImage,
                    referenceCode = template.actions?.printLabel?.qrData?.firstOrNull()?.referenceCode,
                    collectionMethod = getMethodType(template.networkEntryMethod?.name),
                    deliverySafePlace = template.recipientDetails?.preferredSafePlace,
                    deliveryInstructions = template.recipientDetails?.specialInstructions,
                    invoiceLines = costBreakdown(template),
                    orderStageCode = template.orderTrackingData?.trackingStage?.trackingStageCode?.toIntOrNull() ?: 1,
                    price = template.finalPriceIncludingVatInPence?.penceToString ?: "0.0",
                    quoteId = null,
                    qrLabelViewed = false)
        }

        // Lists each priced addon, then puts the base item (total minus addons) first; amounts in pounds.
        private fun costBreakdown(order: OrderItems): List<Pair<String, Double>> {
            val items = ArrayList<Pair<String, Double>>()
            // Starts from the VAT-inclusive total in pence. Each counted addon's VAT-inclusive
            // cost is subtracted, so the remainder is the base item. For example, a total of 1000
            // with one addon of 200 plus 40 VAT gives an addon line of 2.40 and a base line of
            // 7.60.
            var orderSubtotal = (order.finalPriceIncludingVatInPence?.toDouble() ?: 0.0)
            order.addons?.forEach { addon ->
                val addonTotal = (addon?.priceExcludingVatPence?.toDouble())
                val addonVat = (addon?.vatPence?.toDouble())
                // An addon missing either its price or its VAT is skipped entirely, so its cost
                // stays inside the base line.
                if (addonTotal != null && addonVat != null) {
                    val summarized = (addonTotal + addonVat)
                    // Inserting at index 0 lists the addons in reverse of their response order.
                    items.add(0, Pair(addon?.name ?: "", summarized / 100.0))
                    orderSubtotal -= (addonTotal + addonVat)
                }
            }
            // A null weight band or method name is interpolated as the text "null". capitalize
            // changes only the first character.
            val orderSum = "${order.weightBand?.name?.capitalize()}, ${order.networkEntryMethod?.name?.capitalize()}"
            items.add(0, Pair(orderSum, orderSubtotal / 100.0))
            return items
        }

        private fun getMethodType(networkEntryMethod: String?): Method {
            return if (networkEntryMethod.isNullOrEmpty()) Method.NONE
            else
                when {
                    // Any other non-empty name, including unrecognised ones, is treated as
                    // courier.
                    networkEntryMethod.isParcelshopDropoff() || networkEntryMethod == "PARCELSHOP" -> Method.PARCELSHOP
                    else -> Method.COURIER
                }
        }
    }
}
