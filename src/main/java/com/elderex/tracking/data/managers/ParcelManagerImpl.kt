/*
 * Wraps the parcel and journey-event DAOs in RxJava types, so callers get Single, Flowable or
 * Completable results. Write operations run their DAO calls inside fromCallable or fromRunnable,
 * so nothing touches the database until a subscriber arrives, and the caller picks the thread.
 * Reads hand back the DAO's own streams unchanged. Save and update operations emit the webIds of
 * the parcels passed in. updateParcelLastViewed is the one method that subscribes by itself, on
 * the IO schedulers, and it only logs the outcome.
 */
package com.elderex.tracking.data.managers

import android.annotation.SuppressLint
import com.elderex.hercules.arch.DatabaseModule
import com.elderex.hercules.data.database.dao.JourneyEventDao
import com.elderex.hercules.data.database.dao.ParcelDao
import com.elderex.hercules.data.model.JourneyHistory
import com.elderex.hercules.data.model.Parcel
import com.elderex.hercules.data.model.ParcelInfo
import com.elderex.hercules.utils.rxExt.applyIoSchedulers
import com.elderex.tracking.data.managers.contracts.ParcelManager
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import org.joda.time.DateTime
import timber.log.Timber

/**
 * Parcels Manager implementation to deal with parcels db operation
 *
 */
class ParcelManagerImpl(private val parcelDao: ParcelDao = DatabaseModule.db.parcelDao(),
                        private val journeyEventDao: JourneyEventDao = DatabaseModule.db.historyDao()) : ParcelManager {

    override fun saveParcels(parcels: List<Parcel>): Single<List<String>> {
        return Single.fromCallable {
            // The insert result is dropped. The emitted list is the input parcels' webIds in input
            // order.
            parcelDao.insertAll(parcels)
        }.map { parcels.map { it.webId } }
    }

    override fun loadHistoryOnce(parcelId: String): Single<JourneyHistory> {
        // The events for the parcel are added to a fresh JourneyHistory, so an empty result gives
        // an empty history.
        return journeyEventDao.getAllOnce(parcelId).map {
            JourneyHistory().apply { addAll(it) }
        }
    }

    override fun loadParcels(parcelIds: List<String>): Flowable<List<Parcel>> {
        return parcelDao.getAllWithId(parcelIds)
    }

    override fun loadParcelsOnce(parcelIds: List<String>): Single<List<Parcel>> {
        return parcelDao.getAllWithIdOnce(parcelIds)
    }

    override fun loadParcel(parcelId: String): Single<Parcel> {
        return parcelDao.getParcelById(parcelId)
    }

    override fun getTrackingParcels(): Flowable<List<Parcel>> {
        // This is a continuing stream of parcels in the REDACTED or RECEIVING scope.
        // getTrackingParcelsWithScopes queries the same two scopes only once.
        return parcelDao.getAllWithScopes(listOf(Parcel.Scope.REDACTED, Parcel.Scope.RECEIVING))
    }

    override fun saveHistories(histories: List<JourneyHistory>): Single<Boolean> {
        // Each history is inserted through its own insertAll call, one after another. toList waits
        // for all of them before emitting true. An empty list still emits true. A failing insert
        // errors the Single, so false is never emitted.
        return Flowable.fromIterable(histories)
                .map { journeyEventDao.insertAll(it) }
                .toList()
                .map { true }
    }

    override fun hasParcelWithId(webId: String): Single<Boolean> {
        // A count of 0 gives false, and any count above 0 gives true.
        return parcelDao.getCountUsingId(webId).map { it > 0 }
    }

    override fun deleteParcel(parcel: Parcel): Completable {
        return Completable.fromRunnable { parcelDao.delete(parcel) }
    }

    override fun deleteHistories(parcelIds: List<String>): Completable {
        return Completable.fromRunnable {
            journeyEventDao.delete(parcelIds)
        }
    }

    override fun getAllParcels(): Single<List<ParcelInfo>> {
        return parcelDao.getAllParcels()
    }

    @SuppressLint("CheckResult")
    override fun updateParcelLastViewed(parcelId: String) {
        // The Disposable is neither returned nor kept, so the caller can't wait for or cancel the
        // update. The timestamp is taken when the runnable runs on the IO scheduler, not when this
        // method is called.
        Completable.fromRunnable {
            val now = DateTime.now()
            parcelDao.updateParcelLastViewed(parcelId, now)
        }
                .applyIoSchedulers()
                .subscribe({
                    Timber.d("Parcel (id $parcelId) successfully updated lastViewed field")
                }, {
                    Timber.e(it, "Updating parcel (id $parcelId) lastViewed failed")
                })
    }

    override fun getTrackingParcelsWithScopes(): Single<List<Parcel>> {
        return parcelDao.getAllWithScopesSingle(listOf(Parcel.Scope.REDACTED, Parcel.Scope.RECEIVING))
    }

    override fun updateParcels(parcels: List<Parcel>): Single<List<String>> {
        // Parcels are updated one at a time in a single callable. If one update throws, the
        // earlier parcels stay updated and the later ones are skipped.
        return Single.fromCallable {
            parcels.forEach {
                it.apply {
                    // A null parcelshopUrl, safePlace or safePlaceDesc is stored as an empty
                    // string.
                    val parcelshopUrlSafe = parcelshopUrl ?: ""
                    // The local copy lets the null check below smart-cast, so video can be passed
                    // as non-null.
                    val video = video
                    if (video != null) {
                        parcelDao.updateParcelWithVideo(webId, updated, service, currentEvent, scope, parcelshopUrlSafe,
                                isParcelshop, isLocker, safePlace ?: "", safePlaceDesc ?: "", isDiversionsAvailable,
                                isFoodParcel, isParcelShopDelivery, isLockerDiversion, isC2cClient, isLightAndLarge,
                                isReturnParcel, isSkeleton, video, isParcelShopDiversion, locationType)
                    } else {
                        parcelDao.updateParcel(webId, updated, service, currentEvent, scope, parcelshopUrlSafe,
                                isParcelshop, isLocker, safePlace ?: "", safePlaceDesc ?: "", isDiversionsAvailable,
                                isFoodParcel, isParcelShopDelivery, isLockerDiversion, isC2cClient, isLightAndLarge,
                                isReturnParcel, isSkeleton, isParcelShopDiversion, locationType)
                    }
                    // These optional fields are written only when non-null, so a null leaves the
                    // stored value as it was. The tracking list is stored joined by commas, so
                    // ["A","B"] becomes "A,B".
                    trackingList?.let { parcelDao.updateParcelWithTracking(webId, it.joinToString(",")) }
                    diversions?.let { parcelDao.updateParcelDiversions(webId, it) }
                    parcelCourier?.let { parcelDao.updateParcelCourier(webId, it) }
                    recipient?.let { recipient -> parcelDao.updateParcelRecipientDetails(webId, recipient.maskedEmail, recipient.maskedMobileNumber) }
                }
            }
        }.map {
            // This emits the webIds of all input parcels.
            parcels.map { it.webId }
        }
    }

    override fun updatePostcode(parcelId: String, postcode: String): Completable {
        return Completable.fromRunnable { parcelDao.updateParcelPostCode(parcelId, postcode) }
    }

    override fun updatePhoneNumber(parcelId: String, phoneNumber: String): Completable {
        return Completable.fromRunnable { parcelDao.updateParcelPhoneNumber(parcelId, phoneNumber) }
    }
}
