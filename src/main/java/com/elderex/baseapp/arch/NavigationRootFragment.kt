/*
 * Root fragment that hosts a NavHostFragment and sends system back presses to its navigation
 * controller. setNavHostFragment must run before setGraph, otherwise the lateinit access throws.
 * Launch requests go straight to the fragment's own startActivity methods.
 */
package com.elderex.baseapp.arch

import android.content.Intent
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import com.trello.rxlifecycle2.components.support.RxFragment

abstract class NavigationRootFragment : RxFragment(), BackPressAwareFragment, Launcher {
    private lateinit var navHostFragment: NavHostFragment
    override fun context(): FragmentActivity {
        return requireActivity()
    }

    override fun launch(intent: Intent) {
        startActivity(intent)
    }

    override fun launchForResult(intent: Intent, code: Int) {
        startActivityForResult(intent, code)
    }

    override fun reset() {}

    /**
     * Registered in onStart and removed in onStop, so back handling is active only while the
     * fragment is started.
     */
    override fun onStart() {
        super.onStart()
        requireActivity().onBackPressedDispatcher.addCallback(callback)
    }

    override fun onStop() {
        super.onStop()
        callback.remove()
    }

    private val callback: OnBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // Until a host is set, back presses are consumed and nothing happens. When navigateUp
            // fails at the start destination, the activity finishes.
            if (::navHostFragment.isInitialized) {
                if (!navHostFragment.navController.navigateUp()) {
                    requireActivity().finish()
                }
            }
        }
    }

    fun setNavHostFragment(resId: Int) {
        // If no fragment has that id, the previous host is kept. A fragment of another type throws
        // ClassCastException.
        childFragmentManager.findFragmentById(resId)?.let {
            navHostFragment = it as NavHostFragment
        }
    }

    fun setGraph(resId: Int, bundle: Bundle? = null) {
        navHostFragment.navController.setGraph(resId, bundle)
    }
}
