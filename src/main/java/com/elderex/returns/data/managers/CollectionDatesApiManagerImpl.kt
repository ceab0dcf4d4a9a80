/*
 * Passes collection date requests straight to CollectionsService, which is taken from
 * ReturnsApiModule unless the constructor receives another instance.
 */
package com.elderex.returns.data.managers

import com.elderex.hercules.data.templates.CollectionDatesTemplate
import com.elderex.returns.arch.ReturnsApiModule
import com.elderex.returns.data.api.CollectionsService
import io.reactivex.Single

class CollectionDatesApiManagerImpl constructor(
    private val collectionsService: CollectionsService = ReturnsApiModule.collectionsService
) {
    fun getCourierCollectionDates(
        postcode: String,
        retailerUniqueId: String,
        deliveryMethod: String
    ): Single<CollectionDatesTemplate> {
        // There is no caching or scheduling; each subscription to the returned Single issues a new
        // request.
        return collectionsService.getCollectionDates(postcode, retailerUniqueId, deliveryMethod)
    }
}
