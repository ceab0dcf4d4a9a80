/*
 * Runs a price-checker screen that collects either a fixed parcel type or a weight band, plus
 * sender and recipient addresses. Every user action goes to PriceCheckerPresenter. onViewCreated
 * creates the presenter, passes it the fragment arguments, then wires clicks and weight picks to
 * it. Address edits go to FindAddressActivity through two result launchers, and an OK result's
 * addressee flows back into the presenter. The presenter then calls the View methods here to
 * switch panels, show errors, toggle submit, navigate on with a mode, or show error dialogs.
 */
package com.elderex.sending.ui.priceChecker

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import com.appdynamics.eumagent.runtime.InstrumentationCallbacks
import com.elderex.address.model.AddressObject
import com.elderex.address.model.Addressee
import com.elderex.address.ui.findAddress.FindAddressActivity
import com.elderex.address.ui.findAddress.FindAddressMode
import com.elderex.address.ui.findAddress.FindAddressType
import com.elderex.analytics.AnalyticsEvents
import com.elderex.baseapp.arch.BackPressAware
import com.elderex.baseapp.utils.androidExt.setStatusBarColorById
import com.elderex.baseapp.utils.deeplink.DeepLinkData
import com.elderex.baseapp.utils.urlhelper.UrlHelper
import com.elderex.design.R as DesignR
import com.elderex.design.view.dialog.MercuryDialog
import com.elderex.design.view.dialog.MercuryDialogType
import com.elderex.hercules.utils.getAsPoundsWithFormat
import com.elderex.sending.R
import com.elderex.sending.data.models.ParcelType
import com.elderex.sending.data.models.Product
import com.elderex.sending.data.templates.WeightBandField
import com.elderex.sending.databinding.FragmentPriceCheckerBinding
import com.elderex.sending.ui.SendingBindingFragment

class PriceCheckerFragment :
    SendingBindingFragment<PriceCheckerPresenter, FragmentPriceCheckerBinding>(),
    PriceCheckerMvp.View, BackPressAware {

    /**
     * Argument keys: the parcel type, force-new-parcel flag and deep-link data are read in
     * onViewCreated, and KEY_MODE carries the mode to the next destination.
     */
    companion object {
        private const val PARAM_PARCELTYPE = "parcelType.obj"
        private const val PARAM_FORCE_NEW_PARCEL = "new_parcel.bool"
        private const val KEY_DEEPLINK_PARCEL_DETAILS = "deeplink.target.string"
        private const val KEY_MODE = "mode.enum.str"
    }

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentPriceCheckerBinding =
        FragmentPriceCheckerBinding::inflate

    /**
     * Registered as a property initializer because AndroidX requires result launchers to be
     * registered before the fragment is created. The callback relies on presenter, which is only
     * assigned in onViewCreated.
     */
    private val resultLauncherFromAddress = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        if (it.resultCode == Activity.RESULT_OK) {
            // Both launchers read the picked Addressee under the same extra key. Only an OK result
            // reaches the presenter, so cancelling leaves the current address unchanged.
            val addressObj = it.data?.getSerializableExtra("addressee.obj") as Addressee
            presenter.onFromAddressUpdate(addressObj)
        }
    }

    /**
     * Kept separate from the from-address launcher so its result is routed to onToAddressUpdate.
     */
    private val resultLauncherToAddress = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        if (it.resultCode == Activity.RESULT_OK) {
            val addressObj = it.data?.getSerializableExtra("addressee.obj") as Addressee
            presenter.onToAddressUpdate(addressObj)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Logged in onCreate rather than onViewCreated, so a view recreated from the back stack
        // does not log the screen again.
        logAnalyticsEvent(AnalyticsEvents.SEND_PRICE_CHECKER)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initToolbar(
            R.string.send_title, DesignR.drawable.mercury_ic_chevron_left_neutral_01
        )
        // A fresh presenter is built each time the view is created, with this fragment as its
        // View.
        presenter = PriceCheckerPresenter(this)
        // With no arguments, the presenter's onCreate is skipped entirely. A missing or wrongly
        // typed parcel type or deep link becomes null through the safe casts, and a missing flag
        // reads as false. Arguments outlive the view, so removing the flag stops a recreated view
        // from forcing a new parcel again.
        arguments?.apply {
            presenter.onCreate(
                this.getSerializable(PARAM_PARCELTYPE) as? ParcelType,
                this.getBoolean(PARAM_FORCE_NEW_PARCEL, false),
                this.getSerializable(KEY_DEEPLINK_PARCEL_DETAILS) as? DeepLinkData
            )
            // The forced new parcel flag applies only once
            this.remove(PARAM_FORCE_NEW_PARCEL)
        }
        setStatusBarColorById(DesignR.color.brand_01, DesignR.color.brand_01)
        setHasOptionsMenu(true)
        hideTabBar()
        setupUI()
        createListeners()
        createDebug()

        // Back presses show the exit dialog instead of leaving at once; the empty lambda adds no
        // extra action.
        setHandleBackPressed {
            showExitDialog {}
        }
    }

    /**
     * The guide opens a URL looked up by key through UrlHelper. The from, to and submit clicks
     * only forward to the presenter.
     */
    private fun createListeners() {
        InstrumentationCallbacks.setOnClickListenerCalled(binding.priceCheckerParcelGuide) { view ->
            UrlHelper.openUrl(
                context(), "parcel_size_guide_calc_url"
            )
        }
        InstrumentationCallbacks.setOnClickListenerCalled(binding.priceCheckerFrom) {
            presenter.onFromAddressClicked()
        }
        InstrumentationCallbacks.setOnClickListenerCalled(binding.priceCheckerTo) {
            presenter.onToAddressClicked()
        }
        InstrumentationCallbacks.setOnClickListenerCalled(binding.priceCheckerSubmit) {
            presenter.onSubmitClicked()
        }
    }

    private fun setupUI() {
        binding.priceCheckerWeights.onWeightClick = {
            presenter.onWeightSelected(it)
        }
    }

    /**
     * Fixed parcel type mode hides the weight picker and its group, and fills the parcel type
     * card. The chevron is INVISIBLE rather than GONE, so it keeps its space in the row.
     */
    override fun showParcelType(parcelType: ParcelType) {
        binding.priceCheckerParcelWeightGroup.visibility = View.GONE
        binding.priceCheckerWeights.visibility = View.GONE
        binding.priceCheckerParcelType.visibility = View.VISIBLE
        binding.priceCheckerParcelTypeElement.parcelTypeChevron.visibility = View.INVISIBLE
        binding.priceCheckerParcelTypeElement.parcelTypeName.text = parcelType.name
        binding.priceCheckerParcelTypeElement.parcelTypeWeight.text = parcelType.weightName
        // The value is widened to Double before pound formatting, then inserted into the prefix
        // string.
        binding.priceCheckerParcelTypeElement.parcelTypeValue.text =
            getString(
                R.string.parcel_type_value_prefix,
                parcelType.value.toDouble().getAsPoundsWithFormat()
            )
    }

    /**
     * Opposite of showParcelType, so only one of the two panels is visible at a time. A null
     * selectedBand is handed to the picker unchanged.
     */
    override fun showWeights(
        weights: List<WeightBandField>,
        selectedBand: WeightBandField?
    ) {
        binding.priceCheckerParcelWeightGroup.visibility = View.VISIBLE
        binding.priceCheckerWeights.visibility = View.VISIBLE
        binding.priceCheckerParcelType.visibility = View.GONE
        binding.priceCheckerWeights.weights = weights
        binding.priceCheckerWeights.bandSelected = selectedBand
    }

    override fun showFromPostcode(postcode: String) {
        binding.priceCheckerFrom.setText(postcode)
    }

    override fun showToPostcode(postcode: String) {
        binding.priceCheckerTo.setText(postcode)
    }

    /**
     * Opens the finder in sender mode, seeded with a possibly null postcode and the known
     * addresses. The list is copied into an ArrayList because putExtra needs a concrete
     * serializable list.
     */
    override fun showEditFromAddressScreen(postcode: String?, addresses: List<AddressObject>) {
        val intent = Intent(context, FindAddressActivity::class.java)
            .putExtra("mode.enum.string", FindAddressMode.SENDER.name)
            .putExtra("arg.find.postcode", postcode)
            .putExtra("type.enum.string", FindAddressType.SEND.name)
            .putExtra("list.enum.array", ArrayList<AddressObject>(addresses))
            .addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
        resultLauncherFromAddress.launch(intent)
    }

    /**
     * Recipient counterpart of showEditFromAddressScreen. The different builder order has no
     * effect, since each call returns the same Intent.
     */
    override fun showEditToAddressScreen(postcode: String?, addresses: List<AddressObject>) {
        val intent = Intent(context, FindAddressActivity::class.java)
            .putExtra("mode.enum.string", FindAddressMode.RECIPIENT.name)
            .putExtra("arg.find.postcode", postcode)
            .putExtra("type.enum.string", FindAddressType.SEND.name)
            .addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
            .putExtra("list.enum.array", ArrayList<AddressObject>(addresses))
        resultLauncherToAddress.launch(intent)
    }

    override fun showLoading() {
        binding.priceCheckerLoading.setLoading(true)
    }

    /**
     * The scroll content is only ever made visible here, so it appears once the first load
     * finishes and stays visible on later loads.
     */
    override fun hideLoading() {
        binding.priceCheckerLoading.setLoading(false)
        binding.priceCheckerScroll.visibility = View.VISIBLE
    }

    override fun hideAddressError() {
        binding.priceCheckerAddressError.visibility = View.GONE
    }

    override fun showAddressError() {
        binding.priceCheckerAddressError.visibility = View.VISIBLE
    }

    override fun enableWeights() {
        binding.priceCheckerWeights.weightsEnabled = true
    }

    override fun enableSubmitButton() {
        binding.priceCheckerSubmit.isEnabled = true
    }

    override fun disableSubmitButton() {
        binding.priceCheckerSubmit.isEnabled = false
    }

    /**
     * hideAddressFromError reverses this by restoring the normal input background.
     */
    override fun showAddressFromError() {
        binding.priceCheckerFromError.visibility = View.VISIBLE
        binding.priceCheckerFrom.background =
            ContextCompat.getDrawable(requireContext(), DesignR.drawable.mercury_edit_error_bg)
        binding.priceCheckerFromError.text =
            requireContext().getString(R.string.send_price_checker_address_error)
    }

    override fun hideAddressFromError() {
        binding.priceCheckerFromError.visibility = View.GONE
        binding.priceCheckerFrom.background =
            ContextCompat.getDrawable(requireContext(), DesignR.drawable.mercury_input_field)
    }

    /**
     * The message uses priceCheckerAddressError, the same view toggled by showAddressError and
     * hideAddressError. Either of those also changes this message, without resetting the to
     * field's background.
     */
    override fun showAddressToError() {
        binding.priceCheckerAddressError.visibility = View.VISIBLE
        binding.priceCheckerTo.background =
            ContextCompat.getDrawable(requireContext(), DesignR.drawable.mercury_edit_error_bg)
        binding.priceCheckerAddressError.text =
            requireContext().getString(R.string.send_price_checker_address_error)
    }

    override fun hideAddressToError() {
        binding.priceCheckerAddressError.visibility = View.GONE
        binding.priceCheckerTo.background =
            ContextCompat.getDrawable(requireContext(), DesignR.drawable.mercury_input_field)
    }

    override fun openParcelJourney(mode: SendingBindingFragment.Companion.Mode, products: List<Product>) {
        // The mode reaches the destination in the navigation bundle under KEY_MODE.
        navigateTo(R.id.actionOpenServiceMethod, bundleOf(KEY_MODE to mode))
    }

    override fun openSizeBandJourney(mode: SendingBindingFragment.Companion.Mode, products: List<Product>) {
        navigateTo(R.id.actionOpenSizeBand, bundleOf(KEY_MODE to mode))
    }

    /**
     * Both error dialogs are shown on the child fragment manager and hand cleanup to tidyUpOnExit
     * when dismissed.
     */
    override fun showFatalError() {
        MercuryDialog
            .Builder(context, MercuryDialogType.ERROR_FULFILL_REQUEST)
            .setOnDismissListener {
                tidyUpOnExit()
            }.show(childFragmentManager)
    }

    override fun showNoNetworkErrorMsg() {
        MercuryDialog
            .Builder(context, MercuryDialogType.ERROR_NETWORK_CONNECTION)
            .setOnDismissListener {
                tidyUpOnExit()
            }.show(childFragmentManager)
    }

    private fun createDebug() {
    }
}
