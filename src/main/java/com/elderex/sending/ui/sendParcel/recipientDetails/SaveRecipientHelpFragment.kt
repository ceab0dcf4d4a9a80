/*
 * Shows a fixed help layout in a bottom sheet whose close button dismisses it.
 */
package com.elderex.sending.ui.sendParcel.recipientDetails

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.elderex.sending.R

class SaveRecipientHelpFragment : BottomSheetDialogFragment() {

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the dialog attaches the returned view itself.
        return layoutInflater.inflate(
            R.layout.bottom_save_recipient_help,
            container,
            false
        )
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Reuses the close-button id from the parcel-details help, so bottom_save_recipient_help
        // must declare a Button with that same id, or this call throws.
        this.view!!.findViewById<Button>(R.id.save_type_help_close).setOnClickListener {
            dismiss()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
