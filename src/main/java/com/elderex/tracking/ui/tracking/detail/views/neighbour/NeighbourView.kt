/*
 * Constraint view for a parcel left with a neighbour. It inflates its layout and shows either the
 * courier's free-form message or the neighbour's name and address, never both. Each text is a
 * localized label, a space and then the value, passed to SpannableUtils together with the label. A
 * field with no value is left in its inflated visibility.
 */
package com.elderex.tracking.ui.tracking.detail.views.neighbour

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.elderex.baseapp.utils.span.SpannableUtils
import com.elderex.tracking.R
import com.elderex.tracking.databinding.ViewPointNeighbourBinding

@SuppressLint("ViewConstructor")
internal class NeighbourView(context: Context, freeFormText: String?, name: String?, address: String?) :
    ConstraintLayout(context) {

    var binding: ViewPointNeighbourBinding? = null

    init {
        binding = ViewPointNeighbourBinding.inflate(LayoutInflater.from(context), this)
        // A non-empty message wins, and name and address are ignored even when present. A null or
        // empty message falls through to the neighbour info.
        if (!freeFormText.isNullOrEmpty()) {
            showMessageFromCourier(freeFormText)
        } else {
            showNeighbourInfo(name, address)
        }
    }

    /**
     * Name and address are checked separately, so either one can appear without the other.
     */
    private fun showNeighbourInfo(name: String?, address: String?) {
        showName(name)
        showAddress(address)
    }

    /**
     * For example, if the label resource reads "Address:" and the address is "12 High St", the
     * text becomes "Address: 12 High St".
     */
    private fun showAddress(address: String?) {
        if (!address.isNullOrEmpty()) {
            val label = context.getString(R.string.tracking_neighbour_address)
            binding?.pointNeighbourAddress?.visibility = VISIBLE
            binding?.pointNeighbourAddress?.text = SpannableUtils.makeBoldSpannableNormalSmaller(
                context,
                "$label $address",
                label
            )
        }
    }

    private fun showMessageFromCourier(freeFormText: String?) {
        // This repeats the caller's check, so a direct call with a null or empty text changes
        // nothing.
        if (!freeFormText.isNullOrEmpty()) {
            val label = context.getString(R.string.tracking_neighbour_message_from_courier)
            binding?.pointNeighbourFreeFormText?.visibility = VISIBLE
            binding?.pointNeighbourFreeFormText?.text = SpannableUtils.makeBoldSpannableNormalSmaller(
                context,
                "$label $freeFormText",
                label
            )
        }
    }

    private fun showName(name: String?) {
        // A null or empty name leaves this field untouched.
        if (!name.isNullOrEmpty()) {
            val label = context.getString(R.string.tracking_neighbour_name)
            binding?.pointNeighbourName?.visibility = VISIBLE
            binding?.pointNeighbourName?.text = SpannableUtils.makeBoldSpannableNormalSmaller(context, "$label $name", label)
        }
    }
}
