/*
 * Acts as the View half of an MVP pair with ConfirmationPresenter for a finished return. The
 * presenter is built in onCreate and gets the return details in onViewCreated. Clicks, menu
 * actions and permission results are forwarded to the presenter, which calls back into the show,
 * hide, update and navigation methods here. A back-press callback is added in onStart and removed
 * in onStop, so back always leads to the new-return screen with active returns shown.
 */
package com.elderex.returns.ui.returning.returnsconfirmation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.activity.OnBackPressedCallback
import androidx.annotation.StringRes
import androidx.core.os.bundleOf

import com.elderex.baseapp.arch.BackPressAware
import com.elderex.baseapp.arch.BaseBindingFragment
import com.elderex.baseapp.utils.files.DirectoryProviderImpl
import com.elderex.design.view.dialog.MercuryDialog
import com.elderex.design.view.dialog.MercuryDialogType
import com.elderex.hercules.data.model.ReturnsLabelDetails
import com.elderex.parcelshops.data.models.ParcelShopItem
import com.elderex.qr_label.data.models.QrLabel
import com.elderex.qr_label.ui.LabelActivity
import com.elderex.qr_label.ui.returnslabel.enums.LabelUsageMode
import com.elderex.qr_label.ui.returnslabel.enums.ParcelCollectionMethod
import com.elderex.qr_label.ui.returnslabel.enums.ParcelDropOffMode
import com.elderex.qr_label.ui.returnslabel.sharelabel.ShareLabelBottomDialogFragment
import com.elderex.ratings.Location
import com.elderex.ratings.showRatingsDialog
import com.elderex.returns.R
import com.elderex.returns.databinding.FragmentConfirmationBinding
import com.elderex.returns.model.Retailer

import java.io.File

class ConfirmationFragment : BaseBindingFragment<ConfirmationPresenter, FragmentConfirmationBinding>(), ConfirmationMvp.View, BackPressAware {

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentConfirmationBinding
        get() = FragmentConfirmationBinding::inflate

    private var navigatedToFromActiveReturns: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Built before onViewCreated, which calls the presenter straight away, so this order must
        // hold.
        presenter = ConfirmationPresenter(this, DirectoryProviderImpl(context()))
    }
    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the toolbar title is set again after returning from another
        // screen.
        initToolbar(R.string.return_confirmation_title)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Falls back to false when the argument is missing, which is the case for instances made
        // by newInstance.
        navigatedToFromActiveReturns = arguments?.getBoolean("navigated_from_returns") ?: false
        // The arguments must hold a ReturnsLabelDetails under "return_details_key", as newInstance
        // sets it; otherwise the non-null cast throws.
        presenter.onViewCreated(
            arguments?.getSerializable("return_details_key") as ReturnsLabelDetails)
    }

    /**
     * Enabled from the start, so while it is registered it replaces the default back handling.
     */
    private val callback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            postCloseReturningWithUpdatedActiveReturns()
        }
    }

    override fun onStop() {
        super.onStop()
        // Removed here and added again in onStart, so it only intercepts back while the fragment
        // is started and is never registered twice.
        callback.remove()
    }

    override fun onStart() {
        super.onStart()
        // Added without a lifecycle owner, so the manual removal in onStop is the only thing that
        // unregisters it.
        requireActivity().onBackPressedDispatcher.addCallback(callback)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.returns_menu, menu)
    }
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_close -> {
                // Does the same as the close button set in setListeners.
                presenter.onBackToReturnsListClicked()
                true
            }
            else -> false
        }
    }

    override fun setListeners() {
        binding.btnOrderConfirmationMoreDropOff.setOnClickListener { presenter.onFindAParcelShopClicked() }
        // The print button exposes a custom action listener rather than a plain click listener.
        binding.btnOrderConfirmationLabelPrint.onButtonActionsClickListener = { presenter.onPrintOrShareClicked() }
        binding.btnOrderConfirmationClose.setOnClickListener { presenter.onBackToReturnsListClicked() }

    }

    override fun requestLocationPermissions() {
        // Asks for fine and coarse location together and gives the shared helper the rationale and
        // permanently-denied texts.
        checkOrRequestPermission(permissions = listOf("android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"),
            titleRes = R.string.return_location_permission_title,
            messageRes = R.string.return_location_permission_rationale,
            permanentlyDeniedMessageRes = R.string.return_location_permission_permanently_denied) {
            // Drops the result if the fragment has already left its activity by the time the
            // answer arrives.
            if (activity != null) {
                presenter.handlePermissionResponse(it)
            }
        }
    }

    override fun showParcelShop(parcelShopItem: ParcelShopItem) {
        // The lambda receives an error message from the drop-off view and shows it in an error
        // dialog.
        binding.layoutOrderConfirmationDropOff.setParcelShop(parcelShopItem) {
            MercuryDialog.Builder(context, MercuryDialogType.ERROR)
                    .setMessage(it)
                    .show(childFragmentManager)
        }
        // Shows the packageless state of this particular shop.
        binding.layoutOrderConfirmationDropOff.showPackageless(parcelShopItem.canDoPackageless)
    }

    override fun showQrLabelScreen(
        qrLabel: QrLabel,
        barcode: String,
        labelMode: ParcelCollectionMethod,
        parcelDropOffMode: ParcelDropOffMode
    ) {
        LabelActivity.launch(this, qrLabel, barcode, LabelUsageMode.RETURN, labelMode, parcelDropOffMode)
    }

    /**
     * Subtitle visibility follows the enabled flag, for example enabled false hides the subtitle;
     * the icon may be null.
     */
    override fun enablePrintLabelButton(enabled: Boolean, icon: Int?) {
        binding.btnOrderConfirmationLabelPrint.buttonEnabled = enabled
        binding.btnOrderConfirmationLabelPrint.iconAction = icon
        binding.tvOrderConfirmationYourParcelSubtitle.visibility = if (enabled) View.VISIBLE else View.GONE
    }

    override fun updateInstructions(list: List<String>) {
        binding.returnsComformationInstructions.setContent(list)
    }

    override fun updatePrintLabel(@StringRes res: Int) {
        // A resource id of 0 means no label, so the text is cleared instead of calling
        // getString(0), which would throw.
        binding.btnOrderConfirmationLabelPrint.text = if (res != 0) getString(res) else String()
    }

    override fun showLoading() {
        binding.returnConfirmationProgress.setLoading(true)
    }

    override fun hideLoading() {
        binding.returnConfirmationProgress.setLoading(false)
    }

    override fun showContent() {
        binding.returnConfirmationView.visibility = View.VISIBLE
    }

    override fun hideContent() {
        binding.returnConfirmationView.visibility = View.GONE
    }

    /**
     * The container is always shown. With hasError true, the error view appears and both the
     * button and the drop-off layout are hidden; with false, the reverse.
     */
    override fun showParcelShopError(hasError: Boolean) {
        binding.vgOrderConfirmationParcelshopContainer.visibility = View.VISIBLE
        binding.btnOrderConfirmationMoreDropOff.visibility = if(hasError.not()) View.VISIBLE else View.GONE
        binding.vgOrderConfirmationDropOffError.visibility = if(hasError) View.VISIBLE else View.GONE
        binding.layoutOrderConfirmationDropOff.visibility = if(hasError) View.GONE else View.VISIBLE
    }

    override fun postOpenParcelShopFinderScreen() {
        navigateTo(R.id.actionParcelTermsFragmentToParcelShopFinderWithHeaderFragment)
    }

    /**
     * Lets the presenter check whether the fragment is currently visible.
     */
    override fun viewIsVisible() = isVisible

    override fun showRatingsDialog() {
        // The dialog is tagged with the returns location and needs nothing to happen after it
        // closes.
        activity?.showRatingsDialog(Location.RETURNS) { }
    }

    override fun showErrorDialog(@StringRes messageId: Int) {
        // The drop-off layout is hidden first, and showAllowingStateLoss lets the dialog appear
        // even after state has been saved.
        binding.layoutOrderConfirmationDropOff.visibility = View.GONE
        MercuryDialog.Builder(context, MercuryDialogType.ERROR)
                .setMessage(messageId)
                .showAllowingStateLoss(childFragmentManager)
    }

    override fun showBottomSheetDialog(file: File) {
        // Shown from the parent's fragment manager in return mode.
        ShareLabelBottomDialogFragment.newInstance(file, ShareLabelBottomDialogFragment.Companion.Mode.RETURN)
                .show(parentFragmentManager, "dialog_fragment")
    }

    override fun postCloseReturningWithUpdatedActiveReturns() {
        // The flag tells the destination to show active returns.
        navigateTo(
            R.id.actionConfirmationFragmentToNewReturnFragment,
            bundleOf("return_show_active_returns" to true)
        )
    }

    companion object {
        /**
         * Packs both values into the arguments; "navigated_from_returns" is not set here, so it
         * reads as false.
         */
        fun newInstance(retailer: Retailer, returnDetails: ReturnsLabelDetails) = ConfirmationFragment().apply {
            arguments = bundleOf("retailer_argument_key" to retailer, "return_details_key" to returnDetails)
        }
    }

}
