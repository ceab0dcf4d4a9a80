/*
 * Shows a single string resource on its own screen. A caller passes a string resource id to start,
 * which stores it in the launching Intent, and onCreate inflates the view binding and sets the
 * text view from that id. Every overridden lifecycle, configuration and touch method reports to
 * InstrumentationCallbacks first and then calls the superclass, so the agent sees each event
 * before the activity handles it.
 */
package com.elderex.licenses

import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.MotionEvent

import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity

import com.appdynamics.eumagent.runtime.InstrumentationCallbacks
import com.elderex.licenses.databinding.ActivityFullLicenseBinding

class FullLicenseActivity : AppCompatActivity(){

    companion object{
        /**
         * Key for the resource id in the Intent extras; start writes it and onCreate reads it, so
         * the two must stay the same.
         */
        private const val ARG_TEXT = "text.string_id"

        /**
         * Only the Int id travels in the Intent, not the text, so the receiving activity resolves
         * it against its own resources.
         */
        fun start(act: Activity, @StringRes text: Int){
            val intent = Intent(act, FullLicenseActivity::class.java)
            intent.putExtra(ARG_TEXT, text)
            act.startActivity(intent)
        }

    }
    private lateinit var binding : ActivityFullLicenseBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        InstrumentationCallbacks.onCreateCalled(this, savedInstanceState)
        super.onCreate(savedInstanceState)
        // binding is lateinit, so it has to be assigned here before setContentView or any other
        // access reads it.
        binding = ActivityFullLicenseBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // getIntExtra returns 0 when the extra is absent; setText(Int) treats the value as a
        // string resource id.
        binding.fulllicenseText.setText(intent.getIntExtra(ARG_TEXT, 0))
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        InstrumentationCallbacks.dispatchTouchEventCalled(this, ev)
        return super.dispatchTouchEvent(ev)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        InstrumentationCallbacks.onConfigurationChangedCalled(this, newConfig)
        super.onConfigurationChanged(newConfig)
    }

    override fun onDestroy() {
        InstrumentationCallbacks.onDestroyCalled(this)
        super.onDestroy()
    }

    override fun onPause() {
        InstrumentationCallbacks.onPauseCalled(this)
        super.onPause()
    }

    override fun onRestart() {
        InstrumentationCallbacks.onRestartCalled(this)
        super.onRestart()
    }

    override fun onResume() {
        InstrumentationCallbacks.onResumeCalled(this)
        super.onResume()
    }

    override fun onStart() {
        InstrumentationCallbacks.onStartCalled(this)
        super.onStart()
    }

    override fun onStop() {
        InstrumentationCallbacks.onStopCalled(this)
        super.onStop()
    }


}
