/*
 * Plays one PlayVideo full screen and returns to whoever started it for a result, while
 * VideoPlaybackPresenter owns the player. onCreate takes the PlayVideo from the saved-state bundle
 * if there is one, otherwise from the intent extra, and onSaveInstanceState writes it back so a
 * recreated activity plays the same video. onResume hides the system bars and asks the presenter
 * for a new player; onPause has the presenter release it. The presenter reports back through
 * setExoPlayer, showBufferingProgress and showError. The close button and the back key both go
 * through presenter.onCloseActioned.
 */
package com.elderex.arsceneform.ui.video

import android.app.Activity
import android.content.Intent
import android.media.AudioManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import com.google.android.exoplayer2.SimpleExoPlayer
import com.elderex.arsceneform.data.models.PlayVideo
import com.elderex.arsceneform.databinding.ActivityVideoPlaybackBinding
import com.elderex.baseapp.arch.BaseBindingActivity
import com.elderex.design.view.dialog.MercuryDialog
import com.elderex.design.view.dialog.MercuryDialogType

class VideoPlaybackActivity :
    BaseBindingActivity<VideoPlaybackPresenter, ActivityVideoPlaybackBinding>(),
    VideoPlaybackMvp.View {

    companion object {
        /**
         * The extra key here must match the one read in onCreate; requestCode is returned to the
         * caller's onActivityResult.
         */
        fun startForResult(
            context: Activity,
            playVideo: PlayVideo,
            requestCode: Int
        ) {
            val intent = Intent(context, VideoPlaybackActivity::class.java)
            intent.putExtra("video.PlayVideo", playVideo)
            context.startActivityForResult(intent, requestCode)
        }
    }

    /**
     * Set in onCreate, before onResume and onSaveInstanceState read it.
     */
    lateinit var playVideo: PlayVideo

    override val bindingInflater: (LayoutInflater) -> ActivityVideoPlaybackBinding =
        ActivityVideoPlaybackBinding::inflate

    /**
     * Starts true so the header bar stays opaque until the first READY state.
     */
    private var isBuffering = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Hardware volume keys change the media stream while this screen is in front.
        this.volumeControlStream = AudioManager.STREAM_MUSIC

        presenter = VideoPlaybackPresenter(this)

        binding.previewVideoPlayer.keepScreenOn = true
        binding.previewVideoPlayer.controllerShowTimeoutMs = 1000

        // Saved state wins over the intent. The cast throws if neither holds a PlayVideo, so
        // callers must go through startForResult.
        playVideo = (if (savedInstanceState != null) savedInstanceState.getSerializable("saveStateVideo.PlayVideo") else intent.getSerializableExtra(
            "video.PlayVideo"
        )) as PlayVideo

        // Alpha is 1 when the controller is VISIBLE or playback is buffering, and 0 when it is
        // GONE and not buffering; INVISIBLE while not buffering leaves alpha unchanged.
        binding.previewVideoPlayer.setControllerVisibilityListener { visibility ->
            if (visibility == View.VISIBLE || isBuffering) {
                binding.previewVideoHeaderBar.alpha =
                    1f
            } else if (visibility == View.GONE) binding.previewVideoHeaderBar.alpha =
                0f
        }

        binding.previewClose.setOnClickListener {
            presenter.onCloseActioned()
        }
    }

    override fun onResume() {
        super.onResume()
        // Sticky immersive full screen is applied again on every resume, before the player is
        // rebuilt.
        window.decorView.systemUiVisibility = (
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        or View.SYSTEM_UI_FLAG_FULLSCREEN
                )
        presenter.onResume(playVideo)
    }

    override fun showBufferingProgress(show: Boolean) {
        // Stored before the controller call: hideController fires the visibility listener with
        // GONE, which then sees false and sets the header alpha to 0.
        isBuffering = show
        binding.previewPlayerProgress.visibility = if (show) View.VISIBLE else View.GONE
        if (show) binding.previewVideoPlayer.showController() else binding.previewVideoPlayer.hideController()
    }

    override fun setExoPlayer(videoPlayer: SimpleExoPlayer) {
        binding.previewVideoPlayer.player = videoPlayer
    }

    override fun showError() {
        val builder = MercuryDialog.Builder(context = this, type = MercuryDialogType.ERROR)
        builder.show(supportFragmentManager)
    }

    override fun onPause() {
        presenter.onPause()
        super.onPause()
    }

    /**
     * super is not called, so back closes only through the presenter.
     */
    override fun onBackPressed() {
        presenter.onCloseActioned()
    }

    override fun onSaveInstanceState(savedInstanceState: Bundle) {
        savedInstanceState.putSerializable("saveStateVideo.PlayVideo", playVideo)
        super.onSaveInstanceState(savedInstanceState)
    }
}
