/*
 * Keeps the retailer list in memory, reading it from the local store first and falling back to the
 * API. getRetailers maps the API template to Retailer objects, saves them, then reads the store
 * back and assigns that result to the field. cacheRetailers reads the store directly and turns an
 * empty list into an error, so the fallback to getRetailers runs. getCachedRetailers is
 * synchronous and returns an empty list until one of those Completables succeeds.
 */
package com.elderex.returns.ui.start.searchbyretailer

import com.elderex.baseapp.utils.providers.SchedulerProvider
import com.elderex.baseapp.utils.providers.SchedulerProviderImpl
import com.elderex.hercules.data.templates.RetailersTemplate
import com.elderex.returns.arch.ReturnsDataModule
import com.elderex.returns.data.managers.contracts.RetailerApiManager
import com.elderex.returns.data.managers.contracts.RetailersManager
import com.elderex.returns.model.Retailer
import com.elderex.returns.ui.utils.exceptions.OutdatedRetailersException

import io.reactivex.Completable
import io.reactivex.Single

class SearchByRetailerModel(private val schedulerProvider: SchedulerProvider = SchedulerProviderImpl(),
                            private val retailersDbManager: RetailersManager = ReturnsDataModule.retailersManager,
                            private val retailerApiManager: RetailerApiManager = ReturnsDataModule.retailerApiManager) : SearchByRetailerMvp.Model {

    private var retailers: List<Retailer> = emptyList()

    override fun getRetailers(): Completable {
        return retailerApiManager.getRetailers()
                .map { retailersFromRetailersTemplate(it) }
                .flatMap { retailersDbManager.saveRetailers(it).andThen(retailersDbManager.fetchRetailers()) }
                .flatMapCompletable {
                    retailers = it
                    Completable.complete()
                }
    }

    override fun cacheRetailers(): Completable {
        // Only the store read is moved to the io scheduler; the fallback getRetailers chain sets
        // no scheduler of its own here.
        return retailersDbManager.fetchRetailers().subscribeOn(schedulerProvider.io())
                .map { emptyPopularRetailersInterceptor(it) }
                .toCompletable()
                // Fall back to the API when the stored list is missing or empty
                .onErrorResumeNext {
                    getRetailers()
                }
    }

    private fun emptyPopularRetailersInterceptor(retailers: List<Retailer>): List<Retailer> {
        // Throwing here turns an empty store into an error, which is what triggers
        // onErrorResumeNext in cacheRetailers.
        if (retailers.isEmpty()) {
            throw OutdatedRetailersException()
        }
        // The qualifier is needed because the parameter shadows the field of the same name.
        this@SearchByRetailerModel.retailers = retailers
        return retailers
    }

    /**
     * Not thread-guarded; callers should read it only after a loading Completable has completed.
     */
    override fun getCachedRetailers(): List<Retailer> = retailers

    override fun preFetchPopularRetailers(): Completable {
        return retailerApiManager.getPopularClients()
                .subscribeOn(schedulerProvider.io())
                .flatMapCompletable {
                    for (clientId in it) {
                        // The first and last pieces are used, so "a_b_c" gives "a" and "c", and an
                        // id with no underscore passes the whole id twice.
                        val splitId = clientId.split("_")
                        retailersDbManager.updatePopularClient(splitId.first(), splitId.last())
                    }
                    Completable.complete()
                }
    }

    override fun fetchPopularRetailers(): Single<List<Retailer>> {
        return retailersDbManager.fetchPopularRetailers()
    }

    private fun retailersFromRetailersTemplate(retailersTemplate: RetailersTemplate): List<Retailer> {
        return retailersTemplate.retailers.map { Retailer.fromTemplate(it) }
    }

}
