/*
 * Hosts an AR camera scene whose logic lives in ArPresenter: frame updates and button taps go to
 * the presenter, and it calls back through the View methods to set the session, place anchors,
 * show buffering or errors and open video playback. The PlayVideo read from the launching intent
 * is handed to the presenter on each resume and action tap. The fragment and scene view are
 * fetched lazily, with plane hints, plane rendering and light estimation turned off. A successful
 * return from the video screen closes the AR screen the same way the close button does.
 */
package com.elderex.arsceneform.ui.ar

import android.app.Activity
import android.content.Intent
import android.media.AudioManager
import android.os.Bundle
import com.google.ar.core.Session
import com.google.ar.sceneform.AnchorNode
import com.google.ar.sceneform.ArSceneView
import com.google.ar.sceneform.ux.ArFragment
import com.elderex.arsceneform.R
import com.elderex.arsceneform.data.models.PlayVideo
import com.elderex.arsceneform.databinding.ActivityArBinding
import com.elderex.arsceneform.ui.video.VideoPlaybackActivity
import com.elderex.baseapp.arch.BaseBindingActivity
import com.elderex.design.view.dialog.MercuryDialog
import com.elderex.design.view.dialog.MercuryDialogType
import android.view.LayoutInflater

class ArActivity : BaseBindingActivity<ArPresenter, ActivityArBinding>(), ArMvp.View {

    override val bindingInflater: (LayoutInflater) -> ActivityArBinding = ActivityArBinding::inflate

    lateinit var playVideo: PlayVideo

    /**
     * Resolved on first use, which happens in onCreate after super.onCreate.
     */
    private val arFragment: ArFragment by lazy {
        val fragment = supportFragmentManager.findFragmentById(R.id.arFragment) as ArFragment
        fragment.planeDiscoveryController.hide()
        fragment.planeDiscoveryController.setInstructionView(null)
        fragment
    }

    private val sceneView: ArSceneView by lazy {
        val sceneView = arFragment.arSceneView
        sceneView.planeRenderer.isEnabled = false
        sceneView.isLightEstimationEnabled = false
        sceneView
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Assigned before any listener is registered, because every listener below calls into it.
        presenter = ArPresenter(this)
        volumeControlStream = AudioManager.STREAM_MUSIC
        // Key must match the one written by startForResult; a missing extra makes this cast throw.
        playVideo = intent.getSerializableExtra("video.PlayVideo") as PlayVideo
        sceneView.planeRenderer.isEnabled = false
        sceneView.keepScreenOn = true
        // Runs once per rendered scene frame, so the presenter sees every camera frame.
        sceneView.scene.addOnUpdateListener {
            presenter.onFrameUpdate(sceneView.arFrame, sceneView.scene)
        }
        binding.sceneAction.setOnClickListener {
            presenter.onActionTapped(playVideo)
        }
        binding.sceneClose.setOnClickListener {
            presenter.onCloseActioned()
        }
    }

    override fun onResume() {
        super.onResume()
        presenter.onResume(playVideo)
        sceneView.resume()
    }

    override fun onPause() {
        super.onPause()
        presenter.onPause()
        sceneView.pause()

    }

    override fun setSession(session: Session) {
        sceneView.setupSession(session)
    }

    override fun placeAnchorNode(node: AnchorNode) {
        sceneView.scene.addChild(node)
        // Fades only while fully visible: once the fade starts alpha drops below 1, so later
        // anchors leave it alone.
        if (binding.sceneScannerGraphic.alpha == 1f) {
            binding.sceneScannerGraphic.animate().alpha(0f)
        }
    }

    override fun startVideoActivity(playVideo: PlayVideo) {
        // 105 is the request code checked in onActivityResult
        VideoPlaybackActivity.startForResult(this, playVideo, 105)
    }

    override fun showError() {
        // Dismissing the error dialog also finishes the activity.
        MercuryDialog.Builder(this, MercuryDialogType.ERROR)
            .setOnDismissListener { finish() }
            .show(supportFragmentManager)
    }

    override fun showBufferingProgress(show: Boolean) {
        binding.sceneProgress.setLoading(show)
    }

    /**
     * Back is routed to the presenter instead of the default finish, so both exits share one path.
     */
    override fun onBackPressed() {
        presenter.onCloseActioned()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled or failed playback leaves the AR scene open.
        if (requestCode == 105 && resultCode == RESULT_OK) {
            presenter.onCloseActioned()
        }
    }

    companion object {
        fun startForResult(context: Activity, playVideo: PlayVideo, requestCode: Int) {
            context.startActivityForResult(
                Intent(context, ArActivity::class.java).apply {
                    putExtra("video.PlayVideo", playVideo)
                }, requestCode
            )
        }
    }
}
