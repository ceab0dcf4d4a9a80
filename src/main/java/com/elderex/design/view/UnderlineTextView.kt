/*
 * Compound view that shows a label with optional start and end icons and an underline divider, all
 * configured from XML attributes when it is constructed. The image and text colours read from the
 * attributes are stored, and `enable` chooses between them and a neutral colour. When `enable` is
 * true, the stored colours are applied. When it is false, the icons, text and divider all take
 * `neutral_04`.
 */
package com.elderex.design.view

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.elderex.base.extension.getNonNullString
import com.elderex.design.R
import com.elderex.design.databinding.ViewUnderlineTextBinding

class UnderlineTextView : ConstraintLayout {

    companion object {
        @ColorRes
        private val disableColor = R.color.neutral_04
    }

    /**
     * Inflating into `this` puts the layout's children inside this view. Every later member
     * reaches its child views through `binding`, so `binding` must be initialised first.
     */
    private val binding: ViewUnderlineTextBinding = ViewUnderlineTextBinding.inflate(LayoutInflater.from(context), this)

    @DrawableRes
    var imageStart: Int? = null
        set(value) {
            // Assigning the same id returns early. Assigning null hides the icon but leaves its
            // previous drawable in place.
            if (field == value) return
            field = value
            value?.let { binding.ivUnderlineTextStart.setImageResource(value) }
            binding.ivUnderlineTextStart.isVisible = value != null
        }

    @DrawableRes
    var imageEnd: Int? = null
        set(value) {
            if (field == value) return
            field = value
            value?.let { binding.ivUnderlineTextEnd.setImageResource(value) }
            binding.ivUnderlineTextEnd.isVisible = value != null
        }

    /**
     * The getter reads the `TextView` itself, so it reflects text set directly on that view. The
     * backing field is used only by the setter's early-return check.
     */
    var text: String = binding.tvUnderlineText.text.getNonNullString()
        get() = binding.tvUnderlineText.text.getNonNullString()
        set(value) {
            if (field == value) return
            field = value
            binding.tvUnderlineText.text = value
        }

    /**
     * The setter reapplies colours on every assignment, even of the same value. The initial false
     * is not applied until `enable` is first assigned.
     */
    var enable: Boolean = false
        set(value) {
            field = value
            handleEnable(value)
        }

    /**
     * Comes from `utv_imageTint` and is kept so that re-enabling can restore it after the disabled
     * tint.
     */
    @ColorInt
    private var imageColor: Int = context.getColor(R.color.brand_01_links)

    @ColorInt
    private var textColor: Int = context.getColor(R.color.brand_01_links)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        setupAttributes(attrs)
    }

    private fun handleEnable(enable: Boolean) {
        // These locals shadow the fields: when enabled they take the stored colours, and when
        // disabled both become `neutral_04`.
        val (imageColor, textColor) = if (enable) {
            imageColor to textColor
        } else {
            context.getColor(disableColor) to context.getColor(disableColor)
        }
        setImageColour(imageColor)
        setTextColour(textColor)
    }

    private fun setImageColour(imageColor: Int) {
        binding.ivUnderlineTextEnd.setColorFilter(imageColor)
        binding.ivUnderlineTextStart.setColorFilter(imageColor)
    }

    private fun setTextColour(textColor: Int) {
        binding.tvUnderlineText.setTextColor(textColor)
        // The divider uses the text colour so the underline always matches the label.
        binding.dividerUnderlineText.setBackgroundColor(textColor)
    }

    /**
     * Runs from the constructor after all field initialisers, so the setters called here update
     * views that are already inflated.
     */
    private fun setupAttributes(attrs: AttributeSet?) {
        val array = context.obtainStyledAttributes(attrs, R.styleable.UnderlineTextView)
        text = array.getString(R.styleable.UnderlineTextView_android_text) ?: ""
        if (array.hasValue(R.styleable.UnderlineTextView_android_textSize)) {
            // `getDimension` returns a value already scaled to pixels, so `COMPLEX_UNIT_PX`
            // prevents a second scaling. For example, 14sp at a density scale of 2 gives 28f px.
            val textSize = array.getDimension(R.styleable.UnderlineTextView_android_textSize, 0f)
            binding.tvUnderlineText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
        }
        if (array.hasValue(R.styleable.UnderlineTextView_utv_imageStart)) {
            imageStart = array.getResourceId(R.styleable.UnderlineTextView_utv_imageStart, -1)
        }
        if (array.hasValue(R.styleable.UnderlineTextView_utv_imageEnd)) {
            imageEnd = array.getResourceId(R.styleable.UnderlineTextView_utv_imageEnd, -1)
        }
        // When an attribute is missing, the colour falls back to `brand_01_links`, the same value
        // as the field defaults.
        imageColor = array.getColor(R.styleable.UnderlineTextView_utv_imageTint, context.getColor(R.color.brand_01_links))
        textColor = array.getColor(R.styleable.UnderlineTextView_utv_textColor, context.getColor(R.color.brand_01_links))
        // apply colors
        binding.ivUnderlineTextStart.setColorFilter(imageColor)
        binding.ivUnderlineTextEnd.setColorFilter(imageColor)
        binding.tvUnderlineText.setTextColor(textColor)
        binding.dividerUnderlineText.setBackgroundColor(textColor)
        // Recycled only after every read, since the array cannot be used once recycled.
        array.recycle()
    }
}
