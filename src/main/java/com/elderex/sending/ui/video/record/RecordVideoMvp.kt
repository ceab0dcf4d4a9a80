/*
 * Declares what the recording presenter asks its screen to do: toggle the visibility of controls,
 * the flash icon and the recording button, apply flash modes, switch cameras, start and stop
 * recording, and return a result. The screen also supplies the folder for new video files.
 */
package com.elderex.sending.ui.video.record

import com.elderex.baseapp.arch.BaseMvp
import java.io.File

interface RecordVideoMvp {
    interface View : BaseMvp.View {
        fun setCameraControlsVisibility(visibility: Int)
        fun setFlashIconVisibility(visibility: Int)
        fun toggleFlash(flashOnOffFlag: Int)
        fun updateFlashIcon(enabled: Boolean)
        fun setRecordingButtonVisibility(visibility: Int)
        fun returnToAddOns(resultCode: Int)
        fun showCancelDialog()
        fun hideSystemUI()
        fun switchCamera()
        fun showNoCameraError()
        fun startRecording()
        fun stopRecordingAndStartVideo()
        fun getExternalFilesDir(): File?
    }
}
