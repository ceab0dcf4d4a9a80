/*
 * Hosts the returns detail layout through view binding and switches between an instruction line
 * and an error block under an input field. The only constructor calls init, so viewBinding is set
 * before any getter or method runs. enableError sets visibility, error text and the highlight in
 * one call so the three never drift apart.
 */
package com.elderex.returns.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import com.elderex.returns.R
import com.elderex.baseapp.R as BaseR
import com.elderex.design.R as DesignR
import com.elderex.returns.databinding.ReturnsDetailLayoutBinding
import com.elderex.returns.databinding.ReturnsErrorLayoutBinding

/**
 * Wraps the detail layout; callers reach the inner views through these properties rather than their
 * own lookups.
 */
class ReturnsEditView : FrameLayout {

    lateinit var viewBinding : ReturnsDetailLayoutBinding

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    val editView: EditText
        get() = viewBinding.editView

    val headerText: TextView
        get() = viewBinding.headerText

    val instructionView: TextView
        get() = viewBinding.instructionsView

    val validationError: ReturnsErrorLayoutBinding
        get() = viewBinding.validationError

    val descriptionView: TextView
        get() = viewBinding.descriptionView

    fun init() {
        viewBinding = ReturnsDetailLayoutBinding.inflate(LayoutInflater.from(context),this,true)
    }

    /**
     * true hides the instructions, shows the error block, turns the header red and gives the field
     * the error background; false restores the instructions, the brand colour and the normal
     * background. The text is written in both cases, so false still replaces the stored message
     * while hiding it.
     */
    fun enableError(enable: Boolean, error: String) {
        viewBinding.instructionsView.visibility = if (enable) View.GONE else View.VISIBLE
        viewBinding.validationError.root.visibility = if (enable) View.VISIBLE else View.GONE
        viewBinding.validationError.returnsErrorLayoutText.text = error
        highlightError(enable)
    }

    fun resetFocus() {
        viewBinding.editView.clearFocus()
    }

    /**
     * Each header colour is paired with its own field background so the two always switch
     * together.
     */
    private fun highlightError(enable: Boolean) {
        if (enable) {
            viewBinding.headerText.setTextColor(context.getColor(BaseR.color.red))
            viewBinding.editView.background = context.getDrawable(R.drawable.edit_text_error_background)
        } else {
            viewBinding.headerText.setTextColor(context.getColor(DesignR.color.brand_02))
            viewBinding.editView.background = context.getDrawable(R.drawable.edit_text_manual_address_background)
        }
    }
}
