/*
 * Runs a screen where the user searches retailers by name and pages through a horizontal strip of
 * popular retailers. create prepares the view and asks the model for retailers. Each onResume
 * calls refresh, which caches retailers and then fetches popular ones on the io scheduler,
 * delivers them on the ui scheduler and removes duplicates. Typed text is debounced and matched
 * against the cached retailers, and the result is a list or a not-found message. Stream
 * subscriptions are added to the inherited subscription container, and the chevron methods use
 * ITEM_ON_SCREEN_COUNT for their arrow and scroll arithmetic.
 */
package com.elderex.returns.ui.start.searchbyretailer

import android.transition.TransitionSet
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.View.INVISIBLE
import android.view.View.VISIBLE
import android.view.inputmethod.EditorInfo

import androidx.annotation.VisibleForTesting
import androidx.constraintlayout.widget.ConstraintSet

import com.elderex.analytics.AnalyticsEvents
import com.elderex.analytics.AnalyticsManager
import com.elderex.analytics.AnalyticsManagerImpl
import com.elderex.baseapp.R
import com.elderex.baseapp.arch.BasePresenter
import com.elderex.baseapp.utils.providers.SchedulerProvider
import com.elderex.baseapp.utils.providers.SchedulerProviderImpl
import com.elderex.returns.model.Retailer

import io.reactivex.Observable
import io.reactivex.rxkotlin.addTo

import java.util.Locale
import java.util.concurrent.TimeUnit

import timber.log.Timber

class SearchByRetailerPresenter(
    view: SearchByRetailerMvp.View,
    private val model: SearchByRetailerMvp.Model = SearchByRetailerModel(),
    private val schedulerProvider: SchedulerProvider = SchedulerProviderImpl(),
    private val analytics: AnalyticsManager = AnalyticsManagerImpl()
) :
    BasePresenter<SearchByRetailerMvp.View>(view) {

    fun create() {
        view?.setRecyclerView()
        view?.setViewListeners()

        // The strip stays hidden until a successful refresh shows it.
        view?.hidePopularRetailers()
        model.getRetailers()
    }

    fun refresh() {
        model.cacheRetailers()
            .onErrorComplete { throwable ->
                Timber.e(throwable)
                // Returning true turns any caching error into completion, so the popular-retailer
                // requests still run.
                true
            }
            .andThen(model.preFetchPopularRetailers())
            .andThen(model.fetchPopularRetailers())
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .doOnSubscribe { view?.setLoading(true) }
            .subscribe({ popularRetailers ->
                view?.setLoading(false)
                onPopularRetailersFetched(popularRetailers)
            }, { throwable ->
                view?.setLoading(false)
                // On failure the strip is hidden again, so no stale or partial list is shown.
                view?.hidePopularRetailers()
                Timber.e(throwable)
            })
            .addTo(subscription)
    }

    private fun onPopularRetailersFetched(popularRetailers: List<Retailer>) {
        val retailerOutlets = mutableSetOf<String>()
        val retailers = arrayListOf<Retailer>()
        for (popularRetailer in popularRetailers) {
            // Only the first retailer for a given client and child client is kept, and the
            // incoming order is preserved.
            val value = "${popularRetailer.clientId}_${popularRetailer.childClientId}"

            if (retailerOutlets.add(value)) {
                retailers.add(popularRetailer)
            }
        }

        view?.showPopularRetailers(retailers)
    }

    fun onResume() {
        refresh()
        view?.setToolbarTitle(R.string.returns_toolbar)
    }

    fun onRetailerSearchChanged(textChanges: Observable<String>) {
        textChanges.debounce(100, TimeUnit.MILLISECONDS)
            .observeOn(schedulerProvider.ui())
            .subscribe({ onTextChangeReceived(it) }, { Timber.e(it) })
            .addTo(subscription)
    }

    @VisibleForTesting
    fun onTextChangeReceived(query: String) {
        // A one-character query matches no branch, so the previous list and messages stay as they
        // were; "a" does nothing, while "ab" filters.
        if (query.isEmpty()) {
            view?.clearRetailerList()
            hideSearchMessages()
        } else if (query.length > 1) {
            val retailerList = model.getCachedRetailers()
                .filter { it.retailerData?.name?.toLowerCase(Locale.ROOT)?.contains(query.toLowerCase(Locale.ROOT)) == true }

            if (retailerList.isEmpty()) {
                view?.clearRetailerList()
                showCanNotFindRetailer()
            } else {
                view?.setItems(retailerList)
                hideSearchMessages()
            }
        }
    }

    private fun showCanNotFindRetailer() {
        analytics.logEvent(AnalyticsEvents.RETURN_RETAILER_NOT_FOUND)
        view?.apply {
            setSearchHintMessage(com.elderex.returns.R.string.retailer_list_search_can_not_find)
            changeSearchHintMessageVisibility(VISIBLE)
            changeClickableMessageVisibility(VISIBLE)
        }
    }

    private fun hideSearchMessages() {
        view?.apply {
            changeClickableMessageVisibility(INVISIBLE)
            changeSearchHintMessageVisibility(INVISIBLE)
        }
    }

    fun enableScrollButtons(xOffset: Int, count: Int, displayMetric: DisplayMetrics) {
        fun dpToPx(displayMetrics: DisplayMetrics, dp: Int): Float {
            return TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                dp.toFloat(),
                displayMetrics
            )
        }

        // Converts the scroll offset into items of 64dp each. At density 2 an item is 128px: an
        // offset of 64 gives 0.5, which is rounded up to 1, and an offset of 300 gives about 2.34,
        // which truncates to 2. Rounding up applies only between 0 and 1, so any small scroll
        // counts as one item.
        val itemCount = xOffset / dpToPx(displayMetric, 64)
        val roundedItemCount = if (itemCount > 0 && itemCount < 1) itemCount.toInt() + 1 else itemCount.toInt()
        // Both arrows are disabled first, so with four or fewer items neither arrow is enabled.
        view?.enableLeft(false)
        view?.enableRight(false)

        if (count > ITEM_ON_SCREEN_COUNT) {
            val enable = when {
                roundedItemCount == 0 -> Pair(false, true)
                // With count 10, an offset of 0 enables only right, 3 gives 3+4 < 10 and enables
                // both, and 6 gives 10 > 9 and enables only left.
                roundedItemCount > 0 && roundedItemCount + ITEM_ON_SCREEN_COUNT < count -> Pair(true, true)
                roundedItemCount + ITEM_ON_SCREEN_COUNT > count - 1 -> Pair(true, false)
                else -> Pair(false, false)
            }
            view?.enableLeft(enable.first)
            view?.enableRight(enable.second)
        }
    }

    fun onLeftChevronClicked(firstVisibleItemPosition: Int) {
        // Moves back by one screen less one item. A first position of 6 scrolls to 3, and a first
        // position of 2 gives -1, which is clamped to 0.
        val leftPosition = firstVisibleItemPosition - ITEM_ON_SCREEN_COUNT + 1
        if (leftPosition > 0) {
            view?.popularRetailersSmoothScroll(leftPosition)
        } else {
            view?.popularRetailersSmoothScroll(0)
        }
    }

    fun onRightChevronClicked(firstVisibleItemPosition: Int) {
        // A first visible position of 2 scrolls to 7.
        view?.popularRetailersSmoothScroll(firstVisibleItemPosition + ITEM_ON_SCREEN_COUNT + 1)
    }

    fun onSearchQueryFocusChanged(hasFocus: Boolean, initialConstraintSet: ConstraintSet, openKeyboardConstraintSet: ConstraintSet, transitionSet: TransitionSet, query: CharSequence) {
        if (hasFocus) {
            // Re-runs the filter with the current text, so results and messages come back when
            // focus returns.
            onTextChangeReceived(query.toString())
            view?.showAnimation(transitionSet, openKeyboardConstraintSet)
        } else {
            view?.showAnimation(transitionSet, initialConstraintSet)
            hideSearchMessages()
        }
    }

    /**
     * Only the popular-strip path logs an analytics event; onRetailerClicked opens the same screen
     * without one.
     */
    fun onPopularRetailerClicked(retailer: Retailer) {
        analytics.logEvent(AnalyticsEvents.RETURN_POPULAR_RETAILER)
        view?.startReturningScreen(retailer)
    }

    fun onRetailerClicked(retailer: Retailer) {
        view?.startReturningScreen(retailer)
    }

    fun onEditorActionClicked(actionId: Int): Boolean {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            view?.clearSearchFocus()
        }

        // Returns true for every action id, reporting the action as handled even when it is not
        // Done.
        return true
    }

    fun onPause() {
        view?.clearSearchFocus()
    }

    companion object {
        /**
         * Number of popular retailers visible at once, used in the arrow and scroll arithmetic.
         */
        const val ITEM_ON_SCREEN_COUNT = 4
    }
}
