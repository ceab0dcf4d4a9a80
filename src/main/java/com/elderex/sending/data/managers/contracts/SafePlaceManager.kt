package com.elderex.sending.data.managers.contracts

import io.reactivex.Completable
import io.reactivex.Single

/**
 * A contract to handle fetching the available safe places for both collections and deliveries.
 */
interface SafePlaceManager {

    /**
     * Each returns the safe place names for collections or deliveries.
     */
    fun getCollectionPlaces(): Single<List<String>>
    fun getDeliveryPlaces(): Single<List<String>>

    /** Refreshes the safe place fields. */
    fun refresh(): Completable
}
