/*
 * Holds the numeric code tied to phone-call permission callbacks.
 */
package com.elderex.baseapp.utils

object AppPermissions {
    val phoneCallPermissionCallBack = 100
}
