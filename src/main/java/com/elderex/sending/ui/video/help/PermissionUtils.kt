/*
 * Attaches result listeners to a kpermissions PermissionRequest. Acceptance runs the optional
 * callback, and a plain denial shows a help alert. A permanent denial shows an alert whose OK
 * button opens this app's system settings page. addListeners only attaches the listeners; it does
 * not send the request.
 */
package com.elderex.sending.ui.video.help

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AlertDialog
import com.fondesa.kpermissions.extension.listeners
import com.fondesa.kpermissions.request.PermissionRequest
import com.elderex.sending.R

class PermissionUtils {
    companion object {
        fun addListeners(
            request: PermissionRequest,
            context: Context,
            onAccepted: (() -> Unit)?
        ) {
            request.listeners {
                onAccepted { onAccepted?.invoke() }
                onPermanentlyDenied {
                    showAlertDialog(context,
                            R.string.permission_denied_permanently_video,
                            DialogInterface.OnClickListener { _, _ ->
                                val intent = Intent()
                                // NEW_TASK lets the context be a non-Activity; NO_HISTORY and
                                // EXCLUDE_FROM_RECENTS keep the settings screen out of the back
                                // stack and recents.
                                intent.flags =
                                        Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_NO_HISTORY or
                                                Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS
                                // Same value as Settings.ACTION_APPLICATION_DETAILS_SETTINGS; the
                                // package: Uri built below picks this app's own page.
                                intent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
                                intent.data = Uri.fromParts("package", context.packageName, null)
                                context.startActivity(intent)
                            })
                }
                onDenied {
                    // Show a help message.
                    showAlertDialog(context, R.string.permission_denied_video, null)
                }
            }
        }

        /**
         * With a null listener, OK only closes the dialog.
         */
        private fun showAlertDialog(
            context: Context,
            msgId: Int,
            listener: DialogInterface.OnClickListener?
        ) {
            val builder = AlertDialog.Builder(context)
            builder.setMessage(context.getString(msgId))
            builder.setPositiveButton(R.string.ok, listener)
            builder.show()
        }
    }
}
