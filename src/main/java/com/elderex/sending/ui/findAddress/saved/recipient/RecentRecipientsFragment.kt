/*
 * Hosts the saved-recipients list and carries out what its presenter decides. It creates the
 * presenter once its view exists, starts the load, and renders the result as either the list or an
 * empty state. A tapped addressee goes to the presenter. A valid one is announced on the app event
 * bus, while one needing repair opens the address editor, whose result is passed back to the
 * presenter.
 */
package com.elderex.sending.ui.findAddress.saved.recipient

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
import com.elderex.sending.data.models.Addressee
import com.elderex.sending.ui.Event
import com.elderex.sending.ui.editAddress.EditAddressActivity
import kotlinx.android.synthetic.main.fragment_saved_addresses.*

class RecentRecipientsFragment : BaseFragment<RecentRecipientsPresenter>(), RecentRecipientsMvp.View {

    companion object {

        /**
         * Request code that ties the editor's result back to this fragment in onActivityResult.
         */
        private const val REQUEST_EDIT = 100

        fun newInstance(): RecentRecipientsFragment {
            return RecentRecipientsFragment()
        }

    }

    // Lazy so that the bound reference to presenter is taken at first use, which comes only after
    // onViewCreated has assigned presenter.
    private val adapter: AddresseeAdapter by lazy { AddresseeAdapter(presenter::onAddressSelected) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_saved_addresses, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter = RecentRecipientsPresenter(this)
        presenter.onCreate()
        saved_addresses_list.let {
            it.layoutManager = LinearLayoutManager(context())
        }
        saved_addresses_list.let {
            it.itemAnimator = DefaultItemAnimator()
        }
        saved_addresses_list.let {
            it.addItemDecoration(DividerItemDecoration(context(), DividerItemDecoration.HORIZONTAL))
        }
        saved_addresses_list.let {
            it.adapter = adapter
        }
        saved_addresses_empty_title.text = getString(R.string.saved_addresses_recipient_empty_title)
    }

    override fun showAddresses(addresses: List<Addressee>) {
        saved_addresses_progress.visibility = View.GONE
        // On an empty result the adapter keeps whatever it held; only the empty texts are shown
        // and the list is hidden.
        if (addresses.isEmpty()) {
            saved_addresses_empty_title.visibility = View.VISIBLE
            saved_addresses_empty_message.visibility = View.VISIBLE
            saved_addresses_list.visibility = View.GONE
        } else {
            adapter.addressees = addresses
            saved_addresses_empty_title.visibility = View.GONE
            saved_addresses_empty_message.visibility = View.GONE
            saved_addresses_list.visibility = View.VISIBLE
        }
    }

    override fun finishWithSuccess(addressee: Addressee) {
        // Selection is reported by posting an event rather than by closing or returning a result
        // here.
        UiModule.eventbus.post(Event.AddressSelected(addressee))
    }

    override fun openEditAddress(addressee: Addressee) {
        EditAddressActivity.launchFixAddress(this, REQUEST_EDIT, addressee.address)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled edits or a missing result intent are ignored, so the presenter keeps its
        // pending addressee.
        if (requestCode == REQUEST_EDIT && resultCode == Activity.RESULT_OK && data != null) {
            presenter.onAddressEdited(EditAddressActivity.getAddressFromResult(data))
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
