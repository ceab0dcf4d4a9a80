/*
 * Holds the recording screen's state: the selected camera id, whether switching and flash are
 * possible, and whether the torch is on. The screen reports camera facts through chooseCamera and
 * setupFlashSupport, then passes user actions here; the presenter updates its flags and tells the
 * view what to show and do. Starting a recording hides the camera controls and shows the recording
 * button, and stopping reverses this. The presenter also builds paths for new videos and deletes
 * old files.
 */
package com.elderex.sending.ui.video.record

import android.hardware.camera2.CaptureRequest
import android.view.View
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.elderex.analytics.AnalyticsEvents
import com.elderex.analytics.AnalyticsManager
import com.elderex.analytics.AnalyticsManagerImpl
import com.elderex.baseapp.arch.BasePresenter
import com.elderex.baseapp.device.DeviceManager
import com.elderex.baseapp.device.DeviceManagerImpl
import com.elderex.sending.ui.views.CameraRecordingIndicatorView
import timber.log.Timber
import java.io.File

class RecordVideoPresenter(
    view: RecordVideoMvp.View,
    private val deviceManager: DeviceManager = DeviceManagerImpl(),
    private val analyticsManager: AnalyticsManager = AnalyticsManagerImpl()
) : BasePresenter<RecordVideoMvp.View>(view) {

    /**
     * Returned by chooseCamera when more than one camera exists, and flipped between "0" and "1"
     * by switchCamera.
     */
    private var currentCameraId = "1"
    private var isFlashSupported: Boolean = false
    private var isFlashOn: Boolean = false
    private var canSwitchCameras: Boolean = true

    fun onCreate() {

        // Without a camera the error is shown and the system UI is not hidden.
        if (!deviceManager.hasCamera()) {
            view?.showNoCameraError()
            return
        } else {
            view?.hideSystemUI()
        }
    }

    /**
     * With two or more ids the remembered id is returned and switching stays allowed. With exactly
     * one id, that id is returned and switching is blocked. An empty array fails at the index.
     */
    fun chooseCamera(cameraIdList: Array<String>): String {
        return if (cameraIdList.size > 1) {
            canSwitchCameras = true
            currentCameraId
        } else {
            canSwitchCameras = false
            cameraIdList[0]
        }
    }

    fun switchCamera() {
        if (!canSwitchCameras) return

        currentCameraId = if (currentCameraId == "0") {
            "1"
        } else {
            "0"
        }
        view?.switchCamera()
    }

    /**
     * A null flash value counts as unsupported. Clearing the torch flag means a later camera that
     * has a flash starts with the torch off.
     */
    fun setupFlashSupport(flashInfoAvailable: Boolean?) {
        isFlashSupported = flashInfoAvailable ?: false
        if (isFlashSupported) {
            view?.run {
                setFlashIconVisibility(View.VISIBLE)
                updateFlashIcon(isFlashOn)
            }
        } else {
            view?.setFlashIconVisibility(View.GONE)
            isFlashOn = false
        }
    }

    /**
     * Alternates between FLASH_MODE_OFF and FLASH_MODE_TORCH for the view to apply, then refreshes
     * the icon from the new flag.
     */
    fun toggleFlash() {
        if (!isFlashSupported) return

        if (isFlashOn) {
            view?.toggleFlash(CaptureRequest.FLASH_MODE_OFF)
            isFlashOn = false
        } else {
            view?.toggleFlash(CaptureRequest.FLASH_MODE_TORCH)
            isFlashOn = true
        }
        view?.updateFlashIcon(isFlashOn)
    }

    fun continueRecording() {
    }

    fun cancelRecordingPressed() {
        view?.showCancelDialog()
    }

    fun trackVideoRecordingEnded() {
        analyticsManager.logEvent(AnalyticsEvents.HERMESPLAY_RECORD_VIDEO_END)
    }

    fun returnToAddOns(resultCode: Int) {
        view?.returnToAddOns(resultCode)
    }

    fun startRecording() {
        view?.setCameraControlsVisibility(View.GONE)
        view?.setRecordingButtonVisibility(View.VISIBLE)
        view?.startRecording()
        analyticsManager.logEvent(AnalyticsEvents.HERMESPLAY_RECORD_VIDEO_START)
    }

    /**
     * Acts only while the indicator reports recording.
     */
    internal fun recordingIndicatorPressed(recordingButton: CameraRecordingIndicatorView) {
        if (recordingButton.isRecording) {
            view?.setRecordingButtonVisibility(View.GONE)
            view?.setCameraControlsVisibility(View.VISIBLE)
            view?.stopRecordingAndStartVideo()
        }
    }

    /**
     * With folder /d and time 123 this gives /d/123.mp4; with no folder it gives /123.mp4.
     */
    fun getVideoFilePath(): String {
        return (view?.getExternalFilesDir()?.absolutePath ?: "") + "/" + System.currentTimeMillis() + ".mp4"
    }

    /**
     * A null path makes the File constructor throw. That failure and any other are recorded to
     * Crashlytics and logged instead of being passed to the caller.
     */
    fun deleteCurrentFile(nextVideoAbsolutePath: String?) {
        try {
            val videoFile = File(nextVideoAbsolutePath)
            if (videoFile.exists()) {
                videoFile.delete()
            }
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
            Timber.e("Deletion of video file $nextVideoAbsolutePath failed")
        }
    }
}
