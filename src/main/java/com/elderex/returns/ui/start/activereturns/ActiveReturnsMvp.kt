/*
 * Declares the contract between the active-returns presenter, its in-memory model and the fragment
 * view, so the presenter reaches each of them only through these methods.
 */
package com.elderex.returns.ui.start.activereturns

import com.elderex.baseapp.arch.BaseMvp
import com.elderex.returns.data.model.ActiveReturns
import io.reactivex.Completable

interface ActiveReturnsMvp {

    interface Model {
        fun cacheActiveReturns(): Completable
        fun getCachedActiveReturns(): List<ActiveReturns>
    }

    interface View : BaseMvp.View {
        fun setViewListeners()
        /**
         * Visibility arguments are assigned straight to Android view visibility, so callers pass
         * View.VISIBLE, View.INVISIBLE or View.GONE, including to setNotFoundMessageVisibility.
         */
        fun setEmptyReturnsVisibility(visibility: Int)
        fun setActiveReturnsVisibility(visibility: Int)
        fun hideSearchViewCancelButton()
        /**
         * Percent values go to a guideline's setGuidelinePercent as a fraction of the parent, for
         * example 0.5 for halfway.
         */
        fun updateKeyboardGuidelineRatio(percent: Float)
        fun setNotFoundMessageVisibility(isVisible: Int)
        fun updateNotFoundMessageGuidelinePercent(percent: Float)
        fun clearSearchFocus()
        fun clearRetailerList()
        fun setLoading(isLoading: Boolean)
        fun setActiveReturnsItems(activeReturns: List<ActiveReturns>)
        fun setRecyclerView()
    }
}
