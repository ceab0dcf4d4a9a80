/*
 * Resolves a deep link to parcel urns through the API manager and, for tracking links, writes the
 * link's postcode and phone number onto the matching stored parcel. Every Rx chain subscribes on
 * the io scheduler, delivers results on the ui scheduler, and is added to one shared
 * CompositeDisposable. updateTrackingDetails drives the flow: it searches, then calls
 * updateDetails, which runs updatePostcode before updatePhoneNumber, and it clears the shared
 * disposable once its outcome is known.
 */
package com.elderex.tracking.utils

import com.elderex.baseapp.utils.deeplink.DeepLinkData
import com.elderex.baseapp.utils.deeplink.DeepLinkType
import com.elderex.baseapp.utils.providers.SchedulerProvider
import com.elderex.baseapp.utils.providers.SchedulerProviderImpl
import com.elderex.tracking.arch.TrackingDataModule
import com.elderex.tracking.data.managers.contracts.ParcelApiManager
import com.elderex.tracking.data.managers.contracts.ParcelManager

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo

import timber.log.Timber

/**
 * The subscription field is shared by every method here, so a clear() from updateTrackingDetails
 * also disposes any chain still pending from other calls on the same instance.
 */
class DeepLinkParcelHandler(
    private val parcelApiManager: ParcelApiManager = TrackingDataModule.parcelApiManager,
    private val schedulerProvider: SchedulerProvider = SchedulerProviderImpl(),
    private val parcelManager: ParcelManager = TrackingDataModule.parcelManager,
    private val subscription: CompositeDisposable = CompositeDisposable()
) {
    /**
     * onComplete receives exactly one non-null argument: the urn list on success, or the throwable
     * on error.
     */
    fun searchForParcel(
        data: DeepLinkData,
        onComplete: (parcels: List<String>?, error: Throwable?) -> Unit
    ) {
        parcelApiManager.getParcelUrn(data)
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe({
                onComplete(it, null)
            }, {
                onComplete(null, it)
            })
            .addTo(subscription)
    }

    /**
     * Missing urn, postcode or phone number fall back to empty strings before use. If no stored
     * parcel has the urn, onComplete is called without any update.
     */
    fun updateDetails(data: DeepLinkData, onComplete: () -> Unit) {
        val urn = data.urn ?: ""
        val postcode = data.postCode ?: ""
        val phoneNumber = data.phoneNumber ?: ""
        // If the lookup itself errors, the error is logged and onComplete still runs, so callers
        // are never left waiting.
        parcelManager.hasParcelWithId(urn)
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe({
                if (it) {
                    // The phone update starts only inside the postcode callback, which fires on
                    // success and on failure alike, so a failed postcode update does not block the
                    // phone update.
                    updatePostcode(urn, postcode) {
                        updatePhoneNumber(urn, phoneNumber) {
                            onComplete()
                        }
                    }
                } else {
                    onComplete()
                }
            }, {
                Timber.e("deeplink parcel does not exists")
                onComplete()
            }).addTo(subscription)
    }

    /**
     * Errors are logged and swallowed here; onComplete is always invoked, whatever the outcome.
     */
    fun updatePostcode(
        webId: String,
        postcode: String,
        onComplete: () -> Unit
    ) {
        parcelManager.updatePostcode(webId, postcode)
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe({
                Timber.d("Parcel (id $webId) successfully updated postcode field")
                onComplete()
            }, {
                Timber.e(it, "Updating parcel (id $webId) postcode failed")
                onComplete()
            }).addTo(subscription)
    }

    private fun updatePhoneNumber(
        webId: String,
        phoneNumber: String,
        onComplete: () -> Unit
    ) {
        parcelManager.updatePhoneNumber(webId, phoneNumber)
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe({
                Timber.d("Parcel (id $webId) successfully updated phone number field")
                onComplete()
            }, {
                Timber.e(it, "Updating parcel (id $webId) phone number failed")
                onComplete()
            }).addTo(subscription)
    }

    fun updateTrackingDetails(
        data: DeepLinkData,
        onComplete: (success: Boolean, trackingDetails: DeepLinkData?) -> Unit = { _, _ -> }
    ) {
        // A search error or a null result reports failure.
        searchForParcel(data) { parcels, error ->
            if (parcels != null) {
                if (parcels.isNotEmpty()) {
                    // Only the first urn is kept; a result of ["A", "B"] yields a copy with urn
                    // "A".
                    val updateDetails = data.copy(urn = parcels.first())
                    // Other link types skip the local update but still report success with the
                    // resolved urn.
                    if (updateDetails.type == DeepLinkType.Tracking) {
                        updateDetails(updateDetails) {
                            // By this point the update chain for this flow has already called
                            // back, so clearing only releases disposables that are no longer
                            // needed.
                            subscription.clear()
                            onComplete(true, updateDetails)
                        }
                    } else {
                        subscription.clear()
                        onComplete(true, updateDetails)
                    }
                } else {
                    // An empty result list is treated as a failure, the same as an error.
                    Timber.e("Error while tracking parcels via deep link")
                    subscription.clear()
                    onComplete(false, null)
                }
            } else {
                Timber.e(error, "Error while tracking parcels via deep link")
                subscription.clear()
                onComplete(false, null)
            }
        }
    }
}
