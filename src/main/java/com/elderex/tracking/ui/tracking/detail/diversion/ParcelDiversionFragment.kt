package com.elderex.tracking.ui.tracking.detail.diversion

import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver

// Runs the given function once, after the next layout pass of this view group.
fun ViewGroup.addViewObserver(function: (View) -> Unit) {
  viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
      // Removed before calling function, so it runs only once even if function triggers another
      // layout pass.
      viewTreeObserver.removeOnGlobalLayoutListener(this)
      function.invoke(this@addViewObserver)
    }
  })
}
