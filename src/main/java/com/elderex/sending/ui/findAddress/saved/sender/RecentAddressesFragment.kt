/*
 * Displays the saved sender addresses and turns a tap into a selection event. The presenter is
 * created in onViewCreated, loads the list and calls back showAddresses; taps go from the adapter
 * to the presenter, which either calls finishWithSuccess, posting the Addressee on the shared
 * event bus, or openEditAddress for an invalid address. The edit screen's result comes back
 * through onActivityResult and is handed to the presenter, which then finishes with the corrected
 * address.
 */
package com.elderex.sending.ui.findAddress.saved.sender

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager

import com.elderex.baseapp.arch.BaseFragment
import com.elderex.baseapp.arch.UiModule
import com.elderex.sending.R
import com.elderex.sending.data.models.Address
import com.elderex.sending.data.models.Addressee
import com.elderex.sending.ui.Event
import com.elderex.sending.ui.editAddress.EditAddressActivity

import kotlinx.android.synthetic.main.fragment_saved_addresses.*

class RecentAddressesFragment : BaseFragment<RecentAddressesPresenter>(), RecentAddressesMvp.View {

    // Lazy so the presenter method reference is taken on first use in onViewCreated, after
    // presenter has been assigned.
    private val adapter by lazy {
        AddressAdapter(presenter::onAddressSelected)
    }

    companion object {
        fun newInstance(): RecentAddressesFragment = RecentAddressesFragment()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
            inflater.inflate(R.layout.fragment_saved_addresses, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter = RecentAddressesPresenter(this)
        // Starts loading; results arrive later through showAddresses.
        presenter.onCreate()

        saved_addresses_list.layoutManager = LinearLayoutManager(context())
        saved_addresses_list.itemAnimator = DefaultItemAnimator()
        saved_addresses_list.addItemDecoration(DividerItemDecoration(context(), DividerItemDecoration.HORIZONTAL))
        saved_addresses_list.adapter = adapter

        saved_addresses_empty_title.text = getString(R.string.saved_addresses_sender_empty_title)
    }

    override fun showAddresses(addresses: List<Address>) {
        // The progress indicator is hidden once any result arrives; an empty list shows the
        // empty-state texts instead of the list.
        saved_addresses_progress.visibility = View.GONE
        if (addresses.isEmpty()) {
            saved_addresses_empty_title.visibility = View.VISIBLE
            saved_addresses_empty_message.visibility = View.VISIBLE

            saved_addresses_list.visibility = View.GONE
        } else {
            adapter.data = addresses

            saved_addresses_empty_title.visibility = View.GONE
            saved_addresses_empty_message.visibility = View.GONE

            saved_addresses_list.visibility = View.VISIBLE
        }
    }

    override fun finishWithSuccess(addressee: Addressee) {
        UiModule.eventbus.post(Event.AddressSelected(addressee))
    }

    override fun openEditAddress(address: Address) {
        // Request code 100 must match the check in onActivityResult, or the edited address is
        // never handed back to the presenter.
        EditAddressActivity.launchFixAddress(this, requestCode = 100, address = address)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled edits or results without data are ignored, leaving the user on this list.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK && data != null) {
            presenter.onAddressEdited(EditAddressActivity.getAddressFromResult(data))
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
