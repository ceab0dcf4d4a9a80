// Stand-in for the what3words components library's error label (com.elnevia.components is not
// served here): a text view that W3WAutoSuggestEditText shows while its text is not a three-word
// address.
package com.elnevia.components.error

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.elnevia.components.R

class W3WAutoSuggestErrorMessage @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs) {

    init {
        if (text.isNullOrEmpty()) setText(R.string.w3w_invalid_address)
    }
}
