/*
 * Displays one parcel size band: its name, description, footer text and an image loaded with Glide
 * from a path built from the band's imagePath. updateView fills the layout and then applies the
 * available look. The private show methods switch text colours, an unavailable label, a greyscale
 * icon filter and the footer background between the available and unavailable looks. Selection is
 * copied onto the inner service_root.
 */
package com.elderex.sending.ui.views

import android.content.Context
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.bumptech.glide.Glide
import com.elderex.baseapp.utils.extensions.isPostable
import com.elderex.baseapp.utils.extensions.isStandard
import com.elderex.sending.R
import com.elderex.sending.data.templates.SizeBandInfo

class ParcelSizeView(context: Context) :
    FrameLayout(context) {


    /**
     * Resolved on first use and cached afterwards.
     */
    private val enabledTextColor: Int by lazy {
        ContextCompat.getColor(
            context,
            R.color.send_method_text_enabled
        )
    }
    private val disabledTextColor: Int by lazy {
        ContextCompat.getColor(
            context,
            R.color.send_method_text_disabled
        )
    }

    init {
        init()
    }

    /**
     * Inflates the layout into this frame. The init block calls it with no attributes and style 0,
     * so the styled attributes come only from the theme, and they are recycled at once.
     */
    fun init(attrs: AttributeSet? = null, style: Int = 0) {

        inflate(context, R.layout.view_size_band, this)

        val typedArray = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.SizeBandView,
            style,
            0
        )

        typedArray.recycle()
    }


    fun updateView(service: SizeBandInfo?) {

        // A null band leaves the view unchanged and starts no image request.
        if (service == null) return

        // Without a name, the title, description and footer are not set, but the image is still
        // loaded and the view is styled as available.
        service.name?.let { sizeName ->
            findViewById<TextView>(R.id.size_band_title).text = sizeName
            findViewById<TextView>(R.id.size_band_description).text = service.description

            // The checks run in order, so a name matching both gets the standard texts. In either
            // case the fixed string replaces service.description.
            when {
                sizeName.isStandard() -> {
                    findViewById<TextView>(R.id.size_band_footer).setText(R.string.size_band_standard_cover)
                    findViewById<TextView>(R.id.size_band_description).setText(R.string.size_band_standard)
                }
                sizeName.isPostable() -> {
                    findViewById<TextView>(R.id.size_band_footer).setText(R.string.size_band_postable_cover)
                    findViewById<TextView>(R.id.size_band_description).setText(R.string.size_band_postable)
                }
            }
        }

        // imagePath fills the %s in SIZE_BAND_IMAGE_PATH, so small.png gives
        // /_assets/images/small.png after the base constant. A null imagePath is formatted as the
        // text null.
        Glide
                .with(this)
                .load(SIZE_BAND_IMAGE_BASE_URL + String.format(SIZE_BAND_IMAGE_PATH, service.imagePath))
                .into(findViewById<ImageView>(R.id.size_band_icon))


        // Called with the default true, so each updated band is shown as available.
        enable()
    }

    private fun enable(enabled: Boolean = true) {
        if (enabled) {
            showAsAvailable()
        } else {
            showAsUnavailable()
        }
    }

    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        // Keeps the inner root's selected state the same as this view's.
        findViewById<LinearLayout>(R.id.service_root).isSelected = selected
    }

    private fun showAsUnavailable() {

        isEnabled = false

        setTextColor(disabledTextColor)

        findViewById<TextView>(R.id.size_band_unavailable).visibility = View.VISIBLE

        makeGreyScale(findViewById<ImageView>(R.id.size_band_icon))

        findViewById<TextView>(R.id.size_band_footer).setBackgroundResource(R.drawable.product_footer_background_disabled)

    }

    private fun showAsAvailable() {

        isEnabled = true

        setTextColor(enabledTextColor)

        findViewById<TextView>(R.id.size_band_unavailable).visibility = View.GONE

        // Clearing the filter undoes the greyscale set by makeGreyScale.
        findViewById<ImageView>(R.id.size_band_icon).colorFilter = null

        findViewById<TextView>(R.id.size_band_footer).setBackgroundResource(R.drawable.product_footer_background)
    }

    private fun makeGreyScale(imageView: ImageView) {
        val matrix = ColorMatrix()
        // A saturation of 0 turns each colour to grey and keeps its alpha.
        matrix.setSaturation(0f)

        val filter = ColorMatrixColorFilter(matrix)
        imageView.colorFilter = filter
    }

    private fun setTextColor(color: Int) {

        findViewById<TextView>(R.id.size_band_title).setTextColor(color)
        findViewById<TextView>(R.id.size_band_description).setTextColor(color)
    }

    companion object {
        private const val SIZE_BAND_IMAGE_BASE_URL = "https://parcel-shop.example"
        private const val SIZE_BAND_IMAGE_PATH = "/_assets/images/%s"
    }
}
