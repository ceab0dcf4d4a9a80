/*
 * Lists the calls the scan presenter makes on its screen: scanner control, starting playback,
 * error and ARCore dialogs, permission and install checks, and the two help screens.
 */
package com.elderex.arsceneform.ui.scancode

import com.elderex.arsceneform.data.models.PlayVideo
import com.elderex.baseapp.arch.BaseMvp
import com.elderex.hercules.data.model.ParcelVideoPlay

interface ScanCodeVideoMvp {

  interface View : BaseMvp.View {
    fun handleExit()
    fun setupArCompatibility(compatible: Boolean)
    fun setLoading(isLoading: Boolean)

    fun resumeScanning()
    fun stopDecoding()
    fun startARActivity(playVideo: PlayVideo)
    fun startVideoActivity(playVideo: PlayVideo)
    /**
     * In ScanCodeVideoActivity, each onDismiss is run by the dialog's primary button.
     */
    fun showIncorrectParcelDialog(onDismiss: () -> Unit)
    fun showInvalidParcelDialog(onDismiss: () -> Unit)
    fun showARCoreIncompatibleDialog(onDismiss: () -> Unit)
    fun showARCoreRequiredDialog(onDismiss: () -> Unit)

    fun checkCameraPermission()
    /**
     * In ScanCodeVideoActivity, the listener gets true only when ARCore is already installed, and
     * false when an install was just requested.
     */
    fun checkArCoreInstall(installedListener: (isInstalled: Boolean) -> Unit)
    fun showHelp(parcelType: ParcelVideoPlay.VideoType)
    fun showArHelp(parcelType: ParcelVideoPlay.VideoType)
  }
}
