package com.elderex.baseapp.utils.permissions

import androidx.annotation.StringRes

/**
 * Keeps the pending permission request of a screen and answers it once the system or the user has
 * decided.
 */
interface PermissionManager {

    /**
     * Calls onComplete(true) at once when every permission is already granted; otherwise asks for
     * them through the component.
     */
    fun PermissionComponent.checkOrRequestPermission(
        permissions: List<String>,
        @StringRes titleRes: Int,
        @StringRes messageRes: Int,
        @StringRes permanentlyDeniedMessageRes: Int,
        onComplete: (Boolean) -> Unit = {}
    )

    /**
     * Same as the list form for one permission; the rationale title and content become the
     * request's title and message. onComplete defaults to doing nothing.
     */
    fun PermissionComponent.checkOrRequestPermission(
        permissionId: String,
        @StringRes rationaleTitleRes: Int,
        @StringRes rationaleContentRes: Int,
        @StringRes permanentlyDeniedMessageRes: Int,
        onComplete: (Boolean) -> Unit = {}
    ) = checkOrRequestPermission(
        listOf(permissionId),
        rationaleTitleRes,
        rationaleContentRes,
        permanentlyDeniedMessageRes,
        onComplete
    )

    /**
     * Completes the pending request when every permission was granted; otherwise hands it to
     * onDenied.
     */
    fun onRequestPermissionsResult(resultContracts: Map<String, Boolean>, onDenied: (AppPermission?) -> Unit)

    /**
     * onResult(true) means the user agreed to be asked again.
     */
    fun PermissionComponent.showPermissionDialog(permission: AppPermission, onResult: (Boolean) -> Unit)
}
