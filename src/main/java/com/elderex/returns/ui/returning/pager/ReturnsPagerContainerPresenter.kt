/*
 * Loads a return quote for the retailer and decides where the flow goes next. onCreated sends the
 * request on the io scheduler and handles the result on the ui scheduler. A quote is stored
 * through the dependency retriever and then triggers navigation, while an error makes the view
 * show its error dialog. The request's disposable is added to the base presenter's subscription
 * container.
 */
package com.elderex.returns.ui.returning.pager

import com.elderex.analytics.AnalyticsManager
import com.elderex.analytics.AnalyticsManagerImpl
import com.elderex.baseapp.arch.BasePresenter
import com.elderex.baseapp.utils.providers.SchedulerProvider
import com.elderex.baseapp.utils.providers.SchedulerProviderImpl
import com.elderex.returns.arch.ReturnsDataModule
import com.elderex.returns.data.managers.contracts.ReturnsApiManager
import com.elderex.returns.data.model.Quote
import com.elderex.returns.model.Retailer
import com.elderex.returns.ui.returning.ReturningDependencyRetriever
import io.reactivex.rxkotlin.addTo

/**
 * The defaults let the fragment build it with only the view, while each collaborator can still be
 * passed in.
 */
class ReturnsPagerContainerPresenter(
    view: ReturnsPagerContainerMvp.View,
    private val schedulerProvider: SchedulerProvider = SchedulerProviderImpl(),
    private val returnsApiManager: ReturnsApiManager = ReturnsDataModule.returnsApiManager,
    private val analyticsManager: AnalyticsManager = AnalyticsManagerImpl(),
    private val dependencyRetriever: ReturningDependencyRetriever = ReturningDependencyRetriever
) : BasePresenter<ReturnsPagerContainerMvp.View>(view) {

    fun onCreated(retailer: Retailer) {
        returnsApiManager.getQuoteWithClientId(
            retailer.clientId,
            retailer.childClientId
        ).subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe { returnQuote, error ->
                returnQuote?.also {
                    // The quote is stored before navigating, so the choice of screen always
                    // follows a successful store.
                    updateQuote(it)
                    moveToOrderNumberScreen(retailer)
                }
                // The view is nullable here, and when it is absent the call is skipped.
                error?.also { view?.showError() }
            }.addTo(subscription)
    }

    private fun moveToOrderNumberScreen(retailer: Retailer) {
        // WITB-enabled retailers go to the WITB order detail route, and every other retailer goes
        // to the plain order-number screen.
        if(retailer.isClientWITBEnabled) {
            view?.showWITBOrderNumberFragment()
        } else view?.showOrderNumberFragment()
    }

    fun updateQuote(quote: Quote) {
        dependencyRetriever.setupQuote(quote)
    }

}
