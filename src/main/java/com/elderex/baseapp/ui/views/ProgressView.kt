/*
 * Shows a loading overlay while the view is visible: an 80dp spinner drawable, centred in the view
 * and turned 10 degrees on every drawn frame. The loading state is simply the view's visibility.
 * setLoading switches it and also makes the view clickable while loading, and detaching from the
 * window switches it off. While the view is on screen it consumes every touch, so nothing beneath
 * it receives input. The status bar colours start from the hosting Activity's window, and XML
 * attributes can replace them.
 */
package com.elderex.baseapp.ui.views

import android.app.Activity
import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.res.ResourcesCompat
import com.elderex.baseapp.R
import com.elderex.baseapp.utils.androidExt.alter

class ProgressView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : AppCompatImageView(context, attrs, defStyleAttr) {

    private companion object

    private var angle = 0f
    private var translateX = 0f
    private var translateY = 0f

    /**
     * Spinner edge in pixels is 80dp scaled by screen density, for example 160 px at density 2.0.
     */
    private val size: Int = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 80f, resources.displayMetrics).toInt()

    private var spinner: Drawable? = null

    var statusBarColor = 0
    var statusBarColorDefault = 0

    init {
        spinner = ResourcesCompat.getDrawable(resources, R.drawable.mercury_progress_1, context.theme)

        // Both colours start as the hosting Activity's status bar colour, or 0 when the context is
        // not an Activity, and the styled attributes below can override them.
        statusBarColor = (context as? Activity)?.window?.statusBarColor ?: 0
        statusBarColorDefault = (context as? Activity)?.window?.statusBarColor ?: 0

        var startAsLoading = false
        attrs?.let {
            val ta = context.theme.obtainStyledAttributes(attrs, R.styleable.ProgressView, defStyleAttr, 0)

            try {
                statusBarColor = ta.getColor(R.styleable.ProgressView_loading_status_bar_color, statusBarColor)
                statusBarColorDefault = ta.getColor(R.styleable.ProgressView_override_default_color,
                        statusBarColorDefault)

                startAsLoading = ta.getBoolean(R.styleable.ProgressView_start_as_loading, false)
            } finally {
                ta.recycle()
            }
        }

        // This runs even without attributes, so a view created in code starts hidden (GONE) and
        // not clickable.
        setLoading(startAsLoading)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)

        spinner?.setBounds(0, 0, size, size)

        // This offset centres the spinner: a 200 px wide view with a 160 px spinner gives
        // translateX = (200 - 160) / 2 = 20.
        translateX = (width - size) / 2.0f
        translateY = (height - size) / 2.0f
    }

    /**
     * The value comes from visibility alone, so code that changes visibility directly also changes
     * it.
     */
    val isLoading: Boolean
        get() = visibility == View.VISIBLE

    fun setLoading(loading: Boolean) {
        hideAnimation(loading)
    }

    /**
     * Shows or hides the overlay, keeping clickability in step with visibility so the view only
     * takes clicks while loading.
     */
    private fun hideAnimation(loading: Boolean) {
        isClickable = loading
        visibility = if (loading) View.VISIBLE else View.GONE

        invalidate()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        hideAnimation(false)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        canvas.alter {
            canvas.translate(translateX, translateY)
            canvas.save()
            // Rotates about the spinner's own centre in the already translated coordinates, so it
            // spins in place, and save/restore limits the rotation to this draw call.
            canvas.rotate(angle, size / 2.0f, size / 2.0f)
            spinner?.draw(canvas)
            canvas.restore()
        }

        // Advancing the angle and invalidating from inside onDraw asks for another frame, so the
        // spinner keeps turning for as long as the view is drawn.
        rotate()
        invalidate()
    }

    /**
     * Moves the angle on by 10 degrees per call.
     */
    private fun rotate(): Float {
        angle += 10f
        return if (angle > 360f) 0f else angle
    }

    // Swallow every touch so views underneath can't be used while this is shown
    override fun dispatchTouchEvent(event: MotionEvent?): Boolean = true
}
