/*
 * Fetches a delivery-attempt image through the parcel API manager and reports either the bitmap or
 * the error to its view.
 */
package com.elderex.tracking.ui.tracking.detail.views.delivery

import android.annotation.SuppressLint
import com.elderex.hercules.utils.rxExt.applyIoSchedulers
import com.elderex.tracking.arch.TrackingDataModule
import com.elderex.tracking.data.managers.contracts.ParcelApiManager
import timber.log.Timber

@SuppressLint("CheckResult")
internal class DeliveryAttemptPresenter(
    private val view: DeliveryAttemptMvp.View,
    private val parcelApiManager: ParcelApiManager = TrackingDataModule.parcelApiManager
) {
    /**
     * The returned subscription is not stored, so nothing in this class cancels the request once
     * it has started.
     */
    fun onCreate(id: String, url: String, postcode: String) {
        parcelApiManager.getDeliveryAttemptImage(id, url, postcode)
            .applyIoSchedulers()
            .subscribe(
                {
                    view.showPhoto(it)
                },
                {
                    // The error is logged before the view is told, and the view then hides both
                    // its loading and content areas.
                    Timber.e(it, "Error getting Delivery Attempt image")
                    view.showError()
                }
            )
    }
}
