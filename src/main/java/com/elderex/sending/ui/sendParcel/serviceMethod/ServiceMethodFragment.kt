/*
 * Drives the send-parcel step where the user picks a delivery speed, a collection or drop-off
 * method and a collection date. The fragment is a passive view: button clicks and adapter
 * callbacks go straight to ServiceMethodPresenter, and the presenter answers through the show,
 * hide, enable and navigate methods below. The presenter is built after updateFromArguments and
 * receives flags and mode, then gets the fragment arguments again on every resume and pause. The
 * three adapters are created lazily and belong to the fragment instance, so they outlive each
 * view. Later steps receive the mode so the flow stays in the same mode.
 */
package com.elderex.sending.ui.sendParcel.serviceMethod

import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import com.elderex.analytics.AnalyticsEvents
import com.elderex.base.ResponsiveGridLayoutManager
import com.elderex.baseapp.arch.BackPressAware
import com.elderex.baseapp.utils.extensions.releaseAdapter
import com.elderex.design.R as DesignR
import com.elderex.design.view.dialog.MercuryBottomSheetDialog
import com.elderex.design.view.dialog.MercuryDialog
import com.elderex.design.view.dialog.MercuryDialogType
import com.elderex.parcelshops.ui.ParcelShopActivity
import com.elderex.sending.R
import com.elderex.sending.data.templates.NetworkEntryMethodField
import com.elderex.sending.data.templates.SpeedOfServiceField
import com.elderex.sending.databinding.FragmentServiceMethodBinding
import com.elderex.sending.ui.SendingBindingFragment
import org.joda.time.DateTime

class ServiceMethodFragment :
    SendingBindingFragment<ServiceMethodPresenter, FragmentServiceMethodBinding>(),
    ServiceMethodMvp.View, BackPressAware {
    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentServiceMethodBinding = FragmentServiceMethodBinding::inflate
    /**
     * The callbacks are method references. The parcelshop, speed and method callbacks forward to
     * the presenter, while the location charge callback only opens a local bottom sheet.
     */
    private val deliveryMethodAdapter: DeliveryMethodAdapter by lazy {
        DeliveryMethodAdapter(::onViewParcelshopsClicked, ::onServiceSpeedSelected, ::showLocationChargeDialog)
    }
    private val collectionMethodAdapter: CollectionMethodAdapter by lazy {
        CollectionMethodAdapter(::onViewParcelshopsClicked, ::onServiceMethodSelected)
    }
    private val collectionDateAdapter: CollectionDateAdapter by lazy {
        CollectionDateAdapter(::onCollectionDateSelected)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        logAnalyticsEvent(AnalyticsEvents.SEND_METHODS)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initToolbar(R.string.send_title, DesignR.drawable.mercury_ic_chevron_left_neutral_01)
        updateFromArguments()

        // A new presenter replaces any earlier one each time the view is created. It must exist
        // before onResume and onPause call it.
        presenter = ServiceMethodPresenter(this)
        presenter.onViewCreated(null, flags, mode)

        binding.btnServiceMethodNext.setOnClickListener { presenter.onSubmitClicked() }

        binding.rvServiceMethodDelivery.adapter = deliveryMethodAdapter
        binding.rvServiceMethodCollection.adapter = collectionMethodAdapter

        // The column width given to the grid is the day selector width plus a tiny margin, so the
        // number of date columns follows the space available.
        binding.rvServiceMethodCollectionDate.layoutManager = ResponsiveGridLayoutManager(context,
            resources.getDimension(DesignR.dimen.day_selector_width) + resources.getDimension(R.dimen.margin_tiny))
        binding.rvServiceMethodCollectionDate.adapter = collectionDateAdapter

        // Back presses navigate up rather than closing the whole flow.
        setHandleBackPressed { navigateUp() }
    }

    override fun onResume() {
        super.onResume()
        // requireArguments throws if the fragment was started without arguments, so this screen
        // must always be opened with a bundle.
        presenter.onResume(requireArguments())
    }

    override fun onPause() {
        super.onPause()
        presenter.onPause(requireArguments())
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding.rvServiceMethodDelivery.releaseAdapter()
        binding.rvServiceMethodCollectionDate.releaseAdapter()
    }

    fun onCollectionDateSelected(date: DateTime) {
        presenter.onCollectionDateSelected(date)
    }

    fun onViewParcelshopsClicked() {
        presenter.onViewParcelshopsClicked()
    }

    fun onServiceSpeedSelected(serviceSpeed: SpeedOfServiceField?) {
        presenter.onServiceSpeedSelected(serviceSpeed)
    }

    /**
     * Reached from the delivery adapter. It shows only static text and does not notify the
     * presenter.
     */
    fun showLocationChargeDialog() {
        MercuryBottomSheetDialog()
            .setTitle(R.string.send_what_is_a_location_charge)
            .setMessage(R.string.send_what_is_a_location_charge_description)
            .show(childFragmentManager, null)
    }

    fun onServiceMethodSelected(serviceMethod: NetworkEntryMethodField?) {
        presenter.onServiceMethodSelected(serviceMethod)
    }

    override fun showServiceSpeeds(
        serviceSpeeds: List<SpeedOfServiceField>,
        selectedSpeed: SpeedOfServiceField?,
        compatibleSpeeds: List<String>,
        isRemote: Boolean
    ) {
        binding.tvServiceMethodDelivery.isVisible = true
        binding.rvServiceMethodDelivery.isVisible = true
        // The methods are set first, then the selection and flags. The adapter is enabled only
        // when there is at least one speed, so an empty list gives a disabled section.
        deliveryMethodAdapter.setDeliveryMethods(serviceSpeeds)
        deliveryMethodAdapter.setSelected(selectedSpeed)
        deliveryMethodAdapter.setEnabled(serviceSpeeds.isNotEmpty())
        deliveryMethodAdapter.setCompatible(compatibleSpeeds)
        deliveryMethodAdapter.setRemote(isRemote)
    }

    override fun showServiceMethods(
        serviceMethods: List<NetworkEntryMethodField>,
        selectedMethod: NetworkEntryMethodField?,
        compatibleMethods: List<String>,
        isPostable: Boolean,
        isNextDay: Boolean
    ) {
        binding.tvServiceMethodCollection.isVisible = true
        binding.rvServiceMethodCollection.isVisible = true
        collectionMethodAdapter.collectionMethods = serviceMethods
        collectionMethodAdapter.selected = selectedMethod
        collectionMethodAdapter.compatible = compatibleMethods
        collectionMethodAdapter.isPostable = isPostable
        collectionMethodAdapter.isNextDay = isNextDay
        // Tapping the postable link scrolls the outer scroll view back to the top.
        collectionMethodAdapter.postableHyperLink = {
            binding.vgServiceMethod.smoothScrollTo(0, 0)
        }
    }

    override fun enableServiceMethods(enabled: Boolean) {
        collectionMethodAdapter.enabled = enabled
    }

    override fun updateParcelshopText(distance: Float?) {
        // A null distance leaves any existing drop-off text as it is.
        distance?.let {
            val formatter = context!!.getString(R.string.service_method_nearest_drop_off, distance)
            // The styled part starts at the first digit of the distance
            var firstNumberIndex = -1
            // Scans for the first digit so that only the distance part is styled. For example, in
            // the text "abc 3.5" the first digit is at index 4, and the styled range covers "3.5".
            for ((index, c) in formatter.withIndex()) {
                if (c.isDigit()) {
                    firstNumberIndex = index
                    break
                }
            }
            // The string is formatted again with the same distance, so the index from the scan
            // matches this text. All three spans run from that index to the end of the text.
            val spannable = SpannableString(context!!.getString(R.string.service_method_nearest_drop_off, distance)).apply {
                setSpan(StyleSpan(Typeface.BOLD), firstNumberIndex, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                setSpan(UnderlineSpan(), firstNumberIndex, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                setSpan(
                    ForegroundColorSpan(
                        ContextCompat.getColor(context!!, DesignR.color.brand_01_links)
                    ),
                    firstNumberIndex, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            // Both adapters get the same spannable instance.
            deliveryMethodAdapter.setDropOffLocationText(spannable)
            collectionMethodAdapter.dropOffLocationText = spannable
        }
    }

    override fun showParcelshops(postcode: String) {
        logAnalyticsEvent(AnalyticsEvents.SEND_METHOD_FIND_A_DROP_OFF)
        // The analytics event is logged before the parcelshop finder opens for the given postcode.
        ParcelShopActivity.start(this, postcode)
    }

    override fun showCollectionDates(collectionDates: List<DateTime>, selectedDate: DateTime?) {
        // The dates are set before the selection so that the selected date can be matched against
        // the new list. The title, subtitle and container shown here are the same three views that
        // hideCollectionDates hides.
        collectionDateAdapter.dates = collectionDates
        collectionDateAdapter.setSelected(selectedDate)
        binding.tvServiceMethodCollectionDateTitle.isVisible = true
        binding.tvServiceMethodCollectionDateSubtitle.isVisible = true
        binding.vgServiceMethodCollectionDate.isVisible = true
    }

    override fun hideCollectionDates() {
        binding.tvServiceMethodCollectionDateTitle.isVisible = false
        binding.tvServiceMethodCollectionDateSubtitle.isVisible = false
        binding.vgServiceMethodCollectionDate.isVisible = false
    }

    override fun hideSubmitButton(hide: Boolean) {
        // Passing true removes the button from view; passing false shows it again.
        binding.btnServiceMethodNext.isVisible = hide.not()
    }

    override fun enableSubmitButton() {
        binding.btnServiceMethodNext.isEnabled = true
    }

    override fun disableSubmitButton() {
        binding.btnServiceMethodNext.isEnabled = false
    }

    override fun showAddons() {
        // The current mode is passed on under the same key that both next steps receive.
        navigateTo(R.id.actionOpenAddOns, bundleOf("mode.enum.str" to mode))
    }

    override fun showParcelDetails() {
        navigateTo(R.id.actionOpenParcelDetails, bundleOf("mode.enum.str" to mode))
    }

    override fun showError() {
        // A plain error only shows the dialog, and the user stays on this screen.
        MercuryDialog.Builder(context(), MercuryDialogType.ERROR)
            .show(childFragmentManager)
    }

    override fun showFatalError() {
        // A fatal error closes the active screen once the dialog is dismissed.
        MercuryDialog.Builder(context(), MercuryDialogType.ERROR)
            .setOnDismissListener { closeActive() }
            .show(childFragmentManager)
    }

    override fun showLoading() {
        binding.serviceMethodLoading.setLoading(true)
    }

    override fun hideLoading() {
        // Besides stopping the spinner, this reveals the main container. showLoading does not hide
        // it again.
        binding.serviceMethodLoading.setLoading(false)
        binding.vgServiceMethod.isVisible = true
    }

    override fun closeScreen() {
        closeActive()
    }
}
