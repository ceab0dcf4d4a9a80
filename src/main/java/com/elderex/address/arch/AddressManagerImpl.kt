/*
 * Implements AddressManager by passing calls to AddressService; it uses AddressApiModule's shared
 * instance by default, so another service can be given to the constructor.
 */
package com.elderex.address.arch

import com.elderex.address.api.AddressService
import com.elderex.address.model.Addressee
import com.elderex.sending.data.templates.AddressListResponse
import io.reactivex.Single
import retrofit2.Response

class AddressManagerImpl(
    private val addressService: AddressService = AddressApiModule.addressService) :
    AddressManager {

    override fun getListOfAddressesSuggestions(postcode: String): Single<Response<AddressListResponse>> {
        // Only the postcode is passed, so maxResults stays at 100.
        return addressService.getAddressesForPostcode(postcode)
    }

    override fun getFullAddress(id: String): Single<Addressee> {
        // If fromResponse throws, the exception becomes an error of the Single.
        return addressService.getAddress(id).map { Addressee.fromResponse(it) }
    }
}
