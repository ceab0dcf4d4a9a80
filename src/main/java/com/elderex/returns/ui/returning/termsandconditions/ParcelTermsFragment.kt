/*
 * Shows the parcel-return terms step, where the user ticks a terms checkbox and continues, and
 * acts as a passive view for ParcelTermsPresenter. The presenter is built in onCreate and then
 * receives the lifecycle calls onCreate, onViewCreated and onResume, while the ParcelTermsMvp.View
 * methods below let it set texts, toggle the continue button, show dialogs and navigate. Checkbox
 * changes, continue taps, link taps and the cancel dialog's buttons are all forwarded to the
 * presenter. From here the user can go to the confirmation, summary or new-return screens.
 */
package com.elderex.returns.ui.returning.termsandconditions

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf

import com.appdynamics.eumagent.runtime.InstrumentationCallbacks
import com.elderex.baseapp.arch.BackPressAware
import com.elderex.baseapp.arch.BaseBindingFragment
import com.elderex.baseapp.utils.span.SpannableUtils
import com.elderex.baseapp.utils.urlhelper.UrlHelper
import com.elderex.design.view.dialog.MercuryDialog
import com.elderex.design.view.dialog.MercuryDialogType
import com.elderex.hercules.data.model.ReturnsLabelDetails
import com.elderex.returns.R
import com.elderex.returns.databinding.FragmentParcelTermsBinding
import com.elderex.returns.ui.ReturnsStep

class ParcelTermsFragment :
    BaseBindingFragment<ParcelTermsPresenter, FragmentParcelTermsBinding>(),
    ParcelTermsMvp.View, BackPressAware {
    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentParcelTermsBinding
        get() = FragmentParcelTermsBinding::inflate

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Created in onCreate so it exists before onViewCreated and onResume, which both call it;
        // the fragment passes itself in as the presenter's view.
        presenter = ParcelTermsPresenter(this)
        presenter.onCreate()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initToolbar(R.string.return_reasons_for_return_title, R.drawable.ic_arrow_white)
        presenter.onViewCreated()
        // The step indicator's progress depends on the presenter's isCollection and
        // packagelessSelected flags, so it is read only after presenter.onViewCreated has run.
        binding.returnTermsSteps.updateStepsTextView(
            ReturnsStep.Terms.progress(
                presenter.isCollection,
                presenter.packagelessSelected
            )
        )
    }

    override fun onResume() {
        super.onResume()
        // The checkbox's current state is passed on every resume, so the presenter can match the
        // continue button to it even when the view state was restored with the box already ticked.
        presenter.onResume(binding.returnTermsCheckbox.isChecked)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.returns_menu, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Returning true marks the item as handled; false lets other handlers process items this
        // screen does not own.
        return when (item.itemId) {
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
    }

    private fun showCancelDialog() {
        // A dialog the user cannot dismiss, so a choice is forced. The primary button leaves for
        // the new-return screen and reports the cancel. The secondary button only reports the
        // choice and stays on this screen.
        MercuryDialog.Builder(context, MercuryDialogType.ERROR_NOT_CANCELABLE)
            .setTitle(R.string.returns_dialog_cancel_title)
            .setMessage(R.string.returns_dialog_cancel_subtitle)
            .setPrimaryButton(R.string.returns_dialog_primary_cancel) {
                // Navigation is started before the presenter is told about the cancel.
                cancel()
                presenter.onCancelClickedEvent()
            }
            .setSecondaryButton(R.string.returns_dialog_primary_continue) {
                presenter.onContinueClickedEvent()
            }.show(this.childFragmentManager)
    }

    private fun cancel() {
        navigateTo(R.id.actionParcelTermsFragmentToNewReturnFragment)
    }

    private fun handleBack() {
        navigateUp()
    }


    override fun postLoadingViewState(isLoading: Boolean) {
        // GONE rather than INVISIBLE, so the hidden spinner takes no layout space.
        binding.returnTermsProgress.visibility = if (isLoading) View.VISIBLE else View.GONE
    }

    override fun startConfirmationScreen(returnDetails: ReturnsLabelDetails) {
        // The return details and an animation flag are handed to the confirmation screen under
        // plain string keys.
        navigateTo(
            R.id.actionParcelTermsFragmentToConfirmationFragment,
            bundleOf(
                "should_animate_key" to true,
                "return_details_key" to returnDetails
            )
        )
    }

    override fun openSummaryScreen() {
        navigateTo(R.id.actionParcelTermsFragmentToReturnsSummaryFragment)
    }

    override fun enableCollectButton() {
        binding.buttonContinue.isEnabled = true
    }

    override fun disableCollectButton() {
        binding.buttonContinue.isEnabled = false
    }

    override fun setPackagelessText(visible: Boolean) {
        binding.returnsTermsPackagelessDetail.visibility = if (visible) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    override fun setTitleText(msgId: Int) {
        binding.returnTermsTitle.setText(msgId)
    }

    override fun setMaximumWText(weight: Int?) {
        // A null weight leaves whatever text the view already shows unchanged.
        weight?.let {
            binding.returnsTermsMaximumWeight.text = getString(
                R.string.returns_label_terms_weight_ll,
                it
            )
        }
    }

    override fun setMaximumSizeText() {
        // The span only forwards the tap; the presenter decides what opening the maximum-size
        // information means.
        val maximumSizeClickableSpan: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                presenter.onMaximumSizeTextClicked()
            }
        }

        binding.returnsTermsMaximumSize.text =
            SpannableUtils.makeClickableUnderlinedBoldColoredSpannable(
                context,
                getString(R.string.returns_label_terms_maximum_size),
                getString(R.string.returns_label_terms_maximum_size_clickable),
                maximumSizeClickableSpan,
                ForegroundColorSpan(
                    ContextCompat.getColor(
                        context,
                        R.color.text_color_link
                    )
                )
            )
        // Without LinkMovementMethod a TextView does not deliver taps to its ClickableSpan, so the
        // link would look styled but do nothing.
        binding.returnsTermsMaximumSize.movementMethod = LinkMovementMethod.getInstance()
    }

    override fun setProhibitedItemsText() {
        val prohibitedItemsClickableSpan: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                presenter.onProhibitedItemsClicked()
            }
        }
        // Same pattern as the maximum-size text: only the clickable part of the sentence triggers
        // the presenter, and the movement method below is needed for the tap to register.
        binding.returnsTermsProhibitedItems.text =
            SpannableUtils.makeClickableUnderlinedBoldColoredSpannable(
                context,
                getString(R.string.returns_label_terms_prohibited_items),
                getString(R.string.returns_label_terms_prohibited_items_clickable),
                prohibitedItemsClickableSpan,
                ForegroundColorSpan(
                    ContextCompat.getColor(
                        context,
                        R.color.text_color_link
                    )
                )
            )
        binding.returnsTermsProhibitedItems.movementMethod = LinkMovementMethod.getInstance()
    }

    override fun setTermsAndConditionsText() {
        val termsAndConditionsClickableSpan: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                presenter.onTermsAndConditionsClicked()
            }
        }

        // This overload shows a tappable terms link. The overload taking msgId replaces it with
        // plain text that has no link.
        binding.returnsTermsTermsAndConditions.text =
            SpannableUtils.makeClickableUnderlinedBoldColoredSpannable(
                context,
                getString(R.string.returns_label_checkbox_terms),
                getString(R.string.returns_label_checkbox_terms_clickable),
                termsAndConditionsClickableSpan,
                ForegroundColorSpan(
                    ContextCompat.getColor(
                        context,
                        R.color.text_color_link
                    )
                )
            )
        binding.returnsTermsTermsAndConditions.movementMethod = LinkMovementMethod.getInstance()
    }

    override fun setTermsAndConditionsText(msgId: Int) {
        // Setting a resource string drops any spans and the link from the other overload.
        binding.returnsTermsTermsAndConditions.setText(msgId)
    }

    override fun setCheckBoxCheckedListener() {
        // Every toggle, in both directions, is reported so the presenter can enable or disable the
        // continue button through enableCollectButton and disableCollectButton.
        binding.returnTermsCheckbox.setOnCheckedChangeListener { _, isChecked ->
            presenter.onCheckedChanged(isChecked)
        }
    }

    override fun setContinueButtonClickListener() {
        // The listener is registered through the AppDynamics helper instead of setOnClickListener,
        // and what continue does is left to presenter.onContinueClicked.
        InstrumentationCallbacks.setOnClickListenerCalled(binding.buttonContinue) {
            presenter.onContinueClicked()
        }
    }


    override fun openWebsite(key: String) {
        // The key is handed unchanged to UrlHelper.openUrl together with the fragment's context.
        UrlHelper.openUrl(context, key)
    }

    /**
     * Error dialogs are hosted in childFragmentManager, so they belong to this fragment; this
     * variant takes a string resource.
     */
    override fun showDialog(msgId: Int) {
        MercuryDialog.Builder(context, MercuryDialogType.ERROR)
            .setMessage(msgId)
            .show(this.childFragmentManager)
    }

    /**
     * Same error dialog as showDialog, but for a message that is already a text string rather than
     * a resource id.
     */
    override fun showDialogMsg(message: String) {
        MercuryDialog.Builder(context, MercuryDialogType.ERROR)
            .setMessage(message)
            .show(this.childFragmentManager)
    }
}
