/*
 * A screen that lists either recent addresses or live address search results, depending on the
 * AddressMode given at creation. newInstance stores the mode in the arguments, the lazy mode
 * property reads it back, and onViewCreated passes it to the presenter. The presenter then calls
 * back into the View methods here to switch between placeholder text, the list and dialogs. Search
 * bar input goes to presenter.searchForAddresses, and results come back through showAddressResults
 * into setupAdapter. The presenter is built in onCreate, so it must exist before onViewCreated
 * uses it. The navigatingBackFromAddManualAddress flag links the search listener and onResume.
 */
package com.elderex.returns.ui.courierreturn.addressrecyclerview

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SearchView

import com.appdynamics.eumagent.runtime.InstrumentationCallbacks
import com.fondesa.kpermissions.extension.listeners
import com.fondesa.kpermissions.extension.permissionsBuilder
import com.elderex.baseapp.arch.BackPressAware
import com.elderex.baseapp.arch.BaseFragment
import com.elderex.baseapp.location.LocationHelpers
import com.elderex.baseapp.ui.views.HermesDialog
import com.elderex.baseapp.utils.CustomSearchBar
import com.elderex.baseapp.utils.androidExt.hideKeyboard
import com.elderex.baseapp.utils.extensions.releaseAdapter
import com.elderex.hercules.data.enums.AddressMode
import com.elderex.hercules.data.templates.AddressSearchTemplate
import com.elderex.returns.R
import com.elderex.returns.data.model.Address
import kotlinx.android.synthetic.main.fragment_address_list.*

class AddressRecyclerViewFragment : BaseFragment<AddressRecyclerViewPresenter>(),AddressRecyclerViewMvp.View, BackPressAware {

    // While true, text changes never start a search. onResume clears the search bar and then
    // resets the flag to false. Nothing in this class sets it to true.
    var navigatingBackFromAddManualAddress = false
    // This reads the key written by newInstance. It throws if the fragment has no arguments or if
    // the stored name matches no AddressMode constant.
    private val mode: AddressMode by lazy {
        AddressMode.valueOf(arguments!!.getString("address_mode"))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The presenter is created here, before any view exists, because onViewCreated and the
        // listeners call into it.
        presenter =
            AddressRecyclerViewPresenter(this, LocationHelpers())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? =
        inflater.inflate(R.layout.fragment_address_list, container, false)

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // The presenter uses the mode to choose which view state to call back, such as
        // showRecentAddressesView or showNewAddressView.
        presenter.onCreated(mode)
        InstrumentationCallbacks.setOnClickListenerCalled(my_location_icon, object : View.OnClickListener {
            override fun onClick(v: View) {
               hideKeyboard()
                presenter.locateMe()
            }
        })

    }

    // The search bar and location icon are hidden here. The title's visibility is left as it was
    // and only its text changes.
    override fun showNoRecentAddressesView() {
        no_content_title.text = context?.getString(R.string.no_recent_addresses_title)
        no_content_subtitle.text =
            context?.getString(R.string.no_recent_addresses_subtitle)
        no_content_subtitle.visibility = View.VISIBLE
        new_address_search_bar.visibility = View.GONE
        my_location_icon.visibility = View.GONE
    }

    // All placeholder views are hidden so that only the list shows. The list is built with the
    // fragment's own mode.
    override fun showRecentAddressesView(addresses: MutableList<Address>) {
        no_content_title.visibility = View.GONE
        no_content_subtitle.visibility = View.GONE
        new_address_search_bar.visibility = View.GONE
        my_location_icon.visibility = View.GONE

        setupAdapter(mode, addresses)
    }

    override fun setProgress(isLoading: Boolean) {
        progress_view.setLoading(isLoading)
    }

    // Only the text changes for the title, so it appears only if an earlier call left it visible.
    override fun newAddressShowServiceUnavailable() {
        no_content_title.text = getString(R.string.service_unavailable_title)
        no_content_subtitle.text = getString(R.string.service_unavailable_subtitle)
        no_content_subtitle.visibility = View.VISIBLE
    }

    // This restores the search hint as the title and hides any error subtitle. It is called on
    // entering new-address mode and whenever the query becomes blank.
    private fun resetErrorMessage() {
        no_content_title.text = getString(R.string.new_address_search_hint)
        no_content_title.visibility = View.VISIBLE
        no_content_subtitle.visibility = View.GONE
    }

    override fun showNewAddressView() {
        resetErrorMessage()
        // A location fix starts automatically only when permission is already granted. Otherwise
        // nothing happens until the location icon is tapped.
        if (presenter.locationPermissionsGiven()) {
            presenter.locateMe()
        }
    }

    // A new adapter is built on every call. Items are cast by mode: Address for RECENT_ADDRESSES
    // and AddressSearchTemplate.AddressTemplate for NEW_ADDRESS. A wrong element type throws
    // ClassCastException, and null items throw. Any other mode attaches an empty adapter and still
    // shows the list.
    private fun setupAdapter(addressMode: AddressMode, items: List<Any>?) {
        val adapter = AddressesRecyclerViewAdapter()
        when (addressMode) {
            AddressMode.RECENT_ADDRESSES ->
                adapter.setItems(
                    items!!.map {
                        AddressesRecyclerViewAdapter.AddressModel(
                            address = it as Address
                        )
                    }
                )
            AddressMode.NEW_ADDRESS ->
                adapter.setItems(items!!.map {
                    AddressesRecyclerViewAdapter.AddressModel(
                        template = it as AddressSearchTemplate.AddressTemplate
                    )
                }
                )
            else -> { }
        }

        // Assigning the adapter replaces whatever list was shown before, so each search result
        // fully replaces the previous one.
        address_list_recycler.adapter = adapter
        address_list_recycler.visibility = View.VISIBLE
        address_list_recycler.setHasFixedSize(true)
        address_list_recycler.isDrawingCacheEnabled = true
        address_list_recycler.drawingCacheQuality =
            View.DRAWING_CACHE_QUALITY_HIGH
    }

    override fun setSearchBarFont() {
        CustomSearchBar.configureFont(this.context(), new_address_search_bar, R.font.montserrat_medium)
    }

    override fun setupListeners() {

        new_address_search_bar.setOnQueryTextListener(object :
            SearchView.OnQueryTextListener {
            // Returning false leaves submission to the SearchView's default handling. Searches run
            // only from text changes.
            override fun onQueryTextSubmit(query: String?): Boolean {
                return false
            }

            // For example, "AB1" (3 chars) does nothing, "AB1 2" (5 chars) searches, and "" resets
            // the hint and hides the list. One to four non-blank characters leave the current
            // state untouched. While the flag is set, long text also falls through and does
            // nothing.
            override fun onQueryTextChange(newText: String?): Boolean {
                // Searching starts from five characters and is skipped while returning from manual address entry
                if (!navigatingBackFromAddManualAddress && newText != null && newText.length >= 5) {
                    presenter.searchForAddresses(newText)
                } else if (newText == null || newText.isBlank()) {
                    resetErrorMessage()
                    hideNewAddressRecyclerView()
                }
                return true
            }
        })
    }

    override fun hideTitleAndSubtitle() {
        no_content_title.visibility = View.GONE
        no_content_subtitle.visibility = View.GONE
    }

    // Results are always shown as new-address models, whatever mode the fragment was created with.
    override fun showAddressResults(addressSearchResult: MutableList<AddressSearchTemplate.AddressTemplate>) {
        setupAdapter(AddressMode.NEW_ADDRESS, addressSearchResult)
    }

    override fun hideNewAddressRecyclerView() {
        address_list_recycler.visibility = View.GONE
    }

    // The adapter is released before the list is hidden.
    override fun clearRecyclerViewAdapter() {
        address_list_recycler.releaseAdapter()
        hideNewAddressRecyclerView()
    }

    override fun showTitleAndSubtitle() {
        // Only NEW_ADDRESS mode shows the invalid-postcode message. In other modes this call does
        // nothing.
        when (mode) {
            AddressMode.NEW_ADDRESS -> {
                no_content_title.text =
                    getString(R.string.new_address_invalid_postcode_title)
                no_content_title.visibility = View.VISIBLE
                no_content_subtitle.text =
                    getString(R.string.new_address_invalid_postcode_subtitle)
                no_content_subtitle.visibility = View.VISIBLE
            }
            else -> { }
        }
    }

    override fun dismissKeyboard() {
        hideKeyboard()
    }

    // This lets the presenter check whether the fragment is on screen before updating it.
    override fun viewIsVisible(): Boolean = isVisible

    override fun clearAddressSearchView() {
        // Passing false clears the text without submitting. The change listener then sees blank
        // text, so the hint is reset and the list hidden.
        new_address_search_bar.setQuery("", false)
    }

    override fun onResume() {
        super.onResume()
        // The query is cleared while the flag is still true, and only then is the flag reset.
        // Later typing then searches normally.
        if (navigatingBackFromAddManualAddress) {
            clearAddressSearchView()
        }

        navigatingBackFromAddManualAddress = false
    }

    override fun showErrorDialog(messageId: Int) {
        // This is a single-button error dialog showing the given message, and the button only
        // dismisses it.
        HermesDialog(
            context(),
            R.drawable.error_icon,
            R.string.generic_error_title,
            getString(messageId),
            R.string.ok
        ).apply {
            show {
                dismiss()
            }
        }
    }


    override fun requestLocationPermissions() {

        // This asks for fine location. Acceptance starts locating only if the fragment is still
        // attached to an activity. A denial shows a plain alert, and a permanent denial shows the
        // alert that leads to settings.
        permissionsBuilder(Manifest.permission.ACCESS_FINE_LOCATION).build().apply {
            listeners {
                onAccepted {
                    if (activity != null) {
                        presenter.locateMe()
                    }
                }
                onDenied {
                    showPermissionDeniedAlert(false)
                }
                onPermanentlyDenied {
                    showPermissionDeniedAlert(true)
                }
            }
            send()
        }
    }


    // On permanent denial, the button label and action switch to opening the app's settings page.
    // Otherwise the button is a plain OK with an empty action. The non-permanent message comes
    // from the tracking module's resources.
    fun showPermissionDeniedAlert(permanently: Boolean) {
        val okButtonStringRes = if (permanently) {
            R.string.location_permissions_enable_button_text
        } else {
            R.string.ok
        }

        val message = if (permanently) {
            getString(R.string.permission_dialog_denied_permanently_location)
        } else {
            getString(com.elderex.tracking.R.string.permission_dialog_denied_location)
        }

        val okAction : () -> Unit = if (permanently) {
            {loadSettingsActivity()}
        } else {
            {}
        }

        HermesDialog(
            context(),
            R.drawable.error_icon,
            R.string.generic_error_title,
            message,
            okButtonStringRes,
            okAction)
            .apply {
                // The dialog is cancelable, so the user can dismiss it without pressing the
                // button.
                setCancelable(true)
                show {
                    dismiss()
                }
        }
    }

    fun loadSettingsActivity() {
        // This opens the system details page for this app, identified by a package URI built from
        // the context's package name. The flags keep that page out of history and the recents
        // list.
        Intent().apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or
                    Intent.FLAG_ACTIVITY_NO_HISTORY or
                    Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS
            action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            data = Uri.fromParts(
                "package",
                context().packageName,
                null
            )
            startActivity(this)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        /**
         * This stores the enum's name under the key that the lazy mode property parses back.
         */
        fun newInstance(addressMode: AddressMode): AddressRecyclerViewFragment {
            val fragment = AddressRecyclerViewFragment()
            fragment.arguments = Bundle().apply {
                putString("address_mode", addressMode.name)
            }
            return fragment
        }
    }
}
