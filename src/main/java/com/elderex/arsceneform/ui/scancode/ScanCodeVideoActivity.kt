/*
 * Runs a continuous camera barcode scan and hands each decoded text to the presenter. The
 * presenter then drives the screen through the View callbacks: error dialogs, help screens, AR or
 * plain video playback, and exit. The activity is started for result with a PlayVideo and two AR
 * status enums, which onCreate reads before wiring the presenter and the click listeners. Scanning
 * starts in onResume and again through resumeScanning, and pauses in onPause. A RESULT_OK from
 * either playback screen becomes onPlaybackFinished. Back and the close button both go to
 * presenter.onExitTapped, which is expected to end in handleExit.
 */
package com.elderex.arsceneform.ui.scancode

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import com.appdynamics.eumagent.runtime.InstrumentationCallbacks
import com.google.ar.core.ArCoreApk
import com.google.zxing.ResultPoint
import com.elderex.arsceneform.R
import com.elderex.arsceneform.data.models.PlayVideo
import com.elderex.arsceneform.databinding.ActivityScanVideoParcelBinding
import com.elderex.arsceneform.ui.ar.ArActivity
import com.elderex.arsceneform.ui.how.HowItWorksActivity
import com.elderex.arsceneform.ui.video.VideoPlaybackActivity
import com.elderex.arsceneform.util.ArCompatibilityUtil.ArAvailable
import com.elderex.arsceneform.util.ArCompatibilityUtil.ArCoreInstalled
import com.elderex.baseapp.arch.BaseBindingActivity
import com.elderex.design.view.dialog.MercuryDialog
import com.elderex.design.view.dialog.MercuryDialogType
import com.elderex.hercules.data.model.ParcelVideoPlay
import com.journeyapps.barcodescanner.BarcodeCallback
import com.journeyapps.barcodescanner.BarcodeResult
import timber.log.Timber

class ScanCodeVideoActivity :
    BaseBindingActivity<ScanCodeVideoPresenter, ActivityScanVideoParcelBinding>(),
    ScanCodeVideoMvp.View {

  companion object {
    private const val KEY_VIDEO = "video.PlayVideo"
    private const val KEY_AR_CAPABLE = "arCapable.enum"
    private const val KEY_AR_CORE_INSTALLED = "arCoreInstalled.enum"
    /**
     * Distinct request codes let onActivityResult tell the AR and video playback results apart
     * from any other result.
     */
    private const val RC_AR_PLAY = 104
    private const val RC_VIDEO_PLAY = 105

    /**
     * The resultCode argument is passed to startActivityForResult as the request code.
     */
    fun start(context: Activity, playVideo: PlayVideo,
      arCapable: ArAvailable,
        arCoreInstalled: ArCoreInstalled,
        resultCode: Int) {
      val intent = Intent(context, ScanCodeVideoActivity::class.java)
      intent.putExtra(KEY_VIDEO, playVideo)
      intent.putExtra(KEY_AR_CAPABLE, arCapable)
      intent.putExtra(KEY_AR_CORE_INSTALLED, arCoreInstalled)
      context.startActivityForResult(intent, resultCode)
    }
  }

  override val bindingInflater: (LayoutInflater) -> ActivityScanVideoParcelBinding
    get() = ActivityScanVideoParcelBinding::inflate

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    //setup presenter
    presenter = ScanCodeVideoPresenter(this)
    // The casts are non-null, so a launch that skips start() and lacks any of these extras throws
    // here.
    val playVideo = intent.getSerializableExtra(KEY_VIDEO) as PlayVideo
    val arCapable = intent.getSerializableExtra(KEY_AR_CAPABLE) as ArAvailable
    val arCoreInstalled = intent.getSerializableExtra(KEY_AR_CORE_INSTALLED) as ArCoreInstalled
    presenter.onCreate(playVideo, arCapable, arCoreInstalled)

    // The close control calls the same presenter method as the back key, so both ways out follow
    // one path.
    InstrumentationCallbacks.setOnClickListenerCalled(binding.scanCodeClose) {
      presenter.onExitTapped()
    }
    InstrumentationCallbacks.setOnClickListenerCalled(binding.tvScanHelp) {
      presenter.onHelpTapped()
    }
  }

  /**
   * super is not called, so back never finishes the screen directly. Finishing happens only when
   * the presenter calls handleExit.
   */
  override fun onBackPressed() {
    presenter.onExitTapped()
  }

  override fun setupArCompatibility(compatible: Boolean) {

    // Example: compatible = false shows scanner_body_incompatible in scanBody.
    val bodyText = if (compatible) {
      getString(R.string.scanner_body_compatible)
    } else {
      getString(R.string.scanner_body_incompatible)
    }
    binding.scanBody.text = bodyText
  }

  override fun setLoading(isLoading: Boolean) {
    binding.progressView.setLoading(isLoading)
  }

  //SCANNER STUFF
  /*
  Start the camera scanning as soon as this activity opens.
  Keep decoding continuously until we receive our result.
   */
  override fun onResume() {
    super.onResume()
    // Scanning is re-armed on every resume, including the return from a playback, help or
    // permission screen.
    initScanning()
  }

  override fun resumeScanning() {
    initScanning()
  }

  private fun initScanning() {
    // In continuous mode barcodeResult is called for each decode until stopDecoding, so the same
    // code can arrive more than once.
    binding.scanner.decodeContinuous(object : BarcodeCallback {
      override fun barcodeResult(result: BarcodeResult) {
        presenter.onParcelCodeReceived(result.text)
      }

      // Candidate result points are ignored.
      override fun possibleResultPoints(resultPoints: MutableList<ResultPoint>?) {}
    })
    binding.scanner.resume()
  }

  override fun stopDecoding() {
    binding.scanner.stopDecoding()
  }

  override fun onPause() {
    super.onPause()
    // Pausing the scanner view stops the camera while the activity is not in the foreground.
    binding.scanner.pause()
  }
  //END SCANNER

  override fun startARActivity(playVideo: PlayVideo) {
    // The reference is set on the shared PlayVideo before launch: "ar" here and "non-ar" in
    // startVideoActivity.
    playVideo.parcelVideoReference = "ar"
    ArActivity.startForResult(this, playVideo, RC_AR_PLAY)
  }

  override fun startVideoActivity(playVideo: PlayVideo) {
    playVideo.parcelVideoReference = "non-ar"
    VideoPlaybackActivity.startForResult(this, playVideo, RC_VIDEO_PLAY)
  }

  override fun showIncorrectParcelDialog(onDismiss: () -> Unit) {
    showDialog(
        R.string.scanner_error_incorrect_title,
        R.string.scanner_error_incorrect_body,
        onDismiss)
  }

  override fun showInvalidParcelDialog(onDismiss: () -> Unit) {
    showDialog(
        R.string.scanner_error_invalid_title,
        R.string.scanner_error_invalid_body,
        onDismiss)
  }

  /**
   * The dialog type is ERROR_NOT_CANCELABLE, so the user must pick a button. The primary button
   * runs onDismiss. The secondary button returns RESULT_CANCELED to the caller and finishes.
   */
  private fun showDialog(title: Int, body: Int, onDismiss: () -> Unit) {
    MercuryDialog.Builder(this, MercuryDialogType.ERROR_NOT_CANCELABLE)
        .setTitle(title)
        .setMessage(body)
        .setPrimaryButton(R.string.scanner_error_action_primary) { onDismiss.invoke() }
        .setSecondaryButton(R.string.scanner_error_action_secondary) {
          setResult(Activity.RESULT_CANCELED)
          finish()
        }.show(supportFragmentManager)
  }

  override fun showArHelp(parcelType: ParcelVideoPlay.VideoType) {
    HowItWorksActivity.startAsMinimal(this, parcelType)
  }

  //AR STUFF
  override fun showARCoreIncompatibleDialog(onDismiss: () -> Unit) {
    // Unlike showDialog, this uses MercuryDialogType.ERROR, and onDismiss is tied to the primary
    // button listener.
    MercuryDialog.Builder(this, MercuryDialogType.ERROR)
        .setTitle(R.string.ar_check_incompatible_dialog_title)
        .setMessage(R.string.ar_check_incompatible_dialog_body)
        .setOnPrimaryButtonListener { onDismiss.invoke() }
        .show(supportFragmentManager)
  }

  override fun showARCoreRequiredDialog(onDismiss: () -> Unit) {
    MercuryDialog.Builder(this, MercuryDialogType.ERROR)
        .setTitle(R.string.ar_check_required_dialog_title)
        .setMessage(R.string.ar_check_required_dialog_body)
        .setOnPrimaryButtonListener { onDismiss.invoke() }
        .show(supportFragmentManager)
  }

  override fun showHelp(parcelType: ParcelVideoPlay.VideoType) {
    HowItWorksActivity.startAsFull(this, parcelType)
  }

  override fun checkCameraPermission() {
    // Passes the camera permission together with the title, rationale and permanently-denied
    // message resources to the base helper.
    checkOrRequestPermission(
        Manifest.permission.CAMERA,
        R.string.scanner_camera_permission_title,
        R.string.scanner_camera_permission_rationale,
        R.string.scanner_camera_permission_permanently_denied
    )
  }

  override fun checkArCoreInstall(installedListener: (isInstalled: Boolean) -> Unit) {
    // Calls the deprecated overload with userRequestedInstall = true. INSTALLED reports true.
    // INSTALL_REQUESTED reports false while ARCore's install flow takes over. Any exception thrown
    // by requestInstall is not caught here.
    when (@Suppress("DEPRECATION")
    ArCoreApk.getInstance().requestInstall(this, true)) {
      ArCoreApk.InstallStatus.INSTALLED -> {
        Timber.d("User has ArCore Install")
        installedListener.invoke(true)
      }
      ArCoreApk.InstallStatus.INSTALL_REQUESTED -> {
        Timber.d("User Requested to Install ArCore")
        installedListener.invoke(false)
      }
    }
  }
  //END AR STUFF

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)

    // Only RESULT_OK from one of the two playback request codes reaches the presenter. A cancelled
    // playback, or any other request, is ignored.
    if ((requestCode == RC_AR_PLAY || requestCode == RC_VIDEO_PLAY) &&
        resultCode == Activity.RESULT_OK) {
      presenter.onPlaybackFinished()
    }
  }

  /**
   * Finishes without calling setResult here.
   */
  override fun handleExit() {
    finish()
  }
}
