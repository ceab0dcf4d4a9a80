package com.elderex.more.myplaces.location

import android.app.Activity
import android.content.Intent
import android.location.Geocoder
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import com.elderex.baseapp.arch.BaseBindingFragment
import com.elderex.baseapp.utils.urlhelper.UrlHelper
import com.elderex.design.view.dialog.MercuryDialog
import com.elderex.design.view.dialog.MercuryDialogType
import com.elderex.hercules.utils.UsageMode
import com.elderex.more.R
import com.elderex.more.databinding.ElementElneviaBinding
import com.elderex.more.databinding.ElementMapPinBinding
import com.elderex.more.databinding.FragmentPreciseLocationBinding
import com.elderex.more.myplaces.MyPlaceContainerActivity
import com.elderex.more.myplaces.MyPlacesMode
import com.elderex.more.myplaces.model.AddressWrapper

class PreciseLocationFragment : BaseBindingFragment<PreciseLocationPresenter, FragmentPreciseLocationBinding>(),
    PreciseLocationMvp.View {

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentPreciseLocationBinding =
        FragmentPreciseLocationBinding::inflate

    private lateinit var w3wBinding: ElementElneviaBinding
    private lateinit var pinBinding: ElementMapPinBinding

    private val mode: UsageMode
        get() = arguments?.getSerializable(MODE_ARGS) as UsageMode

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        w3wBinding = ElementElneviaBinding.inflate(layoutInflater, binding.containerTop, false)
        pinBinding = ElementMapPinBinding.inflate(layoutInflater, binding.containerBottom, false)

        val addressWrapper = arguments?.getSerializable(ADDRESS_ARGS) as AddressWrapper
        presenter = PreciseLocationPresenter(this, addressWrapper, Geocoder(requireContext()), mode)
        presenter.updateModeUI(mode)
        presenter.onViewCreated()
    }

    override fun onResume() {
        super.onResume()
        activity?.title = getString(R.string.precise_location_title)
    }

    override fun setListeners() {
        binding.skipPreciseLocation.setOnClickListener { presenter.skipForNow() }
        binding.savePreciseLocationW3W.setOnClickListener { presenter.saveW3W() }
        pinBinding.preciseLocationPinContainer.setOnClickListener { presenter.setPin() }
        w3wBinding.preciseLocationInfoOutline.setOnClickListener { presenter.showW3WInfoDialog() }
        w3wBinding.preciseLocationW3WSearch.setOnClickListener { presenter.launchW3WUrl() }
        presenter.setUpW3WClickListeners(w3wBinding.preciseLocationW3WExpandGroup.referencedIds) { id ->
            w3wBinding.root.findViewById<View>(id).setOnClickListener { presenter.toggleW3WPanel() }
        }
        w3wBinding.suggestionEditTextW3W.apply {
            errorView(w3wBinding.suggestionErrorW3W)
            onSuggestionSelected { words ->
                if (words != null) presenter.validW3W(words) else presenter.invalidW3W()
            }
            setOnFocusChangeListener { _, hasFocus -> if (hasFocus) presenter.w3wOnFocus() }
        }
    }

    override fun setUpW3WPosition() {
        placeElements(top = w3wBinding.root, bottom = pinBinding.root)
    }

    override fun setUpMapPinPosition() {
        placeElements(top = pinBinding.root, bottom = w3wBinding.root)
    }

    private fun placeElements(top: View, bottom: View) {
        binding.containerTop.removeAllViews()
        binding.containerBottom.removeAllViews()
        binding.containerTop.addView(top)
        binding.containerBottom.addView(bottom)
    }

    override fun resetView() {
        hideW3WSaveButton()
        collaspeW3WPanel()
        pinBinding.preciseLocationLatlongLabel.visibility = View.GONE
    }

    override fun setDefaultLabelText() {
        pinBinding.preciseLocationPinLabel.setText(R.string.precise_location_pin_default)
    }

    override fun setLocation(latitude: String?, longitude: String?) {
        presenter.isValidLocation(latitude, longitude) {
            pinBinding.preciseLocationPinLabel.setText(R.string.precise_location_pin_set)
            pinBinding.preciseLocationLatlongLabel.text = getString(R.string.precise_location_lat_long, latitude, longitude)
            pinBinding.preciseLocationLatlongLabel.visibility = View.VISIBLE
        }
    }

    override fun setW3WText(w3w: String?, prefix: String) {
        w3wBinding.preciseLocationW3WText.text = w3w?.let { prefix + it }.orEmpty()
        w3wBinding.suggestionEditTextW3W.setText(w3w.orEmpty())
    }

    override fun expandW3WPanel() {
        presenter.w3wPanelOpen = true
        setPanelVisibility(View.VISIBLE)
        presenter.hasValidW3W()
    }

    override fun collaspeW3WPanel() {
        presenter.w3wPanelOpen = false
        setPanelVisibility(View.GONE)
        hideW3WSaveButton()
    }

    private fun setPanelVisibility(visibility: Int) {
        w3wBinding.suggestionEditTextW3W.visibility = visibility
        w3wBinding.preciseLocationW3WWebsiteGroup.visibility = visibility
        w3wBinding.preciseLocationW3WArrowSearch.rotation = if (visibility == View.VISIBLE) 180f else 0f
    }

    override fun showW3WSaveButton() {
        binding.savePreciseLocationW3W.visibility = View.VISIBLE
    }

    override fun hideW3WSaveButton() {
        binding.savePreciseLocationW3W.visibility = View.GONE
    }

    override fun setClipToCircle() {}

    override fun preciseLocationPinLabelSetVisible() {
        binding.preciseLocationProgressView.visibility = View.GONE
        pinBinding.preciseLocationPinLabel.visibility = View.VISIBLE
    }

    override fun setPreciseLocationProgressViewPageVisible() {
        binding.preciseLocationProgressView.apply {
            visibility = View.VISIBLE
            count = 4
            active = 1
        }
    }

    override fun removePreciseLocationProgressVisibility() {
        binding.preciseLocationProgressView.visibility = View.GONE
    }

    override fun progressLoading(loading: Boolean) {
        binding.savePreciseProgress.setLoading(loading)
    }

    override fun showW3WInfoDialog() {
        MercuryDialog.Builder(context, MercuryDialogType.NONE)
            .setTitle(R.string.precise_location_w3w_info_title)
            .setMessage(R.string.precise_location_w3w_info_body)
            .show(childFragmentManager)
    }

    override fun launchW3WUrl() {
        UrlHelper.openUrl(context, "what_three_words_url")
    }

    override fun setPin(addressWrapper: AddressWrapper) {
        presenter.setPin(addressWrapper, mode)
    }

    override fun navigateToPreciseLocation(addressWrapper: AddressWrapper) {
        navigateTo(
            R.id.actionPreciseLocationFragmentToMapPinFragment,
            bundleOf(ADDRESS_ARGS to addressWrapper, MODE_ARGS to UsageMode.ADD)
        )
    }

    override fun editPinLocation(addressWrapper: AddressWrapper) {
        startActivityForResult(
            MyPlaceContainerActivity.getIntentForEditMode(activity, addressWrapper, MyPlacesMode.EDIT_PIN_LOCATION),
            PIN_REQUEST_CODE
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == PIN_REQUEST_CODE) {
            presenter.preciseLocationNavigation(resultCode, data, mode) { navigateUp() }
        }
    }

    override fun skipForNow(addressWrapper: AddressWrapper) {
        presenter.skipForNow(addressWrapper, mode)
    }

    override fun navigatePreciseLocationToAddSafePlaceFragment(addressWrapper: AddressWrapper) {
        navigateTo(
            R.id.actionPreciseLocationFragmentToAddSafePlaceFragment,
            bundleOf(ADDRESS_ARGS to addressWrapper, MODE_ARGS to UsageMode.ADD)
        )
    }

    override fun setResult(addressWrapper: AddressWrapper) {
        activity?.let {
            it.setResult(Activity.RESULT_OK, Intent().putExtra(ADDRESS_ARGS, addressWrapper))
            it.finish()
        }
    }

    override fun saveW3W(addressWrapper: AddressWrapper) {
        presenter.saveW3W(addressWrapper, mode)
    }

    override fun updateW3WAddressAdd(addressWrapper: AddressWrapper) {
        navigatePreciseLocationToAddSafePlaceFragment(addressWrapper)
    }

    override fun updateW3WAddressEdit(addressWrapper: AddressWrapper) {
        MercuryDialog.Builder(context, MercuryDialogType.SUCCESS)
            .setMessage(com.elderex.baseapp.R.string.w3w_success_subtitle)
            .setOnDismissListener { setResult(addressWrapper) }
            .show(childFragmentManager)
    }

    override fun updateW3WAddressFromHome(addressWrapper: AddressWrapper) {
        MercuryDialog.Builder(context, MercuryDialogType.SUCCESS)
            .setMessage(com.elderex.baseapp.R.string.w3w_success_subtitle)
            .setOnDismissListener { navigateUp() }
            .show(childFragmentManager)
    }

    companion object {
        private const val ADDRESS_ARGS = "address.wrapper.object"
        private const val MODE_ARGS = "mode.enum"
        private const val PIN_REQUEST_CODE = 33
    }
}
