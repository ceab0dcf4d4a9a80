/*
 * Draws one row's marker in a vertical history timeline: a top line from the view top down to an
 * icon placed 16dp down, and a bottom line from below the icon to the bottom. Bit flags in flags
 * choose the icon size, which icon is shown and which lines appear. previousFlags only changes the
 * top line's style. Setting flags requests layout, which rebuilds the paths and icon bounds, and
 * onDraw then strokes them. expandedLast only invalidates.
 */
package com.elderex.tracking.ui.tracking.detail.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View

import androidx.core.content.ContextCompat

import com.elderex.baseapp.utils.matches
import com.elderex.baseapp.utils.androidExt.alter
import com.elderex.baseapp.utils.androidExt.getCompatColor
import com.elderex.design.R

class HistoryIndicatorView(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    private val tinyStrokeWidth = resources.getDimension(R.dimen.width_app_stroke_normal)
    private val normalStrokeWidth = resources.getDimension(R.dimen.width_app_stroke_large)
    private val dashInterval = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3.2f, resources.displayMetrics)
    private val linePaint = Paint().apply {
        strokeWidth = normalStrokeWidth
        color = context.getCompatColor(R.color.brand_01_tint_40)
        style = Paint.Style.STROKE
        // Dashes 3.2dp long with gaps of 2.4dp (three quarters of the dash).
        pathEffect = DashPathEffect(floatArrayOf(dashInterval, dashInterval * 3 / 4), 0f)
        isAntiAlias = true
    }

    private val completeLinePaint = Paint().apply {
        strokeWidth = normalStrokeWidth
        color = context.getCompatColor(R.color.brand_03)
        style = Paint.Style.STROKE
        isAntiAlias = true
    }

    private val topLine = Path()

    private val bottomLine = Path()

    /**
     * Set in layout: 8dp for point rows, otherwise 24dp.
     */
    var circleSize = 0f
    val circleY = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f, resources.displayMetrics)
    var circleX = 0f
    private val bottomLineWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4f, resources.displayMetrics)

    /**
     * Tinted the same colour as completed lines.
     */
    private val completeDrawable = ContextCompat.getDrawable(context, R.drawable.mercury_ic_tick_circle)?.apply {
        setTint(ContextCompat.getColor(context, R.color.brand_03))
    }

    /**
     * Read only in onDraw and its setter does not redraw, so it should be set before flags, whose
     * setter redraws.
     */
    var previousFlags = 0L
    /**
     * Both layout and invalidate are requested because circleSize and the paths depend on flags.
     */
    var flags: Long = 0
        set(value) {
            field = value
            requestLayout()
            invalidate()
        }

    private val incompleteDrawable = ContextCompat.getDrawable(context, R.drawable.mercury_ic_track_history_incomplete)

    private val pointDrawable = ContextCompat.getDrawable(context, R.drawable.mercury_ic_track_history_point)

    private val warningDrawable = ContextCompat.getDrawable(context, R.drawable.mercury_ic_warning)

    /**
     * Returns early when the value is unchanged. It only invalidates, so the bottom line's end
     * point changes at the next layout.
     */
    var expandedLast = false
        set(value) {
            if (field == value) return else field = value
            invalidate()
        }


    override fun layout(l: Int, t: Int, r: Int, b: Int) {
        super.layout(l, t, r, b)

        val height = (b - t).toFloat()
        val width = (r - l).toFloat()

        topLine.reset()
        bottomLine.reset()

        circleX = width / 2
        circleSize = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            if (flags.matches(HISTORY_POINT)) 8f else 24f,
            resources.displayMetrics
        )

        topLine.moveTo(circleX, 0f)
        topLine.lineTo(circleX, circleY)

        // With a 24dp icon, the bottom line starts at 40dp, just below the icon.
        bottomLine.moveTo(circleX, circleY + circleSize)
        // When expandedLast is set, the line stops padding_normal above the bottom, truncated to
        // whole pixels.
        bottomLine.lineTo(circleX, height - if (expandedLast) resources.getDimension(R.dimen.padding_normal).toInt() else 0)

        // For this flag, a 4dp horizontal bar is centred on the bottom line's end.
        if (flags.matches(HISTORY_PUDO_LAST)) {
            bottomLine.moveTo(circleX - bottomLineWidth / 2, height - if (expandedLast) resources.getDimension(R.dimen.padding_normal).toInt() else 0)
            bottomLine.lineTo(circleX + bottomLineWidth / 2, height - if (expandedLast) resources.getDimension(R.dimen.padding_normal).toInt() else 0)
        }

        // All four icons share one square, so whichever is drawn fits the line gap.
        completeDrawable?.setBounds(0, 0, circleSize.toInt(), circleSize.toInt())
        incompleteDrawable?.setBounds(0, 0, circleSize.toInt(), circleSize.toInt())
        pointDrawable?.setBounds(0, 0, circleSize.toInt(), circleSize.toInt())
        warningDrawable?.setBounds(0, 0, circleSize.toInt(), circleSize.toInt())
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // Point rows draw no lines, only their small icon.
        if (!flags.matches(HISTORY_POINT)) {

            if (!flags.matches(HISTORY_FIRST)) {
                if (!flags.matches(HISTORY_COMPLETE)) {

                    // An incomplete row under a complete one draws its top line solid but thinner.
                    // The width is then restored because this paint is shared with the other
                    // draws.
                    if (previousFlags.matches(HISTORY_COMPLETE)) {
                        completeLinePaint.strokeWidth = tinyStrokeWidth
                        canvas.drawPath(topLine, completeLinePaint)
                        completeLinePaint.strokeWidth = normalStrokeWidth
                    } else {
                        canvas.drawPath(topLine, linePaint)
                    }
                } else {
                    canvas.drawPath(topLine, completeLinePaint)
                }
            }

            handleBottomLine(canvas)
        }

        handleFlags(canvas)
    }

    private fun handleBottomLine(canvas: Canvas) {
        // Rows with HISTORY_PUDO_LAST draw no bottom line unless expandedLast is set.
        if (flags.matches(HISTORY_PUDO_LAST) && !expandedLast) return
        canvas.drawPath(bottomLine, if (flags.matches(HISTORY_COMPLETE)) completeLinePaint else linePaint)
    }

    private fun handleFlags(canvas: Canvas) {
        // Branches are checked in order, so warning wins over tick and tick wins over point. The
        // tick is skipped whenever the exception flag matches, and a row matching nothing gets the
        // incomplete icon.
        when {
            flags.matches(HISTORY_EXCEPTION) && flags.matches(1L) -> drawDrawable(canvas, warningDrawable)
            flags.matches(HISTORY_COMPLETE) && !flags.matches(HISTORY_EXCEPTION) -> drawDrawable(canvas, completeDrawable)
            flags.matches(HISTORY_POINT) -> drawDrawable(canvas, pointDrawable)
            else -> drawDrawable(canvas, incompleteDrawable)
        }
    }

    private fun drawDrawable(canvas: Canvas, drawable: Drawable?) {
        canvas.alter {
            // Centres the icon horizontally with its top at circleY, where topLine ends and
            // bottomLine begins.
            canvas.translate(circleX - circleSize / 2, circleY)
            drawable?.draw(canvas)
        }
    }

    companion object {
        /**
         * Each constant is a separate bit, so several can be combined in one Long.
         */
        internal const val HISTORY_COMPLETE = 2L
        internal const val HISTORY_EXCEPTION = 4L
        internal const val HISTORY_POINT = 8L
        internal const val HISTORY_FIRST = 16L
        internal const val HISTORY_PUDO_LAST = 32L
    }
}
