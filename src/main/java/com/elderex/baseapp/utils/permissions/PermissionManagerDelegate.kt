/*
 * Holds at most one pending AppPermission. checkOrRequestPermission stores it and asks the
 * component. onRequestPermissionsResult completes it on a full grant or passes it to onDenied. The
 * dialog buttons close it as refused. complete clears pending before calling back, so a request's
 * onComplete runs at most once.
 */
package com.elderex.baseapp.utils.permissions

import android.content.pm.PackageManager
import com.elderex.baseapp.R
import com.elderex.design.view.dialog.MercuryDialog
import com.elderex.design.view.dialog.MercuryDialogType

class PermissionManagerDelegate : PermissionManager {

    private var pending: AppPermission? = null

    override fun PermissionComponent.checkOrRequestPermission(
        permissions: List<String>,
        titleRes: Int,
        messageRes: Int,
        permanentlyDeniedMessageRes: Int,
        onComplete: (Boolean) -> Unit
    ) {
        // An empty permission list passes this check and completes at once with true.
        if (permissions.all { context().checkSelfPermission(it) == PackageManager.PERMISSION_GRANTED }) {
            onComplete(true)
            return
        }
        AppPermission(permissions, titleRes, messageRes, permanentlyDeniedMessageRes, onComplete).also {
            // A new request replaces any request still pending, and the older callback is then
            // never called.
            pending = it
            requestPermission(it)
        }
    }

    override fun onRequestPermissionsResult(resultContracts: Map<String, Boolean>, onDenied: (AppPermission?) -> Unit) {
        // An empty result map counts as a denial, not a grant.
        if (resultContracts.isNotEmpty() && resultContracts.values.all { it }) {
            complete(true)
        } else {
            onDenied(pending)
        }
    }

    /**
     * While the system would still show its own prompt the rationale is shown and OK asks again;
     * after a permanent denial only the way to the settings is explained.
     */
    override fun PermissionComponent.showPermissionDialog(permission: AppPermission, onResult: (Boolean) -> Unit) {
        val canAskAgain = shouldShowRequestPermissionRationale(permission)
        MercuryDialog.Builder(context(), MercuryDialogType.PERMISSION)
            .setTitle(permission.titleRes)
            .setMessage(if (canAskAgain) permission.messageRes else permission.permanentlyDeniedMessageRes)
            .setPrimaryButton(R.string.ok) {
                // OK with the rationale shown leaves the request pending, so it can be asked
                // again. After a permanent denial, OK closes it as refused.
                onResult(canAskAgain)
                if (!canAskAgain) complete(false)
            }
            .setSecondaryButton(R.string.cancel) {
                onResult(false)
                complete(false)
            }
            .show(fragmentManager())
    }

    private fun complete(granted: Boolean) {
        val permission = pending ?: return
        pending = null
        permission.onComplete(granted)
    }
}
