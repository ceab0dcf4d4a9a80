/*
 * Handles a tap on a return-mode row. It records analytics, shows loading, then sends the row name
 * to update the quote on the io scheduler and delivers the result on the ui scheduler. On success
 * the view gets the new quote and the return type read from that same name, then moves to the
 * order number screen; on failure it shows a generic error. One disposable field tracks the latest
 * request, and onDestroy only runs if this observer is added to a lifecycle.
 */
package com.elderex.returns.ui.returning.returnschoice

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import com.elderex.baseapp.utils.providers.SchedulerProvider
import com.elderex.baseapp.utils.providers.SchedulerProviderImpl
import com.elderex.hercules.data.enums.ReturnType
import com.elderex.returns.data.managers.contracts.ReturnsApiManager
import com.elderex.returns.data.model.QuoteRequestBody
import com.elderex.returns.ui.returning.pager.ReturnsPagerContainerMvp

import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiConsumer

class ReturnsModeRowSelectedHandler(
    private val view: ReturnsPagerContainerMvp.View,
    private val returnsApiManager: ReturnsApiManager,
    private val returnsChoiceAnalyticsTracker: ReturnsChoiceAnalyticsTracker = ReturnsChoiceAnalyticsTracker(),
    private val schedulerProvider: SchedulerProvider = SchedulerProviderImpl()
) : LifecycleObserver {

    private var disposable: Disposable? = null

    fun onRowSelected(quoteId: String, rowClickedName: String) {
        returnsChoiceAnalyticsTracker.track(rowClickedName)
        view.setLoading(true)
        // Disposing the previous request first means only the latest tap's response can reach the
        // view, so a slow earlier quote never overwrites a newer one.
        disposable?.let { it.dispose() }
        disposable = returnsApiManager.updateQuote(quoteId, QuoteRequestBody(rowClickedName))
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe(
                BiConsumer { quote, throwable ->
                    view.setLoading(false)
                    // Loading is cleared before branching, so it ends whether the call succeeds or
                    // fails.
                    quote?.let {
                        view.updateQuote(quote)
                        view.updateReturnMode(ReturnType.from(rowClickedName))
                        view.showOrderNumberFragment()
                    }
                    throwable?.let { view.showGenericErrorMsg() }
                }
            )
    }

    /**
     * Destroying cancels the in-flight request so no view callbacks run after the screen is gone;
     * a response arriving while paused still clears loading.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        disposable?.let { it.dispose() }
    }
}
