/*
 * Loads a safe-place photo for a URL and postcode, then passes either the bitmap or a failure to
 * its view. The parcel API manager defaults to the shared tracking data module instance.
 */
package com.elderex.tracking.ui.tracking.detail.views.safeplace

import android.annotation.SuppressLint

import com.elderex.hercules.utils.rxExt.applyIoSchedulers
import com.elderex.tracking.arch.TrackingDataModule
import com.elderex.tracking.data.managers.contracts.ParcelApiManager

import timber.log.Timber

@SuppressLint("CheckResult")
class SafePlacePresenter(
    private val view: SafePlaceMvp.View,
    private val parcelApiManager: ParcelApiManager = TrackingDataModule.parcelApiManager
) {
    /**
     * Each call issues a new request, and its result goes to the same view.
     */
    fun onCreate(url: String, postcode: String) {
        parcelApiManager.getSafePlacePhoto(url, postcode).applyIoSchedulers().subscribe({
            view.showPhoto(it)
        }, {
            Timber.e(it, "Error getting signature")
            view.showError()
        })
    }
}
