/*
 * Decides, from a postcode alone, whether the collection-address screen may continue, and reports
 * the result to its view.
 */
package com.elderex.returns.ui.confirmaddress

import com.elderex.baseapp.arch.BasePresenter
import com.elderex.baseapp.utils.androidExt.canBeDeliveredToByHermes
import com.elderex.baseapp.utils.androidExt.isValidUKPostcode

internal class ConfirmCourierCollectionAddressPresenter(view: ConfirmCourierCollectionAddressMvp.View)
    : BasePresenter<ConfirmCourierCollectionAddressMvp.View>(view) {

    fun isContinueEnabled(postCode: String) {
        if (postCode.canBeDeliveredToByHermes() && postCode.isValidUKPostcode()) {
            // If the view is null, nothing is reported.
            view?.setIsContinueEnabled(true)
        } else {
            view?.setIsContinueEnabled(false)
            // Validity is checked first, so a postcode failing both checks shows only the invalid
            // message.
            if (!postCode.isValidUKPostcode()) {
                view?.showInvalidPostcodeMessage()
            } else if (!postCode.canBeDeliveredToByHermes()) {
                view?.showUndeliverablePostcodeMessage()
            }
        }
    }
}
