/*
 * Resolves a video url for a barcode and phone number through VideoManager on the io scheduler,
 * then handles the outcome on the ui scheduler. A url leads to AR playback when the device reports
 * AR as supported, and to plain video otherwise. An error hides the progress view and shows either
 * the invalid-number dialog or a generic message. Each request is added to the base presenter's
 * subscription. Dependencies default to shared module instances and can be replaced through the
 * constructor.
 */
package com.elderex.hermesplay.ui.mobilevalidation

import com.elderex.arsceneform.util.ArCompatibilityUtil
import com.elderex.baseapp.arch.BasePresenter
import com.elderex.baseapp.utils.providers.SchedulerProvider
import com.elderex.baseapp.utils.providers.SchedulerProviderImpl
import com.elderex.hercules.data.managers.MobileValidationRequiredException
import com.elderex.hercules.data.managers.VideoNotPossibleToPlayException
import com.elderex.hercules.data.managers.contracts.VideoManager
import com.elderex.hercules.data.model.AppModule
import com.elderex.hermesplay.ui.mobilevalidation.MobileValidationMvp.View
import com.elderex.tracking.arch.TrackingDataModule
import io.reactivex.rxkotlin.addTo

class MobileValidationPresenter(
    view: View,
    private val videoManager: VideoManager = TrackingDataModule.videoManager,
    private val schedulers: SchedulerProvider = SchedulerProviderImpl(),
    private val arCompatibilityUtil: ArCompatibilityUtil = ArCompatibilityUtil(AppModule.application)
) : BasePresenter<View>(view) {

    fun onButtonClicked(barcode: String, phoneNumber: String) {
        // Progress is hidden again only on error. On success the view navigates away to playback.
        view?.setProgressViewVisibility(true)
        videoManager
            .getParcelVideoUrl(barcode, phoneNumber)
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .subscribe { url, e ->
                url?.let {
                    when (arCompatibilityUtil.getArAvailability()) {
                        // Any availability value other than SUPPORTED falls back to plain video.
                        ArCompatibilityUtil.ArAvailability.SUPPORTED -> view?.startArActivity(url)
                        else -> view?.startVideoActivity(url)
                    }
                }
                e?.let {
                    view?.setProgressViewVisibility(false)
                    // Only a failed mobile validation gets its own dialog.
                    // VideoNotPossibleToPlayException and every other error show the same generic
                    // message.
                    when (it) {
                        is MobileValidationRequiredException -> view?.showMobileValidationFailedMsg()
                        is VideoNotPossibleToPlayException -> view?.showGenericErrorMsg()
                        else -> view?.showGenericErrorMsg()
                    }
                }
            }
            .addTo(subscription)
    }

}
