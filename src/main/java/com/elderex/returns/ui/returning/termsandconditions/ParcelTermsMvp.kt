/*
 * Defines the contract between the terms presenter and its screen: the presenter calls these
 * methods and the view only renders or navigates. The two setTermsAndConditionsText overloads
 * differ: the one without arguments shows a tappable terms link, and the one with msgId shows
 * plain resource text.
 */
package com.elderex.returns.ui.returning.termsandconditions

import com.elderex.baseapp.arch.BaseMvp
import com.elderex.hercules.data.model.ReturnsLabelDetails

interface ParcelTermsMvp {
    interface View : BaseMvp.View {
        fun postLoadingViewState(isLoading: Boolean)
        fun startConfirmationScreen(returnDetails: ReturnsLabelDetails)
        fun openSummaryScreen()
        fun enableCollectButton()
        fun disableCollectButton()
        fun setPackagelessText(visible: Boolean)
        fun setTitleText(msgId: Int)
        fun setMaximumWText(weight: Int?)
        fun setMaximumSizeText()
        fun setProhibitedItemsText()
        fun setTermsAndConditionsText()
        fun setTermsAndConditionsText(msgId: Int)
        fun setCheckBoxCheckedListener()
        fun setContinueButtonClickListener()
        fun openWebsite(key: String)
        fun showDialog(msgId: Int)
        fun showDialogMsg(message: String)
    }
}
