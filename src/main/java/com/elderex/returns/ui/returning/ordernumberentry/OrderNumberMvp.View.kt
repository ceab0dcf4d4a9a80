package com.elderex.returns.ui.returning.ordernumberentry

import androidx.annotation.StringRes
import com.elderex.baseapp.arch.BaseMvp
import com.elderex.hercules.data.model.RetailerData

interface OrderNumberMvp {

    /**
     * View interface contract for the Order Number mvp.
     */
    interface View : BaseMvp.View {

        /**
         * Notifies that the order number step is finished and the flow should move to the next step.
         */
        fun postOrderNumberFinishedEvent()

        /**
         * Fills the order number field, for example with a value already known for this retailer.
         */
        fun setOrderNumber(orderNumber: String)

        /**
         * A null email leaves the field unchanged.
         */
        fun setEmailAddress(email: String?)

        /**
         * Updates the entire toolbar with the given retailer data
         */
        fun setToolBarData(retailerData: RetailerData)

        /**
         * Set the text for the Retailer Order Number field error text.
         *
         * @param stringId - the string id,
         * @param content - text content used to format the error message with the string id
         * @param length - length value used to format the error message
         */
        fun setOrderNumberErrorText(@StringRes stringId: Int, content: String? = null, length: Int? = null)
        /**
         * Turns the error state on the order number field on or off; the message comes from
         * setOrderNumberErrorText.
         */
        fun showOrderValidationError(show: Boolean)
        fun showEmailValidationError(show: Boolean)
        fun setEmailErrorText(@StringRes stringId: Int)
        fun setEmailValid()
        /**
         * Shown when the validation request itself fails, as opposed to the order reference being
         * rejected.
         */
        fun failedValidationRequest()
        /**
         * Shown when the order reference is checked and rejected.
         */
        fun showInvalidOrderReference()
        fun enableContinueButton()
        fun disableContinueButton()
        fun closeKeyboard()
        /**
         * The title is formatted into the order number label.
         */
        fun setOrderIDTitle(title: String?)
        fun setOrderIDInstructions(instructions: String?)
        fun showLoading()
        fun hideLoading()
        /**
         * Receives an IME action id from either field and passes it on together with both fields'
         * current text.
         */
        fun onEditorAction(action: Int)
    }
}
