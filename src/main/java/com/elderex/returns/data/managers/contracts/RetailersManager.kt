/*
 * Declares retailer storage and lookup: fetching and saving the full retailer list and fetching
 * popular retailers as RxJava streams, plus a synchronous call that records a popular client
 * against a child id.
 */
package com.elderex.returns.data.managers.contracts

import com.elderex.returns.model.Retailer

import io.reactivex.Completable
import io.reactivex.Single

interface RetailersManager {
    fun fetchRetailers(): Single<List<Retailer>>
    fun saveRetailers(retailers: List<Retailer>): Completable
    fun fetchPopularRetailers(): Single<List<Retailer>>
    /**
     * Returns an Int count.
     */
    fun updatePopularClient(client: String, childId: String): Int
}
