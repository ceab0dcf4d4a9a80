/*
 * Loads a signature for a given URL and postcode through the parcel API manager and hands the
 * details to the view. On failure it logs the error and tells the view to show its error state.
 */
package com.elderex.tracking.ui.tracking.detail.views.signature

import android.annotation.SuppressLint

import com.elderex.hercules.utils.rxExt.applyIoSchedulers
import com.elderex.tracking.arch.TrackingDataModule
import com.elderex.tracking.data.managers.contracts.ParcelApiManager

import timber.log.Timber

/**
 * Presenter to show the signature view.
 */
@SuppressLint("CheckResult")
class SignaturePresenter(
    private val view: SignatureMvp.View,
    private val parcelApiManager: ParcelApiManager = TrackingDataModule.parcelApiManager
) {

    /**
     * Each call starts a new request, and the returned subscription is not kept here.
     */
    fun onCreate(url: String, postcode: String) {
        parcelApiManager.getSignature(url, postcode)
            .applyIoSchedulers()
            .subscribe({ view.showSignature(it) }) {
                // The throwable is logged before the view hides its content.
                Timber.e(it, "getting signature")
                view.showError()
            }
    }
}
