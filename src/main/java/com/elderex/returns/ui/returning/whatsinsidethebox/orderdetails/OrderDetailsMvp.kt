/*
 * Declares the view side of the order-details step as a nested View interface that extends the
 * base MVP view. Its calls cover moving on to the next step, showing or hiding loading, toggling
 * order and email errors, enabling the continue button, applying retailer configuration, and
 * filling the order reference and email fields. It holds no state or logic; whatever implements
 * View supplies the behaviour.
 */
package com.elderex.returns.ui.returning.whatsinsidethebox.orderdetails

import com.elderex.baseapp.arch.BaseMvp
import com.elderex.hercules.data.model.RetailerData
import com.elderex.hercules.data.templates.RetailersTemplate
import com.elderex.returns.model.Retailer

interface OrderDetailsMvp {
    interface View: BaseMvp.View {
        fun moveToSingleOrder()
        fun moveToOrderContents()
        fun hideLoading()
        /**
         * ref defaults to null, so a caller can switch the error on or off without passing a
         * reference value.
         */
        fun enableOrderError(enable: Boolean, ref: Int? = null)
        fun enableEmailError(enable: Boolean)
        fun enableEmailValidationError(enable: Boolean)
        fun enableContinueButton()
        fun resetErrors()
        fun disableContinueButton()
        fun resetOrderErrors()
        fun resetEmailErrors()
        fun resetFocus()
        fun setViewTags(configuration: RetailersTemplate.ReturnsContentsConfiguration)
        fun setRetailerInfo(retailerData: RetailerData)
        fun setViewTreeObserver()
        fun closeKeyboard()
        fun showLoading()

        fun singleInputView(configuration: RetailersTemplate.ReturnsContentsConfiguration)
        fun setupReturnsWithOrderNumber(configuration: RetailersTemplate.ReturnsContentsConfiguration)
        fun setupReturnsWithReferenceNumber(configuration: RetailersTemplate.ReturnsContentsConfiguration)
        fun updateOrderRef(ref: String?)
        fun updateEmail(email: String?)
        fun defaultView()
        fun showFailedValidation(retailer: Retailer?)
    }
}
