/*
 * Declares local-style access to parcels and their journey histories through RxJava types. The
 * Flowable methods return streams that can emit a new list each time the data changes. The Single
 * and *Once variants deliver one snapshot and then complete. Save and update calls report string
 * ids, while deletes and field edits only signal completion. updateParcelLastViewed returns
 * nothing, so callers get no completion or error signal.
 */
package com.elderex.tracking.data.managers.contracts

import com.elderex.hercules.data.model.JourneyHistory
import com.elderex.hercules.data.model.Parcel
import com.elderex.hercules.data.model.ParcelInfo
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single

interface ParcelManager {

    fun hasParcelWithId(webId: String): Single<Boolean>

    fun getAllParcels(): Single<List<ParcelInfo>>

    fun loadParcels(parcelIds: List<String>): Flowable<List<Parcel>>

    fun updateParcelLastViewed(parcelId: String)

    fun loadParcelsOnce(parcelIds: List<String>): Single<List<Parcel>>

    fun loadParcel(parcelId: String): Single<Parcel>

    fun saveParcels(parcels: List<Parcel>): Single<List<String>>

    fun updateParcels(parcels: List<Parcel>): Single<List<String>>

    fun deleteParcel(parcel: Parcel): Completable

    fun getTrackingParcels(): Flowable<List<Parcel>>

    fun updatePhoneNumber(parcelId: String, phoneNumber: String): Completable

    fun updatePostcode(parcelId: String, postcode: String): Completable

    fun saveHistories(histories: List<JourneyHistory>): Single<Boolean>

    fun loadHistoryOnce(parcelId: String): Single<JourneyHistory>

    fun deleteHistories(parcelIds: List<String>): Completable

    fun getTrackingParcelsWithScopes(): Single<List<Parcel>>


}
