package com.elderex.tracking.ui.tracking.detail.views.safeplace

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout

import com.elderex.baseapp.utils.androidExt.getCompatColor
import com.elderex.tracking.R
import kotlinx.android.synthetic.main.view_point_safeplace.view.*

@SuppressLint("ViewConstructor")
class SafePlaceView(
        context: Context,
        url: String,
        safePlace: String,
        postcode: String
) : FrameLayout(context), SafePlaceMvp.View {

    // Created before init runs, so the presenter exists when onCreate is called.
    private val presenter = SafePlacePresenter(this)

    init {
        // Inflation must come first, because the synthetic view references used below and in the
        // callbacks resolve against these children.
        inflate(context, R.layout.view_point_safeplace, this)
        presenter.onCreate(url, postcode)
        // Before the view is attached, layoutParams is normally null, so this falls back to full
        // width and wrapped height.
        val layoutParams: ViewGroup.MarginLayoutParams = layoutParams as? FrameLayout.LayoutParams
                ?: LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // 16dp top margin in pixels, e.g. 32px at density 2.0.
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
        // The whole view is tinted, and showPhoto never resets it, so it stays tinted for the
        // view's lifetime.
        setBackgroundColor(context.getCompatColor(R.color.tracking_exception_point))
        safeplace_content.visibility = View.GONE
        safeplace_loading.visibility = View.GONE
        safeplace_error.visibility = View.VISIBLE
    }
}
