/*
 * Returns the context's external cache directory, or File("") when that is null, so the result is
 * never null.
 */
package com.elderex.baseapp.utils.files

import android.content.Context

import java.io.File

class DirectoryProviderImpl(
        private val context: Context
) : DirectoryProvider {

    override fun provideExternalCacheDir(): File {
        return context.externalCacheDir ?: File("")
    }
}
