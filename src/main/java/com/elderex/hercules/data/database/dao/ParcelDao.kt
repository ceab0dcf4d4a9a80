/*
 * Room DAO for the parcels table. Flowable queries emit again whenever the table changes, while
 * Single queries emit once. Both Flowable queries hide skeleton rows, whereas the Single queries
 * return them too. Writes are either a full-row insert with REPLACE or targeted UPDATE statements.
 * Each UPDATE changes a fixed set of columns and returns the number of rows changed, so 0 means no
 * parcel had that id and nothing was inserted.
 */
package com.elderex.hercules.data.database.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.elderex.hercules.data.model.JourneyEvent
import com.elderex.hercules.data.model.Parcel
import com.elderex.hercules.data.model.ParcelCourier
import com.elderex.hercules.data.model.ParcelInfo
import com.elderex.hercules.data.model.ParcelVideo
import com.elderex.hercules.data.templates.DiversionsTemplate
import io.reactivex.Flowable
import io.reactivex.Single
import org.joda.time.DateTime

@Dao
interface ParcelDao {

    /**
     * Maps each row to ParcelInfo rather than Parcel, skeletons included, newest update first.
     */
    @Query("SELECT * FROM parcels ORDER BY updated DESC")
    fun getAllParcels(): Single<List<ParcelInfo>>

    @Query("SELECT * FROM parcels WHERE scope IN (:scopes) AND NOT isSkeleton ORDER BY updated DESC")
    @JvmSuppressWildcards
    fun getAllWithScopes(scopes: List<Parcel.Scope>): Flowable<List<Parcel>>

    /**
     * Unlike getAllWithScopes, this emits once, includes skeletons and has no ordering.
     */
    @Query("SELECT * FROM parcels WHERE scope IN (:scopes)")
    @JvmSuppressWildcards
    fun getAllWithScopesSingle(scopes: List<Parcel.Scope>): Single<List<Parcel>>

    /**
     * Live list for the given ids without skeletons; an empty id list matches nothing.
     */
    @Query("SELECT * FROM parcels WHERE parcelId IN (:parcelIds) AND NOT isSkeleton")
    fun getAllWithId(parcelIds: List<String>): Flowable<List<Parcel>>

    /**
     * One-shot variant that also returns skeleton rows.
     */
    @Query("SELECT * FROM parcels WHERE parcelId IN (:parcelIds)")
    fun getAllWithIdOnce(parcelIds: List<String>): Single<List<Parcel>>

    /**
     * Fails with Room's EmptyResultSetException when no parcel has this id.
     */
    @Query("SELECT * FROM parcels WHERE parcelId = :parcelId")
    fun getParcelById(parcelId: String): Single<Parcel>

    /**
     * Counts parcels whose trackingId equals webId, so callers can test existence without loading
     * rows; 0 means none.
     */
    @Query("SELECT COUNT(trackingId) FROM parcels WHERE trackingId = :webId")
    fun getCountUsingId(webId: String): Single<Int>


    /**
     * REPLACE overwrites a parcel with the same primary key entirely, so fields such as lastViewed
     * or mobileNumber take the passed object's values. Returns one row id per parcel.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(parcels: List<Parcel>): List<Long>

    /**
     * Refreshes these columns in place and leaves lastViewed, mobileNumber, trackingId,
     * diversionTemplate, postcode, courier, the masked contact fields and videoId untouched. An
     * update through here therefore keeps those values, unlike insertAll.
     */
    @Query("UPDATE parcels " +
            "SET updated = :updated, " +
            "unitName = :service, " +
            "status = :currentEvent, " +
            "scope = :scope, " +
            "retailerUrl = :parcelShopUrl, " +
            "isParcelShop = :isParcelShop, " +
            "isLocker = :isLocker, " +
            "safePlaceType = :safeplaceType," +
            " isSafePlaceAccepted = :safeplaceText," +
            " isDiversionsAvailable = :isDiversionsAvailable," +
            " isFoodParcel = :isFoodParcel, " +
            "isParcelShopDelivery = :isParcelShopDelivery," +
            " isParcelLockerDiversion = :isParcelLockerDiversion, " +
            "isParcelC2CClient = :isParcelC2CClient, " +
            "isParcelLightAndLarge = :isParcelLightAndLarge, " +
            " isReturnParcel = :isReturnParcel, isSkeleton = :isSkeleton, " +
            "isParcelShopDiversion = :isParcelShopDiversion, " +
            "locationType = :locationType " +
            "WHERE parcelId = :parcelId")
    fun updateParcel(
        parcelId: String,
        updated: DateTime,
        service: String?,
        currentEvent: JourneyEvent,
        scope: Parcel.Scope,
        parcelShopUrl: String?,
        isParcelShop: Boolean,
        isLocker: Boolean,
        safeplaceType: String?,
        safeplaceText: String?,
        isDiversionsAvailable: Boolean,
        isFoodParcel: Boolean,
        isParcelShopDelivery: Boolean,
        isParcelLockerDiversion: Boolean,
        isParcelC2CClient: Boolean,
        isParcelLightAndLarge: Boolean,
        isReturnParcel: Boolean,
        isSkeleton: Boolean, isParcelShopDiversion: Boolean,
        locationType: String?
    ): Int

    /**
     * Writes the same columns as updateParcel plus videoId; the video argument is written as
     * given, null included.
     */
    @Query("UPDATE parcels " +
            "SET updated = :updated, " +
            "unitName = :service, " +
            "status = :currentEvent, " +
            "scope = :scope, " +
            "retailerUrl = :parcelShopUrl, " +
            "isParcelShop = :isParcelShop, " +
            "isLocker = :isLocker, " +
            "safePlaceType = :safeplaceType," +
            " isSafePlaceAccepted = :safeplaceText," +
            " isDiversionsAvailable = :isDiversionsAvailable," +
            " isFoodParcel = :isFoodParcel, " +
            "isParcelShopDelivery = :isParcelShopDelivery," +
            " isParcelLockerDiversion = :isParcelLockerDiversion," +
            " isParcelC2CClient = :isParcelC2CClient," +
            " isParcelLightAndLarge = :isParcelLightAndLarge," +
            " isReturnParcel = :isReturnParcel," +
            " isSkeleton = :isSkeleton, " +
            "videoId = :video, " +
            "isParcelShopDiversion = :isParcelShopDiversion, " +
            "locationType = :locationType " +
            "WHERE parcelId = :parcelId")
    fun updateParcelWithVideo(
        parcelId: String,
        updated: DateTime,
        service: String?,
        currentEvent: JourneyEvent,
        scope: Parcel.Scope,
        parcelShopUrl: String?,
        isParcelShop: Boolean,
        isLocker: Boolean,
        safeplaceType: String?,
        safeplaceText: String?,
        isDiversionsAvailable: Boolean,
        isFoodParcel: Boolean,
        isParcelShopDelivery: Boolean,
        isParcelLockerDiversion: Boolean,
        isParcelC2CClient: Boolean,
        isParcelLightAndLarge: Boolean,
        isReturnParcel: Boolean,
        isSkeleton: Boolean,
        video: ParcelVideo?, isParcelShopDiversion: Boolean,
        locationType: String?
    ): Int


    /**
     * Writes trackingList into the trackingId column, which getCountUsingId compares against.
     */
    @Query("UPDATE parcels SET trackingId = :trackingList WHERE parcelId = :parcelId")
    fun updateParcelWithTracking(parcelId: String, trackingList: String?): Int

    /**
     * Matches by primary key and returns the number of rows deleted, 0 if the parcel is not
     * stored.
     */
    @Delete
    fun delete(parcel: Parcel?): Int

    /**
     * Null clears the last-viewed time.
     */
    @Query("UPDATE parcels SET lastViewed = :lastSeen WHERE parcelId = :parcelId")
    fun updateParcelLastViewed(parcelId: String, lastSeen: DateTime?): Int

    @Query("UPDATE parcels SET mobileNumber = :phoneNumber WHERE parcelId = :parcelId")
    fun updateParcelPhoneNumber(parcelId: String, phoneNumber: String?): Int

    /**
     * Both masked values are written together; passing null for one clears it.
     */
    @Query("UPDATE parcels SET maskedEmailAddress = :maskedEmailAddress, maskedMobileNumber = :maskedMobileNumber WHERE parcelId = :parcelId")
    fun updateParcelRecipientDetails(parcelId: String, maskedEmailAddress: String?, maskedMobileNumber: String?) : Int


    /**
     * Null removes the stored diversions.
     */
    @Query(value = "UPDATE parcels SET diversionTemplate = :diversions WHERE parcelId = :parcelId")
    fun updateParcelDiversions(parcelId: String, diversions: DiversionsTemplate?): Int

    @Query(value = "UPDATE parcels SET postcode = :postcode WHERE parcelId = :parcelId")
    fun updateParcelPostCode(parcelId: String, postcode: String): Int

    @Query(value = "UPDATE parcels SET courier = :parcelCourier WHERE parcelId = :parcelId")
    fun updateParcelCourier(parcelId: String, parcelCourier: ParcelCourier): Int
}
