/*
 * Contract for address lookups: postcode suggestions as a raw HTTP response, and a full Addressee
 * by id.
 */
package com.elderex.address.arch

import com.elderex.address.model.Addressee
import com.elderex.sending.data.templates.AddressListResponse
import io.reactivex.Single
import retrofit2.Response

interface AddressManager {
    fun getFullAddress(id: String): Single<Addressee>
    fun getListOfAddressesSuggestions(postcode: String): Single<Response<AddressListResponse>>
}
