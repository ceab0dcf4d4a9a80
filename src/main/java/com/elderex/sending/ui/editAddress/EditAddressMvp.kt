/*
 * Defines the contract between an address-editing screen and its presenter: the presenter tells
 * the view to fill in an address, show or hide loading, flag address and postcode problems, toggle
 * saving, and finish with the resulting address. Quote-related calls let the view show how an
 * address change affects the price or service.
 */
package com.elderex.sending.ui.editAddress

import com.elderex.baseapp.arch.BaseMvp
import com.elderex.sending.data.models.Address
import com.elderex.sending.data.models.Quote

interface EditAddressMvp {

    /**
     * Only two values, TO and FROM; no method in this interface takes a mode.
     */
    enum class AddressMode {
        TO, FROM
    }

    interface View : BaseMvp.View {
        fun populateAddress(address: Address)
        fun showLoading()
        fun hideLoading()
        fun showFatalError()
        fun checkAllViews()
        fun enableSave(enable: Boolean)
        fun finishWithSuccess(address: Address)
        /**
         * Takes both the previous quote and the new cost so the view can present them side by
         * side.
         */
        fun showCostIncrease(oldQuote: Quote, newCost: Double)
        fun showChangeToStandardService(originalQuote: Quote, newCost: Double, originalService: String, newService: String)
        fun showUnsupportedPostcode()
        fun showInvalidAddressError()
        fun showInvalidPostcodeError()
        fun removeAddressError()
        fun showAddressTooLong()
    }
}
