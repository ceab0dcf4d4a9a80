/*
 * Draws a recording button: a white ring, a progress arc that sweeps clockwise from the top over
 * 30 seconds, and a bitmap centred on top. startRecording starts the animator, whose update
 * listener invalidates the view each frame so onDraw reads the current sweep angle. When the
 * animation ends, isRecording is cleared and the caller's callback runs.
 */
package com.elderex.sending.ui.views

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

import com.elderex.sending.R

internal class CameraRecordingIndicatorView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    private val animatingStrokePaint: Paint
    private val whiteCircle: Paint
    private val animation: ValueAnimator

    private val greenFilledButton: Bitmap

    private val oval = RectF()
    var isRecording = false
        private set

    init {
        animatingStrokePaint = Paint()
        animatingStrokePaint.style = STROKE
        animatingStrokePaint.color = context.getColor(R.color.video_recording_stroke)
        animatingStrokePaint.strokeWidth = 18F
        animatingStrokePaint.setAntiAlias(true)
        whiteCircle = Paint()
        whiteCircle.style = STROKE
        whiteCircle.color = context.getColor(com.elderex.design.R.color.white)
        whiteCircle.strokeWidth = 18F
        whiteCircle.setAntiAlias(true)
        // Sweep angle in degrees, with evenly spaced keyframes from 0 to 360, so the arc closes
        // exactly when the 30 second run ends.
        animation = ValueAnimator.ofFloat(0f,90f, 180f,270f, 360f)
        animation.duration = 30000 // 30 seconds
        animation.repeatCount = 0
        animation.addUpdateListener {
            invalidate()
        }
        greenFilledButton = BitmapFactory.decodeResource(context.resources, R.drawable.ic_camera_recording_button_fill)
    }

    fun startRecording(onFinish: () -> Unit) {
        isRecording = true
        // Drops end listeners from earlier runs so each run fires only its own onFinish; the
        // update listener added in init is not removed by this call.
        animation.removeAllListeners()
        animation.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                isRecording = false
                onFinish()
            }
        })
        animation.start()
        invalidate()
    }

    /**
     * Pausing does not end the animation, so onFinish is not called and the arc stays frozen where
     * it is.
     */
    fun stopRecording() {
        animation.pause()
        invalidate()
        isRecording = false
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val radius = canvas.height / 4

        val centerX = canvas.width / 2
        val centerY = canvas.height / 2

        // The ring sits 24 px outside a radius of a quarter of the height; for example, a 200 px
        // tall canvas gives a radius of 50 and a 148 px square.
        oval.set(centerX - radius - 24F, centerY - radius - 24F, centerX + radius + 24F, centerY + radius + 24F)
        canvas.drawArc(oval, 270F, 360F, false, whiteCircle)
        canvas.drawArc(oval, 270F, animation.animatedValue as Float, false, animatingStrokePaint)

        val buttonX = (canvas.width - greenFilledButton.width).toFloat() / 2f
        val buttonY = (canvas.height - greenFilledButton.height).toFloat() / 2f
        canvas.drawBitmap(greenFilledButton, buttonX, buttonY, animatingStrokePaint)
    }

    companion object {
        private val STROKE = Paint.Style.STROKE
    }
}
