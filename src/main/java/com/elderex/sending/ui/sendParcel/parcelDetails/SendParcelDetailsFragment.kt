/*
 * Drives a form where the user enters a declared value and contents for a parcel, confirms the
 * prohibited-items and size checks, and submits. onViewCreated builds the presenter and wires the
 * text-change callbacks, which pass each edit to it. It also throttles the submit button, which
 * sends the save flag, the value text and the contents to presenter.onSubmitClick. The presenter
 * replies through the View methods below to show field states, loading, errors, price or
 * navigation. One scroll listener hides the keyboard, and it is detached before each re-add and on
 * pause, destroy and submit.
 */
package com.elderex.sending.ui.sendParcel.parcelDetails

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import com.elderex.analytics.AnalyticsEvents
import com.elderex.baseapp.arch.BackPressAware
import com.elderex.baseapp.utils.androidExt.hideKeyboard
import com.elderex.baseapp.utils.androidExt.getTextAsString
import com.elderex.baseapp.utils.extensions.formatValue
import com.elderex.baseapp.utils.span.SpannableUtils
import com.elderex.baseapp.utils.urlhelper.UrlHelper
import com.elderex.design.view.InputLayout
import com.elderex.design.view.dialog.MercuryDialog
import com.elderex.design.view.dialog.MercuryDialogType
import com.elderex.sending.R
import com.elderex.sending.data.models.Quote
import com.elderex.sending.data.templates.WeightBandField
import com.elderex.sending.databinding.FragmentSendParcelDetailsBinding
import com.elderex.sending.ui.SendingBindingFragment
import com.jakewharton.rxbinding2.view.clicks
import io.reactivex.android.schedulers.AndroidSchedulers
import java.text.NumberFormat
import java.util.Locale
import java.util.concurrent.TimeUnit

class SendParcelDetailsFragment : SendingBindingFragment<SendParcelDetailsPresenter, FragmentSendParcelDetailsBinding>(),
    SendParcelDetailsMvp.View, BackPressAware {
    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentSendParcelDetailsBinding
        get() = { inflater, parent, attachToParent -> FragmentSendParcelDetailsBinding.inflate(inflater, parent, attachToParent) }

    /**
     * Locale.UK keeps the decimal separator a dot, and grouping is off, so no commas appear.
     * Exactly two fraction digits are shown. For example, 5 gives "5.00", 1234.5 gives "1234.50"
     * and .5 gives "0.50".
     */
    private val numberFormatter: NumberFormat
            = NumberFormat.getNumberInstance(Locale.UK).apply {
        maximumFractionDigits = 2
        minimumFractionDigits = 2
        minimumIntegerDigits = 1
        isGroupingUsed = false
    }

    // Hides the keyboard whenever the form is scrolled.
    private val listener = ViewTreeObserver.OnScrollChangedListener { hideKeyboard() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Logged once for each fragment creation, not on every view recreation or resume.
        logAnalyticsEvent(AnalyticsEvents.SEND_PARCEL_DETAILS)
    }

    override fun onDestroy() {
        super.onDestroy()
        removeListener()
    }

    override fun onResume() {
        super.onResume()
        // Detaching first stops the listener added in onViewCreated from being registered a second
        // time on the same observer when the fragment resumes.
        removeListener()
        binding.sendParcelDetailsScroll.viewTreeObserver.addOnScrollChangedListener(listener)
    }

    override fun onPause() {
        super.onPause()
        removeListener()
    }

    @SuppressLint("CheckResult", "SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setHasOptionsMenu(true)
        updateFromArguments()
        presenter = SendParcelDetailsPresenter(this)
        presenter.onCreate(flags)
        // Both check labels underline part of their text in the link colour. Tapping the label
        // opens the related page through UrlHelper.
        binding.priceDetailsProhibitedItems.text =
            SpannableUtils.makeUnderlinedBoldColoredSpannable(binding.priceDetailsProhibitedItems.context,
                binding.priceDetailsProhibitedItems.context.getString(R.string.doesn_t_contain_any_prohibited_items),
                binding.priceDetailsProhibitedItems.context.getString(R.string.doesn_t_contain_any_prohibited_items_underlined),
                ForegroundColorSpan(ContextCompat.getColor(binding.priceDetailsProhibitedItems.context, com.elderex.design.R.color.brand_01_links)))

        binding.priceDetailsProhibitedItems.setOnClickListener {
            UrlHelper.openUrl(binding.priceDetailsProhibitedItems.context, "prohibited_items_url")
        }

        // A back press only navigates up. The presenter is not told.
        setHandleBackPressed { navigateUp() }

        binding.priceDetailsSize.text =
            SpannableUtils.makeUnderlinedBoldColoredSpannable(binding.priceDetailsSize.context,
                binding.priceDetailsSize.context.getString(R.string.doesn_t_go_over_the_max_size),
                binding.priceDetailsSize.context.getString(R.string.doesn_t_go_over_the_max_size_underlined),
                ForegroundColorSpan(ContextCompat.getColor(binding.priceDetailsSize.context, com.elderex.design.R.color.brand_01_links)))

        binding.priceDetailsSize.setOnClickListener {
            UrlHelper.openUrl(context(), "parcel_size_guide_url")
        }

        // Each edit is normalised with formatValue. If that changes the text, it is written back
        // and the cursor moves to the end so typing continues after it. The presenter validates
        // the layout only after this rewrite.
        binding.priceDetailsValueLayout.onTextChangeListener = { copy ->
            val formatted = copy.formatValue
            if (formatted != copy) {
                with(binding.priceDetailsValueLayout) {
                    inputEdit.setText(formatted)
                    inputEdit.setSelection(text.length)
                }
            }
            presenter.onValueChange(binding.priceDetailsValueLayout)
        }
        binding.priceDetailsContents.onTextChangeListener = {
            presenter.onContentsChange(binding.priceDetailsContents)
        }

        // throttleFirst lets the first tap through and drops any more within 300 ms, so a double
        // tap submits once. observeOn keeps the handler on the main thread, where the views are
        // read.
        binding.priceDetailsSubmit.clicks().throttleFirst(300, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                hideKeyboard()
                // The keyboard-hiding listener is detached before the presenter may navigate away.
                removeListener()
                presenter.onSubmitClick(
                    binding.priceDetailsSave.isChecked,
                    with(binding.priceDetailsValueLayout) {
                        inputEdit.getTextAsString()
                    },
                    binding.priceDetailsContents.text
                )
            }
        // This is the first registration. Later ones go through onResume, which removes this one
        // before adding it again.
        binding.sendParcelDetailsScroll.viewTreeObserver.addOnScrollChangedListener(listener)
    }

    private fun removeListener() {
        // isInitialized keeps the binding from being touched before it exists, for example when a
        // lifecycle callback runs without a view. The safe call skips the removal when there is no
        // observer.
        if (isInitialized()) binding.sendParcelDetailsScroll.viewTreeObserver?.removeOnScrollChangedListener(listener)
    }

    override fun updatePrice(cost: Double) = updatePriceView(cost)
    override fun requestFocus(inputLayout: InputLayout) {
        inputLayout.inputEdit.requestFocus()
    }

    override fun hideGeneralAlertMessage() {
        binding.errorAlertView.isVisible = false
    }

    override fun showGeneralAlertMessage() {
        with(binding.errorAlertView) {
            setErrorText(text = R.string.error_general_message)
        }
        binding.errorAlertView.isVisible = true
    }

    override fun enableSubmitButton(enable: Boolean) {
        binding.priceDetailsSubmit.isEnabled = enable
    }

    override fun updateUi(contents: String?, weight: WeightBandField?, saveParcelType: Boolean) {
        binding.priceDetailsContents.inputEdit.setText(contents)
        // The contents field is marked successful only when the restored text is non-empty.
        binding.priceDetailsContents.setSuccess(!binding.priceDetailsContents.isTextEmpty())
        // The weight band name is lowercased with the device locale before it is put into the
        // message.
        binding.priceDetailsWeight.text =
            getString(R.string.send_parcel_details_check_weight, weight?.weightBand?.name?.lowercase(Locale.getDefault()))
        binding.priceDetailsSave.isChecked = saveParcelType
    }

    override fun showValidValue() {
        binding.priceDetailsValueLayout.setSuccess(true)
    }

    override fun showInvalidValue() {
        with(binding.priceDetailsValueLayout) {
            errorText = getString(com.elderex.design.R.string.error_required_field)
            setError(true)
        }
    }

    override fun showValueTooMuch() {
        with(binding.priceDetailsValueLayout) {
            // The limits in the messages are fixed strings. The presenter decides which message
            // applies.
            errorText = getString(com.elderex.design.R.string.error_value_to_much, "999.99")
            setError(true)
        }
    }

    override fun showValueTooLittle() {
        with(binding.priceDetailsValueLayout) {
            errorText = getString(com.elderex.design.R.string.error_value_to_little, "0.01")
            setError(true)
        }
    }

    override fun showInvalidContents() {
        binding.priceDetailsContents.setError(true)
    }

    override fun showValidContents() {
        binding.priceDetailsContents.setSuccess(true)
    }

    override fun setValueEmpty() {
        binding.priceDetailsValueLayout.inputEdit.setText("")
    }

    override fun setValue(value: String?) {
        // The stored value is parsed and reformatted to two decimals, so "12.5" appears as
        // "12.50". The cursor is then placed at the end, and the field shows success only if it is
        // non-empty.
        val text = numberFormatter.format(value?.toDoubleOrNull())
        with(binding.priceDetailsValueLayout) {
            inputEdit.setText(text)
            inputEdit.setSelection(text.length)
            setSuccess(!isTextEmpty())
        }
    }

    override fun showError() {
        MercuryDialog.Builder(context(), MercuryDialogType.ERROR)
            .show(childFragmentManager)
    }

    override fun showFatalError() {
        // Unlike showError, dismissing this dialog closes the whole screen.
        MercuryDialog.Builder(context(), MercuryDialogType.ERROR)
            .setOnDismissListener { closeActive() }
            .show(childFragmentManager)
    }

    override fun showLoading() {
        binding.priceDetailsProgress.setLoading(true)
    }

    override fun hideLoading() {
        binding.priceDetailsProgress.setLoading(false)
        // This is the only place the form's scroll view is made visible.
        binding.sendParcelDetailsScroll.isVisible = true
    }

    override fun showAddonsScreen(quote: Quote) {
        // The listener is removed directly here. Only mode is passed on, under "mode.enum.str".
        binding.sendParcelDetailsScroll.viewTreeObserver.removeOnScrollChangedListener(listener)
        navigateTo(
            R.id.actionOpenAddOns,
            bundleOf("mode.enum.str" to mode)
        )
    }

    override fun closeScreen() {
        closeActive()
    }

    override fun updateProgressView(count: Int, active: Int) {
        // count is the number of steps in the journey and active is the current one.
        binding.journeyTextView.updateStepsTextView(count, active)
    }
}
