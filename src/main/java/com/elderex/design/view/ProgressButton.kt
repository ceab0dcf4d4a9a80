/*
 * An open BaseProgressButton with a text label and a progress indicator, configured from XML
 * attributes for text, loading, enabled state, label colour and indicator drawable. inflateLayout
 * finds both child views, and loadAttr, which must run after it, applies the attributes through
 * the same setText, setLoading and setEnabled paths callers use.
 */
package com.elderex.design.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import com.elderex.base.BaseProgressButton
import com.elderex.design.R

open class ProgressButton @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BaseProgressButton(context, attrs, defStyleAttr) {
    private lateinit var buttonTextView: TextView
    private lateinit var progressBar: ProgressBar

    override fun inflateLayout() {
        val progressRoot = LayoutInflater.from(context)
            .inflate(R.layout.view_progress_button, this, true)
        buttonTextView = progressRoot.findViewById(R.id.button_text)
        progressBar = progressRoot.findViewById(R.id.progress_indicator)
    }

    override fun loadAttr(attrs: AttributeSet?, defStyleAttr: Int) {
        val attrArray =
            context.obtainStyledAttributes(
                attrs,
                R.styleable.ProgressButton,
                defStyleAttr,
                0
            )
        val text = attrArray.getString(R.styleable.ProgressButton_android_text)
        val isLoading = attrArray.getBoolean(R.styleable.ProgressButton_loading, false)
        val isEnabled = attrArray.getBoolean(R.styleable.ProgressButton_enabled, true)
        // text_style is read as a colour state list, so the label colour follows the enabled
        // state; both lookups fall back to built-in resources when absent.
        val textStyle = attrArray.getResourceId(
            R.styleable.ProgressButton_text_style,
            R.color.secondary_brand_01_text_color_selector
        )
        val progressDrawable = attrArray.getResourceId(
            R.styleable.ProgressButton_progress_drawable,
            R.drawable.mercury_progress_bar_selector_bound_02
        )
        attrArray.recycle()

        // Assigning isEnabled goes through the overridden setEnabled below, which also updates the
        // label.
        this.isEnabled = isEnabled
        this.buttonTextView.isEnabled = isEnabled
        buttonTextView.setTextColor(context.getColorStateList(textStyle))
        this.progressBar.indeterminateDrawable = context.getDrawable(progressDrawable)
        setText(text)
        setLoading(isLoading)
    }

    /**
     * Loading only blocks clicks and leaves enabled alone, so the label keeps its normal colour.
     */
    fun setLoading(loading: Boolean) {
        this.isClickable = !loading
        if (loading) {
            this.progressBar.visibility = View.VISIBLE
        } else {
            this.progressBar.visibility = View.GONE
        }
    }

    fun setText(text: String?) {
        buttonTextView.text = text
    }

    /**
     * Keeps the label's enabled state in step with the button so its colour selector switches with
     * it.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        this.buttonTextView.isEnabled = enabled
    }
}
