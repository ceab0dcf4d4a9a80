package com.elderex.sending.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.TextureView

class AutoFitTextureView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : TextureView(context, attrs, defStyle) {

    /**
     * A zero in either ratio field means no ratio is set, and the view takes the full measured
     * size.
     */
    private var ratioWidth = 0
    private var ratioHeight = 0

    /**
     * Sets the aspect ratio for this view. The size of the view will be measured based on the ratio
     * calculated from the parameters. Note that the actual sizes of parameters don't matter, that
     * is, calling setAspectRatio(2, 3) and setAspectRatio(4, 6) make the same result.
     *
     * @param width  Relative horizontal size
     * @param height Relative vertical size
     */
    fun setAspectRatio(width: Int, height: Int) {
        // Zero is allowed and clears the ratio; only negative values are rejected.
        if (width < 0 || height < 0) {
            throw IllegalArgumentException("Size cannot be negative.")
        }
        ratioWidth = width
        ratioHeight = height
        requestLayout()
    }


    override fun onMeasure(widthSpec: Int, heightSpec: Int) {
        super.onMeasure(widthSpec, heightSpec)
        val widthSize = MeasureSpec.getSize(widthSpec)
        val heightSize = MeasureSpec.getSize(heightSpec)
        if (ratioWidth == 0 || ratioHeight == 0) {
            setMeasuredDimension(widthSize, heightSize)
        } else {
            // Fits the ratio inside the available box, e.g. 1080x1920 with ratio 3:4 gives
            // 1080x1440.
            if (widthSize < heightSize * ratioWidth / ratioHeight) {
                setMeasuredDimension(widthSize, widthSize * ratioHeight / ratioWidth)
            } else {
                // Integer division truncates, so the result can be a pixel short of the exact
                // ratio.
                setMeasuredDimension(heightSize * ratioWidth / ratioHeight, heightSize)
            }
        }
    }

}
