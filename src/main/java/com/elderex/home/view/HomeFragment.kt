/*
 * Runs the home screen, which shows a quick-actions list and a tracked-parcels list that
 * HomePresenter drives through the HomeMvp.View callbacks. The presenter is created in onCreate
 * and started in onViewCreated, before the click listeners are attached. It then sends data,
 * visibility, loading state and section order back through the overridden view methods. Taps
 * navigate to other destinations, log analytics events and usually hide the host's tab bar through
 * HomeContainerFragment; onResume shows the tab bar again.
 */
package com.elderex.home.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import com.elderex.analytics.AnalyticsEvents
import com.elderex.analytics.AnalyticsParameter
import com.elderex.base.extension.getMercuryToolbar
import com.elderex.baseapp.arch.BaseBindingFragment
import com.elderex.baseapp.utils.urlhelper.UrlHelper
import com.elderex.design.view.dialog.MercuryDialog
import com.elderex.design.view.dialog.MercuryDialogType
import com.elderex.design.view.quick_action.QuickActionModel
import com.elderex.hercules.data.model.Parcel
import com.elderex.hercules.utils.replaceSpecialCharsToUnderline
import com.elderex.hercules.utils.UsageMode
import com.elderex.home.HomeContainerFragment
import com.elderex.home.R
import com.elderex.home.databinding.FragmentHomeBinding
import com.elderex.more.myplaces.model.AddressWrapper
import com.elderex.tracking.arch.TrackingLookupTextModule

class HomeFragment : BaseBindingFragment<HomePresenter, FragmentHomeBinding>(), HomeMvp.View {

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentHomeBinding =
        FragmentHomeBinding::inflate

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The presenter must exist before onViewCreated calls presenter.onCreate(). The fragment
        // passes itself so the presenter can call back through HomeMvp.View.
        presenter = HomePresenter(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The toolbar logo and title are set before super inflates the binding.
        getMercuryToolbar()?.setHeaderLogo(com.elderex.design.R.drawable.mercury_evri_logo)
        initToolbar(R.string.home_title)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        presenter.onCreate()

        // Quick actions are identified by their position in the list
        binding.qavHome.onQuickActionsClickListener = {
            when (it) {
                // A position outside 0..6 matches no branch, so the tap is ignored.
                0 -> {
                    presenter.onWhatThreeWordsItemPressed()
                    logAnalyticsEvent(AnalyticsEvents.HOME_QUICK_WHAT_3_WORDS_TAPPED)
                }
                1 -> {
                    // Each navigating branch hides the host tab bar after it navigates; onResume
                    // shows it again when this fragment returns.
                    navigateTo(R.id.actionHomeFragmentToPlayFragment)
                    logAnalyticsEvent(AnalyticsEvents.HOME_QUICK_EVRI_VIDEO_TAPPED)
                    hideTabBar(true)
                }
                2 -> {
                    navigateTo(R.id.actionHomeFragmentToAccountDetailsFragment)
                    logAnalyticsEvent(AnalyticsEvents.HOME_QUICK_ACCOUNT_DETAILS_TAPPED)
                    hideTabBar(true)
                }
                3 -> {
                    val titleRes = R.string.home_find_drop_off_title

                    // The drop-off finder gets its title as a resolved string under
                    // "title.string", not as a resource id.
                    navigateTo(
                        R.id.actionHomeFragmentToParcelShopFinderFragment,
                        bundleOf(
                            "title.string" to getString(titleRes),
                        )
                    )
                    logAnalyticsEvent(AnalyticsEvents.HOME_QUICK_DROP_OFF_TAPPED)
                    hideTabBar(true)
                }
                4 -> {
                    navigateTo(R.id.actionHomeFragmentToMyPlacesFragment)
                    logAnalyticsEvent(AnalyticsEvents.HOME_QUICK_MY_PLACES_TAPPED)
                    hideTabBar(true)
                }
                5 -> {
                    // Help opens through UrlHelper and leaves the tab bar unchanged.
                    UrlHelper.openUrl(context, "help_url")
                    logAnalyticsEvent(AnalyticsEvents.HOME_QUICK_HELP_TAPPED)
                }
                6 -> {
                    // The tap event below is logged right away. SIGN_OUT is logged only from the
                    // callback given to presenter.logout, which runs after the user presses the
                    // dialog's primary button.
                    MercuryDialog.Builder(context, MercuryDialogType.LOGOUT)
                        .setOnPrimaryButtonListener {
                            presenter.logout {
                                logAnalyticsEvent(AnalyticsEvents.SIGN_OUT)
                            }
                        }.show(childFragmentManager)
                    logAnalyticsEvent(AnalyticsEvents.HOME_QUICK_SIGN_OUT_TAPPED)
                }

            }
        }

        // The stage title of the parcel's current event goes through
        // replaceSpecialCharsToUnderline before it is logged. The presenter is notified last, with
        // the tapped position.
        binding.tpvHome.onTrackedParcelClickListener = { parcel, position ->
            hideTabBar(true)
            logAnalyticsEvent(AnalyticsEvents.TRACK_STATUS_SCREEN, Bundle().apply {
                putString(
                    AnalyticsParameter.TRACKING_STATUS_SCREEN.toString(),
                    TrackingLookupTextModule.getStageTitle(
                        parcel.currentEvent.stage.code,
                        context
                    ).replaceSpecialCharsToUnderline()
                )
                // From this screen, guest tracking is always reported as the string "false".
                putString(AnalyticsParameter.TRACKING_GUEST_TRACK.toString(), false.toString())
            })
            navigateTo(
                R.id.actionHomeFragmentToParcelDetailsFragment,
                bundleOf(
                    "parcel.obj" to parcel,
                    "back_button.boolean" to true,
                )
            )
            presenter.sendTrackParcelEvent(position)
        }
        // Selects tab 2 through setTabBar's defaults, with the callback enabled, then opens the
        // tracking list and notifies the presenter.
        binding.tpvHome.onViewAllTrackedParcelClickListener = {
            setTabBar()
            navigateTo(
                R.id.actionHomeFragmentToTrackingFragment,
                bundleOf(
                    "back_button.boolean" to true
                )
            )
            setTabBar()
            presenter.sendAllParcelEvents()
        }

        // This event is logged once each time the view is created.
        logAnalyticsEvent(AnalyticsEvents.HOME)
    }

    override fun onResume() {
        super.onResume()
        // Shows the tab bar again after the navigation branches hid it.
        hideTabBar(false)
    }

    override fun setQuickActionList(quickActionList: List<QuickActionModel>) {
        // The title is set again each time the presenter supplies a list.
        binding.qavHome.title = getString(R.string.home_quick_action_title)
        binding.qavHome.setData(quickActionList)

    }

    override fun setTrackedParcels(trackedParcels: List<Parcel>) {
        binding.tpvHome.title = getStringRes(R.string.home_tracked_parcel_title)
        binding.tpvHome.setData(trackedParcels)
    }

    override fun showTrackedParcels(isVisible: Boolean) {
        // The section is shown only if it is requested and has content. For example,
        // showTrackedParcels(true) with an empty list leaves it hidden.
        binding.tpvHome.isVisible = isVisible && binding.tpvHome.isNotEmpty
    }

    override fun showQuickActions(isVisible: Boolean) {
        binding.qavHome.isVisible = isVisible && binding.qavHome.isNotEmpty
    }

    override fun setProgress(isLoading: Boolean) {
        // While loading, the content group is hidden; both views switch back when isLoading is
        // false.
        binding.pvHome.setLoading(isLoading)
        binding.vgHome.isVisible = !isLoading
    }

    /**
     * Passes UsageMode.FROM_HOME with the address so the target screen knows it was opened from
     * home.
     */
    override fun showPreciseLocationScreen(addressWrapper: AddressWrapper) {
        hideTabBar(true)
        navigateTo(
            R.id.actionHomeFragmentToPreciseLocationFragment,
            bundleOf(
                "address.wrapper.object" to addressWrapper, "mode.enum" to UsageMode.FROM_HOME
            )
        )
    }

    /**
     * Uses the same destination and analytics event as quick action 4.
     */
    override fun showMyPlacesInitialScreen() {
        hideTabBar(true)
        navigateTo(R.id.actionHomeFragmentToMyPlacesFragment)
        logAnalyticsEvent(AnalyticsEvents.HOME_QUICK_MY_PLACES_TAPPED)
    }

    override fun configureOrder(trackingOrder: Int, quickActionsOrder: Int) {
        // If the orders are duplicated, keep the current layout
        val order = listOf(trackingOrder, quickActionsOrder)
        // For example, (1, 1) gives a distinct size of 1 against 2, so the method returns and
        // nothing is rebuilt.
        if (order.distinct().size != order.size) return

        // These views are held in locals so they can be added back after the group is cleared. Any
        // other child of vgHome is dropped.
        val trackingView = binding.tpvHome
        val quickActionView = binding.qavHome
        val divider = binding.dividerHome

        binding.vgHome.removeAllViews()

        // For example, tracking 2 and quick actions 1 sort to [1, 2], so quick actions are added
        // first and tracking second. Because the orders are distinct, each view is added exactly
        // once.
        order.sorted().forEach {
            when (it) {
                trackingOrder -> binding.vgHome.addView(trackingView)
                quickActionsOrder -> binding.vgHome.addView(quickActionView)
            }
        }
        binding.vgHome.addView(divider, INDEX_AFTER_FIRST_ELEMENT)
        // Divider visibility is worked out only here. Later calls to showTrackedParcels or
        // showQuickActions do not update it.
        isDividerShown()
    }

    /**
     * The context must be an AppCompatActivity, or the cast throws. If no HomeContainerFragment is
     * among the activity's fragments, nothing happens.
     */
    private fun hideTabBar(hide: Boolean) {
        (context as AppCompatActivity).supportFragmentManager.fragments.find { it is HomeContainerFragment }
            ?.let { fragment ->
                if (fragment is HomeContainerFragment) {
                    if (hide) fragment.hideTabBar() else fragment.showTabBar()
                }
            }
    }

    //set the tab
    private fun setTabBar(position: Int = 2, callback: Boolean = true) {
        (context as AppCompatActivity).supportFragmentManager.fragments.find { it is HomeContainerFragment }
            ?.let { fragment ->
                if (fragment is HomeContainerFragment) {
                    // The defaults, position 2 and callback true, are what the view-all listener
                    // uses.
                    fragment.setTab(position, callback)
                }
            }

    }

    private fun isDividerShown() {
        // The divider is visible only when both lists are visible.
        binding.dividerHome.isVisible = when {
            binding.qavHome.isVisible && binding.tpvHome.isVisible -> true
            else -> false
        }
    }

    companion object {
        /**
         * Index 1 puts the divider after the first view added back, so it sits between the two
         * sections.
         */
        private const val INDEX_AFTER_FIRST_ELEMENT = 1
    }

}
