/*
 * Keeps the chosen reason and its free text, and drives the dialog view through setup and submit.
 * onInit stores the initial values, has the view inflate and fill its list, and then restores any
 * preselected row. Later selections overwrite the stored pair, which submitPressed hands to the
 * view before dismissing.
 */
package com.elderex.returns.ui.views.reasondialog

import com.elderex.baseapp.arch.BasePresenter

class ReasonDialogPresenter(view: ReasonDialogMvp.View) : BasePresenter<ReasonDialogMvp.View>(view) {

    private var returnReasonSelected: String? = null

    private var returnReasonOther: String? = null

    fun onInit(reasons: List<String>, selected: String?, other: String?) {
        returnReasonSelected = selected
        returnReasonOther = other
        view?.inflateLayout()
        view?.showReturnReasons(reasons, other)
        findSelectedReason(reasons)
    }

    fun submitPressed() {
        view?.submitPressed(returnReasonSelected, returnReasonOther)
        dismiss()
    }

    fun dismiss() = view?.dismiss() ?: Unit


    private fun findSelectedReason(reasons: List<String>) {
        returnReasonSelected?.let {
            val index = reasons.indexOf(it)
            view?.setSelected(index)
            view?.reasonSelected(it, returnReasonOther)
        }
    }

    fun reasonSelected(reason: String, other: String?) {
        returnReasonSelected = reason
        returnReasonOther = other
    }

}
