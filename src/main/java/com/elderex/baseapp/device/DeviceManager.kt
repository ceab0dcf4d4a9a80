/*
 * Declares a device hardware query reporting whether a camera exists.
 */
package com.elderex.baseapp.device

interface DeviceManager {
    fun hasCamera(): Boolean
}
