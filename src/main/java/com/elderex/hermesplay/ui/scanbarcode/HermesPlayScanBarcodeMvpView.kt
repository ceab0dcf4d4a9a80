/*
 * Lists the calls the scan presenter makes on its screen: navigation to AR, video, HLS playback or
 * mobile validation, error and expiry dialogs, the camera permission check, ArCore compatibility
 * and install prompts, stopping the decoder and the progress indicator.
 */
package com.elderex.hermesplay.ui.scanbarcode

import com.elderex.baseapp.arch.BaseMvp

interface HermesPlayScanBarcodeMvp {
    interface View: BaseMvp.View {
        fun showHelp()
        fun startArActivity(url: String)
        fun startVideoActivity(url: String?)
        fun startVideoActivityWithHls(hls: String?)
        fun showVideoExpiredDialog()
        fun checkCameraPermission()
        fun stopDecoding()
        fun handleError()
        fun showReturnsNotSupportedDialog()
        fun setupArCompatibility(compatible: Boolean)
        fun showARCoreIncompatibleDialog()
        fun requestArCoreInstall()
        fun setProgressViewVisibility(visible: Boolean)
        fun startMobileValidation(barcode: String)
    }
}
