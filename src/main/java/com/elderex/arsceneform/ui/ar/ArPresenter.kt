/*
 * Drives an ARCore session that watches for reference images from a bundled image database and
 * plays a video on a Sceneform model anchored over whichever image is detected. `onResume` stores
 * the `PlayVideo`, creates the session once, rebuilds the player and the model on every call, and
 * then resumes the session. `onFrameUpdate` is called with each frame and sends tracked images to
 * `setNodeForAndroid`, which anchors a scaled, rotated node and starts playback. The player
 * listener writes the video size and rotation that node placement reads, and `playStarted` decides
 * whether closing reports success. `onPause` pauses the session and releases the player together
 * with the shared download cache.
 */
package com.elderex.arsceneform.ui.ar

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.SurfaceTexture
import android.net.Uri
import android.webkit.URLUtil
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
import com.google.ar.core.AugmentedImage
import com.google.ar.core.AugmentedImageDatabase
import com.google.ar.core.Config
import com.google.ar.core.Frame
import com.google.ar.core.Session
import com.google.ar.core.TrackingState
import com.google.ar.sceneform.AnchorNode
import com.google.ar.sceneform.Node
import com.google.ar.sceneform.Scene
import com.google.ar.sceneform.math.Quaternion
import com.google.ar.sceneform.math.Vector3
import com.google.ar.sceneform.rendering.ExternalTexture
import com.google.ar.sceneform.rendering.ModelRenderable
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.elderex.arsceneform.R
import com.elderex.arsceneform.arch.MediaDownloadModule
import com.elderex.arsceneform.data.models.PlayVideo
import com.elderex.baseapp.arch.BasePresenter
import com.elderex.hercules.arch.PreferenceModule
import com.elderex.hercules.data.model.AppModule
import timber.log.Timber

class ArPresenter(view: ArMvp.View, val context: Context = AppModule.application, val preferencesModule: PreferenceModule = PreferenceModule) : BasePresenter<ArMvp.View>(view) {
    private lateinit var session: Session
    private lateinit var videoExternalTexture: ExternalTexture
    private lateinit var exoPlayer: SimpleExoPlayer
    /**
     * One anchor node is reused for every detection; each new image detaches its old anchor and
     * gives it a fresh one.
     */
    private val modelAnchor: AnchorNode = AnchorNode()
    lateinit var playVideo: PlayVideo

    /**
     * Holds the database index of the image last placed; -1 means none yet, and `onResume` resets
     * it so the same image can be placed again.
     */
    private var lastArImageIndex: Int = -1
    /**
     * Video height divided by width, set by the player listener; it stays 0 until the player
     * reports a size.
     */
    private var heightAspectRatio: Float = 0f
    private var playStarted: Boolean = false
    /**
     * Stays null until the asynchronous model load completes, and `setNodeForAndroid` does nothing
     * while it is null.
     */
    private var modelRenderable: ModelRenderable? = null
    private var videoRotationDegrees: Int = 0

    fun onResume(playVideo: PlayVideo) {
        this.playVideo = playVideo
        lastArImageIndex = -1
        modelRenderable = null
        // Sets the preference keyed by the parcel id to true before the session or player is
        // touched.
        preferencesModule.dynamicKeySharedPref(playVideo.parcelId).set(true)
        configureSession()
        setupMediaPlayers()
        // If `configureSession` failed before assigning `session`, the lateinit access throws here
        // and is caught as well; errors are recorded and logged, never rethrown.
        try {
            session.resume()
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
            Timber.e(e)
        }
    }

    private fun configureSession() {
        try {
            // The session and its image configuration are built only once per presenter; later
            // resumes reuse them.
            if (!this::session.isInitialized) {
                session = Session(context)

                val config = Config(session)
                val inputStream = context.assets.open("ARReferenceImages.imgdb")
                val augmentedImageDatabase = AugmentedImageDatabase.deserialize(session, inputStream)
                config.augmentedImageDatabase = augmentedImageDatabase
                // LATEST_CAMERA_IMAGE keeps frame updates from waiting on the camera, and plane
                // finding is off because only images are tracked.
                config.updateMode = Config.UpdateMode.LATEST_CAMERA_IMAGE
                config.focusMode = Config.FocusMode.AUTO
                config.planeFindingMode = Config.PlaneFindingMode.DISABLED
                session.configure(config)
                view?.setSession(session)
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    @SuppressLint("NewApi")
    private fun setupMediaPlayers() {
        // On a repeated resume the previous player and the shared cache are released before new
        // ones are built.
        if (this::exoPlayer.isInitialized) {
            exoPlayer.release()
            MediaDownloadModule.cache?.release()
            MediaDownloadModule.cache = null
        }

        // A new texture is made on each setup; the player draws into its surface and the model
        // material samples it as `videoTexture`, so the two must be created together.
        videoExternalTexture = ExternalTexture()
        exoPlayer = SimpleExoPlayer.Builder(context).build()
        exoPlayer.setVideoSurface(videoExternalTexture.surface)
        exoPlayer.repeatMode = Player.REPEAT_MODE_OFF

        // An HLS source is preferred; otherwise the plain video URI is played.
        val hlsUrl = getHlsUrl()
        if (hlsUrl != null) {
            preparePlayerWithHls(hlsUrl)
        } else {
            preparePlayerWithUrl(playVideo)
        }

        exoPlayer.addListener(object : Player.Listener {
            // Buffering and ready states toggle the progress indicator, and reaching the end
            // closes the screen through `onCloseActioned`.
            override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
                val stateString = when (playbackState) {
                    Player.STATE_IDLE -> "ExoPlayer.STATE_IDLE      -"
                    Player.STATE_BUFFERING -> {
                        view?.showBufferingProgress(true)
                        "ExoPlayer.STATE_BUFFERING -"
                    }
                    Player.STATE_READY -> {
                        view?.showBufferingProgress(false)
                        "ExoPlayer.STATE_READY     -"
                    }
                    Player.STATE_ENDED -> {
                        onCloseActioned()
                        "ExoPlayer.STATE_ENDED     -"
                    }
                    else -> "UNKNOWN_STATE             -"
                }
                Timber.d("changed state to " + stateString + " playWhenReady: " + playWhenReady)
            }

            override fun onPlayerError(error: ExoPlaybackException) {
                Timber.e(error)
                view?.showError()
            }

            override fun onVideoSizeChanged(
                w: Int, h: Int, unappliedRotationDegrees: Int, pixelWidthHeightRatio: Float
            ) {
                // For example, a 1920x1080 video gives 1080 / 1920 = 0.5625.
                heightAspectRatio = h.toFloat() / w
                Timber.d("### heightAspectRatio " + heightAspectRatio + ", width " + w + ", height " + h + ", unappliedRotationDegrees " + unappliedRotationDegrees + ", pixelWidthHeightRatio " + pixelWidthHeightRatio)
                // The rotation recorded in the video format is kept so `setNodeForAndroid` can
                // turn and rescale the node.
                videoRotationDegrees = if (exoPlayer.videoFormat != null) exoPlayer.videoFormat!!.rotationDegrees else 0
                Timber.d("### exoPlayer.videoFormat.rotationDegrees " + if (exoPlayer.videoFormat != null) exoPlayer.videoFormat!!.rotationDegrees else 0)
            }
        })

        // The model loads asynchronously; `modelRenderable` is assigned only once loading
        // finishes, after the texture is bound.
        val modelFuture = ModelRenderable.builder().setSource(context, R.raw.augmented_video_model).build()
        modelFuture.thenAccept { v: ModelRenderable ->
            v.isShadowCaster = false
            v.isShadowReceiver = false
            v.material.setExternalTexture("videoTexture", videoExternalTexture)
            modelRenderable = v
        }.exceptionally {
            // On failure `modelRenderable` stays null, so no node is ever placed.
            Timber.e(it, "Unable to display flat plate modal")
            return@exceptionally null
        }
    }

    /**
     * `hlsUrl` is used when present; otherwise the video URI is used only if it contains "m3u8". A
     * URI ending in .mp4 yields null.
     */
    private fun getHlsUrl(): String? {
        var hlsUrl = playVideo.hlsUrl
        if (hlsUrl == null) {
            hlsUrl = playVideo.parcelVideoUri
            if (hlsUrl == null || !hlsUrl.contains("m3u8")) {
                hlsUrl = null
            }
        }
        return hlsUrl
    }

    private fun preparePlayerWithHls(url: String) {
        // HLS streams always read through the download module's data source factory.
        val mediaSource = buildMediaSource(Uri.parse(url), MediaDownloadModule.getMediaDataSourceFactory(context))
        exoPlayer.setMediaSource(mediaSource)
        exoPlayer.prepare()
    }

    private fun preparePlayerWithUrl(playVideo: PlayVideo) {
        val videoUrl = playVideo.parcelVideoUri
        if (videoUrl != null) {
            val dataSourceFactory: DataSource.Factory
            dataSourceFactory =
                if (URLUtil.isFileUrl(videoUrl)) DefaultDataSourceFactory(context, context.getString(R.string.app_name)) else MediaDownloadModule.getMediaDataSourceFactory(context)
            val videoSource = buildMediaSource(Uri.parse(videoUrl), dataSourceFactory)
            exoPlayer.setMediaSource(videoSource)
            exoPlayer.prepare()
        }
    }

    fun onPause() {
        // Either resource may be uninitialized if `onPause` runs before a successful `onResume`,
        // hence the checks.
        if (this::session.isInitialized) {
            session.pause()
        }
        if (this::exoPlayer.isInitialized) {
            exoPlayer.release()
            MediaDownloadModule.cache?.release()
            MediaDownloadModule.cache = null
        }
    }

    fun onFrameUpdate(arFrame: Frame?, scene: Scene) {
        // Only trackables whose state changed this frame are returned, so an image that is still
        // being tracked is not reported again.
        val updatedAugmentedImages = arFrame?.getUpdatedTrackables(AugmentedImage::class.java)
        if (updatedAugmentedImages != null) {
            for (augmentedImage in updatedAugmentedImages) {
                when (augmentedImage.trackingState) {
                    TrackingState.TRACKING -> setNodeForAndroid(augmentedImage, scene)
                    // When tracking of an image stops before playback has begun, playback moves to
                    // the separate video activity; PAUSED states are ignored.
                    TrackingState.STOPPED -> if (!playStarted) {
                        onActionTapped(playVideo)
                    }
                    else -> {
                    }
                }
            }
        }
    }

    private fun buildMediaSource(uri: Uri, dataSourceFactory: DataSource.Factory): MediaSource {
        val mediaItem = MediaItem.fromUri(uri)

        // The type is inferred from the URI: a path ending in .m3u8 gives HLS and .mpd gives DASH,
        // while a plain .mp4 falls to TYPE_OTHER and plays progressively.
        @C.ContentType val type: Int = Util.inferContentType(uri)
        return when (type) {
            C.TYPE_DASH -> DashMediaSource.Factory(dataSourceFactory).createMediaSource(mediaItem)
            C.TYPE_SS -> SsMediaSource.Factory(dataSourceFactory).createMediaSource(mediaItem)
            C.TYPE_HLS -> HlsMediaSource.Factory(dataSourceFactory).createMediaSource(mediaItem)
            C.TYPE_OTHER -> ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(mediaItem)
            else -> throw IllegalStateException("Unsupported type: $type")
        }
    }

    private fun setNodeForAndroid(augmentedImage: AugmentedImage, scene: Scene) {
        // The index guard means an image that keeps reporting TRACKING is handled only once, until
        // a different image is seen.
        if (modelRenderable == null || lastArImageIndex == augmentedImage.index) return
        lastArImageIndex = augmentedImage.index
        val anchor = modelAnchor.anchor
        anchor?.detach()
        modelAnchor.anchor = augmentedImage.createAnchor(augmentedImage.centerPose)
        modelAnchor.setParent(scene)

        val node = Node()
        // The node is turned about the vertical axis by the opposite of the video's rotation.
        node.localRotation = Quaternion.axisAngle(Vector3(0.0f, 1.0f, 0.0f), -videoRotationDegrees.toFloat())

        Timber.d("### Ar node measurements x" + augmentedImage.extentX + ", z" + augmentedImage.extentZ + " and rotation of video " + videoRotationDegrees)
        // For rotated video, the scaled axis switches from z to x. For example, with extentX 0.2
        // and a ratio of 0.5625, an unrotated video gives x 0.2 and z 0.1125, while 90° gives x
        // 0.1125 and z 0.2.
        if (videoRotationDegrees == 90 || videoRotationDegrees == 270) {
            node.localScale = Vector3(augmentedImage.extentX * heightAspectRatio, augmentedImage.extentZ, augmentedImage.extentX)
        } else {
            node.localScale = Vector3(augmentedImage.extentX, augmentedImage.extentZ, augmentedImage.extentX * heightAspectRatio)
        }

        node.setParent(modelAnchor)
        // Start playback once the player is ready; the model is shown with the first video frame
        if (!exoPlayer.playWhenReady) {
            // Playback is requested once the player is ready or still buffering; the index guard
            // blocks retries for the same image.
            if (exoPlayer.playbackState == Player.STATE_READY || exoPlayer.playbackState == Player.STATE_BUFFERING) {
                exoPlayer.playWhenReady = true
                // The renderable is attached on the first decoded frame, so no blank plate shows.
                // The listener then removes itself so it fires only once.
                videoExternalTexture.surfaceTexture.setOnFrameAvailableListener { surfaceTexture: SurfaceTexture? ->
                    node.renderable = modelRenderable
                    videoExternalTexture.surfaceTexture.setOnFrameAvailableListener(null)
                }
            }
        }
        view?.placeAnchorNode(modelAnchor)
        // This is set even when playback was not requested here, so a later STOPPED state never
        // opens the video activity.
        playStarted = true
    }

    fun onActionTapped(playVideo: PlayVideo) {
        view?.startVideoActivity(playVideo)
        // Marks playback as started so that closing later reports success.
        playStarted = true
    }

    fun onCloseActioned() {
        // Closing after playback began reports success, and otherwise the screen simply finishes.
        if (playStarted) {
            view?.finishWithSuccess()
        } else {
            view?.finish()
        }
    }
}
