/*
 * Draws one rating preset as an icon and caption inside a FrameLayout and shows whether it is
 * selected. updateView loads the icon and sets the text. setSelected passes selection to the inner
 * views and switches the caption style.
 */
package com.elderex.tracking.ui.tracking.detail.courierstarrating

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.core.widget.TextViewCompat

import coil.ImageLoader
import coil.decode.SvgDecoder
import coil.request.ImageRequest

import com.elderex.design.R as DesignR
import com.elderex.hercules.data.model.CourierStarRatingPreset
import com.elderex.tracking.R
import com.elderex.tracking.databinding.ViewPresetServiceBinding

internal class PresetsView(context: Context) : FrameLayout(context) {
    /**
     * Stays null until init() inflates and attaches the layout.
     */
    var binding: ViewPresetServiceBinding? = null

    init {
        init()
    }

    fun init() {
        binding = ViewPresetServiceBinding.inflate(LayoutInflater.from(context), this, true)
        setLayerType(View.LAYER_TYPE_SOFTWARE, null)
    }

    private fun loadUrl(view: ImageView, url: String) {
        // A new loader with SVG support is built on every call. The request loads asynchronously
        // and shows the same drawable while loading and on error.
        val imageLoader = ImageLoader.Builder(view.context)
            .componentRegistry { add(SvgDecoder(view.context)) }
            .build()
        val request = ImageRequest.Builder(view.context)
            .placeholder(R.drawable.image_failed_to_load)
            .error(R.drawable.image_failed_to_load)
            .data(url)
            .target(view)
            .build()
        imageLoader.enqueue(request)
    }

    fun updateView(preset: CourierStarRatingPreset) {
        val imgUrl = preset.graphic
        binding?.let {
            // The preset's graphic is a path appended to a fixed base address.
            it.presetIcon?.let { imageView ->
                loadUrl(imageView, "https://www.parcel-service.example" + imgUrl)
            }
            it.presetText?.text = preset.description
        }
    }

    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        // Binding may still be null if selection is set before init() runs, and then only the base
        // view's state changes.
        binding?.let { binding ->
            binding.presetRoot.isSelected = selected
            binding.presetSelectedOverlay.isSelected = selected
            // The overlay's visibility and the text style change only when the caption view
            // exists.
            binding.presetText?.let { text ->
                if (selected) {
                    binding.presetSelectedOverlaySelected?.visibility = View.VISIBLE
                    TextViewCompat.setTextAppearance(
                        text,
                        DesignR.style.TinyBold
                    )
                } else {
                    // INVISIBLE rather than GONE keeps the overlay's space, so the layout does not
                    // shift.
                    binding.presetSelectedOverlaySelected?.visibility = View.INVISIBLE
                    TextViewCompat.setTextAppearance(
                        text,
                        DesignR.style.Tiny
                    )
                }
            }
        }
    }
}
