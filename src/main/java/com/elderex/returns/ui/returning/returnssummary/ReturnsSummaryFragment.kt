/*
 * Renders the returns summary and forwards user actions to ReturnsSummaryPresenter, which calls
 * back through the ReturnsSummaryMvp.View methods to fill the summary view, show dialogs and
 * navigate. The presenter is created in onCreate and started in onViewCreated with
 * SummaryMode.RETURN, so every later callback relies on it already existing. Payment runs through
 * PaymentActivity, launched via an activity-result launcher whose callback feeds the parsed result
 * back to the presenter. A disableNavigation flag, written only through
 * disableNavigation(Boolean), blocks back, home and close while it is true.
 */
package com.elderex.returns.ui.returning.returnssummary

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import com.elderex.address.model.AddressObject
import com.elderex.baseapp.arch.BackPressAware
import com.elderex.baseapp.arch.BaseBindingFragment
import com.elderex.baseapp.ui.views.summary.SummaryDetailsHolder
import com.elderex.baseapp.ui.views.summary.SummaryMode
import com.elderex.baseapp.utils.extensions.parseAsHtml
import com.elderex.design.view.dialog.MercuryDialog
import com.elderex.design.view.dialog.MercuryDialogType
import com.elderex.hercules.data.enums.ManualAddressEntryMode
import com.elderex.hercules.data.model.ReturnsLabelDetails
import com.elderex.hercules.data.templates.CollectionDatesTemplate
import com.elderex.payment.ui.PaymentActivity
import com.elderex.returns.R
import com.elderex.returns.databinding.FragmentOrderSummaryBinding
import com.elderex.returns.model.Retailer
import com.elderex.returns.ui.ReturnsStep
import com.elderex.returns.ui.returning.ReturningDependencyRetriever

/**
 * Returns summary screen
 */

internal class ReturnsSummaryFragment : BaseBindingFragment<ReturnsSummaryPresenter,
    FragmentOrderSummaryBinding>(),
    ReturnsSummaryMvp.View, BackPressAware {

    /**
     * Supplies the generated inflate function for FragmentOrderSummaryBinding, which backs the
     * binding property used throughout.
     */
    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentOrderSummaryBinding =
        FragmentOrderSummaryBinding::inflate

    /**
     * Created enabled, so once registered it consumes every back press; while disableNavigation is
     * true the press is swallowed and nothing happens.
     */
    private val callback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            if (!disableNavigation) {
                navigateUp()
            }
        }
    }

    /**
     * Readable from outside but writable only here, through disableNavigation(Boolean).
     */
    var disableNavigation: Boolean = false
        private set

    /**
     * Registered as a field initializer so it exists before the fragment starts, as the Activity
     * Result API requires; result codes other than RESULT_OK are ignored without any dialog.
     */
    private val resultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        when (result.resultCode) {
            Activity.RESULT_OK -> {
                // A RESULT_OK with no data Intent falls through the elvis operator to
                // showPaymentFailed.
                result.data?.run {
                    PaymentActivity.getResult(this).apply {
                        // Fetches the account asynchronously through a callback, then hands both
                        // the parsed payment result (this) and the account to onPaymentSuccess.
                        presenter.getUserAccount {
                            presenter.onPaymentSuccess(this, it)
                        }
                    }
                } ?: showPaymentFailed()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before onViewCreated, which calls into the presenter.
        presenter = ReturnsSummaryPresenter(this)
        showToolBar(false)
    }

    override fun onViewCreated(view: android.view.View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initToolbar(
            R.string.return_reasons_for_return_title,
            R.drawable.ic_arrow_white
        )
        // Called after the toolbar is set up, so presenter callbacks find the view ready.
        presenter.onViewCreated(SummaryMode.RETURN)
    }

    override fun onStart() {
        super.onStart()
        // Added in onStart and removed in onStop, so back presses are intercepted only while the
        // fragment is started and the callback is never registered twice.
        requireActivity().onBackPressedDispatcher.addCallback(callback)
    }

    override fun onStop() {
        super.onStop()
        callback.remove()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.returns_menu, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        // Returns true even when disableNavigation suppresses the action, so the menu item still
        // counts as handled.
        R.id.action_close ->
            true.apply {
                if (!disableNavigation) {
                    presenter.onCancelClicked()
                }
            }
        android.R.id.home ->
            true.apply {
                if (!disableNavigation) {
                    navigateUp()
                }
            }
        else ->
            false
    }

    override fun setListeners() {
        binding.returnsSummaryView.onSetEditDetailsListener {
            presenter.onEditDetailsClicked()
        }
        binding.returnsSummaryView.onSetEditCollectionAddressListener {
            presenter.onEditCollectionAddressClicked()
        }
        binding.returnsSummaryView.onSetEditCollectionDetailsListener {
            presenter.onEditCollectionDetailsClicked()
        }
        binding.returnsSummaryView.onSetSubmitListener {
            presenter.onSubmit()
        }
        binding.returnsSummaryView.onSetTermsAndConditionLabel(
            getString(com.elderex.baseapp.R.string.summary_terms).parseAsHtml()
        )
        // The divider is hidden when presenter.isCollection is false, read once at the moment
        // listeners are set.
        binding.returnsSummaryView.hideRecipientDivider(!presenter.isCollection)
    }

    override fun showCancelDialog() {
        MercuryDialog.Builder(context, MercuryDialogType.ERROR_NOT_CANCELABLE)
            .setTitle(R.string.returns_dialog_cancel_title)
            .setMessage(R.string.returns_dialog_cancel_subtitle)
            .setPrimaryButton(R.string.returns_dialog_primary_cancel) {
                // The cancel handling runs before its event call; the continue button only reports
                // its event and leaves the dialog to close.
                presenter.onDialogCancelClicked()
                presenter.onCancelClickedEvent()
            }
            .setSecondaryButton(R.string.returns_dialog_primary_continue) {
                presenter.onContinueClickedEvent()
            }
            .show(childFragmentManager)
    }

    override fun postCloseReturning() {
        navigateTo(R.id.actionReturnsSummaryFragmentToNewReturnFragment)
    }

    override fun postOpenCollectionDetails(returningDependencyRetriever: ReturningDependencyRetriever) {
        navigateTo(R.id.actionReturnsSummaryFragmentToOpenCollectionDetails)
    }

    override fun postOpenOrderDetails(retailer: Retailer?) {
        navigateTo(
            R.id.actionReturnsSummaryFragmentToOpenOrderDetailsFromReturnSummary,
            bundleOf("retailer_argument_key" to retailer)
        )
    }

    override fun postOpenCollectionAddress(address: AddressObject) {
        navigateTo(
            R.id.actionReturnsSummaryFragmentToRecentAddressesFragment,
            bundleOf(
                "address_edit_mode" to ManualAddressEntryMode.EDIT_MODE,
                "address_edit_address" to address
            )
        )
    }

    override fun postOpenYourDetails(collectionDate: CollectionDatesTemplate.CollectionDate, retailer: Retailer?) {
        navigateTo(
            R.id.actionReturnsSummaryFragmentToOpenYourDetails,
            bundleOf(
                "key_collection_date" to collectionDate,
                "retailer_argument_key" to retailer
            )
        )
    }

    /**
     * Both branches return Unit, so the expression body matches the interface's Unit return.
     */
    override fun postLoadingViewState(isLoading: Boolean) =
        if (isLoading) {
            showLoading()
        } else {
            hideLoading()
        }

    override fun showPaymentFailed() {
        // Uses showAllowingStateLoss, unlike the other dialogs, so the dialog commits even if the
        // fragment's state has already been saved, as can happen when it comes from the
        // activity-result callback.
        MercuryDialog.Builder(context, MercuryDialogType.ERROR)
            .setTitle(com.elderex.baseapp.R.string.payment_failed_title)
            .setMessage(com.elderex.baseapp.R.string.payment_failed_body)
            .showAllowingStateLoss(childFragmentManager)
    }

    override fun startConfirmationScreen(returnDetails: ReturnsLabelDetails, retailer: Retailer?) {
        // The payment analytics event is recorded before navigating to the confirmation screen
        // with animation enabled.
        presenter.addPaymentAnalyticsEvent()
        navigateTo(
            R.id.actionReturnsSummaryFragmentToConfirmationFragment,
            bundleOf(
                "should_animate_key" to true,
                "retailer_argument_key" to retailer,
                "return_details_key" to returnDetails
            )
        )
    }

    override fun showDialog(msgId: Int) {
        MercuryDialog.Builder(context, MercuryDialogType.ERROR)
            .setMessage(msgId)
            .show(childFragmentManager)
    }

    override fun showDialogMsg(message: String) {
        MercuryDialog.Builder(context, MercuryDialogType.ERROR)
            .setMessage(message)
            .show(childFragmentManager)
    }

    override fun setSummaryDetails(details: SummaryDetailsHolder) {
        binding.returnsSummaryView.setDetails(details)
    }

    override fun setMode(mode: SummaryMode) {
        binding.returnsSummaryView.setMode(mode)
    }

    /**
     * Loading changes go through context.runOnUiThread, so postLoadingViewState may be called from
     * a background thread; showLoading is reached only through postLoadingViewState.
     */
    fun showLoading() = context.runOnUiThread {
        binding.returnsSummaryView.showLoading()
    }

    override fun hideLoading() = context.runOnUiThread {
        binding.returnsSummaryView.hideLoading()
    }

    override fun updateStepCount() {
        // progress returns a pair for the summary step given the collection and packageless
        // choices; its second element is passed first and its first element second, so the order
        // is swapped relative to the pair.
        with(ReturnsStep.Summary.progress(collection = presenter.isCollection, type = presenter.packagelessSelected)) {
            binding.returnsSummaryView.updateProgressView(
                second,
                first
            )
        }
    }

    /**
     * Cost, count and steps go to PaymentActivity as extras with RETURNS mode; launching through
     * resultLauncher routes its outcome to the callback above.
     */
    override fun openPaymentScreen(cost: Double, count: Int, steps: Int) {
        Intent(context, PaymentActivity::class.java)
            .putExtra("arg_cost", cost)
            .putExtra("arg_mode", PaymentActivity.Mode.RETURNS)
            .putExtra("arg_count", count)
            .putExtra("arg_steps", steps)
            .addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
            .let {
                resultLauncher.launch(it)
            }
    }

    /**
     * The only writer of the flag; until it is reset to false, back, home and close all do
     * nothing.
     */
    override fun disableNavigation(disable: Boolean) {
        disableNavigation = disable
    }
}
