package com.elderex.baseapp.utils

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64

object Base64ToBitmapUtil {

    /**
     * Null when the text is not Base64 or does not hold an image.
     */
    fun convertBase64ToBitmap(base64: String): Bitmap? = try {
        // Bad Base64 throws IllegalArgumentException, caught below.
        val bytes = Base64.decode(base64, Base64.DEFAULT)
        // Returns null itself when the bytes are not a decodable image.
        BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
    } catch (e: IllegalArgumentException) {
        null
    }
}
