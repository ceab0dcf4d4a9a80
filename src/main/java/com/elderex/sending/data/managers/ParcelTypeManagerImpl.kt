/*
 * Wraps parcel type reads and writes on the DAO, and puts each write in a Completable so that it
 * runs only when subscribed.
 */
package com.elderex.sending.data.managers

import com.elderex.sending.arch.SendingDatabaseModule
import com.elderex.sending.data.database.dao.ParcelTypeDao
import com.elderex.sending.data.managers.contracts.ParcelTypeManager
import com.elderex.sending.data.models.ParcelType
import com.elderex.sending.data.models.Quote

import io.reactivex.Completable
import io.reactivex.Flowable

internal class ParcelTypeManagerImpl(
    private val dao: ParcelTypeDao = SendingDatabaseModule.parcelTypeDao
) : ParcelTypeManager {
    override fun getAll(): Flowable<List<ParcelType>> = dao.getAll()

    /**
     * Returns null instead of a Completable when the quote has no parcel type, so callers must
     * handle a missing result before subscribing.
     */
    override fun save(quote: Quote): Completable? =
        quote.parcelType()?.let {
            Completable.fromCallable {
                dao.insert(it)
            }
        }

    override fun save(parcelType: ParcelType): Completable =
        Completable.fromRunnable {
            dao.insert(parcelType)
        }

    override fun delete(parcelType: ParcelType): Completable =
        Completable.fromRunnable {
            dao.delete(parcelType)
        }
}
