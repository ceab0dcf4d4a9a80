/*
 * Shows a named safe place with its photo. Construction inflates the layout, asks the presenter to
 * fetch the photo, sets a 16dp top margin and fills the label. The presenter then calls showPhoto
 * or showError, which switch visibility among the loading, content and error children.
 */
package com.elderex.tracking.ui.tracking.detail.views.safeplace

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.elderex.baseapp.utils.androidExt.getCompatColor
import com.elderex.tracking.R

@SuppressLint("ViewConstructor")
class SafePlaceView(
        context: Context,
        url: String,
        safePlace: String,
        postcode: String
) : FrameLayout(context), SafePlaceMvp.View {

    private val presenter = SafePlacePresenter(this)
    /**
     * Each accessor runs findViewById again on every read rather than caching the child.
     */
    private val safeplace_label get() = findViewById<TextView>(R.id.safeplace_label)
    private val safeplace_image get() = findViewById<ImageView>(R.id.safeplace_image)
    private val safeplace_loading get() = findViewById<View>(R.id.safeplace_loading)
    private val safeplace_content get() = findViewById<View>(R.id.safeplace_content)
    private val safeplace_error get() = findViewById<View>(R.id.safeplace_error)

    init {
        // Inflation must come first, because the view lookups used below and in the callbacks
        // resolve against these children.
        inflate(context, R.layout.view_point_safeplace, this)
        presenter.onCreate(url, postcode)
        // A freshly constructed view has no layout params yet, so this falls back to full-width,
        // wrap-height LinearLayout params, which also expose topMargin.
        val layoutParams: ViewGroup.MarginLayoutParams = layoutParams as? FrameLayout.LayoutParams
                ?: LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // Converts 16dp to pixels for the current density, for example 32 px at density 2.0.
        layoutParams.topMargin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f, resources.displayMetrics).toInt()
        setLayoutParams(layoutParams)
        safeplace_label.text = context.getString(R.string.safeplace_label, safePlace)
    }

    override fun showPhoto(bitmap: Bitmap) {
        safeplace_image.setImageBitmap(bitmap)
        safeplace_loading.visibility = View.GONE
        safeplace_content.visibility = View.VISIBLE
        safeplace_error.visibility = View.GONE
    }

    override fun showError() {
        // Unlike showPhoto, this also tints the whole card background, which showPhoto never
        // resets.
        setBackgroundColor(context.getCompatColor(R.color.tracking_exception_point))
        safeplace_content.visibility = View.GONE
        safeplace_loading.visibility = View.GONE
        safeplace_error.visibility = View.VISIBLE
    }
}
