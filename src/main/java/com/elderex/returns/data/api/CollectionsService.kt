/*
 * Declares the Retrofit call for courier collection dates, sending postcode, retailer id as
 * partyId and delivery method as query parameters, returning one RxJava Single.
 */
package com.elderex.returns.data.api

import com.elderex.hercules.data.templates.CollectionDatesTemplate
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Query

interface CollectionsService {

    @GET("/enterprise-returns-api/v1/collection-dates")
    fun getCollectionDates(
        @Query("postcode") postcode: String,
        @Query("partyId") retailerUniqueId: String,
        @Query("deliveryMethod") deliveryMethod: String
    ): Single<CollectionDatesTemplate>
}
