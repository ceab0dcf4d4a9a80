/*
 * A vertical form row that inflates a title, an edit box and a hidden error area, and reads its
 * title, hint, optional flag and forced-uppercase setting from XML attributes once. As the user
 * types, a text watcher checks the text against the maximum length. For required rows it also
 * checks for emptiness. It then shows or hides the error area, swaps the background, and passes
 * the current text to the callback from setOnTextChangedListener.
 */
package com.elderex.returns.ui.manualaddressentry

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import com.elderex.baseapp.utils.androidExt.getTextAsString
import com.elderex.baseapp.utils.androidExt.isEmpty
import com.elderex.returns.R

/**
 * View component for each of the individual address fields
 */

class ManualAddressEntryItem(context: Context, attributeSet: AttributeSet) :
    LinearLayout(context, attributeSet, 0, 0) {

    /**
     * Each access looks the child up again with findViewById, so these work only after init has
     * inflated the layout.
     */
    private val title_text_view: TextView get() = findViewById(R.id.title_text_view)
    private val edit_text: EditText get() = findViewById(R.id.edit_text)
    private val error_layout: LinearLayout get() = findViewById(R.id.error_layout)

    private var listener: ((String) -> Unit)? = null
    /**
     * The limit stays 0 until setMaxCharacterCount is called, so without that call any non-empty
     * text fails the length check.
     */
    private var maxCharacterCount: Int = 0
    private var optional = true

    init {
        orientation = VERTICAL
        // Inflation must come before the title and hint are assigned, since those accessors search
        // inside this layout.
        LayoutInflater.from(context).inflate(R.layout.manual_address_entry_item, this, true)
        val theme = context.theme
        val attributes =
            theme.obtainStyledAttributes(
                attributeSet,
                R.styleable.ManualAddressEntryItem, 0, 0
            )
        title_text_view.text = attributes.getString(R.styleable.ManualAddressEntryItem_title_text)
        edit_text.hint = (attributes.getString(R.styleable.ManualAddressEntryItem_hint_text))
        try {
            optional = attributes.getBoolean(R.styleable.ManualAddressEntryItem_optional, true)
            val forceUppercase =
                (attributes.getBoolean(R.styleable.ManualAddressEntryItem_force_uppercase, false))
            if (forceUppercase) {
                edit_text.filters = arrayOf(InputFilter.AllCaps())
            }
        } catch (e: Exception) {

        }
        attributes.recycle()
        // INVISIBLE rather than GONE keeps the error area's space reserved, so the row height does
        // not change when it appears.
        error_layout.visibility = INVISIBLE
        addListeners()
    }

    fun setOnTextChangedListener(listener: (String) -> Unit) {
        this.listener = listener
    }

    fun setMaxCharacterCount(maxCharacterCount: Int) {
        this.maxCharacterCount = maxCharacterCount
    }

    /**
     * Setting text from code also fires the watcher, so the row validates and notifies its
     * listener.
     */
    fun setText(text: String?) {
        edit_text.setText(text)
    }

    fun getText(): String {
        return edit_text.getTextAsString()
    }

    private fun addListeners() {
        edit_text.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // With a limit of 32, a 33-character text is invalid, and an empty required row is
                // invalid even though 0 <= 32.
                var valid: Boolean = edit_text.getTextAsString().length <= maxCharacterCount

                if (valid && (edit_text.isEmpty() && !optional)) {
                    // edit text is empty, make it invalid
                    valid = false
                }
                if (valid) {
                    error_layout.visibility = INVISIBLE
                    edit_text.background =
                        context.getDrawable(R.drawable.edit_text_manual_address_background)
                } else {
                    error_layout.visibility = VISIBLE
                    edit_text.background =
                        context.getDrawable(R.drawable.edit_text_error_background)
                }
                // This runs after every change, valid or not, so the receiver also sees over-long
                // text.
                listener?.invoke(getText())
            }

            override fun afterTextChanged(s: Editable) {}

            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
            }
        })
    }

}
