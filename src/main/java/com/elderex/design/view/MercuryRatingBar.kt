/*
 * Replaces the rating bar's progress drawable with horizontally repeating tiles of a fixed height,
 * separated by a configurable gap, and sizes the view to fit numStars tiles. Construction reads
 * drawableHeight and drawablePadding. tileify then walks the layer tree, rasterizing non-bitmap
 * layers through getBitmapDrawableFromVectorDrawable and turning each bitmap into a shader-filled
 * shape. The first bitmap met is kept as sampleTile and, together with ratingViewHeight, drives
 * onMeasure.
 */
package com.elderex.design.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Bitmap.createBitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Shader
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ClipDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RectShape
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import androidx.appcompat.widget.AppCompatRatingBar
import com.elderex.design.R

/**
 * Rating bar that tiles its progress drawable with a configurable tile height and padding.
 */
class MercuryRatingBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) :
    AppCompatRatingBar(context, attrs, defStyle) {

    /**
     * Bitmap of the pattern to draw.
     */
    private var sampleTile: Bitmap? = null

    /**
     * Height of a single tile.
     */
    private var drawableHeight = 0

    /**
     * Padding between two tiles.
     */
    private var padding = 0

    /**
     * Height of the view to be drawn.
     */
    private var ratingViewHeight = 0

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.MercuryRatingBar)

        try {
            drawableHeight =
                a.getDimension(R.styleable.MercuryRatingBar_drawableHeight, 0f).toInt()
            padding = a.getDimension(R.styleable.MercuryRatingBar_drawablePadding, 0f).toInt()
        } finally {
            a.recycle()
        }

        // Expects the progress drawable to be a LayerDrawable; tileify returns one only in that
        // case, otherwise the cast throws.
        progressDrawable = tileify(
            progressDrawable, false
        ) as LayerDrawable
    }

    /**
     * Convert the image into a drawable which can be used in a LayerDrawable, thus be part of the progressDrawable.
     */
    private fun tileify(drawable: Drawable, clip: Boolean): Drawable {
        if (drawable is LayerDrawable) {
            val numberOfItems = drawable.numberOfLayers
            val drawables = arrayOfNulls<Drawable>(
                numberOfItems
            )
            for (i in 0 until numberOfItems) {
                val id = drawable.getId(i)
                // Only the progress and secondaryProgress layers are clipped, so their filled part
                // grows from the start edge with the level. The background layer draws in full.
                drawables[i] = tileify(
                    drawable.getDrawable(i), (
                            id == android.R.id.progress
                                    || id == android.R.id.secondaryProgress)
                )
            }

            val newLayerDrawable = LayerDrawable(drawables)
            // Layer ids are copied so the rating bar can still find its progress layers by id.
            for (i in 0 until numberOfItems) {
                newLayerDrawable.setId(i, drawable.getId(i))
            }
            return newLayerDrawable
        } else if (drawable is BitmapDrawable) {
            val tileBitmap = drawable.bitmap
            // Keeps the first tile, so measuring uses the size of the first layer processed.
            if (sampleTile == null) {
                sampleTile = tileBitmap
            }
            val shapeDrawable = ShapeDrawable(RectShape())
            // REPEAT copies the tile along x for each star, while CLAMP keeps a single row on y.
            val bitmapShader = BitmapShader(
                tileBitmap,
                Shader.TileMode.REPEAT, Shader.TileMode.CLAMP
            )
            shapeDrawable.paint.shader = bitmapShader
            shapeDrawable.paint
                .colorFilter = drawable.paint.colorFilter
            return if (clip) ClipDrawable(
                shapeDrawable,
                Gravity.START, ClipDrawable.HORIZONTAL
            ) else shapeDrawable
        } else {
            // Rasterizes the drawable and recurses, so it reenters the BitmapDrawable branch with
            // the same clip flag.
            return tileify(getBitmapDrawableFromVectorDrawable(drawable), clip)
        }
    }

    /**
     * Renders the drawable into a bitmap scaled to the tile height, keeping its aspect ratio.
     * @param drawable The VectorDrawable to be converted
     * @return - the converted BitmapDrawable
     */
    private fun getBitmapDrawableFromVectorDrawable(drawable: Drawable): BitmapDrawable {
        val bitmap: Bitmap
        // With no height attribute, the first drawable's intrinsic height is stored and used for
        // all later layers.
        if (drawableHeight <= 0) {
            drawableHeight = drawable.intrinsicHeight
        }
        // Each tile bitmap is the scaled image plus padding on the right. For example, with
        // drawableHeight 24 and padding 8, a square image gives 32x24. An image 40 high and 20
        // wide gives 12+8=20 wide by 24 high. An image 20 high and 40 wide gives 32 wide by 12
        // high, with ratingViewHeight 12.
        if (drawable.intrinsicHeight.toDouble() == drawable.intrinsicWidth.toDouble()) {
            ratingViewHeight = drawableHeight
            bitmap = createBitmap(
                drawableHeight + padding,
                drawableHeight, Bitmap.Config.ARGB_8888
            )
        } else if (drawable.intrinsicHeight > drawable.intrinsicWidth) {
            ratingViewHeight = drawableHeight
            bitmap = createBitmap(
                (drawableHeight.toDouble() * (drawable.intrinsicWidth.toDouble() / drawable.intrinsicHeight.toDouble()))
                    .toInt() + padding, drawableHeight, Bitmap.Config.ARGB_8888
            )
        } else {
            val scale =
                drawable.intrinsicHeight.toDouble() / drawable.intrinsicWidth.toDouble()
            ratingViewHeight = (drawableHeight.toDouble() * scale).toInt()
            bitmap = createBitmap(
                drawableHeight + padding,
                (drawableHeight.toDouble() * scale).toInt(), Bitmap.Config.ARGB_8888
            )
        }

        val canvas = Canvas(bitmap)
        // Bounds leave the padding strip empty, so the gap appears between repeated tiles.
        drawable.setBounds(0, 0, canvas.width - padding, canvas.height)
        drawable.draw(canvas)
        return BitmapDrawable(resources, bitmap)
    }

    @Synchronized
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        if (sampleTile != null) {
            // The trailing gap is dropped: a 32-wide tile with 5 stars and padding 8 measures
            // 32*5-8=152.
            val width = sampleTile!!.width * numStars - padding
            // Falls back to the tile's own height if ratingViewHeight was never set. When
            // sampleTile is null, super's measurement stands.
            val height = if (ratingViewHeight > 0) ratingViewHeight else sampleTile!!.height
            setMeasuredDimension(
                resolveSizeAndState(
                    width, widthMeasureSpec,
                    0
                ), height
            )
        }
    }
}

/**
 * Shows the view for any rating above 0 and hides it with GONE for a rating of 0 or less.
 */
fun MercuryRatingBar.setVisibilityAccordingToRate(view: View) {
    if (this.rating > 0) {
        view.visibility = View.VISIBLE
    } else {
        view.visibility = View.GONE
    }
}
