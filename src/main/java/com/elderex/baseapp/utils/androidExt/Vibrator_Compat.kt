/*
 * Vibrates once for the given number of milliseconds. On API 26 and later this uses a one-shot
 * VibrationEffect at default amplitude; older versions use the plain vibrate call.
 */
package com.elderex.baseapp.utils.androidExt

import android.annotation.SuppressLint
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator

@SuppressLint("MissingPermission")
fun Vibrator.compatVibrate(length: Long) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        vibrate(
            VibrationEffect.createOneShot(
                length,
                VibrationEffect.DEFAULT_AMPLITUDE
            )
        )
    } else vibrate(length)
}
