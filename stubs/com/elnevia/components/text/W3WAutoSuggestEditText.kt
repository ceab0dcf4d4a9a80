// Stand-in for the what3words components library's auto-suggest text field (com.elnevia.components
// is not served here). It offers no suggestions: it accepts a typed three-word address
// ("word.word.word", with or without the leading "///") and reports it, or null while the text is
// not one, to the listener; an attached error view is shown while the text is not a valid address.
package com.elnevia.components.text

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import com.elnevia.components.error.W3WAutoSuggestErrorMessage

class W3WAutoSuggestEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = androidx.appcompat.R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyleAttr) {

    private var onSelected: ((String?) -> Unit)? = null
    private var errorView: W3WAutoSuggestErrorMessage? = null

    init {
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                val words = threeWordAddress(s?.toString().orEmpty())
                errorView?.visibility = if (words == null && !s.isNullOrBlank()) View.VISIBLE else View.GONE
                onSelected?.invoke(words)
            }
        })
    }

    fun onSuggestionSelected(callback: (String?) -> Unit) {
        onSelected = callback
    }

    fun errorView(view: W3WAutoSuggestErrorMessage) {
        errorView = view
        view.visibility = View.GONE
    }

    companion object {
        private val THREE_WORDS = Regex("^\\p{L}+\\.\\p{L}+\\.\\p{L}+$")

        fun threeWordAddress(text: String): String? =
            text.trim().removePrefix("///").lowercase().takeIf { THREE_WORDS.matches(it) }
    }
}
