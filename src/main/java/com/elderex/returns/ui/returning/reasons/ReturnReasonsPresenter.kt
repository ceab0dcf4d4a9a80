/*
 * Keeps the selected return reason and optional other-reason text for the return flow.
 * onViewCreated seeds both from OrderInformationHolder, and they are written back only in
 * onContinueClicked, so choices made on this screen are not saved until the user continues.
 * fetchReturnReasons sets up the view, loads reasons on the io scheduler, delivers them on the ui
 * scheduler and adds the disposable to the base presenter's subscription. On success it restores
 * the earlier selection and shows the list; on failure it logs and calls the view's error handler.
 */
package com.elderex.returns.ui.returning.reasons

import com.elderex.analytics.AnalyticsEvents
import com.elderex.analytics.AnalyticsManager
import com.elderex.analytics.AnalyticsManagerImpl
import com.elderex.baseapp.arch.BasePresenter
import com.elderex.baseapp.utils.providers.SchedulerProvider
import com.elderex.baseapp.utils.providers.SchedulerProviderImpl
import com.elderex.hercules.utils.nameComponent
import com.elderex.returns.arch.ContinueCancelEventBehavior
import com.elderex.returns.arch.ReturnsDataModule
import com.elderex.returns.data.OrderInformationHolder
import com.elderex.returns.data.managers.contracts.ReturnsApiManager
import com.elderex.returns.ui.returning.ReturningDependencyRetriever
import io.reactivex.rxkotlin.addTo
import timber.log.Timber

class ReturnReasonsPresenter(
    view: ReturnReasonsMvp.View,
    private val returnsApiManager: ReturnsApiManager = ReturnsDataModule.returnsApiManager,
    private val schedulerProvider: SchedulerProvider = SchedulerProviderImpl(),
    private val orderInformationHolder: OrderInformationHolder = ReturningDependencyRetriever.orderInformationHolder,
    private val analyticsManager: AnalyticsManager = AnalyticsManagerImpl()
) :
    BasePresenter<ReturnReasonsMvp.View>(view),
    ContinueCancelEventBehavior {

    /**
     * null means no reason is chosen, and Continue then does nothing.
     */
    private var returnReasonSelected: String? = null
    private var otherReasonEntered: String? = null

    fun onViewCreated() {
        returnReasonSelected = orderInformationHolder.returnReason
        otherReasonEntered = orderInformationHolder.otherReason
        logAnalyticsEvent()
    }

    fun fetchReturnReasons() {
        // Content stays hidden and Continue stays visible but disabled until reasons arrive and a
        // selection exists.
        view?.progressLoading(true)
        view?.hideContent()
        view?.showContinueButton(true)
        view?.disableContinueButton()
        // The retailer subtitle comes from local order data, so it is set without waiting for the
        // request.
        handleRetailerData()

        returnsApiManager.getReturnReasons()
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe { t1, t2 ->
                view?.progressLoading(false)
                // The lambda gets the list on success or the error on failure, and each branch
                // runs only when its value is present.
                t1?.let {
                    findSelectedReason(it)
                    view?.showContent()
                    view?.showReturnReasons(it)
                }

                t2?.let {
                    Timber.e(it, "Fetching return reasons failed ")

                    view?.handleError()
                }
            }
            .addTo(subscription)
    }

    private fun handleRetailerData() {
        // Nothing is shown when the order has no retailer or no retailer data.
        val retailerName = orderInformationHolder.retailer?.retailerData

        retailerName?.let {
            view?.retailerName(it.name?.nameComponent())
        }
    }

    fun findSelectedReason(reasons: List<String>) {
        returnReasonSelected?.let {
            // With reasons ["A", "B", "C"], a stored "B" gives 1, and a stored reason missing from
            // the list gives -1.
            val selectedIndex = reasons.indexOf(it)

            view?.setSelected(selectedIndex)
            // Re-enables Continue for a restored reason; the view passes the same values back
            // through reasonSelected.
            view?.reasonSelected(it, otherReasonEntered)
        }
    }

    fun onContinueClicked() {
        // Saves and navigates only when a reason is set.
        returnReasonSelected?.let {
            orderInformationHolder.returnReason = it
            orderInformationHolder.otherReason = otherReasonEntered

            view?.openNextPage()
        }
    }

    private fun logAnalyticsEvent() {
        analyticsManager.logEvent(AnalyticsEvents.RETURN_REASON)
    }

    fun openHelpPage() {
        analyticsManager.logEvent(AnalyticsEvents.USER_SEEKS_HELP)
    }

    /**
     * Updates only in-memory state; onContinueClicked copies it to the order holder.
     */
    fun reasonSelected(returnReason: String, otherReasonText: String?) {
        returnReasonSelected = returnReason
        otherReasonEntered = otherReasonText
    }
}
