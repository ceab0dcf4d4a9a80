/*
 * Declares two reactive file writes: copying an input stream into a named file, and writing a
 * file's bytes to a file descriptor.
 */
package com.elderex.baseapp.utils.files

import io.reactivex.Completable
import io.reactivex.Single

import java.io.File
import java.io.FileDescriptor
import java.io.InputStream

interface FileCreator {
    fun createFromStream(parentDirectory: File, fileName: String, stream: InputStream): Single<File>
    fun writeFileForPrinter(inputFile: File, destinationFileDescriptor: FileDescriptor): Completable
}
