package com.elderex.baseapp.ui.views

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.elderex.baseapp.arch.BackPressAware

/**
 * Hosts a stack of fragments in this view (which needs an id): reset shows the default fragment,
 * push adds a fragment on top, pop goes back one.
 */
class FragmentStackView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    /**
     * Must be set before reset, push or pop; while it is null they do nothing.
     */
    var fragmentManager: FragmentManager? = null

    private var defaultFrag: (() -> Fragment)? = null

    /**
     * Whatever fragment currently sits in this view's id.
     */
    val activeFragment: Fragment?
        get() = fragmentManager?.findFragmentById(id)

    fun setDefaultFrag(defaultFrag: (() -> Fragment)?) {
        this.defaultFrag = defaultFrag
    }

    /**
     * Does nothing without a manager or a default fragment. Both steps are queued, so the whole
     * stack is popped before the replace, and canPop is false afterwards.
     */
    fun reset() {
        val manager = fragmentManager ?: return
        val fragment = defaultFrag?.invoke() ?: return
        manager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        manager.beginTransaction().replace(id, fragment).commit()
    }

    fun push(fragment: Fragment) {
        // Added to the back stack so pop brings back the fragment it replaced.
        fragmentManager?.beginTransaction()?.replace(id, fragment)?.addToBackStack(null)?.commit()
    }

    fun canPop(): Boolean = (fragmentManager?.backStackEntryCount ?: 0) > 0

    fun pop() {
        fragmentManager?.popBackStack()
    }

    /**
     * Gives the visible fragment the first chance to handle back.
     */
    fun onBackPressed(): Boolean = (activeFragment as? BackPressAware)?.onBackPressed() ?: false
}
