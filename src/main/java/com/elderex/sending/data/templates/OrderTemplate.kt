/*
 * Gson-mapped model of one order, with nested invoice lines, addressees and tracking stage;
 * callers can use isValid to check the nullable cancel URL, barcode, addressees and invoice lines
 * together before relying on them.
 */
package com.elderex.sending.data.templates

import com.google.gson.annotations.SerializedName

data class OrderTemplate(
	val barcode: String?,
	@SerializedName("cancelOrderURL")
	val cancelOrderUrl: String?,
	val collectionDate: String?,
	val collectionInstructions: String?,
	val collectionMethod: String,
	val deliveryInstructions: String?,
	val deliverySafePlace: String?,
	val fromAddressee: AddresseeTemplate?,
	val toAddressee: AddresseeTemplate?,
	val invoiceLines: List<InvoiceLine>?,
	val orderDate: String,
	val orderId: String,
	val orderItemId: String,
	val orderTrackingData: OrderTrackingData?,
	val parcelContents: String,
	val priceIncVat: String,
	val printLabelURL: String?,
	val qrImage: String?,
	val referenceCode: String?
) {

	/**
	 * True only when all five checked nullable fields are non-null; an empty invoiceLines list
	 * still passes.
	 */
	fun isValid(): Boolean {
		return cancelOrderUrl != null &&
				barcode != null &&
				fromAddressee != null &&
				toAddressee != null &&
				invoiceLines != null
	}

	data class InvoiceLine(
		val description: String,
		val priceIncVat: String,
		val priceExVat: String
	)

	/**
	 * Separate from the top-level OrderTrackingData: it carries only the stage, without
	 * availability or tracking point.
	 */
	data class OrderTrackingData(
		val trackingStage: TrackingStage?
	) {

		data class TrackingStage(
			val trackingStageCode: String?
		)
	}
}
