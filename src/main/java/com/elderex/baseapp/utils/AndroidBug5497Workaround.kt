/*
 * Acts as a lifecycle observer. In onCreate it hooks a global layout listener onto the first child
 * of the content frame, and in onDestroy it removes the listener. On each layout pass the listener
 * sets that child's height to the height of the visible window frame.
 */
package com.elderex.baseapp.utils

import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Android bug 5497: a full-screen activity is not resized when the keyboard opens. While the owner
 * lives, the content view's height follows the visible part of the window.
 */
class AndroidBug5497Workaround(private val activity: Activity) : DefaultLifecycleObserver {

    private var content: View? = null
    private var usableHeightPrevious = 0

    private val listener = ViewTreeObserver.OnGlobalLayoutListener { resizeContent() }

    override fun onCreate(owner: LifecycleOwner) {
        // If setContentView has not run yet, the frame has no child, content stays null and no
        // listener is added.
        content = activity.findViewById<FrameLayout>(android.R.id.content).getChildAt(0)
        content?.viewTreeObserver?.addOnGlobalLayoutListener(listener)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        content?.viewTreeObserver?.removeOnGlobalLayoutListener(listener)
        content = null
    }

    private fun resizeContent() {
        val view = content ?: return
        val visible = Rect().also { view.getWindowVisibleDisplayFrame(it) }
        val usableHeight = visible.bottom - visible.top
        // Setting the height starts another layout pass, which calls this listener again. Acting
        // only on a changed height ends that loop.
        if (usableHeight != usableHeightPrevious) {
            view.layoutParams.height = usableHeight
            view.requestLayout()
            usableHeightPrevious = usableHeight
        }
    }
}
