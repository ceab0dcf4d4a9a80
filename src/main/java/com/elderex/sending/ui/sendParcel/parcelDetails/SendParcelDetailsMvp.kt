/*
 * Contract through which the parcel details presenter drives its screen. The presenter calls View
 * to switch each field between valid and invalid and to write or clear the value text. It also
 * uses View to toggle submit, alerts, loading and error dialogs, to update the price and step
 * progress, and to navigate to add-ons or close.
 */
package com.elderex.sending.ui.sendParcel.parcelDetails

import com.elderex.baseapp.arch.BaseMvp
import com.elderex.design.view.InputLayout
import com.elderex.sending.data.models.Quote
import com.elderex.sending.data.templates.WeightBandField

interface SendParcelDetailsMvp {
    interface View: BaseMvp.View {
        fun hideGeneralAlertMessage()
        fun showGeneralAlertMessage()

        fun enableSubmitButton(enable: Boolean)
        fun updateUi(contents: String?, weight: WeightBandField?, saveParcelType: Boolean)

        fun requestFocus(inputLayout: InputLayout)
        fun showValidValue()
        fun showInvalidValue()
        fun showValueTooMuch()
        fun showValueTooLittle()
        fun showValidContents()
        fun showInvalidContents()
        fun setValueEmpty()
        fun setValue(value: String?)

        fun showError()
        fun showFatalError()
        fun showLoading()
        fun hideLoading()
        fun showAddonsScreen(quote: Quote)
        fun closeScreen()
        fun updateProgressView(count: Int, active: Int)

        fun updatePrice(cost: Double)
    }
}
