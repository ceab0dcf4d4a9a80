/*
 * Implements FileCreator with RxJava sources that do their blocking I/O only when subscribed.
 * createFromStream copies a stream into a new file in 16 KiB chunks and then emits that file.
 * writeFileForPrinter writes a whole file's bytes to a descriptor and then completes.
 */
package com.elderex.baseapp.utils.files

import com.elderex.baseapp.utils.Streams

import io.reactivex.Completable
import io.reactivex.Single

import java.io.File
import java.io.FileDescriptor
import java.io.FileOutputStream
import java.io.InputStream

class FileCreatorImpl : FileCreator {

    override fun createFromStream(parentDirectory: File, fileName: String, stream: InputStream): Single<File> {
        return Single.create { emitter ->
            val file = File(parentDirectory, fileName)
            try {
                val outputStream = FileOutputStream(file)
                try {
                    val buffer = ByteArray(BUFFER_SIZE)
                    var read: Int

                    // Copies until read reports the end of the stream. A read that returns zero
                    // bytes just loops again.
                    while (true) {
                        read = stream.read(buffer)
                        if (fileFinishedReading(read)) break
                        outputStream.write(buffer, 0, read)
                    }
                } finally {
                    Streams.flush(outputStream)
                    Streams.close(outputStream)
                }
            } finally {
                Streams.close(stream)
            }
            // Reached only if the copy finished without throwing. An exception inside the create
            // block reaches the subscriber as an error instead.
            emitter.onSuccess(file)
        }
    }

    override fun writeFileForPrinter(inputFile: File, destinationFileDescriptor: FileDescriptor): Completable {
        return Completable.create { emitter ->
            var outputStream: FileOutputStream? = null
            try {
                outputStream = FileOutputStream(destinationFileDescriptor)
                // Loads the entire input file into memory and writes it in one call, so memory use
                // grows with the file's size.
                outputStream.write(inputFile.readBytes());
                emitter.onComplete()
            } finally {
                Streams.flush(outputStream)
            }
        }
    }

    private fun fileFinishedReading(read: Int) = read <= -1

    companion object {

        private const val BUFFER_SIZE = 16 * 1024
    }
}
