/*
 * Declares the callbacks a parcel validation view answers: a connectivity query, loading and reset
 * states, the no-network and success messages, and results for postcode, number or both checks.
 * Modes and types come from the presenter's ValidationMode and ValidationType. isConnected is the
 * only member that returns a value.
 */
package com.elderex.tracking.ui.tracking.detail.views.validation

import com.elderex.tracking.ui.tracking.detail.views.validation.ParcelValidationPresenter.ValidationMode
import com.elderex.tracking.ui.tracking.detail.views.validation.ParcelValidationPresenter.ValidationType

interface ParcelValidationMvp {
    interface View {
        fun isConnected(): Boolean
        fun showLoading()
        fun resetValidationErrors()
        fun showNoNetworkErrorMsg()
        fun showValidationSuccess()
        fun showValidation(mode: ValidationMode)
        fun showFailure(mode: ValidationMode)
        fun updateType(type: ValidationType)
        fun handlePostcodeValidation(valid: Boolean)
        fun handleNumberValidation(valid: Boolean)
        fun handleBothFailedValidation()
        fun handleBothCorrectValidation()
    }
}
