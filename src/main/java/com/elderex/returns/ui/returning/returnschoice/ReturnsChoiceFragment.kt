/*
 * Shows the return-method choice screen and passes user actions to ReturnsChoicePresenter, which
 * is created in onCreate and answers through the ReturnsChoiceMvp.View methods here. The content
 * stays hidden until initList runs. initList then builds a list adapter from
 * ReturnsChoiceRowViewModelProvider, with callbacks that send row taps to the presenter, open the
 * parcel-shop finder or show an explanatory bottom sheet. The toolbar close item asks for
 * confirmation before leaving for the new-return screen, and home goes back one step. Location
 * permission results reach the presenter only while the fragment still has an activity.
 */
package com.elderex.returns.ui.returning.returnschoice

import android.Manifest
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import com.elderex.baseapp.arch.BackPressAware
import com.elderex.baseapp.arch.BaseBindingFragment
import com.elderex.design.view.dialog.MercuryBottomSheetDialog
import com.elderex.design.view.dialog.MercuryDialog
import com.elderex.design.view.dialog.MercuryDialogType
import com.elderex.baseapp.utils.urlhelper.UrlHelper
import com.elderex.hercules.data.enums.ReturnType
import com.elderex.returns.R
import com.elderex.returns.data.model.EntryMethod
import com.elderex.returns.data.model.NetworkEntryMethod
import com.elderex.returns.databinding.FragmentReturnsChoiceBinding
import com.elderex.returns.model.Retailer
import com.elderex.returns.ui.ReturnsStep

class ReturnsChoiceFragment :
    BaseBindingFragment<ReturnsChoicePresenter, FragmentReturnsChoiceBinding>(),
    ReturnsChoiceMvp.View, BackPressAware {

    /**
     * Hands the generated inflate function to the base class, which produces the binding used
     * throughout this fragment.
     */
    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentReturnsChoiceBinding =
        FragmentReturnsChoiceBinding::inflate

    /**
     * One provider lives as long as the fragment, and each initList call builds a fresh adapter
     * from it.
     */
    private val returnsChoiceRowViewModelProvider = ReturnsChoiceRowViewModelProvider()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must exist before onViewCreated, which calls presenter.created(), and before any list
        // callback can reach the presenter.
        presenter = ReturnsChoicePresenter(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initToolbar(
            R.string.returns_title,
            R.drawable.ic_arrow_white
        )
        setStepCount()
        // Keeps the scroll view hidden until the presenter supplies the list through initList.
        showContent(false)
        presenter.created()
        initListener()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.returns_menu, menu)
    }

    /**
     * Close opens the confirmation dialog and toolbar home goes up, and both return true to mark
     * the item handled. Any other item falls through as false.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_close -> {
                showCancelDialog(); true
            }
            android.R.id.home -> {
                handleBack(); true
            }
            else -> false
        }
    }

    private fun setStepCount() {
        binding.returnsMethodProgress.updateStepsTextView(ReturnsStep.Method.progress())
    }

    private fun initListener() {
        binding.returnMethodButtonHelp.setOnClickListener {
            UrlHelper.openUrl(context(), "help_url")
        }
    }

    /**
     * Reveals the content and replaces the recycler's adapter with rows built from the compatible
     * entry methods.
     */
    override fun initList(
        compatible: List<NetworkEntryMethod.Fields>,
        parcelShop: Double?,
        locker: Double?,
        featureFlags: FeatureFlags
    ) {
        showContent(true)

        // The provider gets three callbacks. The first converts the selected value with
        // ReturnType.from and passes it to the presenter. The second opens the parcel-shop finder
        // with the method's string form under "return_parcelshop_filter_key". The third shows the
        // parcel-shop sheet for PARCELSHOP_DROP_OFF and the locker sheet for any other method.
        // parcelShop, locker and featureFlags are passed through unchanged and may be null where
        // typed so.
        binding.returnsMethodRecyclerview.adapter = ReturnsChoiceViewModelAdapter(
            returnsChoiceRowViewModelProvider.provide(
                compatible,
                { selected ->
                    presenter.onRowSelected(ReturnType.from(selected))
                },
                { method ->
                    navigateTo(
                        R.id.actionReturnChoiceFragmentToParcelShopFinderWithHeaderFragment,
                        bundleOf(
                            "return_parcelshop_filter_key" to method.toString()
                        )
                    )
                },
                { method ->
                    if (method == EntryMethod.PARCELSHOP_DROP_OFF) {
                        showWhatisAParcelShopDialog()
                    } else {
                        showWhatisALockerDialog()
                    }
                },
                parcelShop,
                locker,
                featureFlags
            )
        )
    }

    override fun setLoading(on: Boolean) {
        binding.returnMethodLoading.setLoading(on)
    }

    /**
     * GONE rather than INVISIBLE, so the hidden scroll view takes no layout space.
     */
    private fun showContent(show: Boolean) {
        binding.returnMethodScrollView.visibility = if (show) View.VISIBLE else View.GONE
    }

    /**
     * Leaves the flow for the new-return screen, and only the cancel dialog's primary button calls
     * it.
     */
    private fun cancel() {
        navigateTo(R.id.actionReturnChoiceFragmentToNewReturnFragment)
    }

    private fun handleBack() {
        navigateUp()
    }

    override fun showAddOnsFragment() {
        navigateTo(R.id.actionReturnChoiceFragmentToAddOnsFragment)
    }

    override fun showTermsAndConditionsFragment(retailer: Retailer?) {
        navigateTo(
            R.id.actionReturnChoiceFragmentToParcelTermsFragment
        )
    }

    override fun showRecentAddressFragment() {
        navigateTo(R.id.actionReturnChoiceFragmentToReturnsRecentAddressesFragment)
    }

    /**
     * Requests fine and coarse location together, with three strings for the title, the rationale
     * and the permanently-denied case.
     */
    override fun requestLocationPermissions() {
        checkOrRequestPermission(
            listOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION),
            R.string.return_location_permission_title,
            R.string.return_location_permission_rationale,
            R.string.return_location_permission_permanently_denied
        ) { success ->
            if (activity != null) {
                // The callback can arrive after the fragment has lost its activity, and the result
                // is then dropped instead of reaching the presenter.
                presenter.handlePermissionResponse(success)
            }
        }
    }

    override fun showErrorDialog(messageId: Int) {
        // Shown on the child fragment manager, so the dialog belongs to this fragment.
        MercuryDialog.Builder(context, MercuryDialogType.ERROR)
            .setMessage(messageId)
            .showAllowingStateLoss(childFragmentManager)
    }

    /**
     * Both info sheets follow one pattern: a new sheet with an icon, plus a title and message from
     * the base app's resources.
     */
    private fun showWhatisAParcelShopDialog() {
        MercuryBottomSheetDialog()
            .setImage(R.drawable.mercury_parcelshop_icon)
            .setTitle(com.elderex.baseapp.R.string.returns_whats_a_parcelshop)
            .setMessage(com.elderex.baseapp.R.string.returns_whats_a_parcelshop_content)
            .showAllowingStateLoss(childFragmentManager, null)
    }

    private fun showWhatisALockerDialog() {
        MercuryBottomSheetDialog()
            .setImage(R.drawable.mercury_locker_icon)
            .setTitle(com.elderex.baseapp.R.string.returns_whats_a_locker)
            .setMessage(com.elderex.baseapp.R.string.returns_whats_a_locker_content)
            .showAllowingStateLoss(childFragmentManager, null)
    }

    private fun showCancelDialog() {
        MercuryDialog.Builder(context, MercuryDialogType.ERROR_NOT_CANCELABLE)
            .setTitle(R.string.returns_dialog_cancel_title)
            .setMessage(R.string.returns_dialog_cancel_subtitle)
            .setPrimaryButton(R.string.returns_dialog_primary_cancel) {
                // Navigation happens first and then the presenter records the cancel. The continue
                // button only notifies the presenter and does not navigate.
                cancel()
                presenter.onCancelClickedEvent()
            }
            .setSecondaryButton(R.string.returns_dialog_primary_continue) {
                presenter.onContinueClickedEvent()
            }
            .showAllowingStateLoss(childFragmentManager)
    }

    companion object
}
