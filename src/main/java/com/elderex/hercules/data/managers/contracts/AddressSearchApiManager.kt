/*
 * Declares a postcode search that returns address summaries, capped at maxResults.
 */
package com.elderex.hercules.data.managers.contracts

import com.elderex.hercules.data.templates.AddressSearchTemplate

import io.reactivex.Single

interface AddressSearchApiManager {
    fun addressSummaries(forPostcode: String, maxResults: Int): Single<AddressSearchTemplate>
}
