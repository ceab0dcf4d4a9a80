/*
 * Turns More menu taps into analytics events and view calls, and runs sign-out. Each navigation
 * handler logs its tap event, hides the tab bar and asks the view to navigate, while handleSignOut
 * only asks for a confirmation dialog. Confirming calls logout, which clears the databases and
 * then, on success or failure, logs the user out and restarts the app in Chooser mode. update
 * applies config flags to the My Places row and reveals the menu.
 */
package com.elderex.more.pages

import com.elderex.analytics.AnalyticsEvents
import com.elderex.analytics.AnalyticsManager
import com.elderex.analytics.AnalyticsManagerImpl
import com.elderex.baseapp.arch.BasePresenter
import com.elderex.baseapp.utils.providers.SchedulerProvider
import com.elderex.baseapp.utils.providers.SchedulerProviderImpl
import com.elderex.baseapp.utils.urlhelper.UrlHelper
import com.elderex.config.Config
import com.elderex.hercules.arch.DataModule
import com.elderex.hercules.arch.DatabaseModule
import com.elderex.hercules.data.model.AppModule
import com.elderex.hercules.data.model.StartUpMode
import io.reactivex.rxkotlin.addTo
import timber.log.Timber

class MoreMenuPresenter(view: MoreMenuMvp.View, private val schedulerProvider: SchedulerProvider = SchedulerProviderImpl(), private val analyticsManager: AnalyticsManager = AnalyticsManagerImpl()) : BasePresenter<MoreMenuMvp.View>(
    view
) {

    override fun update(configChanged: Config, loadingSection: UrlHelper.AppSection?) {
        // Always passes AppSection.More to the base update, whatever section was given.
        super.update(configChanged, UrlHelper.AppSection.More)
        view?.hideLoading()
        // Example: myPlacesEnabled true and myPlacesBetaTag false shows the My Places row without
        // its beta label.
        val enableShortCut = if (configChanged != null) configChanged.myPlacesEnabled else true
        val myPlacesBeta = if (configChanged != null) configChanged.myPlacesBetaTag else false

        view?.setMyPlacesVisibility(enableShortCut)
        view?.setMyPlacesBeta(myPlacesBeta)
        // Revealed only after the My Places row is set, so it never shows in its old state.
        view?.setContentVisibility(true)
    }

    fun viewCreated() {
        logAnalyticEvents(AnalyticsEvents.SELECTED_MORE)
    }

    fun logout() {
        view?.showLoading()

        // Clearing runs on the computation scheduler and its callbacks on the UI scheduler, where
        // view calls belong.
        val clearDatabases = DatabaseModule.clearDatabase()
            .observeOn(schedulerProvider.ui())
            .subscribeOn(schedulerProvider.computation())
            .subscribe({
                view?.hideLoading()

                Timber.i("Databases cleared")
                signOut()
            }, { t ->
                // The session still ends, as the user asked.
                Timber.e(t, "Failed to clear databases")
                // On this path hideLoading is skipped, so the progress view stays up through
                // signOut.
                signOut()
            })

        // Adding the disposable to subscription ties the clearing to the presenter's lifetime.
        clearDatabases.addTo(subscription)
    }

    private fun signOut() {
        // Logout starts only after database clearing has finished, whether it succeeded or not.
        view?.showLoading()
        DataModule.userManager
            .logout {
                logAnalyticEvents(AnalyticsEvents.SIGN_OUT)
                view?.hideLoading()
                // Runs inside the logout callback, after the sign-out event is logged.
                AppModule.restart.invoke(StartUpMode.Chooser)
            }
    }

    private fun logAnalyticEvents(event: AnalyticsEvents) {
        analyticsManager.logEvent(event)
    }

    // MARK: User Actions
    fun handleNavigateToAccounts() {
        logAnalyticEvents(AnalyticsEvents.MORE_ACCOUNT_DETAILS_TAP)
        // Uses the default hide = true, so the tab bar is hidden before leaving the menu.
        view?.hideTabBar()
        view?.navigateToAccounts()
    }

    fun handleNavigateToMyPlaces() {
        logAnalyticEvents(AnalyticsEvents.MORE_MY_PLACES_TAP)
        logAnalyticEvents(AnalyticsEvents.MY_PLACES)
        view?.hideTabBar()
        view?.navigateToMyPlaces()
    }

    fun handleNavigateToParcelShopFinder() {
        logAnalyticEvents(AnalyticsEvents.MORE_FIND_DROP_OFF_TAP)
        view?.hideTabBar()
        view?.navigateToParcelShopFinder()
    }

    fun handleNavigateToSectionGuides() {
        logAnalyticEvents(AnalyticsEvents.MORE_SECTION_GUIDE_TAP)
        view?.hideTabBar()
        view?.navigateToSectionGuides()
    }

    fun handleNavigateToLegal() {
        logAnalyticEvents(AnalyticsEvents.MORE_LEGAL_TAP)
        view?.hideTabBar()
        view?.navigateToLegal()
    }

    fun handleNavigateToContactUs() {
        logAnalyticEvents(AnalyticsEvents.MORE_CONTACT_US_TAP)
        view?.hideTabBar()
        view?.navigateToContactUs()
    }

    fun handleNavigateToHelp() {
        logAnalyticEvents(AnalyticsEvents.MORE_HELP_AND_FAQ_TAP)
        view?.hideTabBar()
        view?.navigateToHelp()
    }

    fun handleSignOut() {
        logAnalyticEvents(AnalyticsEvents.MORE_SIGN_OUT_TAP)
        // Only shows the confirmation; logout runs when the dialog's primary button is pressed.
        view?.signOut()
    }
}
