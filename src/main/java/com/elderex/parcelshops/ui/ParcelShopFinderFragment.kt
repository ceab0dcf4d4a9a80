/*
 * Hosts a parcel shop search screen in which a presenter fetches shops by typed place name, by
 * device location or by the map's visible area, and this fragment passes each result list to a
 * list tab and a map tab inside a view pager. User input (search key, location button, filter
 * changes, map "search this area") is forwarded to the presenter, which calls back through the
 * View methods to show progress, results, errors or a location permission request. The postcode
 * and title arguments are stored in the fragment's arguments bundle. The postcode is handed to the
 * presenter when the fragment is created, and the title is applied to the activity on every
 * resume. The presenter must exist before any view callback fires, so it is built in onCreate, and
 * its onStart is posted so it runs only after the view is set up.
 */
package com.elderex.parcelshops.ui

import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.content.Intent
import android.location.Location
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.fondesa.kpermissions.allGranted
import com.fondesa.kpermissions.anyPermanentlyDenied
import com.fondesa.kpermissions.anyShouldShowRationale
import com.fondesa.kpermissions.extension.permissionsBuilder
import com.fondesa.kpermissions.request.PermissionRequest
import com.elderex.baseapp.arch.BackPressAwareFragment
import com.elderex.baseapp.arch.BaseActivity
import com.elderex.baseapp.arch.BaseFragment
import com.elderex.baseapp.arch.Journey
import com.elderex.baseapp.ui.genericfragmentpageradapter.GenericFragmentPage
import com.elderex.baseapp.ui.genericfragmentpageradapter.GenericFragmentPagerAdapter
import com.elderex.baseapp.ui.views.HermesDialog
import com.elderex.baseapp.ui.views.ProgressView
import com.elderex.baseapp.utils.HermesIntents
import com.elderex.baseapp.utils.androidExt.getTextAsString
import com.elderex.baseapp.utils.androidExt.hideKeyboard
import com.elderex.baseapp.utils.androidExt.setStatusBarColorById
import com.elderex.parcelshops.R
import com.elderex.parcelshops.data.models.ParcelShopItem

class ParcelShopFinderFragment : BaseFragment<ParcelShopFinderPresenter>(),
        ParcelShopFinderMvp.View, BackPressAwareFragment, Journey {

    // Each child fragment is taken from the child fragment manager when it was restored, else
    // created once per instance, and shared by the pager adapter and the populate calls, so both
    // tabs always show the same results.
    private val listFragment by lazy {
        childFragmentManager.fragments.filterIsInstance<ParcelShopFinderListFragment>().firstOrNull()
                ?: ParcelShopFinderListFragment()
    }
    private val mapFragment by lazy {
        childFragmentManager.fragments.filterIsInstance<ParcelShopFinderMapFragment>().firstOrNull()
                ?: ParcelShopFinderMapFragment()
    }

    /**
     * Each of these getters looks the view up again on every access through requireView, which
     * throws if there is no view yet or it has been destroyed, so they must only be used between
     * onCreateView and onDestroyView.
     */
    private val filters_view get() = requireView().findViewById<ParcelShopFiltersView>(R.id.filters_view)
    private val list_maps_viewpager get() = requireView().findViewById<ViewPager>(R.id.list_maps_viewpager)
    private val list_maps_tablayout get() = requireView().findViewById<TabLayout>(R.id.list_maps_tablayout)
    private val progress_view get() = requireView().findViewById<ProgressView>(R.id.progress_view)
    private val parcel_shop_search_view get() = requireView().findViewById<EditText>(R.id.parcel_shop_search_view)
    private val location_image_button get() = requireView().findViewById<View>(R.id.location_image_button)

    override fun reset() = Unit

    /**
     * Lets the presenter read the current filter selection when it needs it.
     */
    override fun getFilterState() = filters_view.getCurrentState()

    companion object {
        private const val POSTCODE_STRING_KEY = "postcode.string"
        private const val TITLE_STRING_KEY = "title.string"

        fun newInstance(postcode: String? = null,
                        title: String? = null): ParcelShopFinderFragment {

            val frag = ParcelShopFinderFragment()
            val args = Bundle()
            // Null or empty values are not stored, so a blank postcode behaves as if none was
            // given and the nearest-shop search in requestLocationPermission still runs.
            if (!postcode.isNullOrEmpty()) args.putString(POSTCODE_STRING_KEY, postcode)
            if (!title.isNullOrEmpty()) args.putString(TITLE_STRING_KEY, title)
            frag.arguments = args
            return frag
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        super.setHasOptionsMenu(true)

        // The presenter receives the postcode argument, or null when none was stored, and it is
        // created here so every later lifecycle callback can use it.
        val presenter = ParcelShopFinderPresenter(this, arguments?.getString(POSTCODE_STRING_KEY))
        this.presenter = presenter
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_parcelshop_finder_tabs, container, false)
    }


    /**
     * The map callbacks are assigned on each view creation, so a map fragment restored from the
     * child fragment manager gets them reattached.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupSearchView()
        setupTabs()
        setupButtons()
        setupMapFragmentErrorCallback()
        setupMapFragmentSearchThisAreaCallback()
    }

    override fun onStart() {
        super.onStart()

        setStatusBarColorById(R.color.color_primary, R.color.color_primary_dark)

        // Defer the presenter's onStart by posting it to the view pager's message queue.
        list_maps_viewpager.post {
            presenter.onStart()
        }
    }

    override fun onResume() {
        super.onResume()
        arguments?.run {
            // getString with a null default returns null when no title was passed, so the activity
            // title is only replaced when a title argument exists.
            getString(TITLE_STRING_KEY, null)?.let { activity?.title = it }
        }
    }

    /**
     * Both tabs receive the same list, so switching tabs never shows different results.
     */
    override fun refreshParcelShops(parcelShops: List<ParcelShopItem>) {
        hideKeyboard()
        listFragment.populate(parcelShops)
        mapFragment.populate(parcelShops)
    }

    override fun setProgress(isLoading: Boolean) {
        progress_view.setLoading(isLoading)
        // While loading, the pager is made INVISIBLE rather than GONE and so keeps its layout
        // space. When loading ends it becomes VISIBLE again.
        setVisibleOrInvisible(list_maps_viewpager, isLoading)
    }

    override fun showErrorMessage(message: String) {
        HermesDialog.showErrorAlertDialog(context(), message)
    }

    override fun showNoLocationPermissionMessage(msgId: Int) {
        listFragment.noLocationPermissionError(msgId)
    }

    override fun noParcelShopsError(visible: Boolean) {
        // The list shows the empty-results state, and the map has its markers removed so shops
        // from an earlier search do not remain.
        listFragment.noParcelShopsError(visible)
        mapFragment.clearMarkers()
    }

    override fun requestLocationPermission() {
        val request: PermissionRequest = permissionsBuilder(ACCESS_FINE_LOCATION).build()

        // The branches are checked in order. A full grant wins first, then a denial that still
        // allows a rationale, then a permanent denial. A result matching none of them does
        // nothing.
        request.addListener { result -> when {
            result.allGranted() -> {
                // only fetch the nearest parcel shops if no postcode argument was given
                if (arguments?.containsKey(POSTCODE_STRING_KEY) == false) {
                    presenter.fetchNearestParcelShops()
                }
            }
            result.anyShouldShowRationale() -> {
                // The dialog's OK button only dismisses it here, so the user can be asked again
                // later.
                showDialogForDeniedLocationPermission(R.string.permission_dialog_denied_location) {}
            }
            result.anyPermanentlyDenied() -> {
                // After a permanent denial the request can no longer prompt, so OK opens this
                // app's settings page, where the permission can be granted by hand.
                showDialogForDeniedLocationPermission(R.string.permission_dialog_denied_permanently_location) {
                    loadSettingsActivity()
                }
            }
        } }

        request.send()
    }

    fun showDialogForDeniedLocationPermission(messageResId: Int, positiveButtonOperation: () -> Unit) {
        HermesDialog(
                ctx = context(),
                icon = R.drawable.error_icon,
                title = R.string.generic_error_title,
                body = getString(messageResId),
                primaryText = R.string.ok,
                primaryListener = positiveButtonOperation
        ).show()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Clearing first drops any items already placed in the menu, so only the help item from
        // this menu resource is shown.
        menu.clear()
        inflater.inflate(R.menu.help_menu, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_help -> {
                (context as BaseActivity<*>).launch(HermesIntents.getBrowserIntent("https://parcels.example/help-and-support/index.html"))
                true
            }
            else -> false
        }
    }

    override fun handlePostcodeArguments(postcode: String) {
        parcel_shop_search_view.setText(postcode)
    }

    private fun setupMapFragmentErrorCallback() {
        mapFragment.onError = { showErrorMessage(it) }
    }

    private fun setupMapFragmentSearchThisAreaCallback() {
        mapFragment.onSearchThisAreaClicked = {
            presenter.getParcelShopsForLocation(
                    Location("SearchThisAreaLocation").apply {
                        this.latitude = it.center.latitude
                        this.longitude = it.center.longitude
                    }
            )
        }
    }

    /**
     * Sets the view pager to using the [ParcelShopFinderListFragment] and the [ParcelShopFinderMapFragment]
     * and sets the icons and names of the tabs.
     */
    private fun setupTabs() {
        // Page order fixes the tab indexes: the list is at index 0 and the map at index 1, which
        // the icon calls below rely on.
        list_maps_viewpager.adapter =
                GenericFragmentPagerAdapter(
                        childFragmentManager,
                        listOf(
                                GenericFragmentPage(getString(R.string.parcel_shop_finder_list_tab_heading), listFragment),
                                GenericFragmentPage(getString(R.string.parcel_shop_finder_map_tab_heading), mapFragment)
                        )
                )

        with(list_maps_tablayout) {
            // setupWithViewPager rebuilds the tabs from the adapter's page titles, so the icons
            // must be set after it or they would be lost.
            this.setupWithViewPager(list_maps_viewpager)
            getTabAt(0)?.setIcon(R.drawable.ic_list)
            getTabAt(1)?.setIcon(R.drawable.ic_location_dark_blue)
        }
    }


    private fun setupSearchView() {
        // Returning true consumes the search action. Any other action returns false, so the
        // keyboard's default handling still applies.
        parcel_shop_search_view.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // when a search action button is pressed, close keyboard and perform search
                hideKeyboard()
                presenter.getParcelShopsForLocationName(parcel_shop_search_view.getTextAsString())
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }
    }


    private fun setupButtons() {
        location_image_button.setOnClickListener {
            // clear search text
            parcel_shop_search_view.setText("")
            // try to fetch nearest parcel shops
            presenter.fetchNearestParcelShops()
        }

        filters_view.onChange = {
            presenter.filterResults()
        }
    }

    fun loadSettingsActivity() {
        with(Intent()) {
            // NO_HISTORY and EXCLUDE_FROM_RECENTS keep the settings screen out of the back stack
            // and the recents list once the user leaves it.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or
                    Intent.FLAG_ACTIVITY_NO_HISTORY or
                    Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS
            action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            // A package-scheme URI with this app's package name makes the details settings action
            // open this app's own page.
            data = Uri.fromParts("package", context().packageName, null)
            startActivity(this)
        }
    }

    private fun setVisibleOrInvisible(view: View, shouldBeVisible: Boolean) {
        // A true argument hides the view while keeping its space, and false shows it. setProgress
        // passes isLoading, so the pager is hidden exactly while loading.
        view.visibility = if (shouldBeVisible) View.INVISIBLE else View.VISIBLE
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
