/*
 * Connects a kpermissions request to three outcomes. Acceptance runs the caller's callback. A
 * plain denial shows an OK-only dialog with the given error message. A permanent denial shows the
 * same dialog, but its OK button opens this app's system details settings. Both denial paths share
 * one private dialog builder, which takes a string resource and an optional button action.
 */
package com.elderex.more.helpers

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import com.fondesa.kpermissions.extension.listeners
import com.fondesa.kpermissions.request.PermissionRequest
import com.elderex.more.R

class PermissionHelper {

    companion object {
        fun addListeners(
            context: Context,
            permissionRequest: PermissionRequest,
            permissionDeniedErrorId: Int,
            onAccepted: () -> Unit
        ) {
            // The lambdas capture context, so it is used when a result arrives rather than when
            // this method is called.
            permissionRequest.listeners {
                onAccepted { onAccepted() }
                onPermanentlyDenied {
                    // Opens this app's settings page so the permission can be granted manually
                    showAlertDialog(context, permissionDeniedErrorId) {
                        val i = Intent().apply {
                            // NEW_TASK lets startActivity work from a non-Activity context;
                            // NO_HISTORY and EXCLUDE_FROM_RECENTS keep the settings screen out of
                            // the back stack and the recents list.
                            flags = Intent.FLAG_ACTIVITY_NEW_TASK or
                                    Intent.FLAG_ACTIVITY_NO_HISTORY or
                                    Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS
                            action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                            data = Uri.fromParts("package", context.packageName, null)
                        }
                        context.startActivity(i)
                    }
                }
                // A plain denial passes no listener, so OK only closes the dialog and nothing here
                // asks again.
                onDenied { showAlertDialog(context, permissionDeniedErrorId, null) }
            }
        }

        private fun showAlertDialog(
            context: Context,
            @StringRes msgId: Int,
            listener: (() -> Unit)?
        ) {
            val builder = AlertDialog.Builder(context)
                .setMessage(context.getString(msgId))
                .setPositiveButton(R.string.ok) { _, _ -> listener?.invoke() }
            builder.show()
        }
    }

}
