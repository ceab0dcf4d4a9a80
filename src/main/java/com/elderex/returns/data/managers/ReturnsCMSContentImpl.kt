/*
 * Loads retailer logo data from the retailers service into the local retailer table.
 * checkDuplicates fetches raw JSON, parses it into a pair of maps, stores the first map through
 * processRetailerResponse and keeps the second in a field. init runs that first, and calls the
 * typed getRetailerData endpoint only when checkDuplicates reports false.
 */
package com.elderex.returns.data.managers

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonSyntaxException
import com.elderex.hercules.arch.DatabaseModule
import com.elderex.hercules.data.database.dao.RetailersDataDao
import com.elderex.hercules.data.model.RetailerData
import com.elderex.hercules.data.templates.RetailerDataTemplate
import com.elderex.returns.arch.ReturnsApiModule
import com.elderex.returns.data.api.RetailersService
import io.reactivex.Completable
import io.reactivex.Single
import timber.log.Timber

internal class ReturnsCMSContentImpl(
    private val retailersService: RetailersService = ReturnsApiModule.retailerNoAuthService,
    private val retailersDataDao: RetailersDataDao = DatabaseModule.db.retailersDataDao()
) {

    /**
     * Replaced with the pair's second map each time a response body is parsed.
     */
    private var duplicateRetailerDataList: Map<String, RetailerDataTemplate.RetailerLogo> = mapOf()

    fun init(): Completable {
        // A false result means no body was returned, so the typed endpoint supplies the data
        // instead.
        val retailerData: Single<Completable> = checkDuplicates().map { duplicate ->
            if (!duplicate) {
                retailersService.getRetailerData()
                    .map(::processRetailerResponse)
                    .let { responseList ->
                        Completable.merge(listOf(Completable.fromSingle(responseList)))
                            .doOnError(Timber::e)
                    }
            } else {
                Completable.complete()
            }
        }

        // Completes once the Completable the outer Single carries has run.
        return retailerData.flatMapCompletable { it }
    }

    /**
     * Each key is split on "_": "a_b_c" gives "a" and "c", dropping the middle. A key with no "_"
     * fills both fields with the whole key. A null entry gives a null logo and name.
     */
    fun processRetailerResponse(json: Map<String, RetailerDataTemplate.RetailerLogo>) {
        json.keys.map { key ->
            val entry = json[key]
            val names = key.split("_")
            RetailerData(
                names.first(),
                names.last(),
                entry?.clientLogo,
                entry?.clientName
            )
        }.also { data ->
            retailersDataDao.clear()
            retailersDataDao.insertRetailersData(data)
        }
    }

    private fun String.deserialize(gson: Gson): Pair<Map<String, RetailerDataTemplate.RetailerLogo>, Map<String, RetailerDataTemplate.RetailerLogo>> {
        return try {
            gson.fromJson(this, RetailerListsTypeToken().type)
        } catch (ex: JsonSyntaxException) {
            // Only Gson's duplicate-key error is absorbed here; any other syntax error is
            // rethrown.
            when {
                ex.message?.contains("duplicate key") == true -> {
                    Timber.i(ex.message.toString())
                }
                else -> throw ex
            }

            val calAvail = mapOf<String, RetailerDataTemplate.RetailerLogo>()
            val noDuplicate = mapOf<String, RetailerDataTemplate.RetailerLogo>()

            // Both maps are empty, so checkDuplicates then clears the table and still reports
            // true.
            Pair(calAvail, noDuplicate)
        }
    }

    private fun checkDuplicates(): Single<Boolean> {
        // The catch sees only exceptions raised while building the chain; failures inside map
        // reach subscribers as a Single error.
        return try {
            val success = retailersService.getRetailerJson()
                .map {
                    it.body()?.string()?.let { json ->
                        val gson = GsonBuilder()
                            .registerTypeAdapter(CheckDuplicatesTypeToken().type, NoDuplicate())
                            .create()

                        json.deserialize(gson).run {
                            duplicateRetailerDataList = this.second // Duplicates are the 2nd in the pair
                            this.first // Non-duplicates are the 1st in the pair
                        }
                    }?.let { newData ->
                        processRetailerResponse(newData)
                        // True tells init the table is already written, so the fallback fetch is
                        // skipped.
                        true
                    } ?: false
                }.flatMap {
                    Single.just(it)
                }

            success
        } catch (re: RuntimeException) {
            Single.just(false)
        }
    }
}
