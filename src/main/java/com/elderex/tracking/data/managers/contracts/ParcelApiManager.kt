/*
 * Declares the contract for remote parcel operations, each delivered as an RxJava Single or
 * Completable: tracking lookups, delivery diversions, proof-of-delivery images, parcel
 * verification and nearby parcel-shop searches. Several lookups take a URL and return Single<Any>,
 * so callers must cast the result themselves. Diversion calls return a Retrofit Response with no
 * body, leaving callers to read the status. Two nested RuntimeException types give implementations
 * specific failures to emit through these streams.
 */
package com.elderex.tracking.data.managers.contracts

import android.graphics.Bitmap
import com.elderex.baseapp.utils.deeplink.DeepLinkData
import com.elderex.hercules.data.model.JourneyHistory
import com.elderex.hercules.data.model.Parcel
import com.elderex.hercules.data.model.ParcelShop
import com.elderex.hercules.data.model.SignatureDetails
import com.elderex.hercules.data.templates.BulkParcelTemplate
import com.elderex.hercules.data.templates.DiversionPostData
import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.Response

interface ParcelApiManager {

    fun updateAllParcels(): Single<Boolean>

    fun getLocker(url: String): Single<Any>

    fun addressSummaries(url: String): Single<Any>

    fun getParcelshop(url: String): Single<Any>

    /**
     * The Void body means only the status and headers of the Response carry information for the
     * caller.
     */
    fun setNeighbour(data: DiversionPostData): Single<Response<Void>>

    fun setSafePlace(data: DiversionPostData): Single<Response<Void>>

    fun setParcelshop(data: DiversionPostData): Single<Response<Void>>

    fun setInPostLocker(data: DiversionPostData): Single<Response<Void>>

    fun setNoPreference(url: String, postcode: String): Single<Response<Void>>

    fun getDiversionsSafePlaces(url: String): Single<Any>

    fun getSignature(url: String, postcode: String?): Single<SignatureDetails>

    fun getDeliveryAttemptImage(id: String, url: String, postcode: String?): Single<Bitmap>

    fun getSafePlacePhoto(url: String, postcode: String): Single<Bitmap>

    fun verifyParcel(id: String, postcode: String?, phoneNumber: String?): Completable

    fun verifyParcelWithPostCode(id: String, postcode: String?): Completable

    fun updateParcel(parcelId: String, postcode: String?, phoneNumber: String?): Single<List<Pair<Parcel, JourneyHistory>>>

    /**
     * Overrides inherit these defaults and cannot redeclare them, so a call that leaves out the
     * flags passes false for both verifyParcels and updateExisting.
     */
    fun getParcelsForPostcode(id: List<String>, postcode: String?, phoneNumber: String?, verifyParcels: Boolean = false, updateExisting: Boolean = false): Single<List<Pair<Parcel, JourneyHistory>>>

    /**
     * With no count given, the request asks for 20 shops.
     */
    fun getParcelShopsNearLocation(latitude: Double, longitude: Double, count: Int = 20): Single<List<ParcelShop>>

    /**
     * phoneNumber and postcode are nullable, but when omitted they default to an empty string, not
     * null, so implementations may receive either.
     */
    fun searchForParcelAndRefresh(barcode: String, phoneNumber: String? = "", postcode: String? = "", updateExisting: Boolean = false): Single<List<String>>

    fun getParcelShopWithId(id: String): Single<ParcelShop>

    fun getParcelShopTracking(url: String): Single<ParcelShop>

    fun refreshAllParcels(): Single<List<BulkParcelTemplate>>

    fun getParcelUrn(data: DeepLinkData): Single<List<String>>

    fun updateParcelWithPassKey(parcelId: String, passKey: String): Single<List<Pair<Parcel, JourneyHistory>>>

    /**
     * Both exceptions carry only a message and are unchecked, so they can be emitted as stream
     * errors without being declared.
     */
    class ParcelAlreadyExistsException(message: String) : RuntimeException(message)

    class ParcelUpdateException(message: String) : RuntimeException(message)


}
