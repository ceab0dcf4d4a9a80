package com.elderex.baseapp.utils.files

/**
 * Declares reading and deleting a file by name in external storage.
 */
interface FileManager {
    fun getExternalStorageFileAsBytes(fileName: String): ByteArray?
    fun deleteFileFromExternalStorage(fileName: String)
}
