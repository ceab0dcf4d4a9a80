/*
 * Looks up parcels on the remote tracking API, pairs each one with its video validation result,
 * turns the pair into a Parcel and its JourneyHistory, and stores them through ParcelManager.
 * Search, verify and refresh calls all run the same path: a getParcels request, then
 * processBulkParcelTemplate, then mapParcelToHistory, and finally saveParcels. saveParcels clears
 * the stored histories before writing parcels and histories together. The service is chosen on
 * each call from the login state. Image calls decode base64 payloads into Bitmaps, and diversion
 * calls put the API path in front of relative URLs before posting.
 */
package com.elderex.tracking.data.managers

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64

import com.elderex.baseapp.utils.deeplink.DeepLinkData
import com.elderex.baseapp.utils.providers.SchedulerProviderImpl
import com.elderex.hercules.arch.DataModule
import com.elderex.hercules.data.api.VideoService
import com.elderex.hercules.data.managers.contracts.UserManager
import com.elderex.hercules.data.model.JourneyHistory
import com.elderex.hercules.data.model.Parcel
import com.elderex.hercules.data.model.ParcelShop
import com.elderex.hercules.data.model.ParcelVideo
import com.elderex.hercules.data.model.SignatureDetails
import com.elderex.hercules.data.templates.AddressSearchTemplate
import com.elderex.hercules.data.templates.BulkParcelTemplate
import com.elderex.hercules.data.templates.DiversionPostData
import com.elderex.hercules.data.templates.DivertToLocker
import com.elderex.hercules.data.templates.DivertToParcelShop
import com.elderex.hercules.data.templates.ParcelTemplate
import com.elderex.hercules.data.templates.ParcelVideoValidationTemplate
import com.elderex.hercules.data.templates.SafePlaceLocation
import com.elderex.hercules.utils.batch
import com.elderex.tracking.arch.TrackingApiModule
import com.elderex.tracking.arch.TrackingDataModule
import com.elderex.tracking.data.api.ParcelService
import com.elderex.tracking.data.managers.contracts.ParcelApiManager
import com.elderex.tracking.data.managers.contracts.ParcelManager
import com.elderex.tracking.ui.tracking.detail.views.validation.ParcelValidationPresenter

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers

import retrofit2.Response
import retrofit2.http.Url

/**
 * Every dependency has a module-level default, so the class can be built with no arguments, and
 * any single dependency can be replaced through its parameter.
 */
class ParcelApiManagerImpl(
    private val parcelService: ParcelService = TrackingApiModule.parcelService,
    private val parcelServiceGuest: ParcelService = TrackingApiModule.parcelServiceGuest,
    private val videoService: VideoService = TrackingApiModule.videoService,
    private val videoServiceNoAuth: VideoService = TrackingApiModule.videoServiceNoAuth,
    internal val parcelManager: ParcelManager = TrackingDataModule.parcelManager,
    private val schedulerProvider: SchedulerProviderImpl = SchedulerProviderImpl(),
    private val userManager: UserManager = DataModule.userManager
) : ParcelApiManager {

    /**
     * This is a getter, so it is evaluated on every access; a call made after login or logout uses
     * the matching service.
     */
    private val parcelApi get() = if (userManager.isLoggedIn()) parcelService else parcelServiceGuest

    /**
     * A deep link always passes updateExisting = true, so a parcel that is already saved is
     * refreshed rather than rejected.
     */
    override fun getParcelUrn(data: DeepLinkData):
        Single<List<String>> =
        searchForParcelAndRefresh(data.barcode, data.phoneNumber, data.postCode, true)

    /**
     * The found ids are split into batches of MAX_BATCH_SIZE, and each batch becomes one
     * getParcels request; 45 ids give batches of 20, 20 and 5. Flowable.flatMap merges the batches
     * as they finish, so the webIds may come back in a different order than the search gave them.
     */
    override fun searchForParcelAndRefresh(
        barcode: String,
        phoneNumber: String?,
        postcode: String?,
        updateExisting: Boolean
    ):
        Single<List<String>> =
        parcelApi.searchForParcels(barcode)
            .subscribeOn(schedulerProvider.io())
            .map { it.batch(MAX_BATCH_SIZE).toList() }
            .flatMap {
                Flowable.fromIterable(it)
                    .flatMap { parcelList ->
                        getParcelsForPostcode(parcelList, postcode, phoneNumber, updateExisting = updateExisting)
                            .map { it.map { it.first.webId } }.toFlowable()
                    }.toList()
            }.map { it.flatten() }


    /**
     * Verification saves the parcel before these checks run, because doOnSuccess follows the save
     * in getParcelsForPostcode. A REDACTED scope means the postcode was rejected. Videos that
     * exist but have no valid URL mean the phone number was rejected. An exception thrown here
     * becomes the error of the Completable, and an empty result fails in first().
     */
    override fun verifyParcel(id: String, postcode: String?, phoneNumber: String?): Completable =
        getParcelsForPostcode(listOf(id), postcode, phoneNumber, true).doOnSuccess {
            if (it.first().first.scope == Parcel.Scope.REDACTED)
                throw ParcelValidationPresenter.PostCodeIncorrectException()
            else if (getFirstVideo(it)?.hasValidVideos == true && getFirstVideo(it)?.validUrl == false)
                throw ParcelValidationPresenter.PhoneNumberIncorrectException()
        }.flatMapCompletable { Completable.complete() }

    /**
     * Same flow as verifyParcel without a phone number, so only the postcode check can fail.
     */
    override fun verifyParcelWithPostCode(id: String, postcode: String?): Completable =
        getParcelsForPostcode(listOf(id), postcode, null, true).doOnSuccess {
            if (it.first().first.scope == Parcel.Scope.REDACTED)
                throw ParcelValidationPresenter.PostCodeIncorrectException()
        }.flatMapCompletable { Completable.complete() }

    /**
     * Reads the video of the first parcel; verifyParcel calls it twice on the same list.
     */
    private fun getFirstVideo(pairList: List<Pair<Parcel, JourneyHistory>>): ParcelVideo? =
        pairList.first().first.video


    /**
     * All ids go into one request as a comma-joined string, so ["A","B"] becomes "A,B". The
     * duplicate check only runs when verifyParcels is false and exactly one parcel came back.
     */
    override fun getParcelsForPostcode(
        id: List<String>,
        postcode: String?,
        phoneNumber: String?,
        verifyParcels: Boolean,
        updateExisting: Boolean
    ): Single<List<Pair<Parcel, JourneyHistory>>> =
        parcelApi.getParcels(id.joinToString(","), postcode)
            .map { processBulkParcelTemplate(it, phoneNumber) }
            .subscribeOn(Schedulers.io())
            .map { mapParcelToHistory(it) }
            .flatMap {
                when {
                    !verifyParcels && it.size == 1 -> {
                        // With updateExisting, alreadyExists only decides between an update and an
                        // insert. Without it, an existing parcel ends the Single with
                        // ParcelAlreadyExistsException.
                        parcelManager.hasParcelWithId(it.first().first.webId)
                            .flatMap { alreadyExists ->
                                when {
                                    updateExisting -> saveParcels(it, alreadyExists)
                                    alreadyExists -> throw  ParcelApiManager.ParcelAlreadyExistsException("This parcel is already in your list")

                                    else -> saveParcels(it, false)
                                }
                            }
                    }

                    else -> {
                        // Verification requests and multi-parcel results are inserted without
                        // checking whether they already exist.
                        saveParcels(it, false)
                    }
                }
            }

    //the list of parcel templates with video validation template
    private fun processBulkParcelTemplate(bulkParcelTemplate: BulkParcelTemplate, phoneNumber: String?): List<Pair<ParcelTemplate, ParcelVideoValidationTemplate>> =
        bulkParcelTemplate.results
            .map {
                // Blocks on one video request per parcel, one after another. A blank phone number
                // is sent as null.
                it to when {
                    userManager.isLoggedIn() -> videoService.getVideosAndValidation(it.barcode, phoneNumber?.takeIf(String::isNotBlank)).blockingGet()
                    // C2C parcels of a guest get an empty validation template and make no video
                    // request.
                    it.isC2C -> ParcelVideoValidationTemplate(false, false, validated = false, emptyList())
                    else -> videoServiceNoAuth.getVideosAndValidation(it.barcode, phoneNumber?.takeIf(String::isNotBlank)).blockingGet()
                }
            }.toList()

    // pair of parcel and journey history
    private fun mapParcelToHistory(parcelPairList: List<Pair<ParcelTemplate, ParcelVideoValidationTemplate>>): List<Pair<Parcel, JourneyHistory>> =
        parcelPairList.map {
            // The video validation template is merged into the Parcel here, which is where
            // verifyParcel later reads scope and video flags.
            val mappedParcel = Parcel.fromTemplate(it.first, it.second)
            // The first history entry becomes currentEvent, so the order
            // JourneyHistory.fromTemplate returns decides which event is shown as latest; an empty
            // history leaves the parcel unchanged.
            val history = JourneyHistory.fromTemplate(it.first.uniqueId, it.first.trackingEvents)

            (if (history.isNotEmpty()) mappedParcel.copy(currentEvent = history.first()) else mappedParcel) to history
        }


    /**
     * Emits true when at least one stored parcel returned data; with three stored parcels where
     * two come back empty and one returns a result, the value is true. An error from any single
     * update fails the whole Single.
     */
    override fun updateAllParcels(): Single<Boolean> =
        parcelManager.getAllParcels()
            .flatMap { parcelInfoList ->
                Flowable.fromIterable(parcelInfoList)
                    .flatMap { parcelInfo ->
                        updateParcel(
                            parcelInfo.id,
                            parcelInfo.postcode,
                            parcelInfo.phoneNumber
                        ).toFlowable()
                    }
                    .toList()
            }
            .map { it.flatten().isNotEmpty() }


    /**
     * Unlike getParcelsForPostcode, this always saves through the update path.
     */
    override fun updateParcel(
        parcelId: String,
        postcode: String?,
        phoneNumber: String?
    ): Single<List<Pair<Parcel, JourneyHistory>>> =
        parcelApi.getParcels(parcelId, postcode)
            .map {
                // An empty result yields the exception object as a value rather than throwing it.
                // The next map turns it into an empty list, so saveParcels runs with nothing and
                // the Single succeeds with an empty list.
                when {
                    it.results.isNotEmpty() -> processBulkParcelTemplate(it, phoneNumber)
                    else -> ParcelApiManager.ParcelUpdateException(PARCEL_REFRESH_FAILURE_MESSAGE)
                }
            }
            .subscribeOn(Schedulers.io())
            .map { if (it is ParcelApiManager.ParcelUpdateException) listOf() else (it as List<*>).filterIsInstance<Pair<ParcelTemplate, ParcelVideoValidationTemplate>>() }
            .map { mapParcelToHistory(it) }
            .flatMap { saveParcels(it, true) }

    /**
     * Follows updateParcel's mapping with no phone number, but returns the pairs without saving
     * them.
     */
    override fun updateParcelWithPassKey(parcelId: String, passKey: String): Single<List<Pair<Parcel, JourneyHistory>>> =
        parcelApi.getParcelsWithPassKey(parcelId, passKey)
            .map {
                when {
                    it.results.isNotEmpty() -> processBulkParcelTemplate(it, null)
                    else -> ParcelApiManager.ParcelUpdateException(PKI_PARCEL_FAILURE_MESSAGE)
                }
            }
            .subscribeOn(Schedulers.io())
            .map { if (it is ParcelApiManager.ParcelUpdateException) listOf() else (it as List<*>).filterIsInstance<Pair<ParcelTemplate, ParcelVideoValidationTemplate>>() }
            .map { mapParcelToHistory(it) }
            .flatMap { Single.just(it) }

    /**
     * Returns the raw template with no video lookup, no mapping and no saving.
     */
    internal fun simpleUpdateParcel(
        parcelId: String,
        postcode: String?
    ): Single<BulkParcelTemplate> =
        parcelApi
            .getParcels(parcelId, postcode)
            .subscribeOn(Schedulers.io()).map { it }


    /**
     * Sends one request per stored parcel and collects the templates in the order the requests
     * finish.
     */
    override fun refreshAllParcels(): Single<List<BulkParcelTemplate>> =
        parcelManager.getAllParcels()
            .flatMap { parcelInfoList ->
                Flowable.fromIterable(parcelInfoList)
                    .flatMap { parcelInfo ->
                        simpleUpdateParcel(
                            parcelInfo.id,
                            parcelInfo.postcode
                        ).toFlowable()
                    }
                    .toList()
            }.map {
                it
            }


    /**
     * Old histories are deleted first, so events the server no longer reports do not stay next to
     * the new ones. The same parcels and histories that were passed in are returned.
     */
    internal fun saveParcels(data: List<Pair<Parcel, JourneyHistory>>, updateParcels: Boolean): Single<List<Pair<Parcel, JourneyHistory>>> {
        val parcels = data.map { it.first }
        val histories = data.map { it.second }
        return parcelManager
            .deleteHistories(parcels.map { it.webId }).toSingleDefault(true)
            .flatMap { _ ->
                val saveOrUpdateParcel = when (updateParcels) {
                    // The update path is used for parcels that already exist and the insert path
                    // for new ones.
                    true -> parcelManager.updateParcels(parcels)
                    false -> parcelManager.saveParcels(parcels)
                }
                // Both writes must succeed; an error in either fails the result.
                Single.zip(
                    saveOrUpdateParcel,
                    parcelManager.saveHistories(histories),
                    BiFunction { _, _ -> data }
                )
            }
    }


    override fun getSignature(url: String, postcode: String?): Single<SignatureDetails> =
        parcelApi
            .getSignature("$PREFIX$url", postcode)
            .map {
                // substringAfter returns the whole string when the data-URI prefix is missing, so
                // a bare base64 string decodes too.
                val decodedString = Base64.decode(it.image.substringAfter("data:image/png;base64,"), Base64.DEFAULT)
                val decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.size)
                SignatureDetails(it.printedName, it.signatoryAddress?.format(), decodedByte)
            }

    override fun getDeliveryAttemptImage(id: String, url: String, postcode: String?): Single<Bitmap> =
        parcelApi
            .getDeliveryImage("$PREFIX$url", id, postcode)
            .map {
                // Only a JPEG data-URI prefix is stripped here, while the signature call strips a
                // PNG one.
                val decodedString = Base64.decode(it.image.substringAfter("data:image/jpeg;base64,"), Base64.DEFAULT)
                BitmapFactory.decodeByteArray(decodedString, 0, decodedString.size)
            }

    override fun getSafePlacePhoto(url: String, postcode: String): Single<Bitmap> =
        parcelApi
            .getSafePlacePhoto("$PREFIX$url", postcode)
            .map {
                // Stripping only up to "base64," accepts a data URI of any image type.
                val decodedString = Base64.decode(it.image.substringAfter("base64,"), Base64.DEFAULT)
                BitmapFactory.decodeByteArray(decodedString, 0, decodedString.size)
            }

    /**
     * This is the only lookup here whose URL is not given PREFIX.
     */
    override fun getParcelShopTracking(url: String): Single<ParcelShop> =
        parcelApi
            .getParcelShopTracking(url, )
            .map { template -> ParcelShop.fromTemplate(template) }

    /**
     * Requests the locker endpoint with the prefixed URL and maps every template to a ParcelShop;
     * the result is typed Any.
     */
    override fun getParcelshop(url: String): Single<Any> =
        parcelApi
            .getLocker("$PREFIX$url")
            .map {lockers ->
                lockers.map { template -> ParcelShop.fromTemplate(template) }
            }

    /**
     * Each returned template is mapped to a ParcelShop, and the list is exposed as Any.
     */
    override fun getLocker(url: String): Single<Any> =
        parcelApi
            .getLocker("$PREFIX$url")
            .map {lockers ->
                lockers.map { template -> ParcelShop.fromTemplate(template) }
            }
    /**
     * The relative URL gets PREFIX in front, as in every diversion call below.
     */
    override fun setNoPreference(url: String, postcode: String) =
        parcelApi.setNoPreference("$PREFIX$url",postcode)

    /**
     * The diversion calls cast data.body to the body type of their endpoint; a body of any other
     * type throws ClassCastException.
     */
    override fun setParcelshop(data: DiversionPostData) =
        parcelApi.setParcelshop("$PREFIX${data.url}", data.postcode, data.body as DivertToParcelShop)

    override fun setInPostLocker(data: DiversionPostData) =
        parcelApi.setInPostLocker("$PREFIX${data.url}", data.postcode, data.body as DivertToLocker)

    override fun setSafePlace(data: DiversionPostData) =
        parcelApi.setSafePlace("$PREFIX${data.url}", data.body as SafePlaceLocation, data.postcode)

    override fun setNeighbour(data: DiversionPostData) =
        parcelApi.setNeighbour("$PREFIX${data.url}", data.body as AddressSearchTemplate.AddressTemplate, data.postcode)

    /**
     * Only the results field of the response is returned, typed Any.
     */
    override fun addressSummaries(@Url url: String): Single<Any> =
        parcelApi.addressSummaries("$PREFIX$url").map {
            it.results
        }

    /**
     * As with address summaries, only the results list is passed on.
     */
    override fun getDiversionsSafePlaces(@Url url: String): Single<Any> =
        parcelApi.getDiversionsSafePlaces("$PREFIX$url").map {
            it.results
        }

    /**
     * count is passed by name; the other parameters of the service are not shown here.
     */
    override fun getParcelShopsNearLocation(latitude: Double, longitude: Double, count: Int): Single<List<ParcelShop>> =
        parcelApi.getNearestParcelShops(latitude, longitude, count = count)
            .map { template -> template.map { ParcelShop.fromTemplate(it) } }


    /**
     * Maps the one template to a ParcelShop.
     */
    override fun getParcelShopWithId(id: String): Single<ParcelShop> =
        parcelApi.getParcelShopWithId(id)
            .map { ParcelShop.fromTemplate(it) }

    companion object {

        /**
         * The largest number of ids sent in one getParcels request during a search.
         */
        private const val MAX_BATCH_SIZE = 20
        /**
         * The API path placed in front of relative URLs that come from earlier responses.
         */
        private const val PREFIX = "/enterprise-tracking-api/v1"
        /**
         * Carried by an exception that updateParcel turns into an empty list, so callers never
         * receive it.
         */
        private const val PARCEL_REFRESH_FAILURE_MESSAGE = "update parcel failure"
        /**
         * Like the refresh message, this is dropped when updateParcelWithPassKey maps the failure
         * to an empty list.
         */
        private const val PKI_PARCEL_FAILURE_MESSAGE = "update parcel with passkey failure"
    }

}
