/*
 * Routes the start of a return: it resets the shared returning state, asks that state to turn an
 * active return into label details, then sends the view to confirmation or to the pager. The
 * retriever defaults to a shared object, so its state lives beyond this presenter.
 */
package com.elderex.returns.ui.returning

import com.elderex.baseapp.arch.BasePresenter
import com.elderex.returns.data.model.ActiveReturns
import com.elderex.returns.model.Retailer

class ReturnsStartingPresenter(
    view: ReturnsStartingMvp.View,
    private val returningDependencyRetriever: ReturningDependencyRetriever = ReturningDependencyRetriever
) : BasePresenter<ReturnsStartingMvp.View>(view) {

    fun updateReturnsWithActive(active: ActiveReturns?) {
        // Reset comes before the lookup, so the details come from this call only.
        returningDependencyRetriever.reset()
        val returnDetails = returningDependencyRetriever.updateReturnsWithActive(active)

        if (returnDetails != null) {
            view?.toConfirmationFragment(returnDetails)
        } else {
            view?.toReturnsPagerContainerFragment()
        }
    }

    fun updateRetailer(retailer: Retailer?) {
        returningDependencyRetriever.setRetailer(retailer)
    }

}
