package com.elderex.baseapp.utils

import timber.log.Timber
import java.io.Closeable
import java.io.IOException
import java.io.OutputStream

/**
 * Quiet stream helpers: a null stream is skipped and an IOException is logged, not thrown.
 */
object Streams {
    /**
     * Only IOException is caught; any other exception still propagates.
     */
    fun flush(stream: OutputStream?) {
        try {
            stream?.flush()
        } catch (e: IOException) {
            Timber.w(e, "Flush failed")
        }
    }

    fun close(closeable: Closeable?) {
        try {
            closeable?.close()
        } catch (e: IOException) {
            Timber.w(e, "Close failed")
        }
    }
}
