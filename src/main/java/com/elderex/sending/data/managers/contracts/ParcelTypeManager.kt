/*
 * Declares how parcel types are streamed, saved and deleted, and how a quote is saved.
 */
package com.elderex.sending.data.managers.contracts

import com.elderex.sending.data.models.ParcelType
import com.elderex.sending.data.models.Quote

import io.reactivex.Completable
import io.reactivex.Flowable

interface ParcelTypeManager {

    fun getAll() : Flowable<List<ParcelType>>

    fun save(parcelType: ParcelType) : Completable

    fun delete(parcelType: ParcelType) : Completable

    /**
     * The returned Completable is nullable, so callers must handle null before subscribing.
     */
    fun save(quote: Quote) : Completable?
}
