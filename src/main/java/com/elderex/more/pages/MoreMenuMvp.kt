/*
 * Contract through which MoreMenuPresenter drives the More menu screen: content, loading and tab
 * bar state, the sign-out confirmation and each navigation target.
 */
package com.elderex.more.pages

import com.elderex.baseapp.arch.BaseMvp

interface MoreMenuMvp {
    interface View : BaseMvp.View {
        fun setContentVisibility(visibility: Boolean)
        fun setMyPlacesBeta(visibility: Boolean)
        fun setMyPlacesVisibility(visibility: Boolean)
        fun showLoading()
        fun hideLoading()
        /**
         * Defaults to hiding, which is what the presenter's bare calls rely on.
         */
        fun hideTabBar(hide: Boolean = true)

        fun signOut()

        fun navigateToAccounts()
        fun navigateToMyPlaces()
        fun navigateToParcelShopFinder()
        fun navigateToSectionGuides()
        fun navigateToLegal()
        fun navigateToContactUs()
        fun navigateToHelp()
    }
}
