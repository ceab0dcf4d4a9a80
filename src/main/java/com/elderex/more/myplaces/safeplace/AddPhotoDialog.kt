package com.elderex.more.myplaces.safeplace

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import com.elderex.more.R

/**
 *  Custom options dialog used to provide a nice presentation of the available choices to add a
 *  photo (camera or gallery).
 *
 * @param context param to the super class to retain current context
 * @param onCameraClickListener lambda function invoked when camera icon on the dialog is tapped
 * @param onGalleryClickListener lambda function invoked when gallery icon on the dialog is tapped
 */
internal class AddPhotoDialog(
        context: Context,
        private val onCameraClickListener: () -> Unit,
        private val onGalleryClickListener: () -> Unit
) : Dialog(context) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_add_photo)

        // Each choice runs its callback first and then dismisses, so the callback runs while the
        // dialog is still showing.
        findViewById<View>(R.id.open_camera).setOnClickListener {
            onCameraClickListener()
            dismiss()
        }

        findViewById<View>(R.id.open_gallery).setOnClickListener {
            onGalleryClickListener()
            dismiss()
        }

        // Cancel dismisses without invoking either callback.
        findViewById<View>(R.id.cancel_button).setOnClickListener {
            dismiss()
        }
    }
}
