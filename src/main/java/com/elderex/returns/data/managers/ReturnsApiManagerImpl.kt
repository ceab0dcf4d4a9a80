/*
 * Implements ReturnsApiManager by forwarding every call unchanged to ReturnsService. Each method
 * therefore returns the Retrofit Single as is, with no retries, caching or scheduler choice. The
 * constructor defaults to the services held by ReturnsApiModule, and either one can be replaced by
 * passing another instance.
 */
package com.elderex.returns.data.managers

import com.elderex.hercules.data.model.ClientValidationResponse
import com.elderex.hercules.data.model.ContentsReturnDetails
import com.elderex.hercules.data.model.OrderNumberValidation
import com.elderex.hercules.data.model.ParcelContents
import com.elderex.hercules.data.model.ReturnDetails
import com.elderex.hercules.data.model.ReturnsOrderRequestBody
import com.elderex.returns.arch.ReturnsApiModule
import com.elderex.returns.data.api.ReturnLabelService
import com.elderex.returns.data.api.ReturnsService
import com.elderex.returns.data.managers.contracts.ReturnsApiManager
import com.elderex.returns.data.model.Quote
import com.elderex.returns.data.model.QuoteRequestBody
import io.reactivex.Single

class ReturnsApiManagerImpl(
    private val returnsService: ReturnsService = ReturnsApiModule.returnsService,
    private val returnLabelService: ReturnLabelService = ReturnsApiModule.returnsLabelService
) : ReturnsApiManager {

    /**
     * Either id may be null; Retrofit omits a null one from the query.
     */
    override fun getQuoteWithClientId(
        clientId: Int?,
        childClientId: Int?
    ): Single<Quote> {
        return returnsService.getQuote(clientId, childClientId)
    }

    override fun updateQuote(quoteId: String, quoteRequestBody: QuoteRequestBody): Single<Quote> {
        return returnsService.updateQuote(quoteId, quoteRequestBody)
    }

    override fun getReturnReasons(): Single<List<String>> {
        return returnsService.getReturnReasons()
    }

    /**
     * The account reference is sent as the accountRef query parameter, while
     * getParcelContentsOrderReference sends its ref1 as ref1 on the same path.
     */
    override fun getParcelContentsAccountReference(
        clientId: String,
        childClientId: String,
        email: String,
        accountRef: String
    ): Single<ParcelContents> {
        return returnsService.getParcelContentsAccountReference(clientId, childClientId, email, accountRef)
    }

    override fun getParcelContentsOrderReference(
        clientId: String,
        childClientId: String,
        email: String,
        ref1: String
    ): Single<ParcelContents> {
        return returnsService.getParcelContentsOrderReference(clientId, childClientId, email, ref1)
    }

    /**
     * Sends ref as the ref1 query parameter.
     */
    override fun getValidateOrderReference(
        clientId: String,
        childClientId: String,
        email: String,
        ref: String
    ): Single<ClientValidationResponse> {
        return returnsService.getValidateOrderReference(clientId, childClientId, email, ref)
    }

    /**
     * Uses the same path as getValidateOrderReference, but sends ref here as accountRef.
     */
    override fun getValidateAccountReference(
        clientId: String,
        childClientId: String,
        email: String,
        ref: String
    ): Single<ClientValidationResponse> {
        return returnsService.getValidateAccountReference(clientId, childClientId, email, ref)
    }

    /**
     * Posts a new order; postReturnOrderValidate sends the same body type to the completion path
     * for a given orderId.
     */
    override fun postReturnOrder(returnBody: ReturnsOrderRequestBody): Single<ReturnDetails> {
        return returnsService.postReturnOrder(returnBody)
    }

    override fun postReturnOrderValidate(orderId: String, returnBody: ReturnsOrderRequestBody): Single<ReturnDetails> {
        return returnsService.postReturnOrderValidate(orderId, returnBody)
    }

    /**
     * Takes a ContentsReturnDetails body rather than a ReturnsOrderRequestBody and posts it to the
     * contents-return create path.
     */
    override fun postReturnOrderWITB(returnBody: ContentsReturnDetails): Single<ReturnDetails> {
        return returnsService.postReturnOrderWITB(returnBody)
    }

    /**
     * The ids are non-null Ints here, unlike the String ids of the contents and validation calls.
     */
    override fun validateOrderNumber(
        clientId: Int,
        childClientId: Int,
        reference: String
    ): Single<OrderNumberValidation> {
        return returnsService.validateOrderNumber(clientId, childClientId, reference)
    }
}
