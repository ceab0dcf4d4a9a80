/*
 * Runs a full-screen camera2 screen that previews the camera on a TextureView, records a clip with
 * MediaRecorder, then loops that clip in an ExoPlayer so the user can keep it or record again. A
 * ready surface (or onResume) leads to openCamera, whose device callback calls startPreview;
 * startRecording swaps in a session that feeds both the preview and the recorder, and
 * stopRecordingAndStartVideo either moves to playback or goes back to preview. Camera callbacks
 * run on one background HandlerThread while view changes are posted to the UI thread, and a
 * one-permit semaphore makes closeCamera wait while a camera open is still pending. The recorded
 * file path, capture builder and session are shared fields that each stage replaces, and
 * returnToAddOns hands the file path back as the activity result.
 */
package com.elderex.sending.ui.video.record

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Matrix
import android.graphics.RectF
import android.graphics.SurfaceTexture
import android.hardware.camera2.CameraAccessException
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraDevice
import android.hardware.camera2.CameraManager
import android.hardware.camera2.CameraMetadata
import android.hardware.camera2.CaptureRequest
import android.media.CamcorderProfile
import android.media.MediaRecorder
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.HandlerThread
import android.text.TextUtils
import android.util.Size
import android.util.SparseIntArray
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.OrientationEventListener
import android.view.Surface
import android.view.TextureView
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.Toast

import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.source.dash.DashMediaSource
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.util.Util
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.elderex.baseapp.arch.BaseBindingActivity
import com.elderex.design.view.dialog.MercuryDialog
import com.elderex.design.view.dialog.MercuryDialogType
import com.elderex.sending.R
import com.elderex.sending.databinding.ActivityRecordVideoBinding

import java.io.File
import java.io.IOException
import java.util.Collections
import java.util.concurrent.Semaphore
import java.util.concurrent.TimeUnit

import timber.log.Timber

class RecordVideoActivity : BaseBindingActivity<RecordVideoPresenter, ActivityRecordVideoBinding>(), RecordVideoMvp.View {

    /**
     * An [ExoPlayer] for playing back video segments.
     */
    private var player: SimpleExoPlayer? = null
    /**
     * Set only in initializePlayer from the recorded path, and read by returnToAddOns, so a result
     * is sent with a null location unless playback was started first.
     */
    private var videoUri: Uri? = null
    /**
     * True while the screen shows the recorded clip instead of the camera; onPause uses it to
     * decide whether to release the player.
     */
    private var playVideo = false

    /**
     * A [Semaphore] to prevent the app from exiting before closing the camera.
     */
    private val cameraOpenCloseLock = Semaphore(1)

    /**
     * [CaptureRequest.Builder] for the camera preview and video recording.
     */
    private var previewBuilder: CaptureRequest.Builder? = null

    /**
     * Path of the file the video is recorded to.
     */
    private var nextVideoAbsolutePath: String? = null

    /**
     * The currently opened [CameraDevice].
     */
    private var cameraDevice: CameraDevice? = null

    /**
     * A [CameraCaptureSession] for camera preview.
     */
    private var previewSession: CameraCaptureSession? = null

    /**
     * Built once in onCreate; buildMediaSource returns null while this is still null.
     */
    private var dataSourceFactory: DataSource.Factory? = null

    /**
     * Handler on the "CameraBackground" thread started in onCreate; camera open, session and
     * repeating-request callbacks run there, and onDestroy quits its looper.
     */
    private var backgroundHandler: Handler? = null
    override val bindingInflater: (LayoutInflater) -> ActivityRecordVideoBinding = ActivityRecordVideoBinding::inflate
    /**
     * Chosen by chooseVideoSize in openCamera and used as the aspect ratio for the preview size;
     * setUpMediaRecorder only checks that it is set before calling prepare.
     */
    private var videoSize: Size? = null
    /**
     * Size of the preview buffers; startPreview returns early and configureTransform does nothing
     * while it is null.
     */
    private var previewSize: Size? = null

    /**
     * Created fresh in each openCamera and released in closeCamera, so it exists only while a
     * camera is open.
     */
    private var mediaRecorder: MediaRecorder? = null

    /**
     * Orientation of the camera sensor in degrees.
     */
    private var sensorOrientation: Int? = null
    /**
     * One of the Surface.ROTATION_* values, kept up to date by orientationListener and looked up
     * in the orientation tables when recording starts.
     */
    private var deviceOrientation = 0
    /**
     * Enabled in onCreate and disabled in onDestroy, so it keeps running while the activity is
     * paused.
     */
    private var orientationListener: OrientationEventListener? = null

    /**
     * Compares two [Size]s based on their areas.
     */
    class CompareSizesByArea : Comparator<Size> {
        /**
         * For example, 1920x1080 against 1280x720 gives 2073600 - 921600, which is positive, so
         * the result is 1.
         */
        override fun compare(lhs: Size, rhs: Size): Int {
            // We cast here to ensure the multiplications won't overflow
            return java.lang.Long.signum(lhs.width.toLong() * lhs.height - rhs.width.toLong() * rhs.height)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Window features have to be requested before any content is added, so this runs ahead of
        // super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
        setContentView(binding.root)

        setSupportActionBar(binding.recordVideoToolbar)
        supportActionBar?.apply {
            title = context().getString(R.string.video_message)
            setDisplayShowHomeEnabled(false)
            setDisplayHomeAsUpEnabled(false)
            setHomeAsUpIndicator(com.elderex.baseapp.R.drawable.ic_arrow_back_white)
        }

        // Button clicks below only notify the presenter; the View overrides further down, such as
        // startRecording, switchCamera and toggleFlash, are the methods that act on the camera.
        presenter = RecordVideoPresenter(this)
        presenter.onCreate()

        // Starts the single background thread whose looper receives all camera callbacks; the
        // thread lives until onDestroy.
        backgroundHandler = Handler(HandlerThread("CameraBackground").apply { start() }.looper)

        dataSourceFactory = DefaultDataSourceFactory(
                this, Util.getUserAgent(this, getString(com.elderex.baseapp.R.string.app_name)))

        binding.videoRecordAgain.setOnClickListener { restart() }

        binding.flashIcon.setOnClickListener { presenter.toggleFlash() }

        binding.switchCameraIcon.setOnClickListener { presenter.switchCamera() }

        binding.cameraRecordIcon.setOnClickListener { presenter.startRecording() }

        binding.recordingButton.setOnClickListener { presenter.recordingIndicatorPressed(binding.recordingButton) }

        // Accepting the clip reports the end of recording and then returns RESULT_OK, which puts
        // the recorded path into the result.
        binding.useVideo.setOnClickListener {
            presenter.trackVideoRecordingEnded()
            presenter.returnToAddOns(Activity.RESULT_OK)
        }

        // Maps the sensor's degree reading to a display rotation constant. For example, 100 gives
        // ROTATION_270 and 300 gives ROTATION_90. ORIENTATION_UNKNOWN (-1) matches no range, so
        // the last value is kept.
        orientationListener = object : OrientationEventListener(context()) {
            override fun onOrientationChanged(orientation: Int) {
                // 0..45 and 315..360 both count as upright.
                if (orientation in 0..45) {
                    deviceOrientation = Surface.ROTATION_0
                }
                if (orientation in 315..360) {
                    deviceOrientation = Surface.ROTATION_0
                }
                if (orientation in 135..255) {
                    deviceOrientation = Surface.ROTATION_180
                }
                if (orientation in 46..134) {
                    deviceOrientation = Surface.ROTATION_270
                }
                if (orientation in 256..314) {
                    deviceOrientation = Surface.ROTATION_90
                }
            }
        }.apply { enable() }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.close, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.send_action_close -> {
                // The close item goes through the same path as Back, which asks the presenter
                // instead of finishing directly.
                onBackPressed()
                true
            }
            else -> false
        }
    }

    override fun onResume() {
        super.onResume()

        hideSystemUI()

        // When the screen is turned off and turned back on, the SurfaceTexture is already
        // available, and "onSurfaceTextureAvailable" will not be called. In that case, we can open
        // a camera and start preview from here (otherwise, we wait until the surface is ready in
        // the SurfaceTextureListener).
        if (binding.textureView.isAvailable) {
            openCamera(binding.textureView.width, binding.textureView.height)
        } else {
            binding.textureView.surfaceTextureListener = surfaceTextureListener
        }

        // Once a recorded file path exists, resuming shows playback instead of the live camera.
        // restart() keeps the path, so a clip that was discarded is shown again after pause and
        // resume.
        if (nextVideoAbsolutePath != null) {
            playVideo = true
        }

        if (playVideo) {
            initializePlayer()
        }
    }

    override fun onPause() {
        // The player is released only when the screen is in playback mode; a camera-mode pause
        // leaves any earlier player untouched.
        if (playVideo && player != null) {
            player!!.release()
        }
        // An ongoing recording is finished before the camera closes, because closeCamera releases
        // the MediaRecorder.
        if (binding.recordingButton.isRecording) {
            stopRecording()
        }
        // Closing the camera here, and reopening it from onResume or the surface listener, keeps
        // the device free while the activity is in the background.
        closeCamera()
        super.onPause()
    }

    override fun onBackPressed() {
        // Back never finishes directly; the presenter decides, for example by showing
        // showCancelDialog.
        presenter.cancelRecordingPressed()
    }

    /**
     * Start again if the video wasn't usable
     */
    private fun restart() {
        // Drops the old player and returns to the live camera on the still-open device; the
        // recorded path is kept and will be overwritten by the next recording.
        player?.release()
        playVideo = false
        toggleVideoPlaybackViews(false)
        toggleCameraPreviewViews(true)
        startPreview()
    }

    /**
     * Chooses the smallest video size with a 16:9 aspect ratio, or the last one if none matches.
     *
     * @param choices The list of available sizes
     * @return The video size
     */
    private fun chooseVideoSize(choices: Array<Size>): Size {
        // Only sizes whose width equals height*16/9 in integer math are kept. For example,
        // 1920x1080 passes (1080*16/9 = 1920) and 1440x1080 fails. The smallest match by area
        // wins. An empty choices array makes the fallback index -1 and throws.
        val bigEnough = mutableListOf<Size>()

        for (size in choices) {
            if (size.width == size.height * 16 / 9) {
                bigEnough.add(size)
            }
        }

        return if (bigEnough.isNotEmpty()) {
            Collections.min(bigEnough, CompareSizesByArea())
        } else {
            Timber.e("Couldn't find any suitable video size")
            choices[choices.size - 1]
        }
    }

    /**
     * Given `choices` of `Size`s supported by a camera, chooses the smallest one whose
     * width is at least as large as the requested width, and whose aspect
     * ratio matches with the specified value.
     *
     * @param choices     The list of sizes that the camera supports for the intended output class
     * @param width       The minimum desired width
     * @param aspectRatio The aspect ratio
     * @return The optimal `Size`, or the first one if none were big enough
     */
    private fun chooseOptimalSize(choices: Array<Size>, width: Int, aspectRatio: Size): Size {
        // Collect the supported resolutions that are at least as big as the preview Surface
        val bigEnough = mutableListOf<Size>()

        // An option passes when its height matches the target ratio in integer math and its width
        // is at least the view width. For example, with a 1280x720 video size, 1920x1080 passes
        // because 1920*720/1280 = 1080. If nothing matches, the first supported size is used.
        for (option in choices) {
            if (option.height == option.width * aspectRatio.height / aspectRatio.width
                    && option.width >= width) {
                bigEnough.add(option)
            }
        }

        return if (bigEnough.isNotEmpty()) {
            Collections.min(bigEnough, CompareSizesByArea())
        } else {
            Timber.e("Couldn't find any suitable preview size")
            choices[0]
        }
    }

    /**
     * Tries to open a [CameraDevice]. The result is listened by `stateCallback`.
     */
    @SuppressLint("MissingPermission")
    private fun openCamera(width: Int, height: Int) {
        // No camera is opened once the activity is finishing, for example after an error path
        // called finish.
        if (isFinishing) {
            return
        }
        val manager = getSystemService(CAMERA_SERVICE) as CameraManager
        try {
            // The permit taken here is given back by stateCallback or by the first two catch
            // blocks. A timeout throws a RuntimeException that none of the catches below handle.
            if (!cameraOpenCloseLock.tryAcquire(2500, TimeUnit.MILLISECONDS)) {
                throw RuntimeException("Time out waiting to lock camera opening.")
            }

            // The presenter picks the camera id, which is how switchCamera ends up on a different
            // lens after it closes the current one.
            val cameraId = presenter.chooseCamera(manager.cameraIdList)
            val characteristics = manager.getCameraCharacteristics(cameraId)

            val map = characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP)
            sensorOrientation = characteristics.get(CameraCharacteristics.SENSOR_ORIENTATION)
            if (map == null) {
                throw RuntimeException("Cannot get available preview/video sizes")
            }

            // The video size is picked first because its aspect ratio is the target for the
            // preview size.
            videoSize = chooseVideoSize(map.getOutputSizes(MediaRecorder::class.java))
            previewSize = chooseOptimalSize(
                    map.getOutputSizes(SurfaceTexture::class.java),
                    width,
                    videoSize!!
            )

            val orientation = resources.configuration.orientation
            // Stream sizes are given in landscape, so in portrait the width and height passed to
            // the view are swapped.
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                binding.textureView.setAspectRatio(previewSize!!.width, previewSize!!.height)
            } else {
                binding.textureView.setAspectRatio(previewSize!!.height, previewSize!!.width)
            }

            val available = characteristics.get(CameraCharacteristics.FLASH_INFO_AVAILABLE)
            // The presenter receives the raw flag, which may be null, and decides through
            // setFlashIconVisibility whether the flash control shows.
            presenter.setupFlashSupport(available)

            // The transform needs previewSize, which was only set a few lines above.
            configureTransform(width, height)
            // A new recorder for this camera session; closeCamera releases the one made by the
            // last open.
            mediaRecorder = MediaRecorder()
            // The state callbacks are delivered on the background handler's looper.
            manager.openCamera(cameraId, stateCallback, backgroundHandler)
        } catch (e: CameraAccessException) {
            // The permit taken above is released because no device callback will arrive after a
            // failed open.
            cameraOpenCloseLock.release()
            FirebaseCrashlytics.getInstance().recordException(e)
            Timber.e(e)
            Toast.makeText(context(), R.string.camera_access_error, Toast.LENGTH_SHORT).show()
            finish()
        } catch (e: NullPointerException) {
            cameraOpenCloseLock.release()
            FirebaseCrashlytics.getInstance().recordException(e)
            Timber.e(e)
            Toast.makeText(context(), R.string.camera_api_error, Toast.LENGTH_SHORT).show()
            finish()
        } catch (e: InterruptedException) {
            // Here the wait for the permit was interrupted, so no permit is held and none is
            // released.
            FirebaseCrashlytics.getInstance().recordException(e)
            Timber.e(e)
            Toast.makeText(context(), R.string.video_recording_error, Toast.LENGTH_SHORT).show()
            finish()
        }
    }

    override fun setFlashIconVisibility(visibility: Int) {
        binding.flashIcon.visibility = visibility
    }

    /**
     * Close the [CameraDevice].
     */
    private fun closeCamera() {
        try {
            // Blocks until a pending open has reached onOpened, onDisconnected or onError, so the
            // device is not closed halfway through opening.
            cameraOpenCloseLock.acquire()
            closePreviewSession()
            cameraDevice?.close()
            cameraDevice = null
            mediaRecorder?.release()
            mediaRecorder = null
        } catch (e: InterruptedException) {
            FirebaseCrashlytics.getInstance().recordException(e)
            Timber.e(e, "Error while closing the camera")
        } finally {
            // Runs on every path, returning the permit so a later openCamera can take it.
            cameraOpenCloseLock.release()
        }
    }

    /**
     * Start the camera preview.
     */
    private fun startPreview() {
        // Nothing happens until both the surface and the preview size exist; the device callback
        // calls this again once the camera opens.
        if (!binding.textureView.isAvailable || previewSize == null) {
            return
        }
        try {
            // Any earlier session, preview or recording, is closed first, because a device holds
            // only one capture session at a time.
            closePreviewSession()
            val texture = binding.textureView.surfaceTexture
            // The buffer size must match the chosen preview size, or the camera would write frames
            // at the texture's default size.
            texture?.setDefaultBufferSize(previewSize!!.width, previewSize!!.height)
            // When no device is open yet this does nothing.
            cameraDevice?.let { device ->
                previewBuilder = device.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW)

                previewBuilder?.let { builder ->
                    val previewSurface = Surface(texture)
                    builder.addTarget(previewSurface)

                    // Session callbacks arrive on the background thread, so updatePreview runs
                    // there.
                    device.createCaptureSession(listOf(previewSurface), object : CameraCaptureSession.StateCallback() {
                        override fun onConfigured(session: CameraCaptureSession) {
                            previewSession = session
                            updatePreview()
                        }

                        override fun onConfigureFailed(session: CameraCaptureSession) {
                            // A failed session ends the activity through showErrorMsg.
                            showErrorMsg(R.string.video_recording_error)
                        }
                    }, backgroundHandler)
                }
            }
        } catch (e: CameraAccessException) {
            FirebaseCrashlytics.getInstance().recordException(e)
            Timber.e(e)
            showErrorMsg(R.string.camera_access_error)
        }
    }

    /**
     * Update the camera preview.
     */
    private fun updatePreview() {
        // Also called by the recording session, where the builder targets both the preview and the
        // recorder surfaces, so the same repeating request feeds both.
        previewBuilder?.apply {

            try {
                setupCaptureRequestBuilder(this)
                HandlerThread("CameraPreview").start()
                // The repeating request keeps sending frames until stopRepeating or until the
                // session closes; its callbacks go to backgroundHandler.
                previewSession?.setRepeatingRequest(this.build(), null, backgroundHandler)
            } catch (e: CameraAccessException) {
                FirebaseCrashlytics.getInstance().recordException(e)
                Timber.e(e)
                showErrorMsg(R.string.camera_access_error)
            }
        }
    }

    private fun setupCaptureRequestBuilder(builder: CaptureRequest.Builder) {
        // Automatic 3A control is the only setting applied; flash mode is changed separately by
        // toggleFlash on the same builder.
        builder.set(CaptureRequest.CONTROL_MODE, CameraMetadata.CONTROL_MODE_AUTO)
    }

    /**
     * Configures the necessary [Matrix] transformation to `mTextureView`.
     * This method should not to be called until the camera preview size is determined in
     * openCamera, or until the size of `mTextureView` is fixed.
     *
     * @param viewWidth  The width of `mTextureView`
     * @param viewHeight The height of `mTextureView`
     */
    private fun configureTransform(viewWidth: Int, viewHeight: Int) {
        // Only ROTATION_90 and ROTATION_270 get a rotation; in other rotations an identity matrix
        // is set, which clears any earlier transform.
        previewSize?.let {
            val rotation = windowManager.defaultDisplay.rotation
            val matrix = Matrix()
            val viewRect = RectF(0f, 0f, viewWidth.toFloat(), viewHeight.toFloat())
            // The buffer's width and height are swapped because the sensor buffer is landscape
            // while these rotations need it turned.
            val bufferRect = RectF(0f, 0f, it.height.toFloat(), it.width.toFloat())
            val centerX = viewRect.centerX()
            val centerY = viewRect.centerY()

            if (Surface.ROTATION_90 == rotation || Surface.ROTATION_270 == rotation) {
                bufferRect.offset(centerX - bufferRect.centerX(), centerY - bufferRect.centerY())
                matrix.setRectToRect(viewRect, bufferRect, Matrix.ScaleToFit.FILL)
                // For example, a 1920x1080 view with a 1280x720 preview gives max(1080/720,
                // 1920/1280) = 1.5.
                val scale = Math.max(
                        viewHeight.toFloat() / it.height,
                        viewWidth.toFloat() / it.width)
                matrix.postScale(scale, scale, centerX, centerY)
                // 90*(rotation-2) gives -90 degrees for ROTATION_90 and 90 degrees for
                // ROTATION_270.
                matrix.postRotate((90 * (rotation - 2)).toFloat(), centerX, centerY)
            }

            binding.textureView.setTransform(matrix)
        }
    }

    /**
     * Sets up [MediaRecorder].
     *
     * @throws IOException The setup of media recorder failed due to unable to initialise
     */
    @Throws(IOException::class)
    private fun setUpMediaRecorder() {
        // Format, frame rate, frame size and bit rate all come from this profile, not from
        // videoSize.
        val profile = CamcorderProfile.get(0)

        // MediaRecorder needs its sources set before the output format, and the format before the
        // encoders, sizes and output file, so this order must be kept.
        mediaRecorder?.setAudioSource(MediaRecorder.AudioSource.MIC)
        mediaRecorder?.setVideoSource(MediaRecorder.VideoSource.SURFACE)

        // An existing path is reused, so recording again overwrites the same file.
        if (TextUtils.isEmpty(nextVideoAbsolutePath)) {
            nextVideoAbsolutePath = presenter.getVideoFilePath()
        }

        mediaRecorder?.setOutputFormat(profile.fileFormat)
        mediaRecorder?.setVideoFrameRate(profile.videoFrameRate)
        mediaRecorder?.setVideoSize(profile.videoFrameWidth, profile.videoFrameHeight)
        mediaRecorder?.setVideoEncodingBitRate(profile.videoBitRate)
        mediaRecorder?.setVideoEncoder(MediaRecorder.VideoEncoder.H264)

        // Audio settings are skipped for time-lapse profile qualities, which record without audio.
        if (profile.quality < CamcorderProfile.QUALITY_TIME_LAPSE_LOW ||
                profile.quality > CamcorderProfile.QUALITY_TIME_LAPSE_QVGA) {

            mediaRecorder?.setAudioEncodingBitRate(profile.audioBitRate)
            mediaRecorder?.setAudioChannels(profile.audioChannels)
            mediaRecorder?.setAudioSamplingRate(profile.audioSampleRate)
            mediaRecorder?.setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
        }

        mediaRecorder?.setOutputFile(nextVideoAbsolutePath)
        // The recorder stops itself at about 29.9 MB or 30 000 ms, whichever comes first.
        mediaRecorder?.setMaxFileSize(29_900_000L)
        mediaRecorder?.setMaxDuration(30_000)

        videoSize?.let {
            // Sensors at 90 degrees use DEFAULT_ORIENTATIONS and those at 270 use
            // INVERSE_ORIENTATIONS; with any other sensor orientation no hint is set. For example,
            // an upright device (ROTATION_0) on a 90-degree sensor gives a hint of 90.
            when (sensorOrientation) {
                90 -> mediaRecorder?.setOrientationHint(DEFAULT_ORIENTATIONS.get(deviceOrientation))
                270 -> mediaRecorder?.setOrientationHint(INVERSE_ORIENTATIONS.get(deviceOrientation))
            }
            // prepare is skipped when videoSize is null, so the recorder surface requested later
            // would belong to an unprepared recorder.
            mediaRecorder?.prepare()
        }

    }

    /**
     * Starts a recording session. Starts the camera preview and then the [MediaRecorder].
     */
    private fun startRecordingVideo() {
        if (!binding.textureView.isAvailable) {
            return
        }
        try {
            // The preview-only session is closed because the recording session needs the
            // recorder's surface as a second output.
            closePreviewSession()
            setUpMediaRecorder()
            previewSize?.let {
                val texture = binding.textureView.surfaceTexture
                texture?.setDefaultBufferSize(it.width, it.height)
                cameraDevice?.apply {
                    // The record template is used here instead of the preview one, and the shared
                    // builder now points at both surfaces for updatePreview and toggleFlash.
                    previewBuilder = createCaptureRequest(CameraDevice.TEMPLATE_RECORD)
                    val list = mutableListOf<Surface>()

                    val previewSurface = Surface(texture)
                    list.add(previewSurface)
                    previewBuilder?.addTarget(previewSurface)

                    mediaRecorder?.let { recorder ->
                        val recorderSurface = recorder.surface
                        list.add(recorderSurface)
                        previewBuilder?.addTarget(recorderSurface)

                        // Set up Surface for camera preview and MediaRecorder

                        createCaptureSession(list, object : CameraCaptureSession.StateCallback() {
                            // Runs on the background thread: frames start flowing, then the UI
                            // thread starts the button and the recorder together.
                            override fun onConfigured(cameraCaptureSession: CameraCaptureSession) {
                                previewSession = cameraCaptureSession
                                updatePreview()
                                runOnUiThread {
                                    // The block given to the button hides it, shows the controls
                                    // and finishes the recording; when it runs depends on the
                                    // recording button.
                                    binding.recordingButton.startRecording({
                                        setRecordingButtonVisibility(View.GONE)
                                        setCameraControlsVisibility(View.VISIBLE)
                                        stopRecordingAndStartVideo()
                                    })
                                    recorder.start()
                                }
                            }

                            override fun onConfigureFailed(cameraCaptureSession: CameraCaptureSession) {
                                showErrorMsg(R.string.video_recording_error)
                            }
                        }, backgroundHandler)
                    }
                }
            }
        } catch (e: CameraAccessException) {
            FirebaseCrashlytics.getInstance().recordException(e)
            Timber.e(e)
            showErrorMsg(R.string.camera_access_error)

        } catch (e: IOException) {
            FirebaseCrashlytics.getInstance().recordException(e)
            Timber.e(e)
            showErrorMsg(R.string.video_recording_error)
        }
    }

    /**
     * Close Preview Session, if it exists.
     */
    private fun closePreviewSession() {
        // Closing stops the repeating request and frees the surfaces, so a new session can be
        // created on the same device.
        previewSession?.close()
        previewSession = null
    }

    /**
     * Stop the [MediaRecorder] and start the Video.
     */

    override fun stopRecordingAndStartVideo() {
        // A clean stop shows the clip; a failed stop forgets the path so the next recording asks
        // the presenter for a new file, and goes back to live preview.
        if (stopRecording()) {
            playVideo = true
            initializePlayer()
        } else {
            nextVideoAbsolutePath = null
            startPreview()
        }
    }

    // Aborts currently running session
    private fun cleanUpSession() {
        try {
            // Stopping frame delivery before stopping the recorder keeps the camera from writing
            // into a recorder that is shutting down.
            previewSession?.stopRepeating()
            previewSession?.abortCaptures()
        } catch (e: RuntimeException) {
            FirebaseCrashlytics.getInstance().recordException(e)
            Timber.e(e)
        }
    }

    private fun stopRecording(): Boolean {
        binding.recordingButton.stopRecording()
        cleanUpSession()

        return try {
            // MediaRecorder.stop throws a RuntimeException when no valid data was recorded, for
            // example right after start, and that case deletes the file and returns false.
            mediaRecorder?.stop()
            // reset puts the recorder back into its idle state, so setUpMediaRecorder can
            // configure it again for another take.
            mediaRecorder?.reset()
            Timber.d("Video saved: $nextVideoAbsolutePath")
            true
        } catch (e: RuntimeException) {
            FirebaseCrashlytics.getInstance().recordException(e)
            Timber.e(e)
            presenter.deleteCurrentFile(nextVideoAbsolutePath);
            mediaRecorder?.reset()
            false
        }
    }

    private fun toggleVideoPlaybackViews(visible: Boolean) {
        val visibility = getVisibility(visible)
        binding.videoView.visibility = visibility
        binding.useVideoGroup.visibility = visibility
    }

    private fun toggleCameraPreviewViews(visible: Boolean) {
        val visibility = getVisibility(visible)
        binding.textureView.visibility = visibility
        binding.cameraControls.visibility = visibility
    }

    private fun initializePlayer() {
        // A new player is built on each call.
        player = SimpleExoPlayer.Builder(this)
                .build()
        player?.addListener(object : Player.Listener {
            override fun onPlayerError(error: ExoPlaybackException) {
                Toast.makeText(context(), R.string.playback_failed, Toast.LENGTH_SHORT).show()
                Timber.e("onPlayerError", error)
            }
        })
        // The clip loops and starts as soon as it is prepared.
        player?.repeatMode = Player.REPEAT_MODE_ALL
        player?.playWhenReady = true
        player?.seekTo(0)

        binding.videoView.player = player
        toggleVideoPlaybackViews(true)
        toggleCameraPreviewViews(false)
        setRecordingButtonVisibility(View.GONE)

        // The inner fallback runs when the block ends in null, which happens when player is null
        // at prepare; the outer one runs when no recorded path exists.
        nextVideoAbsolutePath?.let {
            // The value is a plain file path without a scheme, and this Uri is also what
            // returnToAddOns reads the path from.
            videoUri = Uri.parse(it)
            videoUri?.let { uri ->
                val mediaSource = buildMediaSource(uri)
                mediaSource?.let { source -> player?.setMediaSource(source) }
                player?.prepare()
            } ?: showErrorMsg(R.string.video_playback_cant_be_started)
        } ?: showErrorMsg(R.string.video_playback_cant_be_started)
    }

    private fun showErrorMsg(msgId: Int) {
        Toast.makeText(context(), msgId, Toast.LENGTH_SHORT).show()
        // Every error shown this way also ends the activity.
        finish()
    }

    private fun buildMediaSource(uri: Uri): MediaSource? {
        val mediaItem = MediaItem.fromUri(uri)

        return dataSourceFactory?.let {
            // The media source type is inferred from the Uri; types not listed here throw instead
            // of returning null.
            when (val type = Util.inferContentType(uri)) {
                C.TYPE_DASH -> DashMediaSource.Factory(it).createMediaSource(mediaItem)
                C.TYPE_SS -> SsMediaSource.Factory(it).createMediaSource(mediaItem)
                C.TYPE_HLS -> HlsMediaSource.Factory(it).createMediaSource(mediaItem)
                C.TYPE_OTHER -> ProgressiveMediaSource.Factory(it).createMediaSource(mediaItem)
                else -> throw IllegalStateException("Unsupported type: $type")
            }
        }
    }

    override fun switchCamera() {
        // Closing first frees the current device and releases the semaphore permit that openCamera
        // then takes again for the camera the presenter picks.
        closeCamera()
        openCamera(binding.textureView.width, binding.textureView.height)
    }

    override fun startRecording() {
        setRecordingButtonVisibility(View.VISIBLE)
        startRecordingVideo()
    }

    override fun setCameraControlsVisibility(visibility: Int) {
        binding.cameraControls.visibility = visibility
    }

    override fun setRecordingButtonVisibility(visibility: Int) {
        binding.recordingButton.visibility = visibility
    }

    override fun toggleFlash(flashOnOffFlag: Int) {
        // Flash changes take effect by reissuing the repeating request on whichever session is
        // current; with no builder yet this does nothing.
        previewBuilder?.apply {
            set(CaptureRequest.FLASH_MODE, flashOnOffFlag)
            previewSession?.setRepeatingRequest(build(), null, null)
        }
    }

    override fun updateFlashIcon(enabled: Boolean) {
        if (enabled) {
            binding.flashIcon.setImageResource(R.drawable.ic_camera_flash_button_on)
        } else {
            binding.flashIcon.setImageResource(R.drawable.ic_camera_flash_button_off)
        }
    }

    override fun onDestroy() {
        // The camera is closed before the background looper quits, so the close does not depend on
        // callbacks from a stopped thread.
        closeCamera()
        orientationListener?.disable()
        backgroundHandler?.looper?.quitSafely()
        super.onDestroy()
    }

    override fun showCancelDialog() {
        MercuryDialog.Builder(context(), MercuryDialogType.ERROR_NOT_CANCELABLE)
                .setTitle(R.string.record_video_cancel_dialog_title)
                .setMessage(R.string.record_video_cancel_dialog_body)
                .setPrimaryButton(com.elderex.design.R.string.dialog_yes_cancel) { presenter.returnToAddOns(Activity.RESULT_CANCELED) }
                .setSecondaryButton(com.elderex.design.R.string.dialog_go_back) { presenter.continueRecording() }
                .show(supportFragmentManager)
    }

    override fun returnToAddOns(resultCode: Int) {
        var data: Intent? = null
        if (resultCode == Activity.RESULT_OK) {
            data = Intent()
            // Only a successful result carries data: the recorded file path under
            // "VIDEO_LOCATION", or null if playback never set videoUri.
            data.putExtra("VIDEO_LOCATION", if (videoUri != null) videoUri!!.path else null)
        }
        setResult(resultCode, data)
        finish()
    }

    override fun hideSystemUI() {
        // Sticky immersive mode brings the bars back briefly on a swipe and hides them again;
        // onResume calls this because the flags can be lost while paused.
        window.decorView.systemUiVisibility =
                (View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        or View.SYSTEM_UI_FLAG_FULLSCREEN
                        or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
    }

    override fun getExternalFilesDir(): File? {
        // Passing null asks for the app's root external files directory, which may be null when
        // external storage is unavailable.
        return getExternalFilesDir(null)
    }

    private val surfaceTextureListener: TextureView.SurfaceTextureListener = object : TextureView.SurfaceTextureListener {
        override fun onSurfaceTextureAvailable(texture: SurfaceTexture, width: Int, height: Int) {
            // This is the first-launch path to the camera; onResume covers the case where the
            // surface already exists.
            openCamera(width, height)
        }

        override fun onSurfaceTextureSizeChanged(texture: SurfaceTexture, width: Int, height: Int) {
            // Only the transform is redone on a resize; the preview size chosen in openCamera
            // stays.
            configureTransform(width, height)
        }

        override fun onSurfaceTextureDestroyed(texture: SurfaceTexture): Boolean {
            // Returning true lets the TextureView release the SurfaceTexture itself.
            return true
        }

        override fun onSurfaceTextureUpdated(texture: SurfaceTexture) {}
    }

    /**
     * [CameraDevice.StateCallback] is called when it changes its status.
     */
    private val stateCallback: CameraDevice.StateCallback = object : CameraDevice.StateCallback() {
        // Runs on the background thread: the preview starts there, the open permit is released,
        // and the transform is posted to the UI thread because it touches the view.
        override fun onOpened(device: CameraDevice) {
            cameraDevice = device
            startPreview()
            cameraOpenCloseLock.release()
            runOnUiThread { configureTransform(binding.textureView.width, binding.textureView.height) }
        }

        // The permit is released and the device closed, but the activity stays open without a
        // camera.
        override fun onDisconnected(cameraDevice: CameraDevice) {
            cameraOpenCloseLock.release()
            cameraDevice.close()
            this@RecordVideoActivity.cameraDevice = null
        }

        // Unlike a disconnect, an error also ends the activity.
        override fun onError(cameraDevice: CameraDevice, error: Int) {
            cameraOpenCloseLock.release()
            cameraDevice.close()
            this@RecordVideoActivity.cameraDevice = null
            finish()
        }
    }

    private fun getVisibility(visible: Boolean): Int {
        return if (visible) View.VISIBLE else View.GONE
    }

    override fun showNoCameraError() {
    }

    companion object {
        /**
         * Both tables map a device rotation to the recording's orientation hint; this one is used
         * for 90-degree sensors, for example ROTATION_180 gives 270.
         */
        private val DEFAULT_ORIENTATIONS = SparseIntArray().apply {
            append(Surface.ROTATION_0, 90)
            append(Surface.ROTATION_90, 0)
            append(Surface.ROTATION_180, 270)
            append(Surface.ROTATION_270, 180)
        }
        /**
         * Used for 270-degree sensors; for example ROTATION_0 gives 270 and ROTATION_180 gives 90.
         */
        private val INVERSE_ORIENTATIONS = SparseIntArray().apply {
            append(Surface.ROTATION_0, 270)
            append(Surface.ROTATION_90, 0)
            append(Surface.ROTATION_180, 90)
            append(Surface.ROTATION_270, 180)
        }
    }
}
