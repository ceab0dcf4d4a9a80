/*
 * Drives the video message screen: on create and on each resume it checks whether the device
 * supports AR and whether ARCore is installed, then picks what the view shows from the stored
 * video mode. The view reference, the loaded PlayVideo and the two AR status fields are the state
 * every step reads. onCreate must run first, because refreshUI and the analytics and share helpers
 * read playVideo, and onResume is the only place arCore is assigned. A receiver for finished
 * downloads lives from the first start-up until onDestroy, and user actions log analytics with the
 * same video fields before handing off to the view or the share manager.
 */
package com.elderex.arsceneform.ui.videomessage

import android.app.Activity
import android.app.DownloadManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import com.google.ar.core.ArCoreApk
import com.google.ar.core.ArCoreApk.InstallStatus
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.elderex.analytics.AnalyticsEvents
import com.elderex.analytics.AnalyticsManager
import com.elderex.analytics.AnalyticsManagerImpl
import com.elderex.analytics.AnalyticsParameter
import com.elderex.arsceneform.R
import com.elderex.arsceneform.arch.PlayDataModule
import com.elderex.arsceneform.arch.TrackingPlayVideoReceiver
import com.elderex.arsceneform.data.manager.contract.ShareVideoManager
import com.elderex.arsceneform.data.models.PlayVideo
import com.elderex.arsceneform.util.ArCompatibilityUtil
import com.elderex.arsceneform.util.ArCompatibilityUtil.ArAvailability
import com.elderex.arsceneform.util.ArCompatibilityUtil.ArAvailable
import com.elderex.arsceneform.util.ArCompatibilityUtil.ArCoreInstalled
import com.elderex.baseapp.arch.BasePresenter
import com.elderex.config.Config
import com.elderex.hercules.arch.PreferenceModule
import com.elderex.hercules.data.model.AppModule
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import timber.log.Timber

class VideoMessagePresenter(
    view: VideoMessageMvp.View,
    private val context: Context = AppModule.application,
    private val arCompatibilityUtil: ArCompatibilityUtil = ArCompatibilityUtil(AppModule.application.applicationContext),
    private val shareVideoManager: ShareVideoManager = PlayDataModule.shareVideoManager,
    private val analytics: AnalyticsManager = AnalyticsManagerImpl(),
    private val preferencesModule: PreferenceModule = PreferenceModule,
    private val activity: Activity = view.activity,

    ) : BasePresenter<VideoMessageMvp.View>(view) {

    /**
     * Sent as the string "true" or "false" in every analytics bundle.
     */
    private var isGuest: Boolean = false
    /**
     * Stays RETEST until an availability check emits SUPPORTED or UNSUPPORTED; a RETRY or a
     * failure keeps the previous value, and that value is what startScannerActivity receives.
     */
    private var arCapable: ArAvailable = ArAvailable.RETEST
    /**
     * Becomes INSTALLED or NOT_INSTALLED only when checkArCoreInstall calls its listener; an
     * INSTALL_REQUESTED answer leaves it unchanged.
     */
    internal var arCoreInstalled: ArCoreInstalled = ArCoreInstalled.RETEST

    /**
     * Holds the one registered download receiver; the null check in startUp stops repeated
     * start-ups from registering a second one.
     */
    private var downloadReceiver: BroadcastReceiver? = null

    /**
     * Kept apart from downloadSubscription so onPause can cancel pending availability checks; a
     * cancelled check never calls back, so its loading indicator stays until a later startUp
     * completes.
     */
    private var arAvailabilitySubscription = CompositeDisposable()
    private var downloadSubscription = CompositeDisposable()


    /**
     * Read from preferences on each access, so a mode written elsewhere, such as EXIT by onExit,
     * takes effect at the next refreshUI.
     */
    val mode: VideoMode
        get() = VideoMode.getMode(preferencesModule.videoMode.get())

    lateinit var playVideo: PlayVideo

    lateinit var config: Config

    private var arInstallStatus: InstallStatus? = null
    /**
     * Assigned only in onResume; if checkArCoreInstall runs before that, the uninitialised access
     * throws inside its try and is reported as not installed.
     */
    lateinit var arCore: ArCoreApk

    fun onCreate(playVideo: PlayVideo,
                 config: Config,
                 isGuest: Boolean) {
        this.isGuest = isGuest
        this.playVideo = playVideo
        this.config = config

        startUp()

        if (downloadReceiver == null) downloadReceiver = addDownloadReceiver()
    }

    override fun onDestroy() {
        super.onDestroy()
        downloadReceiver?.let { removeReceiver(it) }
    }

    fun onResume() {
        // A stored EXIT mode skips the AR checks entirely and closes the screen.
        if (preferencesModule.videoMode.get() != VideoMode.EXIT.id) {
            arCore = ArCoreApk.getInstance()
            startUp()
        } else view?.exit()
    }

    fun onExit() {
        preferencesModule.videoMode.set(VideoMode.EXIT.id)
        view?.exit()
    }

    /**
     * The download receiver is registered on the first call only and is kept until onDestroy
     * unregisters it.
     */
    private fun startUp() {
        if (downloadReceiver == null) downloadReceiver = addDownloadReceiver()
        view?.showLoading()
        // The availability result picks the branch: a value moves on to the install check, while
        // null (RETRY or an error) goes straight to refreshUI with the earlier AR fields.
        checkArAvailability { availability ->
            availability?.let {
                arCapable = it
                // hideLoading and refreshUI run only when the install check reports back, which it
                // does not do for INSTALL_REQUESTED, so loading then waits for the next onResume.
                onArCoreSupported {
                    arCoreInstalled = it
                    view?.hideLoading()
                    refreshUI()
                }
            } ?: run {
                view?.hideLoading()
                refreshUI()
            }

        }
    }

    private fun checkArAvailability(onComplete: (ArAvailable?) -> Unit) {
        arCompatibilityUtil.checkArAvailability()
            .subscribe(
                { availability ->
                    Timber.d("Got ${availability.name}")
                    // The when is an exhaustive expression over ArAvailability, so a new enum
                    // value fails to compile here instead of being mapped silently.
                    val returnValue = when (availability) {
                        ArAvailability.SUPPORTED -> ArAvailable.SUPPORTED
                        ArAvailability.UNSUPPORTED -> ArAvailable.UNSUPPORTED
                        ArAvailability.RETRY -> {
                            Timber.e("ArAvailability has emitted retry")
                            null
                        }
                    }

                    onComplete(returnValue)
                },
                {
                    Timber.e(it, "Failed to get arAvailability")
                    onComplete(null)
                }
            )
            .addTo(arAvailabilitySubscription)
    }

    private fun checkArCoreInstall(
        installedListener: (Boolean) -> Unit
    ) {
        try {
            // Passing false marks this as not user-initiated, so ARCore may prompt for
            // installation and return INSTALL_REQUESTED; the activity is then paused and this
            // check repeats on the next resume.
            val response = arCore.requestInstall(activity, false)
            if (response != null) {
                arInstallStatus = response
                // Only INSTALLED calls the listener, with true; any other status returns without
                // calling it.
                when (response) {
                    InstallStatus.INSTALL_REQUESTED -> {
                        Timber.d("User Requested to Install ArCore")
                    }
                    InstallStatus.INSTALLED -> {
                        Timber.d("User has ArCore Install")
                        installedListener(true)
                    }
                    else -> {
                    }
                }
            } else {
                Timber.d("checkArCoreInstall: error")
                installedListener(false)
            }
        } catch (e: Exception) {
            Timber.e(e.message)
            installedListener(false)
        }

    }

    private fun onArCoreSupported(
        onComplete: (ArCoreInstalled) -> Unit
    ) {
        checkArCoreInstall { installed ->
            val value = if (installed) ArCoreInstalled.INSTALLED else ArCoreInstalled.NOT_INSTALLED
            onComplete(value)
        }
    }


    internal fun refreshUI() {
        // playVideo is set only by onCreate, so a refresh before that does nothing.
        if (isInitialised()) {
            when (mode) {
                VideoMode.FIRST -> {
                    // A first visit hands off to the scanner with both AR results, which may still
                    // be RETEST.
                    view?.startScannerActivity(playVideo, arCapable, arCoreInstalled)
                }
                VideoMode.AGAIN -> {
                    view?.setContent(mode, playVideo, config)
                }
                VideoMode.EXIT -> {
                    view?.exit()
                }
                else -> {
                }
            }
        }
    }

    /**
     * If registering fails the error is recorded, but the receiver is still returned and stored,
     * and removeReceiver later catches the failed unregister.
     */
    private fun addDownloadReceiver(): BroadcastReceiver {

        val downloadBroadcastReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                // Every ACTION_DOWNLOAD_COMPLETE broadcast is passed to the manager with its
                // intent; only a false result from its callback shows an error.
                shareVideoManager.downloadVideoFileWithDownloadManagerComplete(intent) { complete ->
                    if (!complete) {
                        view?.showError()
                    }
                }
            }
        }
        try {
            context.registerReceiver(
                downloadBroadcastReceiver,
                IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
            )
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
            Timber.e(e)
        }
        return downloadBroadcastReceiver
    }

    private fun removeReceiver(receiver: BroadcastReceiver) {
        try {
            context.unregisterReceiver(receiver)
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
            Timber.e(e)
        }

    }

    fun onPause() {
        downloadSubscription.clear()
        arAvailabilitySubscription.clear()
    }

    fun downloadClicked() {
        view?.requestStoragePermission()
    }

    fun termsClicked() {
        view?.openWebsite("hermes_play_terms_conditions_url")
    }

    fun watchVideoAgainClicked() {
        logAnalyticsEvent(AnalyticsEvents.TRACKING_PLAY_VIDEO_WATCH_AGAIN)
        view?.startVideoActivity(playVideo)
    }

    fun shopWebsiteClicked() {
        logAnalyticsEvent(AnalyticsEvents.TRACKING_PLAY_VIDEO_SHOP_THE_WEBSITE)
        // Without a client return URL the tap is still logged but nothing opens.
        playVideo.clientReturnUrl?.let {
            view?.startShopWebsite(it, playVideo.clientName)
        }
    }

    /**
     * A fixed request code of 0 with FLAG_UPDATE_CURRENT means each call reuses the same
     * PendingIntent and replaces its extras with the current video's; FLAG_IMMUTABLE stops the
     * receiving app from changing them.
     */
    fun pendingIntent(): PendingIntent {
        val broadcastIntent = Intent(context, TrackingPlayVideoReceiver::class.java)
        broadcastIntent.putExtra(AnalyticsParameter.VIDEO_PLAY_REFERENCE.toString(), playVideo.parcelVideoReference)
        broadcastIntent.putExtra(AnalyticsParameter.VIDEO_PLAY_TYPE.toString(), playVideo.parcelVideoType.toString())
        broadcastIntent.putExtra(AnalyticsParameter.VIDEO_PLAY_CLIENT_ID.toString(), playVideo.clientId.toString())
        broadcastIntent.putExtra(AnalyticsParameter.VIDEO_PLAY_CHILD_CLIENT_ID.toString(), playVideo.childClientId.toString())

        return PendingIntent.getBroadcast(
            context, 0, broadcastIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
    }

    fun shareVideo(shareIntent: Intent, pendingIntent: PendingIntent) {
        logAnalyticsEvent(AnalyticsEvents.TRACKING_PLAY_VIDEO_SHARE)

        shareIntent.type = "text/plain"
        shareIntent.action = Intent.ACTION_SEND
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.share_video_share_title))
        shareIntent.putExtra(Intent.EXTRA_TEXT, context.getString(R.string.share_b2c_video_share_text, playVideo.videoShareUri))
        // If no app can handle ACTION_SEND, the view shows an error instead of startShare being
        // called.
        if (shareIntent.resolveActivity(context.packageManager) != null) {
            view?.startShare(shareIntent, pendingIntent)
        } else {
            view?.showError()
        }
    }

    fun downloadVideo() {
        // A video that cannot be downloaded is ignored without a message or an analytics event.
        if (playVideo.canDownload()) {
            logAnalyticsEvent(AnalyticsEvents.TRACKING_PLAY_VIDEO_DOWNLOAD)
            shareVideoManager.downloadVideoFileWithDownloadManager(playVideo)
        }
    }

    /**
     * Needs playVideo to be set, so it may only run after onCreate; every event carries the video
     * reference, type, both client ids and the guest flag.
     */
    private fun logAnalyticsEvent(event: AnalyticsEvents) {
        val bundle = Bundle()
        bundle.putString(AnalyticsParameter.VIDEO_PLAY_REFERENCE.toString(), playVideo.parcelVideoReference)
        bundle.putString(AnalyticsParameter.VIDEO_PLAY_TYPE.toString(), playVideo.parcelVideoType.toString())
        bundle.putString(AnalyticsParameter.VIDEO_PLAY_CLIENT_ID.toString(), playVideo.clientId.toString())
        bundle.putString(AnalyticsParameter.VIDEO_PLAY_CHILD_CLIENT_ID.toString(), playVideo.childClientId.toString())
        bundle.putString(AnalyticsParameter.TRACKING_GUEST_TRACK.toString(), if (isGuest) "true" else "false")
        analytics.logEvent(event, bundle)
    }

    /**
     * Uses the lateinit property reference check so refreshUI can test playVideo without
     * triggering the uninitialised exception.
     */
    private fun isInitialised() = this::playVideo.isInitialized

    companion object
}
