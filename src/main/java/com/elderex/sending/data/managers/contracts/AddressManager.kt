/*
 * Declares the address operations that callers depend on. Saved addresses are read and stored
 * through Rx types, and matches are looked up by first line and postcode. It also covers postcode
 * suggestions, collection dates and refreshing excluded postcodes.
 */
package com.elderex.sending.data.managers.contracts

import com.elderex.sending.data.models.Address
import com.elderex.sending.data.templates.AddressListResponse

import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single

import org.joda.time.DateTime

import retrofit2.Response

interface AddressManager {

    fun getAll(): Single<List<Address>>

    fun insert(address: Address): Completable

    fun getLatest(): Maybe<Address>

    fun fetchExistingAddress(line1: String, postcode: String) : Maybe<Address>

    /**
     * This returns the raw Retrofit Response rather than the body, so callers must check the HTTP
     * status themselves before reading the suggestion list.
     */
    fun getListOfAddressesSuggestions(postcode: String): Single<Response<AddressListResponse>>

    fun getCollectionDates(postcode: String): Single<List<DateTime>>

    fun refreshExcludedPostcodes() : Completable
}
