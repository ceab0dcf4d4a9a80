/*
 * Drives the barcode scan screen: it asks for camera permission on create, checks AR support on
 * resume, and turns a scanned code into a playback request. A scan passes through
 * barcodeExtractor, then codeScannerUtil validation, then the returns prefix check, and only then
 * reaches videoManager on the io scheduler, with results handled on the ui scheduler. The playback
 * screen is chosen from getArAvailability when the URL arrives, and failures are mapped by
 * exception type to a view action. Both Rx subscriptions are added to the inherited subscription.
 */
package com.elderex.hermesplay.ui.scanbarcode

import com.elderex.arsceneform.util.ARCompatabilityUtilManager
import com.elderex.arsceneform.util.ArCompatibilityUtil
import com.elderex.baseapp.arch.BasePresenter
import com.elderex.baseapp.utils.barcode.BarcodeExtractor
import com.elderex.baseapp.utils.barcode.BarcodeExtractorManager
import com.elderex.baseapp.utils.barcode.CodeScannerManager
import com.elderex.baseapp.utils.barcode.CodeScannerUtil
import com.elderex.baseapp.utils.providers.SchedulerProvider
import com.elderex.baseapp.utils.providers.SchedulerProviderImpl
import com.elderex.hercules.data.managers.BrandVideoException
import com.elderex.hercules.data.managers.BrandVideoExceptionHls
import com.elderex.hercules.data.managers.ExpiredVideoException
import com.elderex.hercules.data.managers.InvalidBarcodeException
import com.elderex.hercules.data.managers.MobileValidationRequiredException
import com.elderex.hercules.data.managers.VideoNotPossibleToPlayException
import com.elderex.hercules.data.managers.contracts.VideoManager
import com.elderex.hercules.data.model.AppModule
import com.elderex.tracking.arch.TrackingDataModule
import io.reactivex.rxkotlin.addTo
import timber.log.Timber

/**
 * Each collaborator has a default, so a caller can pass only the view and replace the rest where
 * needed.
 */
class HermesPlayScanBarcodePresenter(
        view: HermesPlayScanBarcodeMvp.View,
        private val videoManager: VideoManager = TrackingDataModule.videoManager,
        private val schedulers: SchedulerProvider = SchedulerProviderImpl(),
        private val codeScannerUtil: CodeScannerManager = CodeScannerUtil,
        private val barcodeExtractor: BarcodeExtractorManager = BarcodeExtractor,
        private val arCompatibilityUtil: ARCompatabilityUtilManager = ArCompatibilityUtil(AppModule.application)
) : BasePresenter<HermesPlayScanBarcodeMvp.View>(view) {

    /**
     * Starts as RETEST and is written only inside the asynchronous availability callback in
     * onResume.
     */
    private var arCapable: ArCompatibilityUtil.ArAvailable = ArCompatibilityUtil.ArAvailable.RETEST

    fun onCreate() {
        view?.checkCameraPermission()
    }

    fun onResume() {
        try {
            // A SUPPORTED value here skips the asynchronous check and requests the ARCore install
            // at once.
            if (arCompatibilityUtil.getArAvailability() == ArCompatibilityUtil.ArAvailability.SUPPORTED) {
                view?.requestArCoreInstall()
            } else {
                checkArAvailability { arAvailable ->
                    arCapable = arAvailable
                    // Only SUPPORTED proceeds; UNSUPPORTED and RETEST both reach the else branch,
                    // so a RETRY result, mapped to RETEST, also disables AR and shows the
                    // incompatible dialog.
                    when (arCapable) {
                        ArCompatibilityUtil.ArAvailable.SUPPORTED -> view?.requestArCoreInstall()
                        else -> {
                            view?.setupArCompatibility(false)
                            view?.setProgressViewVisibility(false)
                            view?.showARCoreIncompatibleDialog()
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // Only exceptions thrown synchronously while querying or subscribing reach this catch;
            // stream errors go to the error handler in checkArAvailability.
            Timber.e(e)
        }
    }

    private fun checkArAvailability(arCompatibilities: (ArCompatibilityUtil.ArAvailable) -> Unit) {
        // No subscribeOn or observeOn is applied here, so the callback runs on whichever thread
        // this stream emits on.
        arCompatibilityUtil.checkArAvailability()
                .subscribe({
                    when (it) {
                        ArCompatibilityUtil.ArAvailability.SUPPORTED -> arCompatibilities(ArCompatibilityUtil.ArAvailable.SUPPORTED)
                        ArCompatibilityUtil.ArAvailability.UNSUPPORTED -> arCompatibilities(ArCompatibilityUtil.ArAvailable.UNSUPPORTED)
                        // A null emission is treated the same as RETRY.
                        ArCompatibilityUtil.ArAvailability.RETRY, null -> arCompatibilities(ArCompatibilityUtil.ArAvailable.RETEST)
                    }
                }, {
                    // On error only a log line is written and the callback is never called, so the
                    // view receives no AR setup call.
                    Timber.e(it, "Failed to get arAvailability")
                })
                .addTo(subscription)
    }

    fun onScannedBarcode(barcode: String?) {
        view?.stopDecoding()
        view?.setProgressViewVisibility(true)
        barcode?.let {
            // Validation, the prefix check, the video request and mobile validation all use this
            // extracted id, not the raw scan.
            val barcodeId = barcodeExtractor.extract(barcode)
            if (codeScannerUtil.isParcelCodeValid(barcodeId)) {
                if (isAReturnsParcel(barcodeId)) {
                    view?.setProgressViewVisibility(false)
                    view?.showReturnsNotSupportedDialog()
                } else {
                    // The request runs on the io scheduler and its result is delivered on the ui
                    // scheduler, so the view calls below run there.
                    videoManager.getParcelVideoUrl(barcodeId)
                            .subscribeOn(schedulers.io())
                            .observeOn(schedulers.ui())
                            .subscribe { videoUrl, failure ->
                                view?.setProgressViewVisibility(false)

                                // The callback receives either a URL or a failure, so at most one
                                // of this block and handleFailure acts.
                                videoUrl?.let {
                                    // Availability is read again here instead of using arCapable,
                                    // so its value at the time of the response picks AR or plain
                                    // video.
                                    when (arCompatibilityUtil.getArAvailability()) {
                                        ArCompatibilityUtil.ArAvailability.SUPPORTED -> view?.startArActivity(videoUrl)
                                        else -> view?.startVideoActivity(videoUrl)
                                    }
                                }
                                handleFailure(failure, barcodeId)
                            }
                            .addTo(subscription)
                }
            } else {
                // An invalid id hides the progress view before the error is reported.
                view?.setProgressViewVisibility(false)
                view?.handleError()
            }
        }
    }

    /**
     * A null failure does nothing; the barcode id is passed on only for the mobile validation
     * case.
     */
    private fun handleFailure(failure: Throwable?, barcodeId: String) {
        failure?.let { throwable ->
            when (throwable) {
                is BrandVideoException -> view?.startVideoActivity(throwable.url)
                is BrandVideoExceptionHls -> view?.startVideoActivityWithHls(throwable.hls)
                is ExpiredVideoException -> view?.showVideoExpiredDialog()
                is MobileValidationRequiredException -> view?.startMobileValidation(barcodeId)
                is VideoNotPossibleToPlayException -> view?.handleError()
                is InvalidBarcodeException -> view?.handleError()
                else -> view?.handleError()
            }
        }
    }

    fun onHelpPressed() {
        view?.showHelp()
    }

    // Returns parcels are identified by their barcode prefix
    private fun isAReturnsParcel(scannedCode: String): Boolean {
        // Only the leading characters count, so an id such as "340..." is a returns parcel while
        // "134..." is not.
        return scannedCode.startsWith("34")
    }
}
