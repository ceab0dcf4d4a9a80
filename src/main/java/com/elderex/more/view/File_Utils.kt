/*
 * Helpers that compress a file toward a 1,048,576-byte limit and test whether a file exceeds one
 * mebibyte.
 */
package com.elderex.more.view

import android.content.Context
import id.zelory.compressor.Compressor
import id.zelory.compressor.constraint.size
import java.io.File

suspend fun File.compress(context: Context): File {
    return Compressor.compress(context, this) { size(1_048_576) }
}

fun File.isGreaterThanMeg(): Boolean = (length() / 1024F / 1024F) > 1
