// Stand-in for the what3words components library's suggestion list (com.elnevia.components is not
// served here). The stand-in text field makes no suggestions, so the list stays empty.
package com.elnevia.components.picker

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

class W3WAutoSuggestPicker @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : RecyclerView(context, attrs)
