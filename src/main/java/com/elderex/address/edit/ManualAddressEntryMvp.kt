/*
 * Declares the view contract the manual address entry presenter drives: loading state, field
 * population, validation errors and returning the finished address.
 */
package com.elderex.address.edit

import com.elderex.address.model.AddressObject
import com.elderex.baseapp.arch.BaseMvp

interface ManualAddressEntryMvp {
    interface View : BaseMvp.View {
        fun showLoading()
        fun hideLoading()
        fun populateAddress(address: AddressObject)
        fun checkAllViews()
        fun showInvalidPostcodeDialog()
        fun showAddressTooLong()
        fun removeAddressError()
        fun finishWithSuccess(address: AddressObject)
    }
}
