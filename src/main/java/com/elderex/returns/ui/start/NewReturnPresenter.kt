/*
 * Holds the landing screen's state, the requested starting tab and the page fragments, and turns
 * view events into view commands. onCreated must run first: it stores both values, has the view
 * wire its tabs and build the pager, and logs the return home event. Tab clicks map straight to
 * showing the matching page.
 */
package com.elderex.returns.ui.start

import androidx.fragment.app.Fragment
import com.elderex.analytics.AnalyticsEvents
import com.elderex.analytics.AnalyticsManager
import com.elderex.analytics.AnalyticsManagerImpl
import com.elderex.baseapp.arch.BasePresenter
import com.elderex.baseapp.utils.urlhelper.UrlHelper
import com.elderex.config.Config

class NewReturnPresenter(
    view: NewReturnMvp.View,
    private val analyticsManager: AnalyticsManager = AnalyticsManagerImpl()
) :
    BasePresenter<NewReturnMvp.View>(view) {

    private var showActiveReturns: Boolean = false
    private var fragments: List<Fragment> = emptyList()

    /**
     * Ignores the section it is given and always passes Returns to the base update.
     */
    override fun update(config: Config, section: UrlHelper.AppSection?) {
        super.update(config, UrlHelper.AppSection.Returns)
    }

    fun onCreated(fragments: List<Fragment>, showActiveReturns: Boolean) {
        this.fragments = fragments
        this.showActiveReturns = showActiveReturns
        view?.setClickListeners()
        view?.initAdapter(fragments)
        logAnalyticsEvent()
    }

    fun updateActive() {
        // showActiveReturns false gives 0, the search tab; true gives 1, the view returns tab.
        view?.updateActive(if (showActiveReturns) 1 else 0)
    }

    fun onTabSearchByRetailerClicked() {
        view?.showSearchByRetailerTab()
    }

    fun onTabViewReturnsClicked() {
        view?.showViewReturnsTab()
    }

    /**
     * Uses the fragments stored by onCreated; before that call the list is empty and no focus is
     * cleared.
     */
    fun onPageSelected() {
        view?.closeKeyboard()
        view?.clearSearchFocus(fragments)
    }

    private fun logAnalyticsEvent() {
        analyticsManager.logEvent(AnalyticsEvents.RETURN_HOME)
    }
}
