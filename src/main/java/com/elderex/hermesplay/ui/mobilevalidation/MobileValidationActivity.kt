/*
 * Collects a phone number for a barcode that arrives as an intent extra and hands both to the
 * presenter. The presenter then calls back to launch either AR or plain video playback. The
 * confirm button is enabled only while the input holds a valid UK number, through a text stream
 * that is subscribed in onResume and cleared in onPause. The video url and mode are saved to
 * instance state so that playVideo can be rebuilt after recreation, because onActivityResult needs
 * it to open the share screen.
 */
package com.elderex.hermesplay.ui.mobilevalidation

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.appdynamics.eumagent.runtime.InstrumentationCallbacks
import com.elderex.arsceneform.data.models.PlayVideo
import com.elderex.arsceneform.ui.ar.ArActivity
import com.elderex.arsceneform.ui.share.ShareVideoActivity
import com.elderex.arsceneform.ui.video.VideoPlaybackActivity
import com.elderex.baseapp.R
import com.elderex.baseapp.arch.BaseActivity
import com.elderex.baseapp.utils.androidExt.isValidUKTelephoneNumber
import com.elderex.baseapp.utils.androidExt.setVisible
import com.elderex.design.view.dialog.MercuryDialog
import com.elderex.design.view.dialog.MercuryDialogType
import com.elderex.hercules.data.model.ParcelVideoPlay
import com.elderex.hermesplay.databinding.ActivityMobileValidationBinding
import com.jakewharton.rxbinding2.widget.RxTextView
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo

class MobileValidationActivity : BaseActivity<MobileValidationPresenter>(), MobileValidationMvp.View {

    lateinit var binding: ActivityMobileValidationBinding

    private val compositeDisposable = CompositeDisposable()
    private lateinit var playVideo: PlayVideo
    private var videoUrl: String? = null
    private var videoMode: String? = null

    /**
     * Lazy because binding is only inflated in onCreate. Every change disables the button first,
     * so only text that passes the filter re-enables it. For example, adding a digit that makes
     * the number invalid leaves the button off.
     */
    private val textObservable: Observable<CharSequence> by lazy {
        RxTextView.textChanges(binding.input).filter {
            // The button stays disabled until a valid number passes the filter
            binding.button.isEnabled = false
            it.isNotBlank() && it.isValidUKTelephoneNumber()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On a fresh start both values are null, so playVideo stays uninitialised until
        // startArActivity or startVideoActivity assigns it.
        videoUrl = savedInstanceState?.getString("video_url")
        videoMode = savedInstanceState?.getString("video_mode")
        val savedUrl = videoUrl
        val savedMode = videoMode
        if (savedUrl != null && savedMode != null) {
            // Built with the same fixed fields as the start methods. Without this, a result
            // arriving after recreation would read an uninitialised lateinit and throw.
            playVideo = PlayVideo(savedUrl, savedMode, ParcelVideoPlay.VideoType.BRAND, "", "", null)
        }
        binding = ActivityMobileValidationBinding.inflate(layoutInflater)
        setContentView(binding.root)
        presenter = MobileValidationPresenter(this)
        InstrumentationCallbacks.setOnClickListenerCalled(binding.backArrow) { finish() }
        InstrumentationCallbacks.setOnClickListenerCalled(binding.button) {
            // If the "barcode_key" extra set by start() is missing, the click does nothing.
            intent.getStringExtra("barcode_key")?.let { presenter.onButtonClicked(it, binding.input.text.toString()) }
        }
    }

    override fun onResume() {
        super.onResume()
        // textChanges emits the current text on subscribe, so the button state is re-evaluated on
        // every resume. clear() in onPause disposes the subscription but keeps the composite
        // usable for the next resume.
        textObservable
            .subscribe { binding.button.isEnabled = true }
            .addTo(compositeDisposable)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("video_url", videoUrl)
        outState.putString("video_mode", videoMode)
    }

    override fun onPause() {
        super.onPause()
        compositeDisposable.clear()
    }

    /**
     * The progress view and the content are always shown opposite to each other.
     */
    override fun setProgressViewVisibility(visible: Boolean) {
        binding.progress.setVisible(visible)
        binding.content.setVisible(!visible)
    }

    override fun startArActivity(url: String) {
        videoUrl = url
        videoMode = "ar"
        playVideo = PlayVideo(url, "ar", ParcelVideoPlay.VideoType.BRAND, "", "", null)
        // Request code 104 marks AR playback, and onActivityResult checks for it alongside 105.
        ArActivity.startForResult(this, playVideo, 104)
    }

    override fun startVideoActivity(url: String) {
        videoUrl = url
        videoMode = "non-ar"
        playVideo = PlayVideo(url, "non-ar", ParcelVideoPlay.VideoType.BRAND, "", "", null)
        VideoPlaybackActivity.startForResult(this, playVideo, 105)
    }

    override fun showMobileValidationFailedMsg() {
        MercuryDialog.Builder(this, MercuryDialogType.ERROR)
            .setTitle(R.string.hermes_play_video_invalid_mobile_number_title)
            .setMessage(R.string.hermes_play_video_invalid_mobile_number_body)
            .setPrimaryButton(R.string.try_again) {
                // Clearing the text emits an empty value, which the filter rejects after disabling
                // the button.
                binding.input.text = null
                binding.input.requestFocus()
            }
            .show(supportFragmentManager)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK from either playback request opens the share screen, with a copy of
        // playVideo retyped as PLAY.
        if (requestCode == 104 || requestCode == 105) {
            if (resultCode == Activity.RESULT_OK) ShareVideoActivity.start(
                this,
                playVideo.copy(parcelVideoType = ParcelVideoPlay.VideoType.PLAY)
            )
        }
        // Runs for every result, so this screen closes after playback whether or not sharing was
        // started.
        finish()
    }

    companion object {
        fun start(context: Context, barcode: String) {
            context.startActivity(Intent(context, MobileValidationActivity::class.java).putExtra("barcode_key", barcode))
        }
    }

}
