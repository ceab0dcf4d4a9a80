/*
 * Mutable state for one return order: its references, reason, retailer, parcel, collection
 * details, quote and card token. Fields fill in as the flow goes on, and reset returns the holder
 * to empty so it can be used again.
 */
package com.elderex.returns.data

import com.elderex.hercules.data.model.Parcel
import com.elderex.payment.data.models.CardToken
import com.elderex.returns.data.model.Address
import com.elderex.returns.data.model.Quote
import com.elderex.returns.model.Retailer

import java.util.Date

data class OrderInformationHolder(
    var orderReference: String = "",
    var email: String = "",
    var validationReference: String? = null,
    var returnReason: String? = null,
    var otherReason: String? = null,
    var retailer: Retailer? = null,
    private var parcel: Parcel? = null,
    var emailAddress: String? = null,
    private var collectionAddress: Address? = null,
    private var collectionDate: Date? = null,
    var collectionPhone: String? = null,
    private var collectionNotes: String? = null,
    private var quoteResponse: Quote? = null,
    var tokenizedCard: CardToken? = null
) {
    /**
     * Sets each field back to its default, with non-null strings set to empty and the rest to
     * null. validationReference is not touched and keeps its value.
     */
    fun reset() {
        orderReference = ""
        email = ""
        returnReason = null
        otherReason = null
        retailer = null
        parcel = null
        emailAddress = null
        collectionAddress = null
        collectionDate = null
        collectionPhone = null
        collectionNotes = null
        quoteResponse = null
        tokenizedCard = null
    }
}
