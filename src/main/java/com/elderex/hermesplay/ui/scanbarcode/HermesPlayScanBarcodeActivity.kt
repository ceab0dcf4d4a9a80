/*
 * Runs a continuous camera barcode scanner and sends each decoded text to
 * HermesPlayScanBarcodePresenter, which answers through the View callbacks below. Those callbacks
 * open the AR or video player, show error dialogs, prompt for an ArCore install or move to mobile
 * validation. onCreate builds the presenter, and onResume calls presenter.onResume and then
 * restarts scanning. onPause cancels any dialog and pauses the camera. Dialogs restart scanning
 * when they close, and an OK result from a player opens the share screen and finishes this
 * activity.
 */
package com.elderex.hermesplay.ui.scanbarcode

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.appdynamics.eumagent.runtime.InstrumentationCallbacks
import com.google.ar.core.ArCoreApk
import com.google.zxing.ResultPoint
import com.elderex.arsceneform.R as ArR
import com.elderex.arsceneform.data.models.PlayVideo
import com.elderex.arsceneform.ui.ar.ArActivity
import com.elderex.arsceneform.ui.how.HowItWorksActivity
import com.elderex.arsceneform.ui.share.ShareVideoActivity
import com.elderex.arsceneform.ui.video.VideoPlaybackActivity
import com.elderex.baseapp.R as BaseR
import com.elderex.baseapp.arch.BaseActivity
import com.elderex.baseapp.utils.androidExt.setVisible
import com.elderex.baseapp.utils.urlhelper.UrlHelper
import com.elderex.design.R as DesignR
import com.elderex.design.view.dialog.MercuryDialog
import com.elderex.design.view.dialog.MercuryDialogType
import com.elderex.hercules.data.model.ParcelVideoPlay
import com.elderex.hermesplay.R
import com.elderex.hermesplay.databinding.ActivityScanHermesplayParcelBinding
import com.elderex.hermesplay.ui.mobilevalidation.MobileValidationActivity
import com.journeyapps.barcodescanner.BarcodeCallback
import com.journeyapps.barcodescanner.BarcodeResult
import timber.log.Timber

class HermesPlayScanBarcodeActivity :
        BaseActivity<HermesPlayScanBarcodePresenter>(),
        HermesPlayScanBarcodeMvp.View {

    companion object {
        /**
         * Launches with a bare intent that carries no extras.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, HermesPlayScanBarcodeActivity::class.java))
        }
    }

    private var alertDialog: AlertDialog? = null
    private lateinit var binding: ActivityScanHermesplayParcelBinding
    /**
     * Holds the last video request built by a start* method, so that onActivityResult can pass it
     * on to the share screen; it stays null until one of those methods runs.
     */
    private var playVideo: PlayVideo? = null
    // Set to true to request installing ArCore
    private var arCoreInstallRequest = true


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityScanHermesplayParcelBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The presenter must exist before the click listeners or onResume call into it.
        presenter = HermesPlayScanBarcodePresenter(this)
        presenter.onCreate()

        InstrumentationCallbacks.setOnClickListenerCalled(binding.tvScanHelp) { presenter.onHelpPressed() }
        InstrumentationCallbacks.setOnClickListenerCalled(binding.scanCodeClose) { finish() }
    }

    override fun onResume() {
        super.onResume()
        presenter.onResume()
        // onPause pauses the scanner, so each resume registers the decode callback again and
        // restarts the camera.
        initScanning()
    }

    // Sets the body text depending on whether ArCore is supported
    override fun setupArCompatibility(compatible: Boolean) {
        binding.scanBody.text = getString(if (compatible) ArR.string.scanner_body_compatible else ArR.string.scanner_body_incompatible)
    }

    override fun showARCoreIncompatibleDialog() {
        val builder = MercuryDialog.Builder(this, MercuryDialogType.ERROR)
                .setTitle(ArR.string.ar_check_incompatible_dialog_title)
                .setMessage(ArR.string.ar_check_incompatible_dialog_body)
        builder.show(supportFragmentManager)
    }

    /* Asks the user to install arCore, if it is not already installed.
    Once an install has been requested, later calls pass false as userRequestedInstall
    until ArCore is reported as installed. */
    override fun requestArCoreInstall() {
        try {
            val status = ArCoreApk.getInstance().requestInstall(this, arCoreInstallRequest)

            // A status other than INSTALLED or INSTALL_REQUESTED leaves the flag as it is.
            when (status) {
                ArCoreApk.InstallStatus.INSTALLED -> {
                    arCoreInstallRequest = true
                    Timber.d("User has ArCore Install")
                }
                ArCoreApk.InstallStatus.INSTALL_REQUESTED -> {
                    arCoreInstallRequest = false
                    Timber.d("User Requested to Install ArCore")
                }
                else -> {}
            }

        } catch (e: Exception) {
            // If the install check throws, scanning is restarted so the user can keep going
            // without ArCore.
            initScanning()
            Timber.e(e)
        }
    }

    private fun initScanning() {
        // Decoding continues after each result until stopDecoding is called; null results are
        // dropped and every decoded text goes to the presenter.
        binding.scanner.decodeContinuous(object : BarcodeCallback {
            override fun barcodeResult(result: BarcodeResult?) {
                if (result != null) {
                    presenter.onScannedBarcode(result.text)
                }
            }

            override fun possibleResultPoints(resultPoints: MutableList<ResultPoint>?) {
                // Do nothing
            }
        })
        binding.scanner.resume()
    }

    override fun showReturnsNotSupportedDialog() {
        val builder = MercuryDialog
                .Builder(this, MercuryDialogType.ERROR)
                .setTitle(DesignR.string.dialog_returns_tracking_unsupported_title)
                .setMessage(DesignR.string.dialog_returns_tracking_unsupported_message)
                .setPrimaryButton(DesignR.string.dialog_take_me_there) {
                    // UrlHelper receives a key here rather than a full URL.
                    UrlHelper.openUrl(context(), "hermes_returns_url")
                }
                .setSecondaryButton(DesignR.string.dialog_no_thanks)
                .setOnDismissListener { initScanning() }

        builder.show(supportFragmentManager)
    }

    override fun onPause() {
        // The dialog is cancelled and the camera paused before super.onPause runs.
        alertDialog?.cancel()
        binding.scanner.pause()
        super.onPause()
    }

    override fun checkCameraPermission() {
        // Uses the base activity's permission helper, passing the title, rationale and
        // permanently-denied messages.
        this.checkOrRequestPermission(Manifest.permission.CAMERA,
                R.string.play_camera_permission_title,
                R.string.play_camera_permission_rationale,
                R.string.play_camera_permission_permanently_denied)
    }

    override fun stopDecoding() {
        binding.scanner.stopDecoding()
    }

    override fun showHelp() {
        HowItWorksActivity.startAsFull(this, ParcelVideoPlay.VideoType.BRAND)
    }

    override fun startArActivity(url: String) {
        // Request code 304 marks the AR player and 305 marks the plain video player;
        // onActivityResult checks for both.
        playVideo = PlayVideo(url, "ar", ParcelVideoPlay.VideoType.BRAND, "", "", null)
        ArActivity.startForResult(this, playVideo!!, 304)
    }

    override fun startVideoActivity(url: String?) {
        playVideo = PlayVideo(url, "non-ar", ParcelVideoPlay.VideoType.BRAND, "", "", null)
        VideoPlaybackActivity.startForResult(this, playVideo!!, 305)
    }

    override fun startVideoActivityWithHls(hls: String?) {
        // The HLS variant leaves parcelVideoUri null and carries the stream in hlsUrl.
        playVideo = PlayVideo(
                parcelVideoUri = null,
                parcelVideoReference = "non-ar",
                parcelVideoType = ParcelVideoPlay.VideoType.BRAND,
                parcelBarcode = "",
                parcelId = "",
                hlsUrl = hls)
        VideoPlaybackActivity.startForResult(this, playVideo!!, 305)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled or failed result keeps this screen open, and onResume then restarts
        // scanning.
        if ((requestCode == 304 || requestCode == 305) && resultCode == Activity.RESULT_OK) {
            playVideo?.let {
                // The copy keeps the same URLs and changes the type from BRAND to PLAY for
                // sharing.
                ShareVideoActivity.start(this, it.copy(parcelVideoType = ParcelVideoPlay.VideoType.PLAY))
            }
            finish()
        }
    }

    override fun showVideoExpiredDialog() {
        val builder = MercuryDialog.Builder(this, MercuryDialogType.ERROR)
            .setTitle(BaseR.string.hermes_play_video_expired_title)
            .setMessage(BaseR.string.expired_hermes_play_body)
            .setPrimaryButton(BaseR.string.try_again) { finish() }
            .setSecondaryButton(BaseR.string.return_to_play)

        builder.show(supportFragmentManager)
    }

    override fun handleError() {
        val builder = MercuryDialog.Builder(this, MercuryDialogType.ERROR_FULFILL_REQUEST)
                .setOnPrimaryButtonListener { initScanning() }

        builder.show(supportFragmentManager)
    }

    override fun onDestroy() {
        // Decoding is stopped before the base class tears down.
        stopDecoding()
        super.onDestroy()
    }

    override fun startMobileValidation(barcode: String) {
        MobileValidationActivity.start(this, barcode)
        // The scanner finishes so that Back from validation does not return to it.
        finish()
    }

    override fun setProgressViewVisibility(visible: Boolean) {
        binding.progressView.setVisible(visible)
    }
}
