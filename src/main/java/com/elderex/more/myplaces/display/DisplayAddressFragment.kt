/*
 * Shows the address picked in the previous step and lets the user correct it, save notes or
 * continue. onViewCreated builds a DisplayAddressPresenter from the wrapper argument and wires the
 * clicks to it, and the presenter talks back through the DisplayAddressMvp.View methods. Edits go
 * through ManualAddressEntryActivity with request code 200, and the result is handed back to the
 * presenter in onActivityResult. openNextPage branches on the mode argument: ADD moves to the
 * precise location step, while EDIT shows a success dialog and finishes the activity with the
 * wrapper as its result.
 */
package com.elderex.more.myplaces.display

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import com.elderex.address.edit.ManualAddressEntryActivity
import com.elderex.address.model.AddressObject
import com.elderex.baseapp.arch.BackPressAware
import com.elderex.baseapp.arch.BaseBindingFragment
import com.elderex.baseapp.utils.androidExt.hideKeyboard
import com.elderex.design.view.dialog.MercuryDialog
import com.elderex.design.view.dialog.MercuryDialogType
import com.elderex.hercules.utils.UsageMode
import com.elderex.more.R
import com.elderex.more.databinding.FragmentDisplayAddressBinding
import com.elderex.more.myplaces.model.AddressWrapper
import java.util.Locale

class DisplayAddressFragment :
    BaseBindingFragment<DisplayAddressPresenter, FragmentDisplayAddressBinding>(),
    DisplayAddressMvp.View,
    BackPressAware {

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentDisplayAddressBinding =
        FragmentDisplayAddressBinding::inflate

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This reads the mode argument and throws if it is missing, since the cast target is
        // non-null.
        setupProgressView()

        // Initialize presenter
        presenter = DisplayAddressPresenter(
            this,
            arguments?.getSerializable("address.wrapper.object") as AddressWrapper
        )
        // The presenter must be assigned before this call and before any click listener fires,
        // because all of them use it.
        presenter.displayAddress()
        binding.editAddressIcon.setOnClickListener {
            presenter.onEditAddress()
        }

        // The button's own text is passed, after the keyboard is hidden. It arrives as null when
        // the view has no text.
        binding.saveNotes.setOnClickListener {
            hideKeyboard()
            presenter.onSaveNotes(binding.saveNotes.text?.toString())
        }
    }

    override fun onResume() {
        super.onResume()
        activity?.setTitle(getString(
            R.string.set_address_title,
            arguments?.getSerializable("address.wrapper.object").let {
                return@let (it as AddressWrapper).type
            }.toString().lowercase(Locale.getDefault())
        ))
    }

    private fun setupProgressView() {
        when (arguments?.getSerializable("mode.enum") as UsageMode) {
            UsageMode.ADD -> {
                binding.displayAddressProgressView.visibility = View.VISIBLE
                binding.displayAddressProgressView.count = 4
                binding.displayAddressProgressView.active = 0
            }
            UsageMode.EDIT -> {
                binding.displayAddressProgressView.visibility = View.GONE
            }
            else -> {}
        }
    }

    override fun updateAddress(address: String) {
        binding.selectedAddress.text = address
    }

    /**
     * Request code 200 must match the check in onActivityResult, or the edited address is never
     * delivered.
     */
    override fun openEditAddress(address: AddressObject) {
        ManualAddressEntryActivity.launchEditAddress(
            this,
            200,
            address
        )
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only OK results that carry data reach the presenter, so a cancelled or empty result
        // leaves the current address unchanged.
        if (requestCode == 200 && resultCode == Activity.RESULT_OK && data != null) {
            val addressObject = ManualAddressEntryActivity.getAddressFromResult(data)
            presenter.onAddressUpdated(addressObject)
        }
    }

    override fun openNextPage(addressWrapper: AddressWrapper) {
        val mode = arguments?.getSerializable("mode.enum") as UsageMode
        when (mode) {
            UsageMode.ADD -> {
                navigateTo(
                    R.id.actionDisplayAddressFragmentToPreciseLocationFragment,
                    bundleOf(
                        Pair(
                            "address.wrapper.object",
                            addressWrapper
                        ),
                        Pair("mode.enum", UsageMode.ADD)
                    )
                )
            }
            // The result is set and the activity finished only when the success dialog is
            // dismissed, not when it is shown.
            UsageMode.EDIT -> {
                MercuryDialog.Builder(context, MercuryDialogType.SUCCESS)
                    .setTitle(com.elderex.design.R.string.dialog_updated_title)
                    .setMessage(com.elderex.baseapp.R.string.updated_address_subtitle)
                    .setOnDismissListener {
                        // setResult runs only while an activity is attached. The wrapper goes back
                        // under the same key used in the fragment arguments.
                        activity?.let { act ->
                            val returnIntent = Intent().apply {
                                putExtra("address.wrapper.object", addressWrapper)
                            }
                            act.setResult(Activity.RESULT_OK, returnIntent)
                        }
                        activity?.finish()
                    }
                    .show(childFragmentManager)
            }
            else -> {}
        }
    }

    /**
     * Toggles the loading state of the save-notes progress view.
     */
    override fun progressLoading(loading: Boolean) {
        binding.saveDeliveryNotesProgress.setLoading(loading)
    }
}
