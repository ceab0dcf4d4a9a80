/*
 * A card-entry payment screen whose inputs arrive as intent extras set by launch and whose outcome
 * leaves as a PaymentResult under ERROR_REASON, which the caller reads back with getResult.
 * onCreate builds the PaymentPresenter and hands it the order total, and the presenter then drives
 * the screen through the PaymentMvp.View methods. Each edit to card number, expiry or CVV clears
 * that field's error and sends all three current values to the presenter for validation. The pay
 * button, the back and close actions and the exit dialog all go through the presenter, and the
 * card scanner reports back through onActivityResult.
 */
package com.elderex.payment.ui

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import com.elderex.baseapp.arch.BaseBindingActivity
import com.elderex.baseapp.arch.Launcher
import com.elderex.baseapp.utils.CurrencyUtil
import com.elderex.baseapp.utils.androidExt.hideKeyboard
import com.elderex.baseapp.utils.urlhelper.UrlHelper
import com.elderex.baseapp.views.MonthYearPicker
import com.elderex.design.view.dialog.MercuryDialog
import com.elderex.design.view.dialog.MercuryDialogType
import com.elderex.payment.R
import com.elderex.payment.data.models.CardToken
import com.elderex.payment.databinding.ActivityPaymentBinding
import io.card.payment.CardIOActivity
import io.card.payment.CreditCard

/**
 * Allows the user to enter their credit card details and make a payment.
 *
 * The result of this Activity is passed back as a [PaymentResult] with the Activity result.
 */
class PaymentActivity : BaseBindingActivity<PaymentPresenter, ActivityPaymentBinding>(),
    PaymentMvp.View {

    /**
     * Only setupToolbar reads the mode: RETURNS gets the return title and every other value gets
     * the send title.
     */
    enum class Mode {
        SEND,
        RETURNS
    }

    companion object {

        private const val ARG_COST = "arg_cost"
        private const val ARG_MODE = "arg_mode"
        private const val ARG_COUNT = "arg_count"
        private const val ARG_STEPS = "arg_steps"
        /**
         * Extra key for the PaymentResult in the result intent, used for success and cancellation
         * alike.
         */
        private const val ERROR_REASON = "error_reason.obj"

        // Request code for the card scanner
        private const val MY_SCAN_REQUEST_CODE = 12345

        /**
         * Count, steps and mode must always be supplied, because the lazy fields below cast those
         * extras with no null fallback; only the cost has a default (0.0, in onCreate).
         */
        fun launch(
            launcher: Launcher,
            request: Int,
            count: Int,
            steps: Int,
            cost: Double,
            mode: Mode = Mode.SEND
        ) {
            val intent =
                Intent(launcher.context(), PaymentActivity::class.java)
                    .putExtra(ARG_COST, cost)
                    .putExtra(ARG_MODE, mode)
                    .putExtra(ARG_COUNT, count)
                    .putExtra(ARG_STEPS, steps)

            launcher.launchForResult(
                intent, request
            )
        }

        /**
         * Expects an intent filled by finishWithSuccess or finishWithFailure; if the extra is
         * absent, the cast throws instead of returning null.
         */
        fun getResult(intent: Intent): PaymentResult {
            return intent.getSerializableExtra(ERROR_REASON) as PaymentResult
        }
    }

    private var paymentMenu: Menu? = null

    /**
     * The extras are read lazily because the activity's intent is only available once the activity
     * exists, not at construction time.
     */
    private val mode by lazy {
        intent.getSerializableExtra(ARG_MODE) as Mode
    }

    private val count by lazy {
        intent.getSerializableExtra(ARG_COUNT) as Int
    }

    private val steps by lazy {
        intent.getSerializableExtra(ARG_STEPS) as Int
    }

    override val bindingInflater: (inflater: LayoutInflater) -> ActivityPaymentBinding
        = ActivityPaymentBinding::inflate

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        presenter = PaymentPresenter(this)

        // If no cost was passed, the presenter gets 0.0 as the total.
        val orderTotal = intent.getDoubleExtra(
            ARG_COST, 0.0
        )
        presenter.onCreate(orderTotal)
        updateDesigns()
    }

    private fun updateDesigns() {
        // This is the first read of the lazy count and steps fields, so a missing extra fails here
        // during onCreate.
        binding.tvPaymentProgress.setVisibility(View.VISIBLE)
        binding.tvPaymentProgress.updateStepsTextView(
            count,
            steps
        )

        binding.cardNumber.setInputTypeNumeric()
        binding.cvv.setInputTypeNumeric()
    }

    override fun setupToolbar() {
        setSupportActionBar(binding.paymentToolbar)

        supportActionBar?.let {
            when (mode) {
                Mode.RETURNS -> it.title =
                    getString(R.string.return_payment_title)
                else -> it.title = getString(R.string.send_title)
            }

            it.setDisplayHomeAsUpEnabled(true)
            it.setHomeAsUpIndicator(com.elderex.design.R.drawable.mercury_ic_chevron_left_neutral_01)
        }
    }

    override fun setOrderTotal(orderTotal: Double) {
        binding.paymentPrice.text = CurrencyUtil.currencyFormatter.format(orderTotal)
    }

    @SuppressLint("CheckResult")
    override fun setupListeners() {

        // The text is written back only when formatting changes it; if setting the text fires this
        // listener again, the second pass sees a string that is already formatted and stops.
        // Replacing the whole of s with the formatted string just yields the formatted string. The
        // logo is chosen from the raw input, while validation reads the field after formatting.
        binding.cardNumber.onTextChangeListener = { s ->
            val formattedString = presenter.formatCardNumber(s)

            if (s != formattedString) {
                binding.cardNumber.text = s.replace(
                    s,
                    formattedString,
                    false
                )
            }
            presenter.updateCardLogo(s)
            updateCardNumberErrorVisibility(false)
            presenter.validateCardNumber(
                binding.cardNumber.text,
                binding.expiryDate.text,
                binding.cvv.text
            )
        }

        // As with the card number, the stale error is cleared first, and then all three values are
        // validated together.
        binding.expiryDate.onTextChangeListener = { _ ->
            updateExpiryDateErrorVisibility(false)
            presenter.validateExpiryDate(
                binding.cardNumber.text,
                binding.expiryDate.text,
                binding.cvv.text
            )
        }

        binding.cvv.onTextChangeListener = { _ ->
            updateCvvErrorVisibility(false)
            presenter.validateCvv(
                binding.cardNumber.text,
                binding.expiryDate.text,
                binding.cvv.text
            )
        }

        // The expiry is normally set through the picker, so tapping the field opens the picker.
        binding.expiryDate.inputEdit.setOnClickListener {
            showMonthYearPicker()
        }

        // Only the card number and expiry are sent; the CVV is not part of this call.
        binding.makePaymentButton.setOnClickListener {
            presenter.makePayment(
                binding.cardNumber.text,
                binding.expiryDate.text
            )
        }

        // The end icon starts the card.io scanner: it must capture an expiry date, it skips the
        // confirmation and manual-entry screens, the card.io logo is hidden, and 4 digits stay
        // unblurred.
        binding.cardNumber.onEndRightClickListener = {
            val scanIntent = Intent(this, CardIOActivity::class.java)

            scanIntent.putExtra(CardIOActivity.EXTRA_REQUIRE_EXPIRY, true)
            scanIntent.putExtra(CardIOActivity.EXTRA_SUPPRESS_CONFIRMATION, true)
            scanIntent.putExtra(CardIOActivity.EXTRA_SUPPRESS_MANUAL_ENTRY, true)
            scanIntent.putExtra(CardIOActivity.EXTRA_USE_CARDIO_LOGO, true)
            scanIntent.putExtra(CardIOActivity.EXTRA_HIDE_CARDIO_LOGO, true)

            scanIntent.putExtra(
                CardIOActivity.EXTRA_GUIDE_COLOR,
                com.elderex.baseapp.R.color.cerulean
            )
            scanIntent.putExtra(CardIOActivity.EXTRA_UNBLUR_DIGITS, 4)

            startActivityForResult(scanIntent, MY_SCAN_REQUEST_CODE)
        }
    }

    /**
     * The result code is not checked: any missing data or scan result, such as the user leaving
     * the scanner, shows the failure toast. Only the card number is copied from the scan, and
     * setting it runs the card-number listener, so the number is formatted and validated.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == MY_SCAN_REQUEST_CODE) {
            val scanResult = data?.getParcelableExtra<CreditCard?>(CardIOActivity.EXTRA_SCAN_RESULT)

            if (scanResult != null) {
                binding.cardNumber.text = scanResult.cardNumber
            } else {
                showCardScanFailedMsg()
            }
        }
    }

    private fun showCardScanFailedMsg() {
        Toast.makeText(
            this,
            R.string.scan_card_error,
            Toast.LENGTH_SHORT
        ).show()
    }

    override fun updateCardLogo(cardDrawableId: Int) {
        binding.cardNumber.imageStart = cardDrawableId
    }

    /**
     * The picker's arguments are built from the current expiry text.
     */
    private fun showMonthYearPicker() {
        val monthYearPicker = MonthYearPicker()

        // Set arguments
        monthYearPicker.setArguments(
            presenter.generateArguments(binding.expiryDate.text)
        )

        // The first and last callback values are ignored. Writing the formatted year and month
        // fires the expiry listener, which validates the new value.
        monthYearPicker.setListener { _, year, month, _ ->
            binding.expiryDate.text = presenter.formatExpiryDate(year, month)
        }

        val fragmentManager = supportFragmentManager
        monthYearPicker.show(fragmentManager, "monthYearPicker")
    }

    override fun updateCardNumberErrorVisibility(visibility: Boolean) {
        binding.cardNumber.setError(visibility)
    }

    override fun updateCvvErrorVisibility(visibility: Boolean) {
        binding.cvv.setError(visibility)
    }

    override fun updateExpiryDateErrorVisibility(visibility: Boolean) {
        binding.expiryDate.setError(visibility)
    }

    override fun updateCardNumberSuccess(success: Boolean) {
        binding.cardNumber.setSuccess(
            success
        )
    }

    override fun updateCvvSuccess(success: Boolean) {
        binding.cvv.setSuccess(
            success
        )
    }

    override fun updateExpiryDateSuccess(success: Boolean) {
        binding.expiryDate.setSuccess(
            success
        )
    }

    override fun togglePaymentButton(enabled: Boolean) {
        binding.makePaymentButton.isEnabled = enabled
    }

    /**
     * Back presses go to the presenter rather than finishing the activity directly.
     */
    override fun onBackPressed() {
        presenter.onBackPressed()
    }

    /**
     * Yes ends the screen with CANCELLED under RESULT_CANCELED. The secondary button is given no
     * handler here.
     */
    override fun showExitDialog() {
        MercuryDialog.Builder(this.context(), MercuryDialogType.ERROR)
            .setTitle(R.string.cancel_payment_title)
            .setMessage(null)
            .setPrimaryButton(com.elderex.design.R.string.dialog_yes_cancel) {
                finishWithFailure(
                    PaymentResult.CANCELLED
                )
            }
            .setSecondaryButton(R.string.negative_option)
            .show(supportFragmentManager)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        paymentMenu = menu
        menuInflater.inflate(
            R.menu.payment_menu,
            menu
        )

        return true
    }

    /**
     * Help is matched by its title text, not its id, and opens the page for the "help_url" key.
     * The toolbar's home arrow takes the same presenter path as the system back button, and close
     * asks the presenter to show the exit dialog.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when {
            item.title == getString(com.elderex.baseapp.R.string.action_help) -> {
                UrlHelper.openUrl(
                    this,
                    "help_url"
                )
                true
            }
            item.itemId == android.R.id.home -> {
                onBackPressed()
                true
            }
            item.itemId == R.id.payment_action_close -> {
                presenter.showExitDialog()
                true
            }
            else -> false
        }
    }

    /**
     * On success the caller gets RESULT_OK, and getResult returns SUCCESS carrying the card token.
     */
    override fun finishWithSuccess(token: CardToken) {
        val data = Intent().apply {
            putExtra(
                ERROR_REASON,
                PaymentResult.SUCCESS(token)
            )
        }
        setResult(Activity.RESULT_OK, data)
        finish()
    }

    /**
     * In this file this is called only from the exit dialog's Yes button, with CANCELLED.
     */
    private fun finishWithFailure(content: PaymentResult) {
        val data = Intent().apply {
            putExtra(
                ERROR_REASON, content
            )
        }
        setResult(Activity.RESULT_CANCELED, data)
        finish()
    }

    override fun showPaymentFailed() {
        MercuryDialog.Builder(this.context(), MercuryDialogType.ERROR)
            .setTitle(com.elderex.baseapp.R.string.payment_failed_title)
            .setMessage(com.elderex.baseapp.R.string.payment_failed_body)
            .show(supportFragmentManager)
    }

    /**
     * The keyboard is hidden and the form is swapped for the loading view while a request runs;
     * hideProgressBar reverses both.
     */
    override fun showProgressBar() {
        hideKeyboard()
        binding.progressView.setLoading(true)
        binding.progressView.setVisibility(View.VISIBLE)
        binding.paymentContainer.setVisibility(View.GONE)
    }

    override fun hideProgressBar() {
        binding.progressView.setLoading(false)
        binding.progressView.setVisibility(View.GONE)
        binding.paymentContainer.setVisibility(View.VISIBLE)
    }
}
