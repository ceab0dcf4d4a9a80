/*
 * Answers camera presence by asking the context's PackageManager for the matching system feature
 * string, using the application context by default.
 */
package com.elderex.baseapp.device

import android.content.Context
import com.elderex.hercules.data.model.AppModule

class DeviceManagerImpl(private val context: Context = AppModule.application) :
    DeviceManager {
    override fun hasCamera(): Boolean = hasFeature("android.hardware.camera")

    private fun hasFeature(feature: String): Boolean {
        return context.packageManager.hasSystemFeature(feature)
    }
}
