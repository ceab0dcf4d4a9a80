/*
 * Lists saved addresses for one find-address mode, with an empty-state title and message chosen
 * per mode. newInstance packs the mode and address list into arguments, and onViewCreated unpacks
 * them, builds the presenter and feeds it the data. The presenter then calls back into
 * showAddresses, the sender or recipient setup, openEditAddress or finishWithSuccess. Row taps go
 * from the adapter to presenter.onAddressSelected. Edits run in a manual-entry activity whose
 * result returns through resultLauncher to the presenter, and a finished selection is handed to
 * onResponse.
 */
package com.elderex.address.ui.findAddress.recent

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager

import com.elderex.address.model.AddressObject
import com.elderex.address.model.Addressee
import com.elderex.address.search.R
import com.elderex.address.search.databinding.FragmentRecentAddressBinding
import com.elderex.address.edit.ManualAddressEntryActivity
import com.elderex.address.ui.findAddress.FindAddressMode
import com.elderex.baseapp.arch.BaseBindingFragment
import com.elderex.hercules.utils.UsageMode

class RecentAddressFragment :
    BaseBindingFragment<RecentAddressPresenter, FragmentRecentAddressBinding>(),
    RecentAddressMvp.View {

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @return A new instance of fragment RecentAddressFragment.
         */
        fun newInstance(mode: FindAddressMode, addresses: ArrayList<AddressObject>) = RecentAddressFragment()
            .apply {
                arguments = Bundle().apply {
                    putSerializable("arg.find.address.mode", mode)
                    putSerializable("arg.find.address.list", addresses)
                }
            }
    }

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentRecentAddressBinding =
        FragmentRecentAddressBinding::inflate

    /**
     * Lazy, so the bound method reference captures the presenter assigned in onViewCreated rather
     * than one read earlier.
     */
    private val adapter: RecentAddressAdapter by lazy { RecentAddressAdapter(presenter::onAddressSelected) }
    /**
     * Public and replaceable; the default only shows a toast naming the addressee.
     */
    var onResponse: (Addressee) -> Unit = { addressee ->
        Toast.makeText(context, "Address selected $addressee", Toast.LENGTH_SHORT).show()
    }
    /**
     * Registered during construction, because AndroidX requires activity-result launchers to be
     * registered before the fragment is started.
     */
    private val resultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        presenter.handleResult(result)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val mode: FindAddressMode =
            arguments?.getSerializable("arg.find.address.mode") as FindAddressMode

        val addressList = arguments?.getSerializable("arg.find.address.list") as ArrayList<AddressObject>
        // The presenter is built before the list is wired, so a showAddresses call from onCreate
        // fills the lazily created adapter, which is attached below.
        presenter = RecentAddressPresenter(this)
        presenter.onCreate(mode, addressList.toList())

        binding.savedAddressesList.layoutManager = LinearLayoutManager(context())
        binding.savedAddressesList.itemAnimator = DefaultItemAnimator()
        binding.savedAddressesList.adapter = adapter
    }

    override fun showAddresses(addresses: List<Addressee>) {
        // An empty list only toggles visibility; the adapter keeps whatever rows it last received.
        if (addresses.isEmpty()) {
            binding.savedAddressesEmptyTitle.isVisible = true
            binding.savedAddressesEmptyMessage.isVisible = true

            binding.savedAddressesList.isGone = true
        } else {
            adapter.addressees = addresses

            binding.savedAddressesEmptyTitle.isGone = true
            binding.savedAddressesEmptyMessage.isGone = true

            binding.savedAddressesList.isVisible = true
        }
    }

    override fun updateSenderUI() {
        binding.savedAddressesEmptyTitle.text =
            getString(R.string.saved_addresses_sender_empty_title)
        binding.savedAddressesEmptyMessage.text =
            getString(R.string.saved_addresses_empty_message)
    }

    override fun updateRecipientUI() {
        binding.savedAddressesEmptyTitle.text =
            getString(R.string.saved_addresses_recipient_empty_title)
        binding.savedAddressesEmptyMessage.text =
            getString(R.string.saved_addresses_recipient_empty_message)
    }

    override fun finishWithSuccess(addressee: Addressee) {
        onResponse(addressee)
    }

    /**
     * Opens the manual-entry screen in EDIT usage with the address to change; its result reaches
     * presenter.handleResult through resultLauncher.
     */
    private fun launchEditAddress(address: AddressObject) {
        val intent = Intent(context, ManualAddressEntryActivity::class.java)
            .putExtra("usage_mode.enum.str", UsageMode.EDIT.name)
            .putExtra("address.obj", address)
        resultLauncher.launch(intent)
    }

    override fun openEditAddress(addressee: Addressee) {
        launchEditAddress(addressee.address)
    }

}
