package com.elderex.baseapp.utils.permissions

import android.content.Context
import androidx.fragment.app.FragmentManager

/**
 * A screen that can ask the system for permissions and show the permission dialogs.
 */
interface PermissionComponent {
    fun context(): Context
    fun fragmentManager(): FragmentManager
    fun requestPermission(permission: AppPermission)
    /**
     * True while the system would still show its own prompt, so a rationale can lead to asking
     * again.
     */
    fun shouldShowRequestPermissionRationale(permission: AppPermission): Boolean
}
