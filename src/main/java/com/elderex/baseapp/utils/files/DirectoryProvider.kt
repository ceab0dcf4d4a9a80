/*
 * Declares a single source for the external cache directory as a File.
 */
package com.elderex.baseapp.utils.files

import java.io.File

interface DirectoryProvider {

    fun provideExternalCacheDir(): File
}
