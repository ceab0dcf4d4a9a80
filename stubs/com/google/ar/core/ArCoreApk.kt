// Stands in for Google Play Services for AR (ARCore, com.google.ar:core), which no registry here serves:
// this host has no AR runtime, so availability is always "device not capable" and installing is refused.
package com.google.ar.core

import android.app.Activity
import android.content.Context

class ArCoreApk private constructor() {

    enum class Availability(val isTransient: Boolean, val isSupported: Boolean) {
        UNKNOWN_CHECKING(true, false),
        UNSUPPORTED_DEVICE_NOT_CAPABLE(false, false),
        SUPPORTED_INSTALLED(false, true)
    }

    enum class InstallStatus { INSTALLED, INSTALL_REQUESTED }

    /**
     * Fixed answer, unlike ARCore, which checks the device and can first report UNKNOWN_CHECKING.
     */
    fun checkAvailability(context: Context): Availability = Availability.UNSUPPORTED_DEVICE_NOT_CAPABLE

    fun requestInstall(activity: Activity, userRequestedInstall: Boolean): InstallStatus =
        throw UnavailableDeviceNotCompatibleException()

    companion object {
        private val instance = ArCoreApk()

        @JvmStatic
        fun getInstance(): ArCoreApk = instance
    }
}

class UnavailableDeviceNotCompatibleException : Exception("This device does not support AR")
