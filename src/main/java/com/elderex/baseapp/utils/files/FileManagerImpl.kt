/*
 * Reads and deletes files by name under the context's external files directory. Any exception is
 * reported to Crashlytics and logged through Timber rather than thrown.
 */
package com.elderex.baseapp.utils.files

import android.content.Context

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.elderex.hercules.data.model.AppModule

import java.io.File

import timber.log.Timber

class FileManagerImpl(
        private val context: Context = AppModule.application.applicationContext
) : FileManager {

    /**
     * Resolved on first use, so the directory is looked up only when a file is first read or
     * deleted.
     */
    private val externalFilesDir: File by lazy {
        context.getExternalFilesDir(null)
                ?: File("")
    }

    override fun getExternalStorageFileAsBytes(fileName: String): ByteArray? {
        return try {
            // The path is the directory's absolute path, a separator and the name. Any failure,
            // such as a missing file, yields null after it is logged.
            File(externalFilesDir.absolutePath + File.separator + fileName).readBytes()
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
            Timber.e(e.message)
            return null
        }
    }

    override fun deleteFileFromExternalStorage(fileName: String) {
        try {
            File(externalFilesDir.absolutePath + File.separator + fileName).delete()
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
            Timber.e("Deletion of file $fileName failed")
        }
    }
}
