/*
 * Forwards postcode address searches to the address service, passing the arguments and the result
 * through unchanged.
 */
package com.elderex.hercules.data.managers

import com.elderex.hercules.arch.ApiModule
import com.elderex.hercules.data.api.AddressService
import com.elderex.hercules.data.managers.contracts.AddressSearchApiManager
import com.elderex.hercules.data.templates.AddressSearchTemplate
import io.reactivex.Single

class AddressSearchApiManagerImpl : AddressSearchApiManager {

    private val addressService: AddressService

    /**
     * Defaults to the shared ApiModule service, and a test can inject a different one.
     */
    constructor(addressService: AddressService = ApiModule.addressService) {
        this.addressService = addressService
    }

    /**
     * maxResults is passed through as given, with no check here for zero or negative values.
     */
    override fun addressSummaries(
        forPostcode: String,
        maxResults: Int
    ): Single<AddressSearchTemplate> {
        return addressService.addressSummaries(forPostcode, maxResults)
    }

}
