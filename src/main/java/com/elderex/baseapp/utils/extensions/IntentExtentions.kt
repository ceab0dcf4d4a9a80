/*
 * Reads a Serializable from an Intent extra or a Bundle. On API 33 and later it uses the typed
 * lookup, and below that the untyped lookup followed by a safe cast to T.
 */
package com.elderex.baseapp.utils.extensions

import android.content.Intent
import android.os.Build
import android.os.Bundle

import java.io.Serializable

fun <T : Serializable> Intent.getSerializable(key: String, mClass: Class<T> ): T? {

    return if (Build.VERSION.SDK_INT >= 33) {
        getSerializableExtra(key, mClass)
    } else {
        getSerializableExtra(key) as? T
    }
}

fun <T : Serializable> Bundle.getSerializableWithClass(key: String, mClass: Class<T>): T? {
    return if (Build.VERSION.SDK_INT >= 33) {
        getSerializable(key, mClass)
    } else {
        getSerializable(key) as? T
    }
}
