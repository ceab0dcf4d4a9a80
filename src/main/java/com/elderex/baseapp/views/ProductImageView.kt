/*
 * Shows an image scaled to cover the padded area with its aspect ratio kept and centred by a
 * custom matrix. Unless disabledBorder is set, it also draws a rounded, clipped two-colour border.
 * Layout and frame changes recompute the matrix. setRadius and setBorders store corner radii or
 * colour resource IDs and then request a redraw. onDraw and dispatchDraw both draw the border
 * before the superclass draws, inside a saved canvas state so the clip is undone afterwards.
 */
package com.elderex.baseapp.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.widget.ImageView
import androidx.annotation.ColorRes
import androidx.appcompat.widget.AppCompatImageView
import com.elderex.baseapp.R

class ProductImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : AppCompatImageView(context, attrs, defStyleAttr) {
    /**
     * Eight radii in Path.addRoundRect order, an x and y pair per corner; all zeros give square
     * corners.
     */
    private val dimensions = floatArrayOf(
        0F, 0F, 0F, 0F, 0F,
        0F, 0F, 0F
    )
    var path = Path()
    var paint = Paint()
    var disabledBorder = false

    @ColorRes
    private var outsideBorder = R.color.sky_blue
    @ColorRes
    private var inSideBorder = R.color.mid_light_grey

    init {
        // MATRIX scale type makes the view use the imageMatrix set by recomputeImgMatrix as it is.
        this.scaleType = ImageView.ScaleType.MATRIX
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // The matrix depends on the final width and height, which are only known after layout.
        recomputeImgMatrix()
        postInvalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        postInvalidate()
    }

    fun setRadius(topLeft: Float, topRight: Float, bottomLeft: Float, bottomRight: Float) {
        dimensions[0] = topLeft
        dimensions[1] = topLeft
        dimensions[2] = topRight
        dimensions[3] = topRight
        // Slots 4-5 are the bottom-right pair and 6-7 the bottom-left pair in addRoundRect order.
        dimensions[4] = bottomRight
        dimensions[5] = bottomRight
        dimensions[6] = bottomLeft
        dimensions[7] = bottomLeft
        postInvalidate()
    }

    override fun dispatchDraw(canvas: Canvas) {
        // Saving here lets restoreToCount drop the clip set by drawBorder, so the clip does not
        // affect drawing after this view.
        val count = canvas.save()
        if (!disabledBorder) drawBorder(canvas)
        super.dispatchDraw(canvas)
        canvas.restoreToCount(count)
    }

    override fun onDraw(canvas: Canvas) {
        val count = canvas.save()
        if (!disabledBorder) drawBorder(canvas)
        super.onDraw(canvas)
        canvas.restoreToCount(count)
    }

    fun setBorders(@ColorRes inside: Int, @ColorRes outside: Int) {
        outsideBorder = outside
        inSideBorder = inside
        postInvalidate()
    }

    override fun setFrame(l: Int, t: Int, r: Int, b: Int): Boolean {
        recomputeImgMatrix()
        return super.setFrame(l, t, r, b)
    }

    private fun recomputeImgMatrix() {
        val d = drawable
        if (d != null) {
            val matrix = imageMatrix
            val matrixScaleX: Float
            val matrixScaleY: Float
            val scale: Float
            // Generate the required transform.
            val drawableWidth = width - paddingLeft - paddingRight
            val drawableHeight = height - paddingTop - paddingBottom
            val intrinsicDrawableWidth = d.intrinsicWidth
            val intrinsicDrawableHeight = d.intrinsicHeight
            // Compares aspect ratios by cross-multiplying instead of dividing. For example, a
            // 200x100 drawable in a 100x100 area gives 200*100 > 100*100, so the height ratio is
            // used.
            if (intrinsicDrawableWidth * drawableHeight > drawableWidth * intrinsicDrawableHeight) {
                // Drawable is wider than view.
                scale = drawableHeight.toFloat() / intrinsicDrawableHeight.toFloat()
                matrixScaleX = scale
                matrixScaleY = scale
            } else {
                // Drawable is taller than view.
                scale = drawableWidth.toFloat() / intrinsicDrawableWidth.toFloat()
                matrixScaleX = scale
                matrixScaleY = scale
            }

            matrix.setScale(matrixScaleX, matrixScaleY)
            // Shifts by half the leftover space, which is negative when the image overflows. In
            // the example x moves by (100 - 200) * 0.5 = -50 and y by 0.
            matrix.postTranslate((drawableWidth - intrinsicDrawableWidth * matrixScaleX) * 0.5f, (drawableHeight - intrinsicDrawableHeight * matrixScaleY) * 0.5f)
            imageMatrix = matrix
        }
    }

    private fun drawBorder(canvas: Canvas?) {
        paint.strokeWidth = 9F
        paint.style = Paint.Style.STROKE
        // The stored value is resolved as a colour resource on every draw, so setBorders must
        // receive resource IDs, not colour ints.
        paint.color = context.getColor(outsideBorder)
        path.reset()
        // The rounded rectangle spans the whole view and ignores padding.
        path.addRoundRect(0f, 0f, this.width.toFloat(), this.height.toFloat(), dimensions, Path.Direction.CW)
        path.close()
        // Clipping before super draws trims the image to the rounded corners, and it also cuts
        // away the outer half of the stroke.
        canvas?.clipPath(path)
        canvas?.drawPath(path, paint)

        // The left and bottom edges take the inside colour.
        paint.color = context.getColor(inSideBorder)
        canvas?.drawLine(0F, 0F, 0F, this.height.toFloat(), paint)
        canvas?.drawLine(0F, this.height.toFloat(), this.width.toFloat(), this.height.toFloat(), paint)

        // The top and right edges are redrawn in the outside colour with a slightly wider stroke,
        // so they cover the corners they share with the inside-colour lines.
        paint.strokeWidth = 10F
        paint.color = context.getColor(outsideBorder)
        canvas?.drawLine(0F, 0F, this.width.toFloat(), 0F, paint)
        canvas?.drawLine(this.width.toFloat(), 0F, this.width.toFloat(), this.height.toFloat(), paint)
    }



    companion object
}
