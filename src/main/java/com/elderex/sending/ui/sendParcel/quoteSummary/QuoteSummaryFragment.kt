/*
 * Shows the send-parcel order summary and connects it to QuoteSummaryPresenter. onViewCreated
 * creates the presenter, registers it as a lifecycle observer and wires the summary view's edit,
 * terms, submit, retry and cancel callbacks to presenter calls. The presenter answers through the
 * View methods: it pushes a Quote, which is mapped into a SummaryDetailsHolder, switches loading
 * and error states, and asks for navigation to edit screens or to payment. Payment runs in
 * PaymentActivity under request code 9001, and onActivityResult hands the result back to the
 * presenter. presenter must be assigned before setListeners runs, because every listener lambda
 * calls it.
 */
package com.elderex.sending.ui.sendParcel.quoteSummary

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import com.elderex.analytics.AnalyticsEvent
import com.elderex.analytics.AnalyticsEvents
import com.elderex.analytics.AnalyticsParameter
import com.elderex.baseapp.arch.BackPressAware
import com.elderex.baseapp.ui.views.summary.SummaryDetailsAddOnsHolder
import com.elderex.baseapp.ui.views.summary.SummaryDetailsHolder
import com.elderex.baseapp.ui.views.summary.SummaryMode
import com.elderex.baseapp.utils.CurrencyUtil
import com.elderex.baseapp.utils.extensions.parseAsHtml
import com.elderex.baseapp.utils.urlhelper.UrlHelper
import com.elderex.design.view.dialog.MercuryDialog
import com.elderex.design.view.dialog.MercuryDialogType
import com.elderex.hercules.data.templates.CollectionDatesTemplate
import com.elderex.payment.ui.PaymentActivity
import com.elderex.sending.R
import com.elderex.sending.data.models.Quote
import com.elderex.sending.databinding.FragmentQuoteSummaryBinding
import com.elderex.sending.ui.SendingBindingFragment
import com.elderex.sending.ui.orderConfirmation.OrderConfirmationActivity
import java.util.Timer
import java.util.TimerTask
import org.joda.time.format.DateTimeFormat
import org.joda.time.format.DateTimeFormatter

class QuoteSummaryFragment :
    SendingBindingFragment<QuoteSummaryPresenter, FragmentQuoteSummaryBinding>(),
    QuoteSummaryMvp.View,
    BackPressAware {

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentQuoteSummaryBinding =
        FragmentQuoteSummaryBinding::inflate
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Logged in onCreate rather than onViewCreated, so recreating only the view does not log
        // the event again.
        logAnalyticsEvent(AnalyticsEvents.SEND_ORDER_SUMMARY)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initToolbar(R.string.send_title, com.elderex.design.R.drawable.mercury_ic_chevron_left_neutral_01)
        updateFromArguments()

        // A new presenter is built each time the view is created. It is added as a lifecycle
        // observer so it follows this fragment's lifecycle, then started with the flags and SEND
        // mode.
        presenter = QuoteSummaryPresenter(this)
        lifecycle.addObserver(presenter)

        presenter.onCreate(flags, SummaryMode.SEND)
        setListeners()
        setHandleBackPressed {
            navigateUp()
        }
    }

    override fun updatePrice(cost: Double) {
        updatePriceView(cost)
    }

    // '%s' is filled in with the day-of-month suffix
    private val dateFormatter: DateTimeFormatter = DateTimeFormat.forPattern("EEEEE d'%s' MMM")

    override fun onDestroy() {
        super.onDestroy()

        // presenter is only assigned in onViewCreated, which may not have run before onDestroy, so
        // shutdown is gated by isInitialized().
        if (isInitialized()) {
            presenter.shutdown()
        }
    }

    fun setListeners() {
        binding.quoteSummaryView.onSetEditCollectionDetailsListener { presenter.onEditCollectionDates() }
        binding.quoteSummaryView.onSetEditCollectionAddressListener { presenter.onEditSenderClick() }
        binding.quoteSummaryView.onSetEditDetailsListener { presenter.onEditRecipientClick() }
        binding.quoteSummaryView.onSetEditAddOnDetailsListener { presenter.onEditAddonsClick() }
        binding.quoteSummaryView.setTermsListener { presenter.onTermsClick() }
        binding.quoteSummaryView.onSetSubmitListener { presenter.onSubmit() }
        binding.quoteSummaryView.onSetTermsAndConditionLabel(getString(com.elderex.baseapp.R.string.summary_terms).parseAsHtml())
        // Retry first clears the error view and then asks the presenter to upload again.
        binding.quoteSummaryView.onSetSendRetryListener {
            hideSendErrorView()
            presenter.retryUpload()
        }
        // Cancel clears the error, shows the terms checkbox again and then drops the video product
        // through the presenter.
        binding.quoteSummaryView.onSetSendCancelListener {
            hideSendErrorView()
            showTermsAndConditionsCheckbox(true)
            presenter.removeVideoProduct()
        }
    }

    override fun disableNavigation(disable: Boolean) {
        setDisableNavigation(disable)
    }

    override fun updateProgressView(count: Int, active: Int) {
        binding.quoteSummaryView.updateProgressView(count, active)
    }

    /**
     * Each if is checked in turn, so a later match overwrites an earlier one. If both flags are
     * true, courier replaces parcelshop and standard replaces next day. If none match, the holder
     * keeps its default value.
     */
    private fun updateQuoteDetails(quote: Quote) = SummaryDetailsHolder().apply {
        if (quote.isParcelshopDropoff) {
            method = requireContext()
                .getString(com.elderex.baseapp.R.string.summary_method_parcelshop)
        }
        if (quote.isCourierCollection) {
            method = requireContext()
                .getString(com.elderex.baseapp.R.string.summary_method_courier)
        }
        if (quote.isNextDay) {
            deliveryOption = requireContext()
                .getString(com.elderex.baseapp.R.string.summary_method_nextday)
        }
        if (quote.isStandard) {
            deliveryOption = requireContext()
                .getString(com.elderex.baseapp.R.string.summary_method_standard)
        }
        quote.to.email?.let {
            detailsEmail = it
        }
        quote.to.telephone?.let {
            detailsTelephoneNumber = it
        }
        quote.userSelectedWeightBand?.let { weight = it }
        returnAddress = quote.from.multiLine()
        detailsAddress = quote.to.multiLine()
        // Null parts are dropped before joining. "Porch" and "Ring bell" give "Porch. Ring bell",
        // a single part stands alone, and two nulls give an empty string.
        detailInstructions = listOfNotNull(quote.deliverySafePlace, quote.deliveryInstructions)
            .joinToString(". ")
        cost = CurrencyUtil.currencyFormatter.format(quote.cost)
        // The list is cleared first so that repeated calls do not pile up entries. map is used
        // only for its side effect, and add-ons that getAddon cannot resolve are skipped.
        coverAddOns.clear()
        quote.userSelectedAddOns?.map {
            quote.getAddon(it)?.addOn?.let { addOn ->
                val cost = (addOn.priceIncludingVatPence?.toDouble() ?: 0.0) / 100
                coverAddOns.add(
                    SummaryDetailsAddOnsHolder(
                        addOn.displayName ?: "",
                        CurrencyUtil.currencyFormatter.format(cost)
                    )
                )
            }
        }

        // Collection fields are filled only for a courier collection that has a date. Otherwise
        // they keep the holder's defaults.
        if (quote.isCourierCollection) {
            quote.collectionDate?.let {
                // The quoted '%s' in the pattern is printed as literal text after the day number.
                // String.format then replaces it with the suffix that dateSuffix returns for that
                // day of the month.
                collectionDate = dateFormatter.print(it)
                    .format(CollectionDatesTemplate.dateSuffix(it.dayOfMonth))
                collectionAddress = quote.from.multiLine()
                quote.collectionInstructions?.let { instructions ->
                    if (instructions.isNotEmpty())
                        // Blank instructions are ignored, so the holder keeps its default.
                        collectionInstructions = instructions
                }
            }
        }
    }

    override fun showQuoteDetails(quote: Quote) {
        binding.quoteSummaryView.setDetails(updateQuoteDetails(quote))
        binding.quoteSummaryView.showSummary()
    }

    override fun setMode(mode: SummaryMode) {
        binding.quoteSummaryView.setMode(mode)
    }

    override fun openCollectionDates() {
        navigateTo(
            R.id.actionOpenServiceMethod, bundleOf("mode.enum.str" to mode)
        )
    }

    override fun openSenderDetailsScreen() {
        navigateTo(
            R.id.actionOpenCollectionDetails, bundleOf("flags.obj" to flags)
        )
    }

    override fun openRecipientDetailsScreen(videoProductSelected: Boolean) {
        navigateTo(
            R.id.actionOpenRecipientDetails,
            bundleOf(
                "video.product.selected" to videoProductSelected,
                "flags.obj" to flags
            )
        )
    }

    override fun openPaymentScreen(cost: Double, count: Int, steps: Int) {
        // 9001 is the request code that onActivityResult checks for. Changing it here without
        // changing it there would lose the payment result.
        PaymentActivity.launch(this, 9001, count, steps, cost)
    }

    override fun openAddonsScreen() {
        navigateTo(
            R.id.actionOpenAddOns, bundleOf("mode.enum.str" to mode)
        )
    }

    override fun openTermsUrl() {
        // The key "terms_url" is passed unchanged to UrlHelper.
        UrlHelper.openUrl(requireContext(), "terms_url")
    }

    override fun openOrderSummary(orderId: String?) {
        // The analytics event is recorded even when orderId is null. Navigation happens only when
        // an id is present.
        presenter.addPaymentAnalyticsEvent()
        orderId?.let {
            OrderConfirmationActivity.start(this, it)
            // post delays the flow reset until after the current UI work, so the confirmation
            // activity is started first.
            binding.quoteSummaryView.post {
                navigateTo(R.id.actionResetFlow, bundleOf("show_save_list.bool" to true))
            }
        }
    }

    override fun showLoading() {
        // runOnUiThread is needed because this can be reached from the Timer thread started in
        // onActivityResult. Nothing happens if the fragment has no activity.
        activity?.runOnUiThread {
            binding.quoteSummaryView.showLoading()
        }
    }

    override fun hideLoading() {
        activity?.runOnUiThread {
            binding.quoteSummaryView.hideLoading()
        }
    }

    override fun showNoNetworkErrorMsg() {
        // Dismissing either error dialog calls closeActive.
        MercuryDialog.Builder(context, MercuryDialogType.ERROR_NETWORK_CONNECTION)
            .setOnDismissListener { closeActive() }
            .show(childFragmentManager)
    }

    override fun showFatalError() {
        MercuryDialog.Builder(context(), MercuryDialogType.ERROR)
            .setOnDismissListener { closeActive() }
            .show(childFragmentManager)
    }

    override fun showSendErrorView() {
        binding.quoteSummaryView.showSendErrorView()
    }

    override fun hideSendErrorView() {
        binding.quoteSummaryView.hideSendErrorView()
    }

    override fun showPaymentFailed() {
        MercuryDialog.Builder(
            this.context,
            MercuryDialogType.ERROR
        )
            .setTitle(com.elderex.baseapp.R.string.payment_failed_title)
            .setMessage(com.elderex.baseapp.R.string.payment_failed_body)
            .showAllowingStateLoss(childFragmentManager)
    }

    override fun showTermsAndConditionsCheckbox(enabled: Boolean) {
        binding.quoteSummaryView.showTermsAndConditionsCheckbox(enabled)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // OK with data forwards the result to the presenter, while OK without data is treated as a
        // failed payment. A cancel, or any other request or result code, only hides the loading
        // state. On cancel the result is parsed but then discarded.
        if (requestCode == 9001 && resultCode == Activity.RESULT_OK) {
            data?.let {
                val result = PaymentActivity.getResult(it)

                // A new Timer is created for every result, and its task runs 5 ms later on the
                // Timer's own thread, not the main thread.
                Timer().schedule(object : TimerTask() {
                    override fun run() {
                        presenter.onPayment(
                            result,
                            AnalyticsEvent.bundleFor(AnalyticsParameter.SEND)
                        )
                    }
                }, 5)

            } ?: run {
                paymentError()
            }
        } else if (requestCode == 9001 && resultCode == Activity.RESULT_CANCELED) {
            hideLoading()
            data?.let {
                PaymentActivity.getResult(it)
            }
        } else {
            hideLoading()
        }
    }

    private fun paymentError() {
        hideLoading()
        showPaymentFailed()
    }

    override fun onDetach() {
        // disposable may be null, so the safe call skips disposal in that case. It is disposed
        // before the superclass detaches.
        disposable?.dispose()
        super.onDetach()
    }

    companion object
}
