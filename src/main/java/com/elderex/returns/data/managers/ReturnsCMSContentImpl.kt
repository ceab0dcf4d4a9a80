package com.elderex.returns.data.managers

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonSyntaxException
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import com.elderex.hercules.arch.DatabaseModule
import com.elderex.hercules.data.database.dao.RetailersDataDao
import com.elderex.hercules.data.model.RetailerData
import com.elderex.hercules.data.templates.RetailerDataTemplate
import com.elderex.returns.arch.ReturnsApiModule
import com.elderex.returns.data.api.RetailersService
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.rxkotlin.toSingle
import timber.log.Timber
import java.io.IOException

/**
 * Defaults pull the no-auth retailer service and the shared database DAO, so tests can pass their
 * own.
 */
internal class ReturnsCMSContentImpl(
    private val retailersService: RetailersService = ReturnsApiModule.retailerNoAuthService,
    private val retailersDataDao: RetailersDataDao = DatabaseModule.db.retailersDataDao()
) {

    /**
     * Holds the second map of the last parsed pair; it is replaced on every successful duplicate
     * check.
     */
    private var duplicateRetailerDataList: Map<String, RetailerDataTemplate.RetailerLogo> = mapOf()

    fun init(): Completable {
        // The outer Single decides which Completable to run: the retailer fetch only when the
        // duplicate check returned false.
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

        // Completes once the outer Single emits; the inner Completable it carries is not
        // subscribed here.
        return Completable.fromSingle(retailerData)
    }

    /**
     * Each key is split on "_": "a_b" gives first "a" and last "b"; a key with no "_" uses itself
     * for both.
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
            // Clearing before the insert makes the table hold only this response, even when it is
            // empty.
            retailersDataDao.insertRetailersData(data)
        }
    }

    /**
     * Both token classes share one Pair type, so the registered NoDuplicate adapter handles this
     * call.
     */
    private fun String.deserialize(gson: Gson): Pair<Map<String, RetailerDataTemplate.RetailerLogo>, Map<String, RetailerDataTemplate.RetailerLogo>> {
        return try {
            gson.fromJson(this, RetailerListsTypeToken().type)
        } catch (ex: JsonSyntaxException) {
            when {
                // Only a "duplicate key" syntax error is swallowed; any other parse error is
                // rethrown to the caller.
                ex.message?.contains("duplicate key") == true -> {
                    Timber.i(ex.message.toString())
                }
                else -> throw ex
            }

            val calAvail = mapOf<String, RetailerDataTemplate.RetailerLogo>()
            val noDuplicate = mapOf<String, RetailerDataTemplate.RetailerLogo>()

            // After a swallowed duplicate-key error both maps are empty, so the caller still
            // stores an empty list.
            Pair(calAvail, noDuplicate)
        }
    }

    /**
     * Emits true when the raw JSON body was read and stored, and false when the body is null.
     */
    private fun checkDuplicates(): Single<Boolean> {
        return try {
            val success = retailersService.getRetailerJson()
                .map {
                    it.body()?.string()?.let { json ->
                        val gson = GsonBuilder()
                            .registerTypeAdapter(CheckDuplicatesTypeToken().type, NoDuplicate())
                            .create()

                        // Pair.first goes to the DAO and Pair.second is kept in
                        // duplicateRetailerDataList.
                        json.deserialize(gson).run {
                            duplicateRetailerDataList = this.second // Duplicates are the 2nd in the pair
                            this.first // Non-duplicates are the 1st in the pair
                        }
                    }?.let { newData ->
                        processRetailerResponse(newData)
                        true
                    } ?: false
                }.flatMap {
                    // Wraps the Boolean in a Single so that flatMap can return it unchanged.
                    it.toSingle()
                }

            success
        } catch (re: RuntimeException) {
            // Catches only errors thrown while the chain is built; errors raised during
            // subscription still reach the subscriber.
            false.toSingle()
        }
    }
}

/**
 * Gson adapter that reads the retailer JSON into a pair of maps: the first holds the entries,
 * the second holds entries whose key was already present in the first.
 */
private class NoDuplicate : TypeAdapter<Pair<Map<String?, RetailerDataTemplate.RetailerLogo?>, Map<String?, RetailerDataTemplate.RetailerLogo?>>>() {
    @Deprecated("Do not use")
    @Throws(IOException::class)
    override fun write(out: JsonWriter?, value: Pair<Map<String?, RetailerDataTemplate.RetailerLogo?>, Map<String?, RetailerDataTemplate.RetailerLogo?>>?) {
        // NOT SUPPORTED - DO NOT USE
        throw UnsupportedOperationException("Do not use")
    }

    /**
     * Keys are the positions "1", "2", … in reading order, not the JSON names. Because the counter
     * restarts each pass of the outer loop, a repeated position goes to the duplicates map.
     */
    @Throws(IOException::class)
    override fun read(reader: JsonReader): Pair<Map<String?, RetailerDataTemplate.RetailerLogo?>, Map<String?, RetailerDataTemplate.RetailerLogo?>> {
        // Build Map for Retailer data
        val retailerDataMap = mutableMapOf<String?, RetailerDataTemplate.RetailerLogo?>()
        val duplicatesMap = mutableMapOf<String?, RetailerDataTemplate.RetailerLogo?>()

        when (reader.peek()) {
            JsonToken.BEGIN_OBJECT -> {
                reader.beginObject()

                // Make sure no retailer data is skipped due to separate call to beginObject() when using multiple
                // json objects
                while (reader.hasNext()) {
                    // Restarting at 1 here is what sends the entries of a later pass into
                    // duplicatesMap.
                    var jsonEntryNumber = 1
                    var key = ""
                    var fieldLogo: RetailerDataTemplate.RetailerLogo?

                    do {
                        fieldLogo = null

                        // Returning here keeps a truncated document from reading past its end.
                        if (reader.peek() == JsonToken.END_DOCUMENT) {
                            return Pair(retailerDataMap, duplicatesMap)
                        }

                        if (reader.peek() == JsonToken.END_ARRAY || reader.peek() == JsonToken.END_OBJECT) {
                            reader.endObject()
                            reader.nextNull()
                        }

                        val nextToken = reader.peek()

                        when (nextToken) {
                            JsonToken.BEGIN_OBJECT -> {
                                reader.beginObject()
                                // Each object must have exactly two fields; for each one the name
                                // is read, its value is skipped and the next string is taken.
                                fieldLogo = RetailerDataTemplate.RetailerLogo(
                                    fieldClientName = reader.nextName().let {
                                        // Name is skipped
                                        reader.skipValue()
                                        reader.nextString()
                                    },
                                    fieldClientLogo = reader.nextName().let {
                                        // Url name is skipped
                                        reader.skipValue()
                                        reader.nextString()
                                    })

                                reader.endObject()
                            }
                            JsonToken.BEGIN_ARRAY -> {
                                reader.beginArray()
                                // A nested array is read recursively, and only the duplicate at
                                // position "1" is kept from it.
                                fieldLogo = read(reader).second["1"]
                                reader.endArray()
                            }
                            JsonToken.NULL -> {
                                reader.nextNull()
                            }
                            JsonToken.STRING -> {
                                Timber.w("String token: ${reader.nextString()}")
                            }
                            else -> {
                                reader.beginArray()
                                reader.nextString()
                            }
                        }

                        // Post-increment: the first entry gets "1", and then the counter becomes
                        // 2.
                        key = jsonEntryNumber++.toString()
                        when {
                            retailerDataMap.containsKey(key) -> duplicatesMap[key] = fieldLogo
                            else -> retailerDataMap[key] = fieldLogo
                        }
                    } while (reader.peek() != JsonToken.END_OBJECT)
                }
            }
            else -> Timber.e("This does not seem to be JSON object")
        }

        return Pair(retailerDataMap, duplicatesMap)
    }
}
