/*
 * Shows the after-playback share screen for the PlayVideo it receives in its intent, styled by
 * video type, with buttons to replay, share, open the terms or close. onCreate reads the video,
 * builds the presenter and hands the video to it, and the presenter calls back into setMode and
 * setShareButtonVisibility. Each onResume shows the progress indicator and refreshes config, which
 * decides whether share and terms are visible. onPause lets the presenter drop a pending download.
 * A replay that returns RESULT_OK reopens this screen with the same video and closes the current
 * one.
 */
package com.elderex.arsceneform.ui.share

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import com.elderex.arsceneform.R
import com.elderex.arsceneform.data.models.PlayVideo
import com.elderex.arsceneform.databinding.ActivityShareBinding
import com.elderex.arsceneform.ui.ar.ArActivity
import com.elderex.arsceneform.ui.video.VideoPlaybackActivity
import com.elderex.baseapp.R.color
import com.elderex.baseapp.arch.BaseBindingActivity
import com.elderex.baseapp.utils.androidExt.setVisible
import com.elderex.baseapp.utils.urlhelper.UrlHelper
import com.elderex.design.view.dialog.MercuryDialog
import com.elderex.design.view.dialog.MercuryDialogType
import com.elderex.hercules.data.model.ParcelVideoPlay

class ShareVideoActivity : BaseBindingActivity<ShareVideoPresenter, ActivityShareBinding>(), ShareVideoMvp.View {

    /**
     * Assigned in onCreate from the intent extra and read later by the play-again listeners and
     * onActivityResult, so it must be set before any of them run.
     */
    private lateinit var playVideo: PlayVideo

    companion object {
        /**
         * Stores playVideo under the "video.PlayVideo" key, which must stay the same as the key
         * onCreate reads back with getSerializableExtra.
         */
        fun start(context: Activity, playVideo: PlayVideo) {
            val intent = Intent(context, ShareVideoActivity::class.java)
            intent.putExtra("video.PlayVideo", playVideo)
            context.startActivity(intent)
        }
    }

    override val bindingInflater: (LayoutInflater) -> ActivityShareBinding
        get() = ActivityShareBinding::inflate

    /**
     * PLAY gets a greenyBlue background, the play title, a hidden win group and a darkSlateBlueTwo
     * accent. Every other type gets a darkSlateBlueTwo background, the win title, a visible win
     * group and a white accent. The when returns the accent color resource, which the lines below
     * apply.
     */
    override fun setMode(parcelType: ParcelVideoPlay.VideoType) {
        val themeColor: Int = when (parcelType) {
            ParcelVideoPlay.VideoType.PLAY -> {
                binding.shareVideoBackground.setBackgroundResource(color.greenyBlue)
                binding.shareVideoTitle.text = getString(R.string.share_video_title_play)
                binding.shareVideoWinGroup.visibility = View.GONE
                color.darkSlateBlueTwo
            }
            else -> {
                binding.shareVideoBackground.setBackgroundResource(color.darkSlateBlueTwo)
                binding.shareVideoTitle.text = getString(R.string.share_video_title_win)
                binding.shareVideoWinGroup.visibility = View.VISIBLE
                color.white
            }
        }

        // The close icon is tinted with the color resource as a state list, while the title and
        // terms get the single resolved color int.
        ImageViewCompat.setImageTintList(binding.shareVideoClose, ContextCompat.getColorStateList(this, themeColor))
        val textColor = getColor(themeColor)
        binding.shareVideoTitle.setTextColor(textColor)
        binding.shareVideoTerms.setTextColor(textColor)
    }

    override fun setShareButtonVisibility(hermesPlayShareButtonEnabled: Boolean) {
        // The share button and the terms link always appear or disappear together.
        binding.shareVideoSharePlay.setVisible(hermesPlayShareButtonEnabled)
        binding.shareVideoTerms.setVisible(hermesPlayShareButtonEnabled)
    }

    override fun showError() {
        MercuryDialog.Builder(this, MercuryDialogType.ERROR).show(supportFragmentManager)
    }

    override fun openWebsite(key: String) {
        UrlHelper.openUrl(this, key)
    }

    override fun startShare(intent: Intent) {
        startActivity(intent)
    }

    override fun showProgress(show: Boolean) {
        binding.shareVideoProgress.setLoading(show)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Expects the extra written by start.
        playVideo = intent.getSerializableExtra("video.PlayVideo") as PlayVideo
        // The presenter's onCreate hides share and sets the mode before any click listener exists,
        // so share stays hidden until the config refresh in onResume.
        presenter = ShareVideoPresenter(this)
        presenter.onCreate(playVideo)
        binding.shareVideoPlayAgainPlay.setOnClickListener { handlePlayAgain(playVideo) }
        binding.shareVideoSharePlay.setOnClickListener { presenter.onShareClicked() }
        // The win layout has its own play-again button, which does the same thing as the play
        // layout's one.
        binding.shareVideoPlayAgainWin.setOnClickListener { handlePlayAgain(playVideo) }
        binding.shareVideoTerms.setOnClickListener { presenter.onTermsClicked() }
        binding.shareVideoClose.setOnClickListener { finish() }
    }

    private fun handlePlayAgain(playVideo: PlayVideo) {
        // "ar" replays in the AR activity and "non-ar" in the plain playback activity. Any other
        // value makes the tap do nothing.
        when (playVideo.parcelVideoReference) {
            "ar" -> startArActivity(playVideo)
            "non-ar" -> startVideoActivity(playVideo)
        }
    }

    private fun startArActivity(playVideo: PlayVideo) {
        // Request code 104 must match the check in onActivityResult. The same holds for 105 below.
        ArActivity.startForResult(this, playVideo, 104)
    }

    private fun startVideoActivity(playVideo: PlayVideo) {
        VideoPlaybackActivity.startForResult(this, playVideo, 105)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so share visibility is checked again after returning from the
        // chooser, the website or a replay.
        refreshConfig()
    }

    private fun refreshConfig() {
        showProgress(true)
        // Calls the callback form of refreshConfig, a different overload from this zero-argument
        // method. The progress indicator is hidden only inside the callback.
        refreshConfig { config ->
            setShareButtonVisibility(config.hermesPlayShareButtonEnabled)
            showProgress(false)
        }
    }

    override fun onPause() {
        super.onPause()
        // Lets the presenter drop any download still running, so its result does not reach a
        // paused screen.
        presenter.onPause()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A finished replay reopens this screen fresh
        when {
            (requestCode == 104 || requestCode == 105) && resultCode == Activity.RESULT_OK -> {
                // Starting a new instance with the same video runs presenter onCreate again, which
                // resets the mode and hides share. Cancelled results and other request codes leave
                // this screen as it is.
                start(this@ShareVideoActivity, playVideo)
                finish()
            }
        }
    }
}
