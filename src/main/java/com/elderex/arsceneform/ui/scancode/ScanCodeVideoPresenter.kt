/*
 * Drives a screen that scans a parcel code and then opens either an AR player or a plain video
 * player for the given PlayVideo. onCreate must run first: it stores the video and any AR results
 * already known, asks the view to check camera permission, then resolves AR support. It queries
 * arCompatibilityUtil only when support is not already SUPPORTED, and asks the view about ARCore
 * only when it is not already INSTALLED. The resolved arCoreInstalled value is later read by
 * onParcelCodeReceived to pick the player. Rx work is added to the inherited subscription.
 */
package com.elderex.arsceneform.ui.scancode

import com.f2prateek.rx.preferences2.Preference
import com.elderex.arsceneform.arch.PlayPreferenceModule
import com.elderex.arsceneform.data.models.PlayVideo
import com.elderex.arsceneform.ui.videomessage.VideoMode
import com.elderex.arsceneform.util.ArCompatibilityUtil
import com.elderex.baseapp.arch.BasePresenter
import com.elderex.baseapp.utils.barcode.BarcodeExtractor
import com.elderex.baseapp.utils.barcode.CodeScannerUtil
import com.elderex.hercules.arch.PreferenceModule
import com.elderex.hercules.data.model.AppModule
import com.elderex.hercules.utils.rxExt.applyIoSchedulers
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import timber.log.Timber
import java.util.concurrent.TimeUnit

class ScanCodeVideoPresenter(
    view: ScanCodeVideoMvp.View,
    private val arCompatibilityUtil:ArCompatibilityUtil = ArCompatibilityUtil(AppModule.application),
    private val howItWorksViewed: Preference<Boolean> = PlayPreferenceModule.howItWorksViewed,
    private val preferencesModule: PreferenceModule = PreferenceModule
):BasePresenter<ScanCodeVideoMvp.View>(view) {

    /**
     * Set only by onCreate; onParcelCodeReceived, setupViewAsArCompatibility and onHelpTapped read
     * it, so calling them before onCreate throws UninitializedPropertyAccessException.
     */
    private lateinit var playVideo:PlayVideo
    /**
     * Both start as RETEST, are overwritten by onCreate, and may be updated again by the
     * asynchronous checks below.
     */
    private var arCapable = ArCompatibilityUtil.ArAvailable.RETEST
    private var arCoreInstalled = ArCompatibilityUtil.ArCoreInstalled.RETEST

    fun onCreate(playVideo:PlayVideo, arCapable:ArCompatibilityUtil.ArAvailable, arCoreInstalled:ArCompatibilityUtil.ArCoreInstalled) {
        this.playVideo = playVideo
        this.arCapable = arCapable
        this.arCoreInstalled = arCoreInstalled

        view?.checkCameraPermission()
        checkArCompatibility()
    }

    private fun checkArCompatibility() {
        view?.setLoading(true)
        if(arCapable == ArCompatibilityUtil.ArAvailable.SUPPORTED) {
            onArCoreInstall()
            return
        }

        // A RETRY emission maps to RETEST, which falls into the else branch, so it is shown as
        // incompatible just like UNSUPPORTED.
        checkArAvailability {
            arCapable = it
            when(arCapable){
                ArCompatibilityUtil.ArAvailable.SUPPORTED -> onArCoreInstall()
                else -> {
                    setupViewAsArCompatibility(false)
                    view?.showARCoreIncompatibleDialog {  }
                }
            }
        }
    }

    /**
     * Decoding stops first so no second code is handled meanwhile; both failure dialogs restart it
     * one second after being dismissed. The extracted code must pass isParcelCodeValid and then
     * equal playVideo.parcelBarcode. Only INSTALLED opens AR; NOT_INSTALLED and RETEST both fall
     * back to video.
     */
    fun onParcelCodeReceived(code: String) {
        view?.stopDecoding()
        view?.setLoading(true)
        val validateCode = BarcodeExtractor.extract(code)
        if(CodeScannerUtil.isParcelCodeValid(validateCode)) {
            if(playVideo.parcelBarcode == validateCode) {
                when(arCoreInstalled) {
                   ArCompatibilityUtil.ArCoreInstalled.INSTALLED -> view?.startARActivity(playVideo)
                   else -> view?.startVideoActivity(playVideo)
                }
            } else view?.showIncorrectParcelDialog {  resumeScanningAfterDelay() }
        } else view?.showInvalidParcelDialog {  resumeScanningAfterDelay() }
        // Runs on every path, including while a dialog is still showing.
        view?.setLoading(false)
    }

    /**
     * Calls [ScanCodeVideoMvp.View.resumeScanning] on the view once the given delay has passed.
     */
    private fun resumeScanningAfterDelay(duration: Long = 1, unit: TimeUnit = TimeUnit.SECONDS) {
        // complete() emits no items, so delay only postpones completion, by default 1 second on
        // the computation scheduler, before resumeScanning runs on the main thread.
        Completable.complete()
            .applyIoSchedulers()
            .delay(duration, unit, Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { view?.resumeScanning()}
            .addTo(subscription)
    }

    /**
     * Errors are only logged and the callback is never invoked, so the caller's loading state is
     * left as it was.
     */
    private fun checkArAvailability(arCompatibilities: (ArCompatibilityUtil.ArAvailable) -> Unit) {
        arCompatibilityUtil.checkArAvailability()
            .subscribe ({ availability ->
                Timber.d("Got ${availability.name}")
                when (availability) {
                    ArCompatibilityUtil.ArAvailability.RETRY -> {
                        Timber.e("ArAvailability has emitted retry")
                        arCompatibilities(ArCompatibilityUtil.ArAvailable.RETEST)}
                    ArCompatibilityUtil.ArAvailability.UNSUPPORTED -> arCompatibilities(ArCompatibilityUtil.ArAvailable.UNSUPPORTED)
                    ArCompatibilityUtil.ArAvailability.SUPPORTED -> arCompatibilities(ArCompatibilityUtil.ArAvailable.SUPPORTED)
                }
            }, { throwable -> Timber.e(throwable, "Failed to get arAvailability") })
            .addTo(subscription)
    }

    /**
     * The view's result is cached in arCoreInstalled, so a later scan chooses the AR activity
     * without asking again.
     */
    private fun onArCoreInstall() {
        if(arCoreInstalled == ArCompatibilityUtil.ArCoreInstalled.INSTALLED) {
            setupViewAsArCompatibility(true)
        } else {
            view?.checkArCoreInstall { installed ->
                arCoreInstalled = if(installed) ArCompatibilityUtil.ArCoreInstalled.INSTALLED else ArCompatibilityUtil.ArCoreInstalled.NOT_INSTALLED
                setupViewAsArCompatibility(installed)
                if(!installed) view?.showARCoreRequiredDialog {  }
            }
        }
    }

    private fun setupViewAsArCompatibility(compatible: Boolean) {
        view?.setupArCompatibility(compatible)
        view?.setLoading(false)
        // Help appears only when AR is usable and howItWorksViewed is still false; nothing here
        // sets that flag.
        if(compatible && !howItWorksViewed.get()) view?.showArHelp(playVideo.parcelVideoType)
    }

    fun onPlaybackFinished() {
        // AGAIN is recorded here and EXIT in onExitTapped, so the stored videoMode id tells how
        // the screen ended.
        preferencesModule.videoMode.set(VideoMode.AGAIN.id)
        view?.handleExit()
    }

    fun onHelpTapped() {
        view?.showHelp(playVideo.parcelVideoType)
    }

    fun onExitTapped() {
        preferencesModule.videoMode.set(VideoMode.EXIT.id)
        view?.handleExit()
    }

    companion object
}
