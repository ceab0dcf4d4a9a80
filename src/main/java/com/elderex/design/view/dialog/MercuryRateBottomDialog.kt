/*
 * Shows a bottom sheet that collects a numeric rating from mrbMercuryRate and text from
 * tavMercuryRate. The submit button stays disabled until the rating is at least 1. The binding
 * exists from onCreateView until onDestroyView. configureDialog sets the starting content and
 * state. On submit, both inputs go to the callback stored by this class's own
 * setOnPrimaryButtonListener.
 */
package com.elderex.design.view.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.elderex.design.R
import com.elderex.design.databinding.DialogMercuryRateBottomBinding

class MercuryRateBottomDialog : MercuryBottomSheetDialog() {

    /**
     * Non-null only between onCreateView and onDestroyView; reading binding outside that window
     * throws.
     */
    private var _binding: DialogMercuryRateBottomBinding? = null

    private val binding: DialogMercuryRateBottomBinding
        get() = _binding!!

    private var primaryButtonListener: ((rate: String, mercury: Int) -> Unit)? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding is inflated before the base call, so it already exists for anything the base
        // class runs while creating the view.
        _binding = DialogMercuryRateBottomBinding.inflate(inflater, container, false)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun configureDialog() {
        _binding.let {
            setContentView(binding.root)
            setTitle(R.string.title_rate_bottom_dialog)
            setMessage(R.string.sub_title_rate_bottom_dialog_initial)
            setPrimaryButton(R.string.submit_rate_button)
            isPrimaryButtonEnabled(false)
            setDialogAboveKeyBoard()
        }
        super.configureDialog()
    }

    override fun setListeners() {
        super.setListeners()
        this.let { dialog ->
            super.setOnPrimaryButtonListener {
                val rate = binding.tavMercuryRate.getText()
                // toInt truncates, so a rating of 3.5 is passed as 3.
                val mercury = binding.mrbMercuryRate.rating.toInt()
                primaryButtonListener?.invoke(rate, mercury)
            }

            binding.mrbMercuryRate.setOnRatingBarChangeListener { _, rating, _ ->
                if (rating.toInt() > 0) {
                    isPrimaryButtonEnabled(true)
                    setMessage(R.string.sub_title_rate_bottom_dialog)
                } else {
                    isPrimaryButtonEnabled(false)
                    setMessage(R.string.sub_title_rate_bottom_dialog_initial)
                }
                super.configureDialog()
            }
        }
    }

    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }

    /**
     * Returns this so the call can be chained when building the dialog.
     */
    fun setOnPrimaryButtonListener(listener: (String, Int) -> Unit): MercuryRateBottomDialog {
        primaryButtonListener = listener
        return this
    }
}
