/*
 * Draws a row of numbered step circles on a connecting line. Setting count or active redraws the
 * view. onMeasure takes the height from the larger circle diameter plus padding. onDraw spaces the
 * circle centres evenly, inset by half that diameter. Sizes and colours come from styled
 * attributes with dp or sp defaults, read once in the constructor.
 */
package com.elderex.baseapp.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import androidx.core.content.ContextCompat
import com.elderex.baseapp.R
import kotlin.math.max

/**
 * Step indicator of a journey: count circles joined by a line. Steps before active (0-based) hold
 * a dot, the active step is a larger filled circle, and the active and later steps show their
 * numbers.
 */
class JourneyProgressView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    View(context, attrs, defStyleAttr) {

    /**
     * Zero or less draws nothing.
     */
    var count: Int = 0
        set(value) {
            field = value
            invalidate()
        }

    /**
     * Not range-checked: a value of count or more draws every step as done with a dot, and a
     * negative value leaves every step numbered.
     */
    var active: Int = 0
        set(value) {
            field = value
            invalidate()
        }

    /**
     * Diameters in pixels of a normal step, the active step and the dot inside a done step.
     */
    private val circleWidth: Float
    private val activeCircleWidth: Float
    private val centreDot: Float

    private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val circlePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE }
    /**
     * White fill is drawn under each outline so the connecting line does not show through a
     * non-active circle.
     */
    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE }
    private val activeCirclePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val centrePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { textAlign = Paint.Align.CENTER }
    private val activeTextPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { textAlign = Paint.Align.CENTER }

    init {
        val grey = ContextCompat.getColor(context, R.color.mid_light_grey)
        val blue = ContextCompat.getColor(context, R.color.cerulean)
        // The TypedArray is recycled in finally, so it is returned even if a lookup throws.
        val a = context.obtainStyledAttributes(attrs, R.styleable.JourneyProgressView, defStyleAttr, 0)
        try {
            circleWidth = a.getDimension(R.styleable.JourneyProgressView_circleWidth, dp(24f))
            activeCircleWidth = a.getDimension(R.styleable.JourneyProgressView_activeCircleWidth, dp(32f))
            centreDot = a.getDimension(R.styleable.JourneyProgressView_centreDot, dp(8f))
            linePaint.color = a.getColor(R.styleable.JourneyProgressView_lineColor, grey)
            linePaint.strokeWidth = a.getDimension(R.styleable.JourneyProgressView_lineThickness, dp(2f))
            circlePaint.color = a.getColor(R.styleable.JourneyProgressView_circleColor, grey)
            circlePaint.strokeWidth = a.getDimension(R.styleable.JourneyProgressView_circleLineThickness, dp(2f))
            activeCirclePaint.color = a.getColor(R.styleable.JourneyProgressView_activeCircleColor, blue)
            centrePaint.color = a.getColor(R.styleable.JourneyProgressView_centreColor, blue)
            textPaint.color = a.getColor(R.styleable.JourneyProgressView_android_textColor, grey)
            textPaint.textSize = a.getDimension(R.styleable.JourneyProgressView_android_textSize, sp(12f))
            activeTextPaint.color = a.getColor(R.styleable.JourneyProgressView_activeTextColor, Color.WHITE)
            activeTextPaint.textSize = a.getDimension(R.styleable.JourneyProgressView_activeTextSize, sp(14f))
        } finally {
            a.recycle()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The width takes whatever the parent offers. The height is the larger diameter plus
        // padding, which an exact or smaller at-most spec can override.
        val height = max(circleWidth, activeCircleWidth).toInt() + paddingTop + paddingBottom
        setMeasuredDimension(
            getDefaultSize(suggestedMinimumWidth, widthMeasureSpec),
            resolveSize(height, heightMeasureSpec)
        )
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (count <= 0) return
        // Both ends are inset by half the larger diameter, so the outermost circles stay inside
        // the padding whichever step is active.
        val largest = max(circleWidth, activeCircleWidth)
        val left = paddingLeft + largest / 2
        val right = width - paddingRight - largest / 2
        val centreY = paddingTop + (height - paddingTop - paddingBottom) / 2f
        // Example: width 300, no padding, largest 32 gives left 16 and right 284. With count 3,
        // step is 134 and the centres are 16, 150 and 284. A single step is centred at width/2
        // with no line.
        val step = if (count > 1) (right - left) / (count - 1) else 0f
        val centres = List(count) { if (count > 1) left + it * step else width / 2f }

        if (count > 1) canvas.drawLine(centres.first(), centreY, centres.last(), centreY, linePaint)
        centres.forEachIndexed { index, x ->
            val number = (index + 1).toString()
            when {
                index == active -> {
                    canvas.drawCircle(x, centreY, activeCircleWidth / 2, activeCirclePaint)
                    canvas.drawText(number, x, baseline(centreY, activeTextPaint), activeTextPaint)
                }
                else -> {
                    // The stroke is centred on the path, so subtracting its width puts the
                    // outline's outer edge on circleWidth. Example: width 24 and stroke 2 give
                    // radius 11, with the outer edge at 12.
                    val radius = (circleWidth - circlePaint.strokeWidth) / 2
                    canvas.drawCircle(x, centreY, radius, fillPaint)
                    canvas.drawCircle(x, centreY, radius, circlePaint)
                    if (index < active) {
                        canvas.drawCircle(x, centreY, centreDot / 2, centrePaint)
                    } else {
                        canvas.drawText(number, x, baseline(centreY, textPaint), textPaint)
                    }
                }
            }
        }
    }

    /**
     * Ascent is negative and descent positive, so subtracting their mean from centreY gives a
     * baseline that centres the glyphs vertically.
     */
    private fun baseline(centreY: Float, paint: Paint) = centreY - (paint.descent() + paint.ascent()) / 2

    /**
     * Converts density-independent pixels to pixels for this display; sp also applies the user's
     * font scale.
     */
    private fun dp(value: Float) = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, resources.displayMetrics)

    private fun sp(value: Float) = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, resources.displayMetrics)
}
