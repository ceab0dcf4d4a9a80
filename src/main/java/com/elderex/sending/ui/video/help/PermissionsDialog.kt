/*
 * A plain Dialog that shows a message with Allow and Cancel buttons. Each button dismisses the
 * dialog first and then runs its optional callback. showPermissionsDialog builds and shows the
 * dialog in one call, with a default message.
 */
package com.elderex.sending.ui.video.help

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.Button
import android.widget.TextView
import com.elderex.sending.R

class PermissionsDialog(
        ctx: Context,
        private val msgId: Int,
        private val allowListener: (() -> Unit)?,
        private val cancelListener: (() -> Unit)?
) : Dialog(ctx) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        
        // Must precede the findViewById calls, which search this content view.
        setContentView(R.layout.dialog_permissions)
        
        findViewById<TextView>(R.id.message).setText(msgId)
        findViewById<Button>(R.id.allow_button).setOnClickListener {
            dismiss()
            allowListener?.invoke()
        }
        findViewById<Button>(R.id.cancel_button).setOnClickListener {
            dismiss()
            cancelListener?.invoke()
        }
    }
    
    companion object {
        fun showPermissionsDialog(
                context: Context,
                msgId: Int = R.string.permission_msg,
                onCancel: (() -> Unit)? = null,
                onAllow: (() -> Unit)? = null
        ) {
            // The helper takes onCancel before onAllow, while the constructor takes allow first,
            // so positional callers must follow the helper's order.
            PermissionsDialog(context, msgId, onAllow, onCancel).show()
        }
    }
}
