/*
 * Contract the presenter uses to drive the payment screen: toolbar and listener setup, the order
 * total, the card logo, error and success states for each field, enabling the pay button, the exit
 * and failure dialogs, the progress view, and finishing with a card token. PaymentActivity
 * implements it.
 */
package com.elderex.payment.ui

import com.elderex.baseapp.arch.BaseMvp
import com.elderex.payment.data.models.CardToken

/**
 * Handles payments.
 */
interface PaymentMvp {
    interface View : BaseMvp.View {
        fun getString(id: Int): String
        fun setupToolbar()
        fun setupListeners()
        fun updateCardLogo(cardDrawableId: Int)
        fun setOrderTotal(orderTotal: Double)
        fun updateCardNumberErrorVisibility(visibility : Boolean)
        fun updateCvvErrorVisibility(visibility : Boolean)
        fun updateExpiryDateErrorVisibility(visibility : Boolean)
        fun updateCardNumberSuccess(success : Boolean)
        fun updateCvvSuccess(success : Boolean)
        fun updateExpiryDateSuccess(success : Boolean)
        fun togglePaymentButton(enabled : Boolean)
        fun showExitDialog()
        fun finishWithSuccess(token: CardToken)
        fun showPaymentFailed()
        fun showProgressBar()
        fun hideProgressBar()
    }
}
