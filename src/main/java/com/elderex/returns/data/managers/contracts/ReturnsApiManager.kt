/*
 * Declares the remote returns API: creating and validating return orders, fetching return reasons,
 * checking account or order references and the parcel contents they map to, and requesting or
 * updating a price quote. Every call yields one RxJava Single, so each request delivers either a
 * single result or an error.
 */
package com.elderex.returns.data.managers.contracts

import com.elderex.hercules.data.model.ClientValidationResponse
import com.elderex.hercules.data.model.ContentsReturnDetails
import com.elderex.hercules.data.model.OrderNumberValidation
import com.elderex.hercules.data.model.ParcelContents
import com.elderex.hercules.data.model.ReturnDetails
import com.elderex.hercules.data.model.ReturnsOrderRequestBody
import com.elderex.returns.data.model.Quote
import com.elderex.returns.data.model.QuoteRequestBody

import io.reactivex.Single

interface ReturnsApiManager {

    fun postReturnOrderValidate(orderId: String, returnBody: ReturnsOrderRequestBody): Single<ReturnDetails>
    fun postReturnOrder(returnBody: ReturnsOrderRequestBody): Single<ReturnDetails>
    /**
     * Takes contents-based return details rather than the order request body used by the two calls
     * above.
     */
    fun postReturnOrderWITB(returnBody: ContentsReturnDetails): Single<ReturnDetails>
    fun getReturnReasons(): Single<List<String>>
    /**
     * The account and order reference calls take client id, child client id and email as strings,
     * while validateOrderNumber below takes integer ids.
     */
    fun getParcelContentsAccountReference(clientId: String, childClientId: String, email: String, accountRef: String): Single<ParcelContents>
    fun getValidateAccountReference(clientId: String, childClientId: String, email: String, ref: String): Single<ClientValidationResponse>
    fun getParcelContentsOrderReference(clientId: String, childClientId: String, email: String, ref1: String): Single<ParcelContents>
    fun getValidateOrderReference(clientId: String, childClientId: String, email: String, ref: String): Single<ClientValidationResponse>
    fun validateOrderNumber(clientId: Int, childClientId: Int, reference: String): Single<OrderNumberValidation>

    /**
     * Both ids are nullable here, unlike the other client-scoped calls.
     */
    fun getQuoteWithClientId(clientId: Int?, childClientId: Int?): Single<Quote>
    fun updateQuote(quoteId: String, quoteRequestBody: QuoteRequestBody): Single<Quote>
}
