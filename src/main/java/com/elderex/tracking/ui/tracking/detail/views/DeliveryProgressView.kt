/*
 * Draws a horizontal delivery progress bar: a completed segment, a lighter remaining segment
 * ending in an arrowhead, and a parcel icon on a filled square at the progress point. setProgress
 * stores progress, direction and icon, then requests a layout. layout rebuilds the three paths and
 * parcelOffsetX from the new size, and onDraw only strokes those paths and translates the icon. In
 * reverse mode the bar runs from the right edge to the left, and while progress is 1 to 99 the
 * icon is mirrored for right-to-left drawing.
 */
package com.elderex.tracking.ui.tracking.detail.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View

import androidx.core.content.ContextCompat

import com.elderex.baseapp.utils.androidExt.alter
import com.elderex.baseapp.utils.androidExt.getCompatColor
import com.elderex.design.R

class DeliveryProgressView(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    /**
     * setProgress replaces this drawable, and layout gives it a square of side equal to the view
     * height.
     */
    var parcelDrawable: Drawable? = ContextCompat.getDrawable(context, R.drawable.mercury_ic_parcel)
    private var progress: Int = 0
    private var reverse = false
    private val progressLine = Path()
    private val completeProgressLine = Path()
    private val arrowPath = Path()

    /**
     * Lines start and end this far from the edges, which keeps the round caps (half a stroke wide)
     * inside the view.
     */
    private val defaultStrokeWidth = resources.getDimension(R.dimen.width_app_stroke_xlarge)
    private val maxProgress = 4

    /**
     * Fills the icon's square so the lines don't show through behind the parcel.
     */
    internal val drawableBackgroundPaint = Paint().apply {
        color = context.getCompatColor(R.color.neutral_01)
        style = Paint.Style.FILL
        isAntiAlias = true
    }

    private val linePaint = Paint().apply {
        strokeWidth = defaultStrokeWidth
        color = context.getCompatColor(R.color.brand_01_tint_40)
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        isAntiAlias = true
    }

    private val completeLinePaint = Paint().apply {
        strokeWidth = defaultStrokeWidth
        color = context.getCompatColor(R.color.brand_01)
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        isAntiAlias = true
    }

    /**
     * Geometry is built here rather than in onDraw, so it is redone only on layout; setProgress
     * forces this with requestLayout.
     */
    override fun layout(l: Int, t: Int, r: Int, b: Int) {
        super.layout(l, t, r, b)

        val height = (b - t).toFloat()
        val width = (r - l).toFloat()

        // The paths are cleared first, otherwise segments from the previous layout would build up.
        progressLine.reset()
        completeProgressLine.reset()
        arrowPath.reset()

        val progressX: Float

        if (reverse) {
            // Measured from the right edge: width 400 and progress 25 give 400 - 4 * 25 = 300.
            progressX = width - width / 100 * this.progress
            setDrawDirection()
            if (progress > 0) {
                completeProgressLine.moveTo(width, height / 2)
                completeProgressLine.lineTo(progressX, height / 2)
            }

            if (progress != 100) {
                progressLine.moveTo(progressX, height / 2)
                progressLine.lineTo(defaultStrokeWidth, height / 2)

                // Arrowhead at the left end: two strokes from the tip back to x = 3/8 of the
                // height, reaching 3/4 and 1/4 of the height.
                arrowPath.moveTo(defaultStrokeWidth, (height / 2))
                arrowPath.lineTo(height / 2 * 3 / 4, height * 3 / 4)

                arrowPath.moveTo(defaultStrokeWidth, (height / 2))
                arrowPath.lineTo(height / 2 * 3 / 4, height / 4)
            }

            // At 100 the icon sits at the left edge. For other positive values it is centred on
            // progressX, because its width equals the height. At 0 its right edge meets progressX,
            // which is the view's right edge.
            parcelOffsetX = if (this.progress == 100) {
                0f
            } else if (progress > 0) {
                progressX - height / 2
            } else {
                progressX - height
            }
        } else {
            // Width 400 and progress 25 give progressX 100.
            progressX = width / 100 * this.progress

            if (progress > 0) {
                completeProgressLine.moveTo(defaultStrokeWidth, height / 2)
                // The completed line ends one stroke width short of progressX.
                completeProgressLine.lineTo(progressX - defaultStrokeWidth, height / 2)
            }

            // The remaining line and the arrow are skipped only when progress equals maxProgress
            // (4).
            if (progress != maxProgress) {
                progressLine.moveTo(progressX, height / 2)
                progressLine.lineTo(width - defaultStrokeWidth, height / 2)

                arrowPath.moveTo(width - defaultStrokeWidth, (height / 2))
                arrowPath.lineTo(width - (height / 2 * 3 / 4), height * 3 / 4)

                arrowPath.moveTo(width - defaultStrokeWidth, (height / 2))
                arrowPath.lineTo(width - (height / 2 * 3 / 4), height / 4)
            }

            // At 100 the icon's right edge meets progressX. For other positive values it is
            // centred on progressX, and at zero or below it sits at the left edge.
            parcelOffsetX = if (this.progress == 100) {
                progressX - height
            } else if (progress > 0) {
                progressX - height / 2
            } else {
                0f
            }
        }

        // Bounds start at the origin, and onDraw moves the icon with parcelOffsetX.
        parcelDrawable?.setBounds(0, 0, (height).toInt(), (height).toInt())
    }

    /**
     * Called only from the reverse branch; the icon is mirrored only while progress is 1 to 99.
     */
    private fun setDrawDirection() {
        if (inProgress) {
            parcelDrawable?.isAutoMirrored = true
            parcelDrawable?.setLayoutDirection(LAYOUT_DIRECTION_RTL)
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // Drawing order: remaining line, then completed line over it, then arrow, then icon on
        // top.
        canvas.drawPath(progressLine, linePaint)
        canvas.drawPath(completeProgressLine, completeLinePaint)

        // The arrow uses the completed colour only when progress equals maxProgress.
        canvas.drawPath(arrowPath, if (progress == maxProgress) completeLinePaint else linePaint)

        canvas.alter {
            canvas.translate(parcelOffsetX, 0f)
            // The background square and the icon share the translated origin, so the square lies
            // exactly behind the icon.
            parcelDrawable?.bounds?.let { canvas.drawRect(it, drawableBackgroundPaint) }
            parcelDrawable?.draw(canvas)
        }
    }

    /**
     * A fresh drawable is loaded on each call. requestLayout is needed because paths and offset
     * are only rebuilt in layout, and invalidate redraws.
     */
    fun setProgress(progress: Int, drawableId: Int, reverse: Boolean) {
        this.reverse = reverse
        this.progress = progress
        parcelDrawable = ContextCompat.getDrawable(context, drawableId)
        requestLayout()
        invalidate()
    }

    /**
     * Written by layout and read by onDraw.
     */
    var parcelOffsetX = 0f
    private val inProgress: Boolean
        get() = progress in 1..99
}
