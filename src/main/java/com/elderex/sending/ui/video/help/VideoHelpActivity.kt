/*
 * Shows a help screen before video recording and, unless it was opened only for help, asks for
 * camera and microphone permission and then launches RecordVideoActivity. A successful result
 * intent from the recorder becomes this activity's own result and the screen closes, so the caller
 * gets the recording result through this screen.
 */
package com.elderex.sending.ui.video.help

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import androidx.activity.result.contract.ActivityResultContracts
import com.elderex.baseapp.arch.BaseBindingActivity
import com.elderex.sending.R
import com.elderex.sending.databinding.ActivityVideoHelpBinding
import com.elderex.sending.ui.video.record.RecordVideoActivity

class VideoHelpActivity : BaseBindingActivity<VideoHelpPresenter, ActivityVideoHelpBinding>(), VideoHelpMvp.View {

    override val bindingInflater: (LayoutInflater) -> ActivityVideoHelpBinding = ActivityVideoHelpBinding::inflate

    companion object

    /**
     * Registered as a field initializer so it exists before the activity starts, as the result API
     * requires. Only RESULT_OK with a non-null data intent is forwarded and closes the screen; a
     * cancelled or empty result leaves the help screen open.
     */
    private val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            result.data?.let {
                it.putExtra("VIDEO_LOCATION", it.getStringExtra("VIDEO_LOCATION"))
                setResult(result.resultCode, it)
                finish()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setSupportActionBar(binding.videoHelpToolbar)
        // Blanks the title and turns off the home and up buttons, so the screen is closed through
        // the close menu item instead.
        supportActionBar?.apply {
            title = ""
            setDisplayShowHomeEnabled(false)
            setDisplayHomeAsUpEnabled(false)
            setHomeAsUpIndicator(com.elderex.baseapp.R.drawable.ic_arrow_back_white)
        }

        // The presenter logs its analytics event on every creation, including recreation after a
        // configuration change.
        presenter = VideoHelpPresenter(this)
        presenter.onCreate()

        binding.letsGetStartedButton.setOnClickListener {
            // When the just_show_help extra is true the button only closes the screen; a missing
            // extra defaults to false and leads to the permission request.
            if (intent.getBooleanExtra("just_show_help", false)) {
                finish()
            } else {
                checkOrRequestPermission(
                    listOf(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO),
                    R.string.send_camera_audio_permission_title,
                    R.string.send_camera_audio_permission_rationale,
                    R.string.send_camera_audio_permission_permanently_denied
                ) {
                    // Recording opens only when the permission callback reports true; otherwise
                    // the user stays on this screen.
                    if (it) {
                        openVideoRecordingActivity()
                    }
                }
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.close, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == R.id.send_action_close) {
            finish()
            true
        } else {
            false
        }
    }

    internal fun openVideoRecordingActivity() {
        val intent = Intent(this, RecordVideoActivity::class.java)
        resultLauncher.launch(intent)
    }
}
