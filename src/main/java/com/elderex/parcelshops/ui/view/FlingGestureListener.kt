/*
 * Turns a finished fling into an up or down callback on the registered OnFlingListener. Direction
 * comes from how far the finger moved between the down event and the final event, not from
 * velocity. setOnFlingListener must be called before any fling reaches onFling, because the
 * listener is lateinit.
 */
package com.elderex.parcelshops.ui.view

import android.view.GestureDetector
import android.view.MotionEvent

class FlingGestureListener : GestureDetector.OnGestureListener {
    private lateinit var listener: OnFlingListener

    override fun onFling(downEvent: MotionEvent, moveEvent: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
        val yDiff = moveEvent.y - downEvent.y
        val xDiff = moveEvent.x - downEvent.x
        // Mostly horizontal flings, and ties where both distances are equal, are consumed without
        // any callback.
        if (Math.abs(xDiff) < Math.abs(yDiff)) {
            if(yDiff < 0){
                listener.onFlingUp()
            } else {
                listener.onFlingDown()
            }
        }
        return true
    }

    override fun onShowPress(event: MotionEvent) {}
    override fun onScroll(e1: MotionEvent, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean = true
    override fun onDown(event: MotionEvent): Boolean = true
    override fun onLongPress(e: MotionEvent) {}
    override fun onSingleTapUp(event: MotionEvent): Boolean = false

    interface OnFlingListener {
        fun onFlingDown()
        fun onFlingUp()
    }


    fun setOnFlingListener(listener: OnFlingListener) {
        this.listener = listener
    }
}
