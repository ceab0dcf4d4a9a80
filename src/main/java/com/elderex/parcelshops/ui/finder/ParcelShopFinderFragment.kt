/*
 * Runs a parcel shop finder screen made of a search field, filter chips and a two-page pager that
 * holds a list fragment and a map fragment. The presenter is built in onCreate from the postcode
 * and filter arguments and is started only after the pager has been posted to. It calls back
 * through the view methods, chiefly refreshParcelShops, which feeds the same results to both pages
 * and wires the list's scroll and refresh callbacks. The flags hidingHeader, checkScrollingUp and
 * refreshComplete are shared by those callbacks and the layout transition listener, so
 * scroll-driven hiding of the filters does not fight the animation or a running refresh. A
 * back-press callback is added in onStart and removed in onStop.
 */
package com.elderex.parcelshops.ui.finder

import android.Manifest
import android.animation.LayoutTransition
import android.content.ActivityNotFoundException
import android.content.Intent
import android.location.Location
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo

import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity

import com.elderex.analytics.AnalyticsEvents
import com.elderex.base.extension.getMercuryToolbar
import com.elderex.baseapp.arch.BackPressAwareFragment
import com.elderex.baseapp.arch.BaseBindingFragment
import com.elderex.baseapp.ui.genericfragmentpageradapter.GenericFragmentPage
import com.elderex.baseapp.ui.genericfragmentpageradapter.GenericFragmentPagerAdapter
import com.elderex.baseapp.utils.androidExt.getTextAsString
import com.elderex.baseapp.utils.androidExt.hideKeyboard
import com.elderex.baseapp.utils.androidExt.setStatusBarColorById
import com.elderex.design.view.TabCellView
import com.elderex.design.view.dialog.MercuryDialog
import com.elderex.design.view.dialog.MercuryDialogType
import com.elderex.parcelshops.R
import com.elderex.parcelshops.data.models.ParcelShopItem
import com.elderex.parcelshops.databinding.FragmentParcelshopBinding
import com.elderex.parcelshops.ui.list.ParcelShopFinderListFragment
import com.elderex.parcelshops.ui.map.ParcelShopFinderMapFragment
import com.elderex.parcelshops.ui.view.filters.MercuryFilterModelUI

import timber.log.Timber

/**
 * Acts as the MVP view and a back-press-aware fragment; most view methods forward to the list
 * fragment, the map fragment or the filter view.
 */
class ParcelShopFinderFragment :
    BaseBindingFragment<ParcelShopFinderPresenter, FragmentParcelshopBinding>(), ParcelShopFinderMvp.View, BackPressAwareFragment {

    companion object {
        const val PARAM_POSTCODE = "postcode.string"
        const val PARAM_TITLE = "title.string"
        const val PARAM_RETURN_PARCELSHOP_FILTER = "return_parcelshop_filter_key"
        /**
         * Only non-empty strings are stored, so an empty postcode leaves no PARAM_POSTCODE key,
         * and requestLocationPermission tests for that key. The bundle is set even when it is
         * empty.
         */
        fun newInstance(postcode: String? = null, title: String? = null, filter: String? = null): ParcelShopFinderFragment {
            val ft = ParcelShopFinderFragment()
            val b = Bundle()

            if ((postcode?.isNotEmpty()) == true) {
                b.putString(PARAM_POSTCODE, postcode)
            }
            if ((title?.isNotEmpty()) == true) {
                b.putString(PARAM_TITLE, title)
            }
            if ((filter?.isNotEmpty()) == true) {
                b.putString(PARAM_RETURN_PARCELSHOP_FILTER, filter)
            }
            ft.arguments = b
            return ft
        }
    }

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentParcelshopBinding = FragmentParcelshopBinding::inflate

    /**
     * True from the start of the filter container's layout animation until 500 ms after it ends;
     * while true, list refresh is refused and scroll events leave the filters alone.
     */
    private var hidingHeader = false
    /**
     * True while the filters are shown; it flips on each hide or show, so a run of scroll events
     * in one direction changes visibility once rather than on every event.
     */
    private var checkScrollingUp = true

    // no need to check for end of scrolling if refresh not complete
    private var refreshComplete = false
    /**
     * Reuses a list fragment the child manager already holds, such as one restored after
     * recreation, so the pager does not get a second copy.
     */
    private val listFragment by lazy {
        childFragmentManager.fragments.filterIsInstance<ParcelShopFinderListFragment>().firstOrNull()
            ?: ParcelShopFinderListFragment()
    }
    private val mapFragment by lazy {
        childFragmentManager.fragments.filterIsInstance<ParcelShopFinderMapFragment>().firstOrNull()
            ?: ParcelShopFinderMapFragment()
    }
    private var padding = 0f
    /**
     * Index 0 is the list tab and index 1 the map tab, matching the pager page order that
     * handleTab relies on.
     */
    private var tabList: List<TabCellView> = emptyList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        presenter = ParcelShopFinderPresenter(this, arguments?.getString(PARAM_POSTCODE), arguments?.getString(PARAM_RETURN_PARCELSHOP_FILTER))
        // Starts with no postcode typed into the search field.
        presenter.setPostcodeFromSearch(null)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        setToolbarBackButton(true, iconId = com.elderex.design.R.drawable.mercury_ic_chevron_left_neutral_01)
        getMercuryToolbar()?.setVisibleHeader(false)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Converts 24 dp to pixels; for example, a density of 3.0 gives 72f.
        padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24f, context!!.resources.displayMetrics)
        setupSearchView()
        setupTabs()
        setupButtons()
        setupMapFragmentErrorCallback()
        setupMapFragmentSearchThisAreaCallback()
        setupMapFragmentMarkerCallback()
        // Reacts only to the filter container, whose visibility is toggled by the list scroll
        // callback.
        binding.parcelShopFragment.layoutTransition
            .addTransitionListener(object : LayoutTransition.TransitionListener {
                override fun startTransition(transition: LayoutTransition?, container: ViewGroup?, view: View?, transitionType: Int) {
                    if (view == binding.filterContainer) {
                        hidingHeader = true
                        binding.mercuryParcelShopFiltersView.hide()
                    }
                }

                override fun endTransition(transition: LayoutTransition?, container: ViewGroup?, view: View?, transitionType: Int) {
                    if (view == binding.filterContainer) {
                        // The 500 ms delay keeps scroll handling suspended briefly after the
                        // animation, so list movement caused by the layout change does not toggle
                        // the filters again.
                        Handler(Looper.getMainLooper()).postDelayed({
                            hidingHeader = false
                        }, 500)
                    }
                }
            })
    }

    override fun onStart() {
        super.onStart()
        // Added without a lifecycle owner, so onStop must remove it by hand; otherwise a second
        // callback would be stacked on the next onStart.
        requireActivity().onBackPressedDispatcher.addCallback(
            callback
        )
        val brand01 = com.elderex.design.R.color.brand_01
        setStatusBarColorById(brand01, brand01)
        showTabBar(false)
        // Posting defers the presenter's start until the pager's queued work has run, so the child
        // pages exist before results arrive.
        binding.listMapsViewpager.post {
            presenter.onStart()
        }
    }

    override fun onStop() {
        super.onStop()
        callback.remove()
    }

    override fun onResume() {
        super.onResume()
        showDetailView(false)
        setTitle()
    }

    override fun onPause() {
        super.onPause()
        // Closes any open dialogs when the screen leaves the foreground.
        dismissAllDialogs(fragmentManager())
    }

    /**
     * Read live from the filter view on each access, so the presenter always sees the current chip
     * state.
     */
    override val filterState: MercuryFilterModelUI
        get() = binding.mercuryParcelShopFiltersView.getCurrentState()

    /**
     * Names BackPressAwareFragment's implementation explicitly.
     */
    override fun onBackPressed(): Boolean {
        return super<BackPressAwareFragment>.onBackPressed()
    }

    /**
     * The action bar title changes only when a title argument was passed.
     */
    private fun setTitle() {
        arguments?.let {
            it.getString(PARAM_TITLE, null)?.let { title ->
                (requireActivity() as AppCompatActivity).supportActionBar?.title = title
            }
        }
    }

    /**
     * The list callbacks are reassigned on every refresh; they capture this fragment's flags
     * rather than copies of them.
     */
    override fun refreshParcelShops(parcelShops: List<ParcelShopItem>, enabledPackageless: Boolean) {
        hideKeyboard()

        binding.mapPinDetailContainer.visibility = View.GONE
        listFragment.populate(parcelShops, enabledPackageless)
        listFragment.canRefresh = {
            hidingHeader.not()
        }
        listFragment.onScrolled = { canScrollUp ->
            when {
                // Filters stay as they are while the header animates or a refresh is running.
                hidingHeader || refreshComplete.not() -> {
                    // leave the filters as they are while the header animates or a refresh is running
                }
                // Example: the filters are shown and canScrollUp is false, so they are hidden and
                // the flag is cleared; later false events match no branch until canScrollUp turns
                // true again.
                checkScrollingUp && canScrollUp.not() -> {
                    // hide filters
                    checkScrollingUp = false
                    binding.filterContainer.visibility = View.GONE
                }
                checkScrollingUp.not() && canScrollUp -> {
                    // show filters
                    checkScrollingUp = true
                    binding.filterContainer.visibility = View.VISIBLE
                }
            }
        }
        // Any nonzero state counts as complete; 0 marks a running refresh, which suspends filter
        // toggling through the first branch above.
        listFragment.refreshState = {
            refreshComplete = it != 0
            if (refreshComplete) {
                Timber.i("listFragment: refresh complete")
            }
        }
        mapFragment.populate(parcelShops)
    }

    override fun setProgress(isLoading: Boolean) {
        binding.progressView.setLoading(isLoading)
        // The pager is hidden while loading so that stale results are not visible behind the
        // progress view.
        binding.listMapsViewpager.visibility = if (isLoading) View.GONE else View.VISIBLE
    }

    override fun showErrorMessage(message: String) {
        // Allowing state loss lets the error dialog be shown even after the fragment's state has
        // been saved.
        MercuryDialog.Builder(context(), MercuryDialogType.ERROR)
            .setMessage(message)
            .showAllowingStateLoss(childFragmentManager)
    }

    override fun showNoInternetMessage() {
        // Reuses the list's location-error slot to show a server connection message.
        listFragment.noLocationPermissionError(R.string.parcel_shop_finder_could_not_connect_to_server)
    }

    override fun showExceptionMessage(text: String?) {
        listFragment.showSearchFalied(true, text)
    }

    override fun showNoLocationPermissionMessage(msgId: Int) {
        listFragment.noLocationPermissionError(msgId)
    }

    fun hideNoLocationPermissionMessage() {
        listFragment.hideNoLocationPermissionError()
    }

    override fun noParcelShopsError(visible: Boolean) {
        listFragment.noParcelShopsError(visible)
        // Clears the map as well, so the markers match the empty list.
        mapFragment.clearMarkers()
    }

    override fun requestLocationPermission() {
        hideNoLocationPermissionMessage()
        checkOrRequestPermission(
            listOf(
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ),
            R.string.parcel_shop_location_permission_title,
            R.string.parcel_shop_location_permission_rationale,
            R.string.parcel_shop_location_permission_permanently_denied
        ) {
            // Nearest shops are fetched only when permission was granted and no postcode argument
            // exists. A grant while a postcode was passed also falls through to
            // permissionCancelled and shows the no-location message.
            if (it && arguments?.containsKey(PARAM_POSTCODE) == false) {
                presenter.shouldGetNearestParcelShops()
            } else {
                permissionCancelled()
            }
        }
    }

    override fun permissionCancelled() {
        showNoLocationPermissionMessage(R.string.parcel_shop_finder_no_location_services)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Clearing first stops items from piling up if the menu is rebuilt; the help item is
        // inflated but kept hidden.
        menu.clear()
        inflater.inflate(com.elderex.baseapp.R.menu.help_menu, menu)
        menu.findItem(com.elderex.baseapp.R.id.action_help)?.let {
            it.isVisible = false
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                // The Boolean result is ignored; the activity's back press then runs through the
                // dispatcher, including this fragment's callback.
                onBackPressed()
                activity?.onBackPressed()
                true
            }
            else -> false
        }
    }

    override fun handlePostcodeArguments(postcode: String) {
        // setText does not fire the editor action, so this fills the field without starting a
        // search.
        binding.parcelShopSearchView.editText!!.setText(postcode)
    }

    override fun setParcelShopFilter(enabled: Boolean) {
        binding.mercuryParcelShopFiltersView.setParcelShopChip(enabled)
    }

    override fun setLockerFilter(enabled: Boolean) {
        binding.mercuryParcelShopFiltersView.setLockerChip(enabled)
    }

    override fun setPrinterFilter(enabled: Boolean) {
        binding.mercuryParcelShopFiltersView.setPrinterChip(enabled)
    }

    /**
     * Showing the pane leaves the dim background to the onExpand callback; hiding clears all three
     * views.
     */
    private fun showDetailView(shown: Boolean) {
        binding.mapPinDetailContainer.visibility = if (shown) View.VISIBLE else View.GONE
        binding.mapPinDetailGroup.visibility = if (shown) View.VISIBLE else View.GONE
        if (shown.not()) {
            binding.mapPinDetailBackground.visibility = View.GONE
        }
    }

    override fun setPackagelessFilter(enabled: Boolean) {
        binding.mercuryParcelShopFiltersView.setPackagelessChip(enabled)
    }

    override fun showPackageless(visible: Boolean) {
        binding.mercuryParcelShopFiltersView.showPackageless(visible)
    }

    /**
     * Returns true, which becomes the result of the markerTapped lambda.
     */
    private fun onMarkerClick(selectedShop: ParcelShopItem, onError: (errMsg: String) -> Unit): Boolean {
        binding.mapPinDetailContainer.visibility = View.VISIBLE
        binding.mapPinDetailContainer.setParcelShop(
            selectedShop, errorCallback = {
                onError.invoke(it)
            },
            tapPhoneNumCallback = {
                launchTelephoneApp(it)
            }
        )
        return true
    }

    private fun launchTelephoneApp(phoneNum: String) {
        try {
            // ACTION_DIAL opens the dialer with the number filled in and places no call itself.
            requireActivity().startActivity(
                Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phoneNum"))
            )
        } catch (e: ActivityNotFoundException) {
            // No app on this device can handle dialing.
        }
    }

    private fun setupMapFragmentErrorCallback() {
        mapFragment.onError = {
            showErrorMessage(it)
        }
    }

    private fun setupMapFragmentMarkerCallback() {
        // Dims the background only while the pin detail is expanded.
        binding.mapPinDetailContainer.onExpand = {
            binding.mapPinDetailBackground.visibility = if (it) View.VISIBLE else View.GONE
        }
        // onHidden(true) hides the pane, onHidden(false) shows it.
        binding.mapPinDetailContainer.onHidden = {
            // convert to expand logic
            showDetailView(!it)
        }
        mapFragment.markerTapped = {
            showDetailView(true)
            onMarkerClick(it, onError = {
                showErrorMessage(it)
            })
        }
    }

    private fun setupMapFragmentSearchThisAreaCallback() {
        // The centre of the visible map bounds becomes a Location; the provider name is just a
        // label.
        mapFragment.onSearchThisAreaClicked = { bounds ->
            val location = Location("SearchThisAreaLocation")
            location.latitude = bounds.center.latitude
            location.longitude = bounds.center.longitude
            presenter.getParcelShopsForLocation(location)
        }
    }

    private fun setupTabs() {
        // Page 0 is the list and page 1 the map, matching tabList.
        binding.listMapsViewpager.adapter = GenericFragmentPagerAdapter(
            childFragmentManager,
            arrayOf(
                GenericFragmentPage(
                    getString(R.string.parcel_shop_finder_list_tab_heading),
                    listFragment
                ),
                GenericFragmentPage(
                    getString(R.string.parcel_shop_finder_map_tab_heading),
                    mapFragment
                )
            ).toList()
        )
        tabList = listOf(binding.tabListView, binding.tabMapView)
        // The pager starts on page 0, so the list tab starts selected.
        binding.tabListView.isTabSelected = true
        binding.tabListView.setOnClickListener {
            showDetailView(false)
            logAnalyticsEvent(AnalyticsEvents.DROP_OFF_LIST_VIEW_TAPPED)
            handleTab(0)
        }
        binding.tabMapView.setOnClickListener {
            logAnalyticsEvent(AnalyticsEvents.DROP_OFF_MAP_VIEW_TAPPED)
            handleTab(1)
        }
    }

    private fun handleTab(position: Int) {
        tabOn(position)
        // 1 xor position maps 0 to 1 and 1 to 0, turning off the other tab; it holds only for the
        // two positions used here.
        tabOff(1 xor position)
        binding.listMapsViewpager.setCurrentItem(position, true)
    }

    private fun tabOn(position: Int) {
        tabList[position].isSelected = true
        tabList[position].isTabSelected = true
    }

    private fun tabOff(position: Int) {
        tabList[position].isSelected = false
        tabList[position].isTabSelected = false
    }

    private fun setupSearchView() {
        binding.parcelShopSearchView.disableIcon()
        // Only the keyboard's search action is consumed; other actions return false so default
        // handling runs.
        binding.parcelShopSearchView.editText!!.setOnEditorActionListener { v, actionId, event ->
            when (actionId) {
                EditorInfo.IME_ACTION_SEARCH -> {
                    hideKeyboard()
                    val string = binding.parcelShopSearchView.editText!!.getTextAsString()
                    // The typed text is stored before the search so the presenter can tell a typed
                    // search apart from a location-based one.
                    presenter.setPostcodeFromSearch(string)
                    presenter.getParcelShopsForLocationName(string)
                    true
                }
                else -> false
            }
        }
    }

    private fun setupButtons() {
        binding.locationImageButton.setOnClickListener {
            // Clears the typed postcode before searching near the device location.
            binding.parcelShopSearchView.editText!!.setText("")
            presenter.fetchNearestParcelShops()
        }
        // Any chip change refilters the current results.
        binding.mercuryParcelShopFiltersView.onChange = {
            presenter.filterResults()
        }
    }

    /**
     * Enabled from creation, so it handles every back press while it is registered.
     */
    private val callback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // Dropping the layout transition stops the filter animation listener from running
            // while the screen is left.
            binding.parcelShopFragment.layoutTransition = null
            // When there is nothing to navigate up to, the callback removes itself before
            // forwarding, so the activity's back press goes to the next handler instead of back
            // into this one.
            if (!navigateUp()) {
                // cancel this callback
                remove()
                activity?.onBackPressed()
            }
        }
    }

    /**
     * Nothing to reset on this screen.
     */
    override fun reset() { }
}
