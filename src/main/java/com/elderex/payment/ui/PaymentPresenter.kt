/*
 * Presenter for a card payment screen: it formats and validates the card number, CVV and expiry
 * date, picks a card logo, and submits the payment. Each validate method checks its own field and
 * enables the payment button only when the other two fields also pass. makePayment asks for a
 * payment key, encrypts the digits-only card number with the key's public key, then asks for a
 * card token, with results delivered on the UI scheduler. The allowedToGoBack flag is cleared
 * while a payment is in flight, which suppresses the exit dialog, and is restored only on failure.
 */
package com.elderex.payment.ui

import android.os.Bundle
import com.elderex.baseapp.arch.BasePresenter
import com.elderex.baseapp.utils.providers.SchedulerProvider
import com.elderex.baseapp.utils.providers.SchedulerProviderImpl
import com.elderex.design.R as DesignR
import com.elderex.payment.R
import com.elderex.payment.arch.PaymentDataModule
import com.elderex.payment.data.managers.contracts.PaymentManager
import com.elderex.payment.data.models.Card
import com.elderex.payment.data.models.CardInfo
import io.reactivex.Single
import io.reactivex.rxkotlin.addTo
import timber.log.Timber
import java.util.Calendar

class PaymentPresenter(
        view: PaymentMvp.View,
        private val schedulerProvider: SchedulerProvider = SchedulerProviderImpl(),
        private val paymentManager: PaymentManager = PaymentDataModule.paymentManager,
        private val cardNumberEncrypter: CardNumberEncrypter = CardNumberEncrypter()
) : BasePresenter<PaymentMvp.View>(view) {

    companion object {
        /**
         * Checked against the digit count after every non-digit character is stripped.
         */
        private val VALID_VISA_CARD_NUMBER_LENGTHS = listOf(13, 16, 19)
    }

    /**
     * Cleared by makePayment and set again only in its error handler, so after a successful
     * payment it stays false.
     */
    private var allowedToGoBack = true

    fun onCreate(orderTotal: Double) {
        view?.setOrderTotal(orderTotal)
        view?.setupToolbar()
        view?.setupListeners()
    }

    fun onBackPressed() {
        if (allowedToGoBack) {
            view?.showExitDialog()
        }
    }

    fun formatCardNumber(initial: String): String {
        // Strips non-digits, then adds a space after each group of four digits that is followed by
        // another digit, so "4111111111111111" becomes "4111 1111 1111 1111" with no trailing
        // space.
        return initial.removeSpaces().replace("(\\d{4})(?=\\d)".toRegex(), "$1 ")
    }

    fun updateCardLogo(cardNumber: String) {
        // An empty number falls back to a space and so gets the generic card logo.
        val logo = when (cardNumber.getOrElse(0) { ' ' }) {
            '4' -> DesignR.drawable.mercury_visa
            '5' -> DesignR.drawable.mercury_mastercard
            else -> R.drawable.mercury_card
        }

        view?.updateCardLogo(logo)
    }

    internal fun extractMonthYear(expiryDate: String?): Pair<String?, String?> {
        // Expects the "MM / YYYY" form built by formatExpiryDate; a string without the separator
        // yields the whole string as month and a null year.
        val parts = expiryDate?.split(" / ")
        return Pair(parts?.getOrNull(0), parts?.getOrNull(1))
    }

    fun generateArguments(expiryDate: String?): Bundle {
        val (month, year) = extractMonthYear(expiryDate)
        return Bundle().also {
            it.putString("arg_month", month)
            it.putString("arg_year", year)
            it.putString("arg_label", view?.getString(R.string.date_selector_header))
        }
    }

    fun formatExpiryDate(yearSelected: Int, monthSelected: Int): String {
        // Month 3 and year 2030 give "03 / 2030", the form extractMonthYear splits.
        return String.format("%02d%s%04d", monthSelected, " / ", yearSelected)
    }

    fun validateCardNumber(cardNumber: String, expiryDate: String, cvv: String) {
        if (isCardNumberValid(cardNumber)) {
            view?.updateCardNumberSuccess(true)
            // The button is enabled only when all three fields pass.
            view?.togglePaymentButton(isCvvValid(cvv) && isExpiryDateValid(expiryDate))
        } else {
            view?.updateCardNumberErrorVisibility(true)
            view?.updateCardNumberSuccess(false)
            view?.togglePaymentButton(false)
        }
    }

    fun validateCvv(cardNumber: String, expiryDate: String, cvv: String) {
        if (isCvvValid(cvv)) {
            view?.updateCvvSuccess(true)
            view?.togglePaymentButton(isCardNumberValid(cardNumber) && isExpiryDateValid(expiryDate))
        } else {
            view?.updateCvvSuccess(false)
            view?.updateCvvErrorVisibility(true)
            view?.togglePaymentButton(false)
        }
    }

    fun validateExpiryDate(cardNumber: String, expiryDate: String, cvv: String) {
        if (isExpiryDateValid(expiryDate)) {
            view?.updateExpiryDateSuccess(true)
            view?.togglePaymentButton(isCardNumberValid(cardNumber) && isCvvValid(cvv))
        } else {
            view?.updateExpiryDateSuccess(false)
            view?.updateExpiryDateErrorVisibility(true)
            view?.togglePaymentButton(false)
        }
    }

    fun showExitDialog(): Boolean {
        if (allowedToGoBack) {
            view?.showExitDialog()
        }
        // Returns true only while allowedToGoBack is false, that is, during a payment.
        return !allowedToGoBack
    }

    fun makePayment(cardNumber: String, expiryDate: String) {
        view?.showProgressBar()
        allowedToGoBack = false
        // The key fetch and token request run on the io scheduler, and both callbacks run on the
        // ui scheduler.
        paymentManager.generatePaymentKey()
                .flatMap { paymentKey ->
                    val (month, year) = extractMonthYear(expiryDate)
                    when {
                        // A missing month or year fails the chain before any token request, so
                        // control lands in the error handler below.
                        month == null || year == null -> {
                            Timber.e("Month or year is null")
                            Single.error(Exception("Month or year is null"))
                        }

                        else -> {
                            // The card type comes from the first character of the raw input, while
                            // only the digits-only number is encrypted with the key's public key.
                            val cardInfo = CardInfo(
                                    cardNumber = cardNumberEncrypter.encrypt(cardNumber.removeSpaces(), paymentKey.der.publicKey),
                                    cardExpirationMonth = month,
                                    cardExpirationYear = year,
                                    cardType = getCardType(cardNumber)
                            )
                            paymentManager.generateCardToken(Card(paymentKey.keyId, cardInfo))
                        }
                    }
                }
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe(
                        { cardToken ->
                            view?.finishWithSuccess(cardToken)
                        },
                        { throwable ->
                            allowedToGoBack = true
                            view?.hideProgressBar()
                            Timber.e(throwable, "Failed to process payment")
                            // handleError gets a lambda that shows the payment-failed message.
                            view?.handleError { view?.showPaymentFailed() }
                        }
                )
                .addTo(subscription)
    }

    // Strips every non-digit character, not only spaces
    private fun String.removeSpaces(): String {
        return this.replace("\\D".toRegex(), "")
    }

    internal fun getCardType(cardNumber: String): String {
        // A leading 4 maps to "001" and 5 to "002"; any other or empty input yields an empty
        // string, which isCardNumberValid rejects.
        return when (cardNumber.getOrElse(0) { ' ' }) {
            '4' -> "001"
            '5' -> "002"
            else -> ""
        }
    }

    fun isCardNumberValid(cardNumber: String): Boolean {
        return when (getCardType(cardNumber)) {
            "001" -> isVisaCardNumberValid(cardNumber)
            "002" -> isMasterCardNumberValid(cardNumber)
            else -> false
        }
    }

    private fun isVisaCardNumberValid(cardNumber: String): Boolean {
        VALID_VISA_CARD_NUMBER_LENGTHS.forEach {
            if (it == cardNumber.removeSpaces().length) {
                return true
            }
        }
        return false
    }

    private fun isMasterCardNumberValid(cardNumber: String): Boolean {
        // Exactly 16 digits are required.
        return cardNumber.removeSpaces().length == 16
    }

    private fun isCvvValid(cvv: String): Boolean {
        // Counts characters, not digits, so any three characters pass.
        return cvv.length == 3
    }

    private fun isExpiryDateValid(expiryDate: String): Boolean {
        val (inputMonthString, inputYearString) = extractMonthYear(expiryDate)
        val inputMonth = inputMonthString?.toIntOrNull()
        val inputYear = inputYearString?.toIntOrNull()
        val actualYear = Calendar.getInstance().get(Calendar.YEAR)
        // Calendar months are zero-based, hence the +1.
        val actualMonth = Calendar.getInstance().get(Calendar.MONTH) + 1
        // With a current month of 6, "05" in the current year fails, "06" passes, and any later
        // year passes whatever its month.
        return (inputYear != null && inputMonth != null) && ((inputYear == actualYear && inputMonth >= actualMonth) || inputYear > actualYear)
    }

}
