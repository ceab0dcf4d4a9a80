/*
 * Screen where the user picks return add-ons. The fragment creates its presenter in onCreate,
 * hides the content, then calls presenter.created() in onViewCreated. From then on the presenter
 * drives the view through the contract: initList fills and reveals the list, and setLoading,
 * showErrorDialog, the terms screen and the location permission request cover the rest. Row
 * clicks, dialog buttons and permission results go back to the presenter, while navigation and
 * dialogs stay in the fragment.
 */
package com.elderex.returns.ui.returning.addons

import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.ViewGroup
import androidx.core.os.bundleOf
import com.elderex.baseapp.arch.BackPressAware
import com.elderex.baseapp.arch.BaseBindingFragment
import com.elderex.baseapp.utils.urlhelper.UrlHelper
import com.elderex.design.view.dialog.MercuryBottomSheetDialog
import com.elderex.design.view.dialog.MercuryDialog
import com.elderex.design.view.dialog.MercuryDialogType
import com.elderex.returns.R
import com.elderex.returns.data.model.AddOns
import com.elderex.returns.databinding.FragmentReturnsAddonsBinding
import com.elderex.returns.model.Retailer
import com.elderex.returns.ui.ReturnsStep

class ReturnsAddOnsFragment :
    BaseBindingFragment<ReturnsAddOnsPresenter, FragmentReturnsAddonsBinding>(),
    ReturnsAddOnsMvp.View,
    BackPressAware {

    /**
     * The base class inflates the view through this reference to the generated binding's inflate.
     */
    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentReturnsAddonsBinding
        get() = FragmentReturnsAddonsBinding::inflate

    private val returnsAddOnsRowViewModelProvider = ReturnsAddOnsRowViewModelProvider()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // This must come before onViewCreated, which calls presenter.created().
        presenter = ReturnsAddOnsPresenter(
            view = this
        )
    }

    override fun onViewCreated(view: android.view.View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initToolbar(R.string.returns_title, R.drawable.ic_arrow_white)
        setStepCount()

        // The scroll view stays GONE until initList runs, so no empty list shows while the
        // presenter works.
        showContent(visible = false)

        presenter.created()

        initListener()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.returns_menu, menu)
    }

    /**
     * Close asks for confirmation instead of leaving at once, and the toolbar arrow goes up one
     * step. Any other item returns false, so it is not consumed here.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        R.id.action_close -> {
            showCancelDialog()
            true
        }
        android.R.id.home -> {
            handleBack()
            true
        }
        else -> false
    }

    private fun setStepCount() {
        binding.returnsMethodProgress.updateStepsTextView(ReturnsStep.Type.progress(type = true))
    }

    private fun initListener() {
        // Opens the HELP_URL constant through UrlHelper.
        binding.returnMethodButtonHelp.setOnClickListener { UrlHelper.openUrl(context(), HELP_URL) }
    }

    /**
     * Each call builds a new adapter. A row selection goes to the presenter, and a drop-off tap
     * opens the parcel shop finder filtered by that add-on's name. The help tap shows the
     * packageless sheet, and either distance may be null.
     */
    override fun initList(
        compatible: List<AddOns.AddOnFields>,
        parcelShop: Double?,
        packagelessShop: Double?
    ) {
        showContent(true)
        binding.returnsMethodRecyclerview.adapter = ReturnsAddsOnRowViewModelAdapter(
            returnsAddOnsRowViewModelProvider.provide(
                listAddOns = compatible,
                onRowSelectedListener = { presenter.onRowSelected(it) },
                onNearestDropOffListener = {
                    navigateTo(
                        R.id.actionReturnAddOnsFragmentToParcelShopFinderWithHeaderFragment,
                        bundleOf("return_parcelshop_filter_key" to it.name)
                    )
                },
                onHelpListener = { showWhatisPackageLessDialog() },
                distance = parcelShop,
                packagelessDistance = packagelessShop
            )
        )
    }

    override fun setLoading(on: Boolean) {
        binding.returnMethodLoading.setLoading(on)
    }

    private fun showContent(visible: Boolean) {
        // GONE takes the view out of the layout, not just out of sight.
        binding.returnMethodScrollView.visibility = if (visible) android.view.View.VISIBLE else android.view.View.GONE
    }

    private fun cancel() {
        // Cancelling jumps to the new-return screen instead of popping one step.
        navigateTo(R.id.actionReturnAddOnsFragmentToNewReturnFragment)
    }

    private fun handleBack() {
        navigateUp()
    }

    override fun showTermsAndConditionsFragment(retailer: Retailer?) {
        navigateTo(
            R.id.actionReturnAddOnsFragmentToParcelTermsFragment
        )
    }

    override fun requestLocationPermissions() {
        // Both fine and coarse location are requested, each with its own title, rationale and
        // permanently-denied message.
        checkOrRequestPermission(
            listOf(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION),
            R.string.return_location_permission_title,
            R.string.return_location_permission_rationale,
            R.string.return_location_permission_permanently_denied
        ) { granted ->
            // Ignore the result once the fragment is detached
            if (activity != null) {
                presenter.handlePermissionResponse(granted)
            }
        }
    }

    override fun showErrorDialog(messageId: Int) {
        // Allowing state loss lets the dialog appear even after the fragment's state is saved.
        MercuryDialog.Builder(context, MercuryDialogType.ERROR)
            .setMessage(messageId)
            .showAllowingStateLoss(childFragmentManager)
    }

    private fun showWhatisPackageLessDialog() {
        // The root is passed only for layout params; attachToRoot is false, so the sheet takes the
        // view.
        val infoView = LayoutInflater
            .from(context)
            .inflate(R.layout.view_packageless_bullet_points, binding.root, false)

        MercuryBottomSheetDialog()
            .setImage(null)
            .setTitle(R.string.returns_what_is_packageless)
            .setMessage(R.string.returns_what_is_packageless_content)
            .setContentView(infoView)
            .showAllowingStateLoss(childFragmentManager, null)
    }

    private fun showCancelDialog() {
        // This dialog type cannot be dismissed without a button. The primary button navigates away
        // and then reports cancel to the presenter, and the secondary button only reports
        // continue.
        MercuryDialog.Builder(context, MercuryDialogType.ERROR_NOT_CANCELABLE)
            .setTitle(R.string.returns_dialog_cancel_title)
            .setMessage(R.string.returns_dialog_cancel_subtitle)
            .setPrimaryButton(
                R.string.returns_dialog_primary_cancel,
                listener = {
                    cancel()
                    presenter.onCancelClickedEvent()
                }
            )
            .setSecondaryButton(
                R.string.returns_dialog_primary_continue,
                listener = { presenter.onContinueClickedEvent() }
            )
            .showAllowingStateLoss(childFragmentManager)
    }

    companion object {
        private const val HELP_URL = "help_url"
    }
}
