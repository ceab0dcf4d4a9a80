/*
 * Shows a received video message with replay, terms, download, share, shop-website and close
 * actions. onCreate reads the PlayVideo extra and a guest-tracking flag, builds the presenter, and
 * hands both to it only after a refreshed Config arrives. The presenter then drives the screen
 * back through the View methods below. Every button click and the resume, pause, destroy and back
 * events are forwarded to the presenter rather than handled here.
 */
package com.elderex.arsceneform.ui.videomessage

import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.app.Activity
import android.app.PendingIntent
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View

import androidx.core.text.HtmlCompat
import androidx.core.text.HtmlCompat.FROM_HTML_MODE_COMPACT

import com.appdynamics.eumagent.runtime.InstrumentationCallbacks
import com.elderex.arsceneform.R
import com.elderex.arsceneform.data.models.PlayVideo
import com.elderex.arsceneform.databinding.ActivityVideoMessageBinding
import com.elderex.arsceneform.ui.scancode.ScanCodeVideoActivity
import com.elderex.arsceneform.ui.video.VideoPlaybackActivity
import com.elderex.arsceneform.util.ArCompatibilityUtil
import com.elderex.baseapp.arch.BaseBindingActivity
import com.elderex.baseapp.ui.webview.WebViewActivity
import com.elderex.baseapp.utils.urlhelper.UrlHelper
import com.elderex.config.Config
import com.elderex.design.view.dialog.MercuryDialog
import com.elderex.design.view.dialog.MercuryDialogType
import com.elderex.hercules.data.model.ParcelVideoPlay

// Video message screen with replay, download, share and shop website actions
class VideoMessageActivity : BaseBindingActivity<VideoMessagePresenter, ActivityVideoMessageBinding>(), VideoMessageMvp.View {

    companion object {
        /**
         * Puts the video under the same extra key that onCreate reads, but sets no guest flag, so
         * screens started here get isGuestTrack = false.
         */
        fun startAsFirst(context: Activity, playVideo: PlayVideo) {
            val intent = Intent(context, VideoMessageActivity::class.java)
            intent.putExtra("video.PlayVideo", playVideo)
            context.startActivity(intent)
        }
    }

    override val bindingInflater: (LayoutInflater) -> ActivityVideoMessageBinding
        get() = ActivityVideoMessageBinding::inflate

    override val activity: VideoMessageActivity
        get() = this

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Kept hidden until setContent makes it visible, so nothing is shown while the config is
        // still loading.
        binding.videoMessageContainer.visibility = View.GONE

        // If the extra is absent or of another type, this cast throws and the screen cannot open.
        val alertPlayVideo = intent.getSerializableExtra("video.PlayVideo") as PlayVideo

        val isGuestTrack = intent.getBooleanExtra("arg.track.guest.boolean", false)

        // Must be assigned before the config callback and click listeners below, which all call
        // into it.
        presenter = VideoMessagePresenter(this)

        // The presenter gets no onCreate until refreshConfig calls back, so all its setup waits
        // behind the spinner.
        showLoading()
        refreshConfig { config ->
            hideLoading()
            presenter.onCreate(alertPlayVideo, config, isGuestTrack)
        }

        InstrumentationCallbacks.setOnClickListenerCalled(binding.btnVideoShowAgain) {
            presenter.watchVideoAgainClicked()
        }
        InstrumentationCallbacks.setOnClickListenerCalled(binding.tvVideoTerms) {
            presenter.termsClicked()
        }
        InstrumentationCallbacks.setOnClickListenerCalled(binding.tvVideoDownload) {
            presenter.downloadClicked()
        }
        InstrumentationCallbacks.setOnClickListenerCalled(binding.tvVideoShare) {
            // A new empty send intent is made on each click and filled by the presenter together
            // with its pending intent.
            val intent = Intent(Intent.ACTION_SEND)
            presenter.shareVideo(intent, presenter.pendingIntent())
        }
        InstrumentationCallbacks.setOnClickListenerCalled(binding.btnVideoShopWebsite) {
            presenter.shopWebsiteClicked()
        }
        InstrumentationCallbacks.setOnClickListenerCalled(binding.ivVideoClose) {
            presenter.onExit()
        }
    }

    override fun onDestroy() {
        // The base class's disposable is released before the presenter is torn down, then the
        // superclass goes last.
        disposable?.dispose()
        presenter.onDestroy()
        super.onDestroy()
    }

    /**
     * The download only starts once the permission callback reports granted; a denial starts
     * nothing.
     */
    override fun requestStoragePermission() {
        this.checkOrRequestPermission(
                permissionId = WRITE_EXTERNAL_STORAGE,
                rationaleTitleRes = R.string.save_video_storage_permission_title,
                rationaleContentRes = R.string.save_video_storage_permission_rationale,
                permanentlyDeniedMessageRes = R.string.save_video_storage_permission_permanently_denied
        ) { granted ->
            if (granted) {
                presenter.downloadVideo()
            }
        }
    }

    override fun setContent(mode: VideoMode, content: PlayVideo, config: Config) {
        binding.videoMessageContainer.visibility = View.VISIBLE

        // The string resource is read as HTML in compact mode and filled with the day count from
        // dayRemainingString.
        binding.tvVideoSubtitle.text = HtmlCompat.fromHtml(
            getString(R.string.video_message_available_for_no_share, dayRemainingString(content.daysRemaining)),
            FROM_HTML_MODE_COMPACT
        )

        // The share icon and label follow the same config flag, so they always appear or hide
        // together.
        binding.ivVideoShareIcon.visibility = if (config.hermesPlayShareButtonEnabled) View.VISIBLE else View.GONE
        binding.tvVideoShare.visibility = if (config.hermesPlayShareButtonEnabled) View.VISIBLE else View.GONE

        binding.tvVideoDownload.visibility = if (content.canDownload()) View.VISIBLE else View.GONE
        binding.ivVideoDownloadIcon.visibility = if (content.canDownload()) View.VISIBLE else View.GONE

        // The shop button and its padding view are shown only when a client return URL is present.
        if (content.clientReturnUrl != null) {
            binding.btnVideoShopWebsite.visibility = View.VISIBLE
            binding.vgVideoShowPadding.visibility = View.VISIBLE
        } else {
            binding.btnVideoShopWebsite.visibility = View.GONE
            binding.vgVideoShowPadding.visibility = View.GONE
        }

    }

    /**
     * A null count is shown as 0; e.g. 1 gives "1" plus the singular word, while 0 or 2 use the
     * plural word.
     */
    private fun dayRemainingString(daysRemaining: Int?): String {
        val days = daysRemaining ?: 0
        return if (days == 1) {
            "$days ${getString(R.string.video_message_day)}"
        } else {
            "$days ${getString(R.string.video_message_days)}"
        }
    }

    /**
     * Both the scanner and playback launches use this code, 104 for B2C videos and 103 for any
     * other type.
     */
    private fun videoRequestCode(playVideo: PlayVideo) =
            if (playVideo.parcelVideoType == ParcelVideoPlay.VideoType.B2C) {
                104
            } else {
                103
            }

    override fun startScannerActivity(playVideo: PlayVideo, arCapable: ArCompatibilityUtil.ArAvailable, arCoreInstalled: ArCompatibilityUtil.ArCoreInstalled) {
        ScanCodeVideoActivity.start(this, playVideo, arCapable, arCoreInstalled, videoRequestCode(playVideo))
    }

    override fun startVideoActivity(playVideo: PlayVideo) {
        VideoPlaybackActivity.startForResult(this, playVideo, videoRequestCode(playVideo))
    }

    /**
     * super is not called, so Back only closes the screen once the presenter calls exit().
     */
    override fun onBackPressed() {
        presenter.onExit()
    }

    override fun exit() {
        finish()
    }

    override fun onResume() {
        super.onResume()
        presenter.onResume()
    }

    override fun onPause() {
        super.onPause()
        presenter.onPause()
    }

    override fun openWebsite(key: String) {
        UrlHelper.openUrl(this, key)
    }

    override fun showLoading() {
        binding.videoMessageProgress.setLoading(true)
    }

    override fun hideLoading() {
        binding.videoMessageProgress.setLoading(false)
    }

    override fun startShopWebsite(url: String, client: String?) {
        WebViewActivity.start(this, url, client)
    }

    override fun showError() {
        val dialogBuilder = MercuryDialog.Builder(this, MercuryDialogType.ERROR)
        dialogBuilder.show(supportFragmentManager)
    }

    /**
     * Passing the pending intent's sender to the chooser lets it be notified of the target the
     * user picks.
     */
    override fun startShare(shareIntent: Intent, pendingIntent: PendingIntent) {
        startActivity(
            Intent.createChooser(
                shareIntent,
                getString(R.string.share_video_share_title),
                pendingIntent.intentSender
            )
        )
    }

}
