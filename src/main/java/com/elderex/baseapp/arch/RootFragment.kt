package com.elderex.baseapp.arch

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import com.elderex.baseapp.ui.views.FragmentStackView
import com.trello.rxlifecycle2.components.support.RxFragment

/**
 * Routes back presses through a FragmentStackView, exposes its activity as a Launcher, and drops
 * stack references on destroy; every stackView use checks isInitialized first.
 */
abstract class RootFragment : RxFragment(), BackPressAwareFragment, Launcher {

    protected lateinit var stackView: FragmentStackView

    override fun onBackPressed(): Boolean {
        if (isInitialized()) {
            // The top fragment gets first say; only if it declines does the stack pop, and false
            // leaves handling to the host.
            if (stackView.onBackPressed()) return true
            if (stackView.canPop()) {
                stackView.pop()
                return true
            }
        }

        return false
    }

    override fun reset() {
        if (isInitialized()) stackView.reset()
    }

    override fun context(): FragmentActivity {
        // Throws if the fragment is not attached to an activity.
        return this.activity!!
    }

    override fun launch(intent: Intent) {
        startActivity(intent)
    }

    override fun launchForResult(intent: Intent, code: Int) {
        startActivityForResult(intent, code)
    }

    override fun onDestroy() {
        super.onDestroy()

        if (isInitialized()) {
            // Clears the manager and default fragment so the stack view holds no references after
            // the fragment is destroyed.
            stackView.fragmentManager = null
            stackView.setDefaultFrag(null)
        }
    }

    fun isInitialized(): Boolean {
        // Reading an unset lateinit property throws, so callers check this first.
        return this::stackView.isInitialized
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
