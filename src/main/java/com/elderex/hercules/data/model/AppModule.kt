/*
 * Holds process-wide app state; application and versionName throw if read before being assigned,
 * and restart does nothing until replaced.
 */
package com.elderex.hercules.data.model

import android.annotation.SuppressLint
import android.app.Application

@SuppressLint("StaticFieldLeak")
object AppModule {
    lateinit var application: Application
    lateinit var versionName: String
    var isRunning: Boolean = false
    var restart: (startUpMode: StartUpMode) -> Unit = { _ -> }
}
