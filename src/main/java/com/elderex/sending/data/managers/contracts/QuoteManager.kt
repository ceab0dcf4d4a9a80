/*
 * Declares the quote operations. They start a quote from two postcodes, hold and clear an active
 * quote, fetch or update quotes and validate a postcode.
 */
package com.elderex.sending.data.managers.contracts

import com.elderex.sending.data.models.Quote
import com.elderex.sending.data.templates.ValidatePostcodeTemplate

import io.reactivex.Maybe
import io.reactivex.Single

interface QuoteManager {
    fun startQuote(to: String, from: String): Single<Quote>

    fun getActiveQuote(): Maybe<Quote>

    /**
     * This has no return value, so clearing happens synchronously from the caller's point of view.
     */
    fun clearActiveQuote()

    fun getQuote(quoteId: String): Single<Quote>

    fun validatePostcode(postcode: String): Single<ValidatePostcodeTemplate>

    fun updateCustomerQuote(quote: Quote): Single<Quote>

    fun getInitialQuote(): Single<Quote>
}
