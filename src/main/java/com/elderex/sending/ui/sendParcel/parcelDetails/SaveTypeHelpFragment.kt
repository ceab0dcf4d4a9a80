/*
 * Shows a fixed help layout in a bottom sheet whose close button dismisses it.
 */
package com.elderex.sending.ui.sendParcel.parcelDetails

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.elderex.sending.R

class SaveTypeHelpFragment : BottomSheetDialogFragment() {

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflates with the fragment's own layoutInflater; attachToRoot is false because the
        // dialog attaches the returned view itself.
        return layoutInflater.inflate(
            R.layout.bottom_send_parcel_details_save_type_help,
            container,
            false
        )
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // this.view is the view returned from onCreateView, so it is set here; the layout must
        // contain a Button with this id, or the call on the lookup result throws.
        this.view!!.findViewById<Button>(R.id.save_type_help_close).setOnClickListener {
            dismiss()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
