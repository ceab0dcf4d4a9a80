package com.elderex.returns.ui.utils

import android.content.res.Resources
import com.elderex.baseapp.R

/**
 * Intended to provide Strings from Android System Resources when needed,
 * but without the need to import that framework class.
 */
class TextProviderImpl(private val resources: Resources) : TextProvider {

    /**
     * Resolved on each call, so the text follows the current Resources configuration.
     */
    override fun provideDefaultSafePlaceOption(): String {
        return resources.getString(R.string.default_safe_place)
    }

}
