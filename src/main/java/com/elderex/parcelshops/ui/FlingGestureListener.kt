/*
 * Turns gesture detector callbacks into up or down fling events for one registered listener.
 * setOnFlingListener must be called before any fling arrives, because reading the unset lateinit
 * listener throws. onDown returns true so the detector keeps following the gesture and can report
 * the fling.
 */
package com.elderex.parcelshops.ui

import android.view.GestureDetector
import android.view.MotionEvent

import kotlin.math.abs

class FlingGestureListener : GestureDetector.OnGestureListener {

    interface OnFlingListener {
        fun onFlingDown()
        fun onFlingUp()
    }

    private lateinit var listener: OnFlingListener

    fun setOnFlingListener(listener: OnFlingListener) {
        this.listener = listener
    }

    override fun onFling(
        downEvent: MotionEvent,
        moveEvent: MotionEvent,
        velocityX: Float,
        velocityY: Float
    ): Boolean {
        // Direction comes from how far the finger moved, not from velocity: a move from (100, 500)
        // to (110, 200) gives diffY -300, so onFlingUp is called.
        val diffX = moveEvent.x - downEvent.x
        val diffY = moveEvent.y - downEvent.y
        // Only mostly vertical flings are reported.
        if (abs(diffX) < abs(diffY)) {
            if (diffY < 0) {
                listener.onFlingUp()
            } else {
                listener.onFlingDown()
            }
        }
        // Returns true even for horizontal flings that are ignored, so the event still counts as
        // consumed.
        return true
    }

    override fun onDown(event: MotionEvent) = true

    override fun onLongPress(e: MotionEvent) {}

    override fun onScroll(
        e1: MotionEvent,
        e2: MotionEvent,
        distanceX: Float,
        distanceY: Float
    ) = true

    override fun onShowPress(e: MotionEvent?) {}

    override fun onSingleTapUp(e: MotionEvent?) = false
}
