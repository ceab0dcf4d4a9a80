/*
 * A BaseProgressButton whose layout holds only a progress indicator, with loading and enabled
 * flags read from XML attributes. inflateLayout must run before loadAttr, since loadAttr ends in
 * setLoading, which reads the lateinit progressBar.
 */
package com.elderex.design.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ProgressBar
import com.elderex.base.BaseProgressButton
import com.elderex.design.R

class PaymentProgressButton @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BaseProgressButton(context, attrs, defStyleAttr) {
    private lateinit var progressBar: ProgressBar

    override fun inflateLayout() {
        val progressRoot = LayoutInflater.from(context)
            .inflate(R.layout.view_progress_payment_button, this, true)
        progressBar = progressRoot.findViewById(R.id.progress_indicator)
    }

    override fun loadAttr(attrs: AttributeSet?, defStyleAttr: Int) {
        val attrArray =
            context.obtainStyledAttributes(
                attrs,
                R.styleable.PaymentProgressButton,
                defStyleAttr,
                0
            )
        // Without these attributes the button starts idle and enabled; the array is recycled
        // before the values are applied.
        val isLoading =
            attrArray.getBoolean(R.styleable.PaymentProgressButton_loading_, false)
        val isEnabled =
            attrArray.getBoolean(R.styleable.PaymentProgressButton_enabled_, true)
        attrArray.recycle()

        this.isEnabled = isEnabled
        setLoading(isLoading)
    }

    /**
     * While loading, the button ignores clicks and the indicator shows; GONE rather than INVISIBLE
     * frees the indicator's space when idle.
     */
    fun setLoading(loading: Boolean) {
        this.isClickable = !loading
        if (loading) {
            this.progressBar.visibility = View.VISIBLE
        } else {
            this.progressBar.visibility = View.GONE
        }
    }
}
