/*
 * Runs the view side of an address search screen by passing typed search text, GPS taps,
 * permission outcomes and results from the manual entry activity to AddressSearchPresenter. The
 * presenter, built with this fragment as its view, calls back into the show and hide methods below
 * to switch which titles, messages, list and panel icons are visible. onViewCreated must run first
 * because it creates the presenter that every listener and callback here uses. A chosen address
 * leaves through onResponse, which a host swaps in with setOnResponse.
 */
package com.elderex.address.ui.findAddress.search

import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.Priority
import com.elderex.address.model.AddressSuggestion
import com.elderex.address.model.Addressee
import com.elderex.address.search.R
import com.elderex.address.search.databinding.FragmentAddressSearchModuleBinding
import com.elderex.address.edit.ManualAddressEntryActivity
import com.elderex.address.ui.findAddress.FindAddressMode
import com.elderex.address.ui.findAddress.FindAddressType
import com.elderex.baseapp.arch.BaseBindingFragment
import com.elderex.baseapp.utils.androidExt.hideKeyboard
import com.elderex.design.R as DesignR
import com.elderex.hercules.utils.UsageMode
import timber.log.Timber

class AddressSearchFragment : BaseBindingFragment<AddressSearchPresenter, FragmentAddressSearchModuleBinding>(),
    AddressSearchMvp.View {
    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentAddressSearchModuleBinding =
        FragmentAddressSearchModuleBinding::inflate
    /**
     * Default handler only shows a toast with the addressee; setOnResponse replaces it, and
     * finishWithSuccess invokes whichever handler is current at that moment.
     */
    private var onResponse: (Addressee) -> Unit = {
        Toast.makeText(context, "Address selected $it", Toast.LENGTH_SHORT).show()
    }

    companion object {
        /**
         * The three values are stored in the fragment arguments, which onViewCreated hands
         * unchanged to presenter.onCreate; postcode may be null.
         */
        fun newInstance(
            mode: FindAddressMode,
            type: FindAddressType,
            postcode: String?,
        ): AddressSearchFragment = AddressSearchFragment().also {
            it.arguments = Bundle().apply {
                putSerializable("arg.find.address.mode", mode)
                putSerializable("arg.find.address.type", type)
                putString("arg.find.postcode", postcode)
            }
        }
    }

    /**
     * Registered as a property initializer because AndroidX requires activity result registration
     * before the fragment is created; results from ManualAddressEntryActivity, launched in either
     * NEW or EDIT mode, all go to presenter.handleResult.
     */
    private val resultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            presenter.handleResult(it)
        }

    /**
     * The bound reference presenter::onAddressSelected captures whichever presenter exists at
     * first access, so this must not be touched before onViewCreated assigns the presenter; the
     * first use is when the list adapter is set.
     */
    private val adapter: AddressSearchAdapter by lazy {
        AddressSearchAdapter(context, presenter::onAddressSelected)
    }

    // Lets a successful location settings check trigger the GPS lookup only once per GPS tap
    private var firstTime = true

    /**
     * Loading is shown and the GPS button and panel icon are disabled before the presenter exists,
     * so the presenter starts from that state and can re-enable them from onCreate or later
     * callbacks.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showLoading()
        disableGps()
        disableIcon()

        // A fresh presenter is created each time the view is created, and it receives the
        // arguments written by newInstance.
        presenter = AddressSearchPresenter(this)
        presenter.onCreate(arguments)
        binding.addressSearchPanel.nextCallBack = {
            hideKeyboard()
        }
        // Each submitted input clears the panel icon before searching, so a tick or error from the
        // previous search does not linger while the new one runs.
        binding.addressSearchPanel.subscribeCallBack = { input ->
            disableIcon()
            presenter.onUserSearch(input)
        }
        binding.addressSearchPanel.initListeners()
        binding.addressSearchList.layoutManager = LinearLayoutManager(context())
        binding.addressSearchList.itemAnimator = DefaultItemAnimator()
        binding.addressSearchList.adapter = adapter

        // Resetting firstTime lets one successful settings check in requestEnableLocation call
        // onGpsClicked again for this tap.
        binding.addressSearchGps.setOnClickListener {
            firstTime = true
            presenter.onGpsClicked()
        }

        binding.addressSearchManual.setOnClickListener {
            launchEditAddress()
        }
    }

    /**
     * Follows the same path as a typed search: the text is shown in the panel, the icon is
     * cleared, then the presenter searches.
     */
    override fun prePopultateSearch(postcode: String) {
        binding.addressSearchPanel.setSearchText(postcode)
        disableIcon()
        presenter.onUserSearch(postcode)
    }

    /**
     * Any earlier initial or invalid postcode messages are hidden. An empty list swaps the list
     * for the empty title and message; for example, no results while the input holds text puts the
     * panel into its error state, but with empty input showError leaves the panel as it is.
     */
    override fun showResults(addresses: List<AddressSuggestion>) {
        binding.addressSearchInitialTitle.visibility = View.GONE
        binding.addressSearchInitialMessage.visibility = View.GONE
        binding.addressSearchInvalidPostcodeMessage.visibility = View.GONE
        binding.addressSearchInvalidPostcodeTitle.visibility = View.GONE
        // Each suggestion is wrapped with a false second argument, replacing whatever data the
        // adapter held.
        adapter.data = addresses.map { AddressSearchAdapter.AddressModel(it, false) }
        if (addresses.isEmpty()) {
            showError()
            binding.addressSearchPaddingBottom.visibility = View.VISIBLE
            binding.addressSearchEmptyTitle.visibility = View.VISIBLE
            binding.addressSearchEmptyTitle.text = getString(R.string.address_search_empty_title)
            binding.addressSearchEmptyMessage.visibility = View.VISIBLE
            binding.addressSearchList.visibility = View.GONE
        } else {
            binding.addressSearchPaddingBottom.visibility = View.GONE
            binding.addressSearchEmptyTitle.visibility = View.GONE
            binding.addressSearchEmptyMessage.visibility = View.GONE
            binding.addressSearchList.visibility = View.VISIBLE
        }
    }

    override fun showInvalidPostcode() {
        binding.addressSearchPaddingBottom.visibility = View.VISIBLE
        binding.addressSearchInitialTitle.visibility = View.GONE
        binding.addressSearchInitialMessage.visibility = View.GONE
        binding.addressSearchEmptyTitle.visibility = View.GONE
        binding.addressSearchEmptyMessage.visibility = View.GONE
        binding.addressSearchList.visibility = View.GONE
        binding.addressSearchInvalidPostcodeMessage.visibility = View.VISIBLE
        binding.addressSearchInvalidPostcodeTitle.visibility = View.VISIBLE
    }

    /**
     * Clears the adapter and reuses the empty title view for the postcode prompt text, while the
     * empty message stays hidden, unlike the empty-results case.
     */
    override fun showPostcodePrompt() {
        showError()
        adapter.data = listOf()
        binding.addressSearchInitialTitle.visibility = View.GONE
        binding.addressSearchInitialMessage.visibility = View.GONE
        binding.addressSearchInvalidPostcodeMessage.visibility = View.GONE
        binding.addressSearchInvalidPostcodeTitle.visibility = View.GONE
        binding.addressSearchList.visibility = View.GONE
        binding.addressSearchEmptyMessage.visibility = View.GONE
        binding.addressSearchPaddingBottom.visibility = View.VISIBLE
        binding.addressSearchEmptyTitle.visibility = View.VISIBLE
        binding.addressSearchEmptyTitle.text = getString(R.string.edit_address_postcode_prompt)
    }

    /**
     * Asks the Play services settings client whether device location settings satisfy a high
     * accuracy request with a 1000 ms interval, without needing BLE.
     */
    override fun requestEnableLocation() {
        val locationRequest = LocationRequest.Builder(Priority.PRIORITY_HIGH_ACCURACY, 1000).build()
        val builder = LocationSettingsRequest.Builder()
            .setNeedBle(false)
            .setAlwaysShow(true)
            .addLocationRequest(locationRequest)
        val result = LocationServices.getSettingsClient(context).checkLocationSettings(builder.build())
        // This completion listener fires on success and on failure; only a successful check while
        // firstTime is set calls onGpsClicked, and clearing the flag afterwards stops a second
        // successful check from repeating that call until the next GPS tap.
        result.addOnCompleteListener { task ->
            if (task.isSuccessful && firstTime) {
                presenter.onGpsClicked()
                firstTime = false
            }
        }

        // Failure is only logged here; no settings dialog or other recovery is started.
        result.addOnFailureListener {
            Timber.e("User couldn't or didn't turn on location")
        }
    }

    /**
     * Loading stays visible while permissions are checked or requested; on grant it is left on and
     * the presenter continues, while on denial it is hidden and the settings hint is shown
     * instead.
     */
    override fun requestLocationPermission() {
        showLoading()
        checkOrRequestPermission(
            listOf(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION),
            R.string.send_location_permission_title,
            R.string.send_location_permission_rationale,
            R.string.send_location_permission_permanently_denied,
        ) { granted ->
            if (granted) {
                presenter.onPermissionsComplete()
            } else {
                hideLoading()
                showSettingsText()
            }
        }
    }

    override fun showLoading() {
        binding.addressSearchProgress.setLoading(true)
    }

    override fun hideLoading() {
        binding.addressSearchProgress.setLoading(false)
    }

    /**
     * EDIT mode passes the addressee's address to the manual entry screen; its result comes back
     * through resultLauncher.
     */
    override fun openEditAddress(addressee: Addressee) {
        val intent = Intent(context, ManualAddressEntryActivity::class.java)
            .putExtra("usage_mode.enum.str", UsageMode.EDIT.name)
            .putExtra("address.obj", addressee.address)
        resultLauncher.launch(intent)
    }

    override fun enableGps() {
        // context!! throws if the fragment is not attached; onViewCreated calls disableGps, so it
        // relies on context being present there.
        binding.addressSearchGps.backgroundTintList = ColorStateList.valueOf(context!!.getColor(DesignR.color.brand_01))
        binding.addressSearchGps.isEnabled = true
    }

    override fun disableGps() {
        binding.addressSearchGps.backgroundTintList = ColorStateList.valueOf(context!!.getColor(DesignR.color.neutral_06))
        binding.addressSearchGps.isEnabled = false
    }

    override fun showSettingsText() {
        binding.addressSearchInitialMessage.visibility = View.VISIBLE
        binding.addressSearchInitialMessage.text = getString(R.string.address_search_no_gps_settings)
    }

    override fun showTick() {
        binding.addressSearchPanel.enableTick()
    }

    /**
     * The panel's binding, input and text can each be null, and a null or empty text leaves the
     * panel unchanged; for example, "AB1" turns on the error state, but "" does nothing.
     */
    override fun showError() {
        binding.addressSearchPanel.binding?.addressSearchInput?.text?.let {
            if (it.length > 0) binding.addressSearchPanel.enableError()
        }
    }

    fun disableIcon() {
        binding.addressSearchPanel.disableIcon()
    }

    /**
     * After switching to the empty title and message with the nearby texts, it asks the presenter
     * to raise its error message event.
     */
    override fun showNoAddressNearbyMessage() {
        binding.addressSearchPaddingBottom.visibility = View.VISIBLE
        binding.addressSearchInitialTitle.visibility = View.GONE
        binding.addressSearchInitialMessage.visibility = View.GONE
        binding.addressSearchInvalidPostcodeMessage.visibility = View.GONE
        binding.addressSearchInvalidPostcodeTitle.visibility = View.GONE
        binding.addressSearchList.visibility = View.GONE
        binding.addressSearchEmptyTitle.visibility = View.VISIBLE
        binding.addressSearchEmptyMessage.visibility = View.VISIBLE
        binding.addressSearchEmptyTitle.text = getString(R.string.address_no_address_nearby_title)
        binding.addressSearchEmptyMessage.text = getString(R.string.address_no_address_nearby_message)
        presenter.triggerErrorMessageEvent()
    }

    override fun finishWithSuccess(addressee: Addressee) {
        onResponse(addressee)
    }

    /**
     * NEW mode starts manual entry without an address extra; the result comes back through
     * resultLauncher.
     */
    private fun launchEditAddress() {
        val intent = Intent(context, ManualAddressEntryActivity::class.java)
            .putExtra("usage_mode.enum.str", UsageMode.NEW.name)
        resultLauncher.launch(intent)
    }

    /**
     * Replaces the default toast handler; an address selected before this call goes to the
     * previous handler instead.
     */
    fun setOnResponse(response: (Addressee) -> Unit) {
        onResponse = response
    }
}
