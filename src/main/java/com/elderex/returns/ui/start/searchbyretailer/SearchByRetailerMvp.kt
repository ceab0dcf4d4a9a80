/*
 * Defines the contract for the retailer search screen: a Model that loads retailers through RxJava
 * types and a View that the presenter drives. Model's Completable methods fill an in-memory list
 * that getCachedRetailers then returns synchronously, so they must complete first. Popular
 * retailers are handled in two steps: the pre-fetch writes to the store, and fetchPopularRetailers
 * reads it back.
 */
package com.elderex.returns.ui.start.searchbyretailer

import android.transition.TransitionSet

import androidx.constraintlayout.widget.ConstraintSet

import com.elderex.baseapp.arch.BaseMvp
import com.elderex.returns.model.Retailer

import io.reactivex.Completable
import io.reactivex.Single

interface SearchByRetailerMvp {

    interface Model {
        fun getRetailers(): Completable
        fun cacheRetailers(): Completable
        /**
         * Returns a plain list rather than an Rx type, so it reflects only what earlier calls have
         * loaded.
         */
        fun getCachedRetailers(): List<Retailer>
        fun preFetchPopularRetailers(): Completable
        fun fetchPopularRetailers(): Single<List<Retailer>>
    }

    interface View : BaseMvp.View {
        fun setRecyclerView()
        fun setViewListeners()
        fun setItems(filteredRetailers: List<Retailer>)
        fun startReturningScreen(retailer: Retailer)
        fun setToolbarTitle(toolbarTitle: Int)
        /**
         * Takes an Int rather than a Boolean.
         */
        fun changeClickableMessageVisibility(isVisible: Int)
        fun changeSearchHintMessageVisibility(isVisible: Int)
        fun setSearchHintMessage(messageId: Int)
        fun setLoading(isLoading: Boolean)
        fun clearSearchFocus()
        fun clearRetailerList()
        fun enableLeft(enable: Boolean)
        fun enableRight(enable: Boolean)
        fun showAnimation(transitionSet: TransitionSet, constraintSet: ConstraintSet)
        fun showPopularRetailers(popularRetailers: List<Retailer>)
        fun hidePopularRetailers()
        fun popularRetailersSmoothScroll(position: Int)
    }
}
