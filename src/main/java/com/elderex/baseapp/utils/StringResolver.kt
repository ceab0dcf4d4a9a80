package com.elderex.baseapp.utils

import android.content.Context
import androidx.annotation.StringRes

/**
 * Resolves string resources through the implementer's context; a detached view gives an empty
 * string.
 */
interface StringResolver {
    /**
     * Null when detached, and getStringRes then returns "".
     */
    fun getContext(): Context?

    fun getStringRes(@StringRes id: Int, vararg args: Any): String =
        getContext()?.getString(id, *args).orEmpty()
}
