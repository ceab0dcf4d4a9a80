/*
 * Runs an address search screen and hands the chosen address on through the app's event bus.
 * Typing and keyboard actions feed one Rx stream that passes the current input text to the
 * presenter. The presenter answers through the View callbacks below, which switch between the
 * list, empty and invalid-postcode states, show loading and enable or disable the GPS button. The
 * permission and location-settings callbacks call presenter.onGpsClicked again so it can carry on.
 * Edit screens launched with request codes 100 and 101 return their address through
 * onActivityResult to presenter.onAddressesEdited.
 */
package com.elderex.sending.ui.findAddress.search

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.fondesa.kpermissions.extension.listeners
import com.fondesa.kpermissions.extension.permissionsBuilder
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.elderex.baseapp.arch.BaseFragment
import com.elderex.baseapp.arch.UiModule
import com.elderex.baseapp.utils.androidExt.getTextAsString
import com.elderex.baseapp.utils.androidExt.hideKeyboard
import com.elderex.sending.R
import com.elderex.sending.data.models.AddressSuggestion
import com.elderex.sending.data.models.Addressee
import com.elderex.sending.ui.Event
import com.elderex.sending.ui.editAddress.EditAddressActivity
import com.jakewharton.rxbinding2.widget.RxTextView
import com.trello.rxlifecycle2.kotlin.bindToLifecycle

import io.reactivex.Observable
import io.reactivex.functions.BiFunction

import kotlinx.android.synthetic.main.fragment_address_search.*

import timber.log.Timber

class AddressSearchFragment : BaseFragment<AddressSearchPresenter>(), AddressSearchMvp.View {

    /**
     * Built on first access, which in onViewCreated comes after presenter is assigned, so the
     * bound reference points at that presenter.
     */
    private val adapter: AddressSearchAdapter by lazy {
        AddressSearchAdapter(presenter::onAddressSelected)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_address_search, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Stays disabled until the presenter calls enableGps.
        address_search_gps.isEnabled = false

        // Must run before the adapter is first read and before any listener below can call the
        // presenter.
        presenter = AddressSearchPresenter(this)

        address_search_list.layoutManager = LinearLayoutManager(context())
        address_search_list.itemAnimator = DefaultItemAnimator()
        address_search_list.addItemDecoration(DividerItemDecoration(context(), RecyclerView.VERTICAL))
        address_search_list.adapter = adapter

        // startWith(0) gives combineLatest a value from this side at once, so typing triggers
        // searches before any editor action happens; each editor action hides the keyboard and
        // fires one more search.
        val editorActionObservable = RxTextView.editorActions(address_search_input)
            .startWith(0)
            .doOnNext {
                hideKeyboard()
            }

        // Emits the current text on subscribe and then each change.
        val textObservable = RxTextView.textChanges(address_search_input)

        // Emits on every text change or editor action, so typing "AB1" and pressing search calls
        // onUserSearch with "", "A", "AB", "AB1" and "AB1" again; bindToLifecycle disposes the
        // subscription with the fragment lifecycle.
        Observable.combineLatest(textObservable, editorActionObservable, BiFunction{ _: CharSequence, _: Int ->
            address_search_input.getTextAsString().trim()
        }).bindToLifecycle(this)
            .subscribe {
                presenter.onUserSearch(address_search_input.getTextAsString())
            }

        address_search_gps.setOnClickListener {
            presenter.onGpsClicked()
        }
        address_search_manual.setOnClickListener {
            // Code 100 marks a brand-new address in onActivityResult.
            EditAddressActivity.launchNewAddress(this@AddressSearchFragment, 100)
        }
    }

    /**
     * Clears the initial and invalid-postcode states, then shows either the list or the empty
     * message depending on whether the list is empty.
     */
    override fun showResults(addresses: List<AddressSuggestion>) {
        address_search_initial_title.visibility = View.GONE
        address_search_initial_message.visibility = View.GONE
        address_search_invalid_postcode_message.visibility = View.GONE
        address_search_invalid_postcode_title.visibility = View.GONE

        adapter.data = addresses
        if (addresses.isEmpty()) {
            address_search_empty_title.visibility = View.VISIBLE
            address_search_empty_message.visibility = View.VISIBLE
            address_search_list.visibility = View.GONE

        } else {
            address_search_empty_title.visibility = View.GONE
            address_search_empty_message.visibility = View.GONE
            address_search_list.visibility = View.VISIBLE
        }
    }

    /**
     * Hides the list and every other message so only the invalid-postcode title and message
     * remain.
     */
    override fun showInvalidPostcode() {
        address_search_initial_title.visibility = View.GONE
        address_search_initial_message.visibility = View.GONE
        address_search_empty_title.visibility = View.GONE
        address_search_empty_message.visibility = View.GONE
        address_search_list.visibility = View.GONE

        address_search_invalid_postcode_message.visibility = View.VISIBLE
        address_search_invalid_postcode_title.visibility = View.VISIBLE

    }

    /**
     * Asks Play services to check that location settings satisfy a default LocationRequest,
     * prompting the user if needed.
     */
    override fun requestEnableLocation() {
        val request = LocationSettingsRequest.Builder()
            .setNeedBle(false)
            .setAlwaysShow(true)
            .addLocationRequest(LocationRequest.create())
            .build()

        LocationServices.getSettingsClient(context())
            .checkLocationSettings(request)
            .addOnCompleteListener {
                presenter.onGpsClicked()
            }.addOnFailureListener {
                Timber.e("User couldn't or didn't turn on location")
            }

    }

    override fun requestLocationPermission() {

        // Granting fine location retries the GPS flow; permanent denial does nothing.
        permissionsBuilder(Manifest.permission.ACCESS_FINE_LOCATION).build().listeners {
            onAccepted {
                presenter.onGpsClicked()
            }
            onPermanentlyDenied {
            }
            onShouldShowRationale { _, nonce ->
                AlertDialog
                    .Builder(context())
                    .setMessage(getString(R.string.send_location_permission_rationale_message))
                    .setPositiveButton(R.string.ok, null)
                    .setOnDismissListener {
                        // Re-issues the permission request once the rationale dialog closes,
                        // however it was closed.
                        nonce.use()
                    }.show()
            }
        }
    }

    override fun showLoading() {
        address_search_progress.setLoading(true)
    }

    override fun hideLoading() {
        address_search_progress.setLoading(false)
    }

    override fun openEditAddress(addressee: Addressee) {
        // Code 101 marks a corrected address; only addressee.address is passed to the edit screen.
        EditAddressActivity.launchFixAddress(this@AddressSearchFragment, 101, addressee.address)
    }

    override fun enableGps() {
        address_search_gps.isEnabled = true
    }

    override fun disableGps() {
        address_search_gps.isEnabled = false
    }

    /**
     * Only posts the event; this fragment does not close itself here.
     */
    override fun finishWithSuccess(addressee: Addressee) {
        UiModule.eventbus.post(Event.AddressSelected(addressee))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled results, results without data and any other request code are ignored.
        if ((requestCode == 100 || requestCode == 101) && resultCode == Activity.RESULT_OK && data != null) {
            // New or fixed address returned from the edit screen
            presenter.onAddressesEdited(EditAddressActivity.getAddressFromResult(data))
        }
    }

    companion object {
        fun newInstance(): AddressSearchFragment {
            return AddressSearchFragment()
        }
    }
}
