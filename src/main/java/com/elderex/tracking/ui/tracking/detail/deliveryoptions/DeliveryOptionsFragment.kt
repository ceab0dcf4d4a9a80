/*
 * Shows a parcel's delivery options and hands the work to a presenter. onCreate reads the screen
 * arguments and builds the presenter with this fragment as its view. onViewCreated then starts the
 * presenter, asks it to refresh and attaches the quick-action listeners. The presenter reports
 * back through the view methods here: toolbar text, progress, lists, node details and errors. Taps
 * go back to the presenter, which can move on to My Places or to the diversion screen.
 */
package com.elderex.tracking.ui.tracking.detail.deliveryoptions

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.annotation.StringRes
import androidx.core.os.bundleOf

import com.elderex.analytics.AnalyticsEvents
import com.elderex.analytics.AnalyticsParameter
import com.elderex.base.extension.getMercuryToolbar
import com.elderex.baseapp.arch.BackPressAware
import com.elderex.baseapp.arch.BaseBindingFragment
import com.elderex.design.R
import com.elderex.design.view.dialog.MercuryDialog
import com.elderex.design.view.dialog.MercuryDialogType
import com.elderex.design.view.quick_action.QuickActionModel
import com.elderex.hercules.data.model.Parcel
import com.elderex.hercules.data.model.ParcelShop
import com.elderex.hercules.utils.UsageMode
import com.elderex.more.myplaces.model.AddressWrapper
import com.elderex.parcelshops.data.models.ParcelShopItem
import com.elderex.tracking.R as TrackingR
import com.elderex.tracking.databinding.FragmentTrackDeliveryOptionsBinding
import com.elderex.tracking.ui.tracking.detail.diversion.ParcelDiversionSafePlaceMode

import timber.log.Timber

class DeliveryOptionsFragment :
    BaseBindingFragment<DeliveryOptionsPresenter, FragmentTrackDeliveryOptionsBinding>(),
    DeliveryOptionsMvp.View, BackPressAware {

    /**
     * The base class calls this lambda to inflate the view binding for the layout.
     */
    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentTrackDeliveryOptionsBinding
        get() = { li, vg, b -> FragmentTrackDeliveryOptionsBinding.inflate(li, vg, b) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If the arguments or this key are missing, the guest flag is false.
        val isGuestTrack = arguments?.getBoolean("arg.track.guest.boolean") ?: false

        // The parcel and flow type are required: if either is absent, the cast to a non-null type
        // throws.
        val parcel = arguments?.getSerializable("safe_place_diversion_parcel") as Parcel
        val type = arguments?.getSerializable("tracking_view_node") as TrackingFlowOptions
        val retailerName: String = arguments?.getString("tracking_retailer_name") ?: ""
        // The parcel shop is optional and may be null.
        val parcelShop = arguments?.getSerializable("tracking_node_object") as ParcelShop?
        logAnalyticsEvent(
            AnalyticsEvents.TRACK_DELIVERY_OPTIONS_SCREEN_VIEWED, bundleOf(
                AnalyticsParameter.TRACKING_GUEST_TRACK.toString() to if (isGuestTrack) "True" else "false"
            )
        )
        // The presenter is created here so that it already exists when onViewCreated uses it.
        presenter =
            DeliveryOptionsPresenter(this@DeliveryOptionsFragment, parcel, type, retailerName, parcelShop, isGuestTrack)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The presenter gets the context and loads data before the click listeners are attached.
        presenter.onCreate(context)
        presenter.refresh()

        setListeners()
    }

    /**
     * content.first is a string resource used as both the header text and the toolbar title, and
     * content.second is the header subtext.
     */
    override fun updateUI(content: Pair<Int, String>) {
        binding.apply {
            getMercuryToolbar()?.setHeaderSubText(getString(content.first), content.second)
        }
        initToolbarWithText(content.first, R.drawable.mercury_ic_chevron_left_neutral_01, true)
    }

    /**
     * The toolbar's home button goes to the activity's back handling; any other item returns false
     * so that something else can handle it.
     */
    override fun onOptionsItemSelected(item: MenuItem) = when (item.itemId) {
        android.R.id.home -> {
            activity?.onBackPressed()
            true
        }
        else -> false
    }

    /**
     * Hides the toolbar before the fragment detaches.
     */
    override fun onDetach() {
        getMercuryToolbar()?.hide()
        super.onDetach()
    }

    /**
     * ACTION_DIAL only opens the dialer with the number filled in and does not place the call; if
     * no app handles it, the exception is ignored.
     */
    private fun launchTelephoneApp(phoneNum: String) {
        try {
            requireActivity().startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phoneNum")))
        } catch (e: ActivityNotFoundException) {
            // No app on this device can handle dialing.
        }
    }

    /**
     * A null node does nothing; otherwise the item is marked visible and passed to the node
     * details view, with dialer and error-dialog callbacks.
     */
    override fun updateNodeDetails(node: ParcelShopItem?, enablePackeless: Boolean) {
        node?.apply {
            visualState = ParcelShopItem.VisualState.VISIBLE
            binding.nodeDetails.apply {
                setParcelShop(
                    parcelShopItem = node,
                    tapPhoneNumCallback = this@DeliveryOptionsFragment::launchTelephoneApp,
                    errorCallback = { message ->
                        MercuryDialog.Builder(this@DeliveryOptionsFragment.context, MercuryDialogType.ERROR)
                            .setMessage(message)
                            .show(childFragmentManager)
                    }
                )
                // Hides the more and distance parts and expands the details, so only the node's
                // own information is shown.
                hideMore(true)
                hideDistance(true)
                expandDetail()
                showPackageless(enablePackeless)
                visibility = View.VISIBLE
            }
        }
    }

    /**
     * Fills the list of options that can be chosen, in compact form.
     */
    override fun setDeliveryOptionsList(list: List<QuickActionModel>) {
        binding.apply {
            deliveryOptions.title = getString(TrackingR.string.delivery_options_title)
            deliveryOptions.compact = true
            deliveryOptions.setData(list)
        }
    }

    /**
     * Fills the current option section; its taps are handled separately in setListeners.
     */
    override fun setCurrentOption(list: List<QuickActionModel>) {
        binding.apply {
            currentOption.title = getString(TrackingR.string.delivery_options_current_title)
            currentOption.compact = true
            currentOption.setData(list)
        }
    }

    /**
     * While loading, the whole options view is removed from layout, and it comes back when loading
     * ends.
     */
    override fun setProgress(isLoading: Boolean) {
        binding.progressView.setLoading(isLoading)
        binding.deliveryOptionsView.visibility = if (isLoading) View.GONE else View.VISIBLE
    }

    /**
     * Hides the toolbar before going to My Places; the address is passed with the FROM_HOME usage
     * mode.
     */
    override fun showMyPlacesScreen(addressWrapper: AddressWrapper) {
        getMercuryToolbar()?.hide()
        navigateTo(
            resId = TrackingR.id.actionDeliveryOptionsFragmentToMyPlacesFragment,
            bundle = bundleOf(
                "address.wrapper.object" to addressWrapper,
                "mode.enum" to UsageMode.FROM_HOME
            )
        )
    }

    /**
     * Shows an error dialog; dismissing it leaves this screen through back handling.
     */
    override fun showRefreshError() {
        MercuryDialog.Builder(this.context(), MercuryDialogType.ERROR)
            .setOnDismissListener {
                activity?.onBackPressed()
            }.show(childFragmentManager)
    }

    /**
     * Node mode hides both option lists and shows the node container with the given subtitle.
     */
    override fun showNode(@StringRes res: Int) {
        binding.apply {
            nodeContainer.visibility = View.VISIBLE
            deliveryOptions.visibility = View.GONE
            currentOption.visibility = View.GONE
            nodeSubtitle.setText(res)
        }
    }

    /**
     * The reverse of showNode: it shows the option lists and hides the node container.
     */
    override fun showOptions() {
        binding.apply {
            nodeContainer.visibility = View.GONE
            deliveryOptions.visibility = View.VISIBLE
            currentOption.visibility = View.VISIBLE
        }
    }

    private fun setListeners() {
        binding.apply {
            // In the current option list, only the My Places id opens My Places, and every other
            // id is treated as a diversion choice.
            currentOption.onQuickActionsClickListener = { id ->
                if (id == DeliveryOptionsPresenter.Companion.Options.MyPlaces.id) {
                    presenter.navigateToMyPlaces()
                } else
                    presenter.selectDiversion(id)
            }

            deliveryOptions.onQuickActionsClickListener = { id ->
                presenter.selectDiversion(id)
            }
        }
    }

    /**
     * Logs the chosen option and the guest flag, then opens the diversion screen.
     */
    override fun startParcelDiversionScreen(
        parcel: Parcel?,
        mode: ParcelDiversionSafePlaceMode,
        isGuest: Boolean
    ) {
        Timber.d("${mode.name}")
        logAnalyticsEvent(
            AnalyticsEvents.TRACK_CHANGE_DELIVERY_OPTION_TAP,
            bundleOf(
                AnalyticsParameter.TRACKING_CHANGE_DELIVERY_OPTION.toString() to mode.analyticParam(),
                AnalyticsParameter.TRACKING_GUEST_TRACK.toString() to if (isGuest) "True" else "false"
            )
        )
        // The mode is passed as its string form, so the next screen has to turn it back into the
        // enum; the parcel and guest flag use the same keys this fragment reads in onCreate.
        navigateTo(
            resId = TrackingR.id.actionDeliveryOptionsFragmentToParcelDiversion,
            bundle = bundleOf(
                "safe_place_diversion_parcel" to parcel,
                "safe_place_diversion_mode" to mode.toString()
            ).apply {
                putBoolean("arg.track.guest.boolean", isGuest)
            }
        )
    }
}
