/*
 * Runs an address search screen: typed text and keyboard actions are forwarded to the presenter,
 * which calls back through the view methods to show suggestions, an empty, no-address-nearby or
 * invalid-postcode message, a loading state or the location icon. Each show method switches the
 * layout's text groups and list by visibility. The GPS button, a granted permission and a
 * successful location-settings check each lead back into presenter.onGpsClicked. Manual entry and
 * address fixing open another activity with request codes 100 and 101, and their results return to
 * the presenter through onActivityResult.
 */
package com.elderex.address.search

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.elderex.address.edit.ManualAddressEntryActivity
import com.elderex.address.model.AddressObject
import com.elderex.address.model.AddressSuggestion
import com.elderex.address.model.Addressee
import com.elderex.address.search.databinding.FragmentAddressSearchLayoutBinding
import com.elderex.baseapp.arch.BaseBindingFragment
import com.elderex.baseapp.utils.androidExt.hideKeyboard
import com.elderex.baseapp.utils.androidExt.getTextAsString
import com.jakewharton.rxbinding2.widget.editorActions
import com.jakewharton.rxbinding2.widget.textChanges
import com.trello.rxlifecycle2.kotlin.bindToLifecycle
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import timber.log.Timber

class SearchAddressFragment : BaseBindingFragment<SearchAddressPresenter,
        FragmentAddressSearchLayoutBinding>(),
    SearchAddressMvp.View {
    companion object {
        fun newInstance(): SearchAddressFragment {
            return SearchAddressFragment()
        }
    }

    /**
     * Called by finishWithSuccess with the chosen address; the default only shows a short toast,
     * so a host replaces it to act on the result.
     */
    var onResponse: (AddressObject) -> Unit = { address ->
        Toast.makeText(context, "Address selected $address", Toast.LENGTH_SHORT).show()
    }

    /**
     * Lazy so the method reference binds to the presenter assigned in onViewCreated, not to one
     * that exists before it.
     */
    // Lets a successful settings check retry the lookup once per GPS tap, as no fix may come again.
    private var firstTime = true

    private val adapter: SearchAddressAdapter by lazy {
        SearchAddressAdapter(presenter::onAddressSelected)
    }

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentAddressSearchLayoutBinding =
        FragmentAddressSearchLayoutBinding::inflate

    @SuppressLint("CheckResult")
    override fun onViewCreated(view: android.view.View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The presenter is assigned before onCreate and before the adapter is first read, since
        // both use it.
        presenter = SearchAddressPresenter(this)

        presenter.onCreate()

        binding.addressSearchList.layoutManager = LinearLayoutManager(context())
        binding.addressSearchList.itemAnimator = DefaultItemAnimator()
        binding.addressSearchList.addItemDecoration(
            DividerItemDecoration(
                context(),
                DividerItemDecoration.VERTICAL
            )
        )
        binding.addressSearchList.adapter = adapter

        // Starts with 0 so the combined stream emits before any editor action happens
        val keyboardActions: Observable<Int> = binding.addressSearchInput.editorActions().startWith(0).doOnNext {
            // This also runs for the seeded 0, so the keyboard is hidden once when the stream is
            // subscribed during setup.
            hideKeyboard()
        }

        // Each text change and each editor action re-emits, so pressing the keyboard action
        // re-runs the search for unchanged text. The empty text at opening is skipped, so the
        // initial instructions stay until something is typed. The trimmed value built here is
        // never used: the subscriber reads the raw, untrimmed text again.
        Observable.combineLatest(
            binding.addressSearchInput.textChanges().skipInitialValue(),
            keyboardActions,
            BiFunction { _: CharSequence, _: Int ->
                binding.addressSearchInput.getTextAsString().trim()
            }
        ).bindToLifecycle(this).subscribe {
            // Bound to the fragment's lifecycle, so the subscription is disposed with it.
            presenter.onUserSearch(binding.addressSearchInput.getTextAsString())
        }

        binding.addressSearchGps.setOnClickListener {
            firstTime = true
            presenter.onGpsClicked()
        }
        binding.addressSearchManual.setOnClickListener {
            // Request code 100 marks a new address; onActivityResult accepts it together with 101.
            ManualAddressEntryActivity.launchNewAddress(this, 100)
        }
    }

    /**
     * Hides the initial and invalid-postcode texts, then shows either the empty message or the
     * list: an empty list shows the empty title and message and hides the list, while two
     * suggestions show the list and hide the empty texts.
     */
    override fun showResults(addresses: List<AddressSuggestion>) {
        binding.addressSearchInitialTitle.visibility = View.GONE
        binding.addressSearchInitialMessage.visibility = View.GONE
        binding.addressSearchInvalidPostcodeTitle.visibility = View.GONE
        binding.addressSearchInvalidPostcodeMessage.visibility = View.GONE

        adapter.data = addresses
        if (addresses.isEmpty()) {
            binding.addressSearchEmptyTitle.visibility = View.VISIBLE
            binding.addressSearchEmptyMessage.visibility = View.VISIBLE
            // The texts are set on each call because showNoAddressNearbyMessage puts other strings
            // into the same views.
            binding.addressSearchEmptyTitle.text = getString(R.string.address_search_empty_title)
            binding.addressSearchEmptyMessage.text = getString(R.string.address_search_empty_message)
            binding.addressSearchList.visibility = View.GONE
        } else {
            binding.addressSearchEmptyTitle.visibility = View.GONE
            binding.addressSearchEmptyMessage.visibility = View.GONE
            binding.addressSearchList.visibility = View.VISIBLE
        }
    }

    /**
     * Unlike showResults, this leaves the adapter data as it is and only changes visibility.
     */
    override fun showInvalidPostcode() {
        binding.addressSearchInitialTitle.visibility = View.GONE
        binding.addressSearchInitialMessage.visibility = View.GONE
        binding.addressSearchEmptyTitle.visibility = View.GONE
        binding.addressSearchEmptyMessage.visibility = View.GONE
        binding.addressSearchList.visibility = View.GONE
        binding.addressSearchInvalidPostcodeMessage.visibility = View.VISIBLE
        binding.addressSearchInvalidPostcodeTitle.visibility = View.VISIBLE
    }

    override fun requestEnableLocation() {
        // Checks the device location settings against a default LocationRequest, with BLE not
        // required.
        LocationServices.getSettingsClient(context()).checkLocationSettings(
            LocationSettingsRequest.Builder().setNeedBle(false).setAlwaysShow(true).addLocationRequest(
                LocationRequest.create()
            ).build()
        ).addOnSuccessListener {
            // The flag is cleared before the presenter is called, so if onGpsClicked leads to
            // another requestEnableLocation, that second success does nothing.
            if (firstTime) {
                firstTime = false
                presenter.onGpsClicked()
            }
        }.addOnFailureListener {
            // A failure is only logged, and the view state is left unchanged.
            Timber.e("User couldn't or didn't turn on location")
        }
    }

    override fun requestLocationPermission() {
        // Fine and coarse location are requested together, with string resources for the dialog
        // title, rationale and permanently-denied text.
        checkOrRequestPermission(
            listOf(
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ),
            R.string.address_location_permission_title,
            R.string.address_location_permission_rationale,
            R.string.address_location_permission_permanently_denied
        ) { granted ->
            if (granted) {
                // On grant the icon switches to enabled and the lookup runs again; a denial does
                // nothing here.
                showGpsEnabled()
                presenter.onGpsClicked()
            }
        }
    }

    override fun showLoading() {
        binding.addressSearchProgress.setLoading(true)
    }

    override fun hideLoading() {
        binding.addressSearchProgress.setLoading(false)
    }

    override fun openEditAddress(addressee: Addressee) {
        // Request code 101 marks the fixing of an existing address, which is passed in as
        // addressee.address.
        ManualAddressEntryActivity.launchFixAddress(this, 101, addressee.address)
    }

    override fun showGpsEnabled() {
        binding.addressSearchGps.setImageDrawable(
            ContextCompat.getDrawable(context, com.elderex.baseapp.R.drawable.ic_location)
        )
    }

    override fun showNoAddressNearbyMessage() {
        binding.addressSearchInitialTitle.visibility = View.GONE
        binding.addressSearchInitialMessage.visibility = View.GONE
        binding.addressSearchInvalidPostcodeTitle.visibility = View.GONE
        binding.addressSearchInvalidPostcodeMessage.visibility = View.GONE
        binding.addressSearchList.visibility = View.GONE
        binding.addressSearchEmptyTitle.visibility = View.VISIBLE
        binding.addressSearchEmptyMessage.visibility = View.VISIBLE
        binding.addressSearchEmptyTitle.text = getString(R.string.address_no_address_nearby_title)
        binding.addressSearchEmptyMessage.text = getString(R.string.address_no_address_nearby_message)
        // The presenter is told only after the message texts and visibility are set.
        presenter.triggerErrorMessageEvent()
    }

    override fun showGpsDisabled() {
        binding.addressSearchGps.setImageDrawable(
            ContextCompat.getDrawable(context, com.elderex.baseapp.R.drawable.ic_location_disabled)
        )
    }

    override fun finishWithSuccess(addressee: Addressee) {
        // Only the address part of the addressee reaches onResponse.
        onResponse(addressee.address)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Both codes go to the same presenter call; a cancelled result, any other code or null
        // data is ignored.
        if ((requestCode == 100 || requestCode == 101) && resultCode == Activity.RESULT_OK && data != null) {
            presenter.onAddressesEdited(ManualAddressEntryActivity.getAddressFromResult(data))
        }
    }
}
