/*
 * Shows a titled, collapsible panel of numbered instructions. The title comes from the iv_title
 * attribute or the text property. The panel starts collapsed, and tapping the toggle area flips
 * the content's visibility and mirrors the arrow. setContent rebuilds the numbered rows from a
 * list of HTML strings.
 */
package com.elderex.design.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.text.HtmlCompat
import androidx.core.view.isVisible
import com.elderex.base.extension.getNonNullString
import com.elderex.design.R
import com.elderex.design.databinding.ViewBulletPointBinding
import com.elderex.design.databinding.ViewInstructionsBinding

class InstructionsView(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs) {

    private val binding =
        ViewInstructionsBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Reads always come from the title TextView, so the getter reflects what is on screen. The
     * setter skips updating the TextView when the text is unchanged.
     */
    var text: String = binding.instructionTitle.text.getNonNullString()
        set(value) {
            field = value
            if (value == binding.instructionTitle.text.getNonNullString()) return
            binding.instructionTitle.text = value
        }
        get() = binding.instructionTitle.text.getNonNullString()

    init {
        setupAttributes(attrs)
        setListeners()
        binding.instructionHideContent.visibility = View.GONE
    }

    private fun setupAttributes(attr: AttributeSet?) {
        val ta = context.obtainStyledAttributes(attr, R.styleable.InstructionsView)
        // A missing attribute becomes an empty title.
        text = ta.getString(R.styleable.InstructionsView_iv_title).orEmpty()
        ta.recycle()
    }

    private fun setListeners() {
        binding.instructionContainerToggle.setOnClickListener {
            togglePanel()
        }
    }

    private fun togglePanel() {
        binding.instructionHideContent.visibility = if (binding.instructionHideContent.isVisible) {
            View.GONE
        } else {
            View.VISIBLE
        }
        // Runs after the visibility flip, so an opened panel gets scaleY -1, flipping the arrow
        // vertically, and a closed one gets 1.
        binding.instructionDropDownToggle.scaleY = if (binding.instructionHideContent.isVisible) {
            -1F
        } else {
            1F
        }
    }

    fun setContent(content: List<String>) {
        // Clears old rows so repeated calls replace the list rather than append. Numbering starts
        // at 1, so three strings show 1, 2 and 3.
        binding.instructionContentContainerView.removeAllViews()
        content.forEachIndexed { index, el ->
            val bindingItem = ViewBulletPointBinding.inflate(LayoutInflater.from(context))
            bindingItem.bulletPointNumber.text = String.format("%d", index + 1)
            bindingItem.bulletPointText.text = HtmlCompat.fromHtml(el,HtmlCompat.FROM_HTML_MODE_COMPACT or HtmlCompat.FROM_HTML_MODE_LEGACY)
            binding.instructionContentContainerView.addView(bindingItem.root)
        }
    }
}
