// Stand-in for the what3words components library's voice input button (com.elnevia.components is
// not served here). Voice input is not available, so the view is only a placeholder in the layouts.
package com.elnevia.components.voice

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class W3WAutoSuggestVoice @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs)
