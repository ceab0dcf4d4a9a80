/*
 * Hosts the parcel-shop finder screen. start() packs an optional postcode and filter value into an
 * Intent and hands it to the Launcher. onCreate reads both extras back and places a
 * ParcelShopFinderWithHeaderFragment built from them into the layout's container. Each lifecycle
 * and touch override reports to InstrumentationCallbacks before delegating to the superclass.
 */
package com.elderex.parcelshops.ui

import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.MotionEvent

import androidx.appcompat.app.AppCompatActivity

import com.appdynamics.eumagent.runtime.InstrumentationCallbacks
import com.elderex.baseapp.arch.Launcher
import com.elderex.parcelshops.R

class ParcelShopActivity : AppCompatActivity() {


	override fun onCreate(savedInstanceState: Bundle?) {
        InstrumentationCallbacks.onCreateCalled(this,savedInstanceState)

		super.onCreate(savedInstanceState)
		setContentView(R.layout.activity_parcelshop)
		// Either extra may be absent, in which case null is passed on; these keys must match the
		// ones written in start().
		val postcode  = intent.getStringExtra("postcode.str")
		val filterReturn  = intent.getStringExtra("return_parcelshop_filter_key")
		val permissionFragment = ParcelShopFinderWithHeaderFragment.newInstance(postcode,filterReturn)

		// The fragment replaces whatever the container holds and is not put on the back stack. It
		// is committed even if the activity's state has already been saved.
		supportFragmentManager.beginTransaction()
			.replace(R.id.fragment_container_parcel_shop, permissionFragment)
			.disallowAddToBackStack()
			.commitAllowingStateLoss()
	}

	companion object {
		/**
		 * Both arguments default to null, so a bare start(launcher) opens the finder with no
		 * postcode and no filter.
		 */
		fun start(launcher: Launcher, postcode: String? =  null, filterReturn: String? =  null) {
			val intent = Intent(launcher.context(), ParcelShopActivity::class.java)
			intent.putExtra("postcode.str",postcode)
			intent.putExtra("return_parcelshop_filter_key",filterReturn)
			launcher.launch(intent)
		}
	}


	override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
	    InstrumentationCallbacks.dispatchTouchEventCalled(this,ev)
	    return super.dispatchTouchEvent(ev)

	}

	override fun onConfigurationChanged(newConfig: Configuration) {
	    InstrumentationCallbacks.onConfigurationChangedCalled(this,newConfig)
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
