/*
 * Loads active returns into the list, shows an empty-state message when there are none, and
 * filters the list as the user types a retailer name. When the view is created, the model is asked
 * to cache active returns; after that, both the first display and every search read from the
 * model's cache rather than from an emitted value. Search text is debounced, then matched as a
 * case-insensitive prefix of retailer names. Every Rx subscription is added to the inherited
 * `subscription` container. Focus changes and pausing move layout guidelines and clear the search
 * field's focus.
 */
package com.elderex.returns.ui.start.activereturns

import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.inputmethod.EditorInfo
import com.elderex.baseapp.arch.BasePresenter
import com.elderex.baseapp.utils.providers.SchedulerProvider
import com.elderex.baseapp.utils.providers.SchedulerProviderImpl
import com.elderex.returns.data.model.ActiveReturns
import io.reactivex.Observable
import io.reactivex.rxkotlin.addTo
import timber.log.Timber
import java.util.Locale
import java.util.concurrent.TimeUnit

class ActiveReturnsPresenter(
    view: ActiveReturnsMvp.View,
    private val model: ActiveReturnsMvp.Model = ActiveReturnsModel(),
    private val schedulerProvider: SchedulerProvider = SchedulerProviderImpl()
) : BasePresenter<ActiveReturnsMvp.View>(view) {

    fun onViewCreated() {
        view?.setRecyclerView()
        view?.setViewListeners()
        view?.hideSearchViewCancelButton()
        // The download starts only after the list and listeners are set up, so results have a view
        // to land in.
        downloadAndSetActiveReturns()
    }

    private fun downloadAndSetActiveReturns() {
        // Loading is switched on at subscription and off on both success and error; the error
        // itself is only logged.
        model.cacheActiveReturns()
            .observeOn(schedulerProvider.ui())
            .doOnSubscribe { view?.setLoading(true) }
            .doOnError { view?.setLoading(false) }
            .subscribe({
                view?.setLoading(false)
                // The displayed list is read back from the cache, which is the same source the
                // search filter uses.
                val cachedActiveReturns = model.getCachedActiveReturns()
                if (cachedActiveReturns.isEmpty()) showEmptyReturnsMessageAndHideActiveReturns()
                else hideEmptyReturnsMessageAndShowActiveReturns(cachedActiveReturns)
            }, Timber::e)
            .addTo(subscription)
    }

    private fun hideEmptyReturnsMessageAndShowActiveReturns(activeReturns: List<ActiveReturns>) {
        view?.setEmptyReturnsVisibility(GONE)
        view?.setActiveReturnsVisibility(VISIBLE)
        view?.setActiveReturnsItems(activeReturns)
    }

    private fun showEmptyReturnsMessageAndHideActiveReturns() {
        view?.setEmptyReturnsVisibility(VISIBLE)
        view?.setActiveReturnsVisibility(GONE)
    }

    /**
     * Debounce drops values that are replaced within 100 ms. For example, typing "a" then "ab"
     * quickly delivers only "ab", and delivery happens on the UI scheduler.
     */
    fun onRetailerSearchChanged(textChanges: Observable<String>) {
        textChanges
            .debounce(QUERY_DEBOUNCE_TIME, TimeUnit.MILLISECONDS)
            .observeOn(schedulerProvider.ui())
            .subscribe(this::onTextChangeReceived, Timber::e)
            .addTo(subscription)
    }

    /**
     * Actually reads data from Local Cache in model and sets the result to view
     */
    fun onTextChangeReceived(searchQuery: String) {
        val cachedActiveReturns = model.getCachedActiveReturns()
        // An empty query restores the full cached list and hides the not-found message.
        if (searchQuery.isEmpty()) {
            view?.setActiveReturnsItems(cachedActiveReturns)
            view?.setNotFoundMessageVisibility(GONE)
        } else {
            // Filter based on query string into a new list
            val filteredReturns = cachedActiveReturns.filter {
                // Both sides are lowercased with Locale.ROOT, so the query "ze" matches "Zebra"
                // but not "Amazea".
                it.retailer!!.retailerData!!.name!!.toLowerCase(Locale.ROOT)
                    .startsWith(searchQuery.toLowerCase(Locale.ROOT))
            }
            // When nothing matches, the list is cleared rather than left showing stale results.
            if (filteredReturns.isEmpty()) {
                view?.clearRetailerList()
                view?.setNotFoundMessageVisibility(VISIBLE)
            } else {
                view?.setActiveReturnsItems(filteredReturns)
                view?.setNotFoundMessageVisibility(GONE)
            }
        }
    }

    fun onEditorActionClicked(actionId: Int) : Boolean {
        // It returns true for every actionId, but only the Done action clears focus.
        if (actionId == EditorInfo.IME_ACTION_DONE) view?.clearSearchFocus()
        return true
    }

    fun onSearchQueryFocusChanged(hasFocus: Boolean) {
        if (hasFocus) {
            // The guideline values differ between the focused and unfocused states, and each
            // branch sets both guidelines so neither keeps a stale value.
            view?.updateKeyboardGuidelineRatio(0.535f)
            view?.updateNotFoundMessageGuidelinePercent(0.23f)
        } else {
            view?.updateKeyboardGuidelineRatio(1f) // 100% of screen when keyboard is not visible
            view?.updateNotFoundMessageGuidelinePercent(0.38f)
        }
    }

    fun onPause() {
        // Clearing focus on pause resets the guidelines through the focus-change callback when the
        // view reports it.
        view?.clearSearchFocus()
    }

    companion object {
        /**
         * The value is in milliseconds, matching the TimeUnit passed to debounce.
         */
        private const val QUERY_DEBOUNCE_TIME = 100L
    }
}
