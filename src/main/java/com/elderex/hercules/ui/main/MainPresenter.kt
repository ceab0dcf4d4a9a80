/*
 * Coordinates the main screen at creation and when a deep link arrives. onCreate sends logged-out
 * users to restartApp; for logged-in users it clears onboarding flags on a new version, may ask
 * about push notifications, and caches safe-place diversions in the background. handleDeepLink
 * maps each parsed link type to analytics events, onboarding flags and a tab or page on the view.
 */
package com.elderex.hercules.ui.main

import com.f2prateek.rx.preferences2.Preference
import com.elderex.analytics.AnalyticsEvents
import com.elderex.analytics.AnalyticsManager
import com.elderex.analytics.AnalyticsManagerImpl
import com.elderex.baseapp.arch.BasePresenter
import com.elderex.baseapp.utils.deeplink.DeepLinkType
import com.elderex.baseapp.utils.deeplink.DeepLinkUtil
import com.elderex.baseapp.utils.providers.SchedulerProvider
import com.elderex.baseapp.utils.providers.SchedulerProviderImpl
import com.elderex.baseapp.utils.version.Version
import com.elderex.hercules.arch.DataModule
import com.elderex.hercules.arch.PreferenceModule
import com.elderex.hercules.data.managers.contracts.DiversionApiManager
import com.elderex.hercules.data.managers.contracts.SafePlaceManager
import com.elderex.hercules.data.managers.contracts.UserManager
import io.reactivex.rxkotlin.addTo
import timber.log.Timber

class MainPresenter(
        view: MainMvp.View,
        private val userManager: UserManager = DataModule.userManager,
        private val diversionApiManager: DiversionApiManager = DataModule.diversionApiManager,
        private val sendOnboardingShown: Preference<Boolean> = PreferenceModule.sendOnboardingShown,
        private val trackingOnboardingShow: Preference<Boolean> = PreferenceModule.trackingOnboardingShown,
        private val returnsOnboardingShown: Preference<Boolean> = PreferenceModule.returnsOnboardingShown,
        private val schedulerProvider: SchedulerProvider = SchedulerProviderImpl(),
        private val safePlaceManager: SafePlaceManager = DataModule.safePlaceManager,
        private val version: Version = Version(),
        private val deepLink: DeepLinkUtil = DeepLinkUtil,
        private val analytics: AnalyticsManager = AnalyticsManagerImpl()
) : BasePresenter<MainMvp.View>(view) {

    fun onCreate() {
        // A logged-out user gets only restartApp; onboarding reset, the notification prompt and
        // the safe-place fetch are all skipped.
        if (!userManager.isLoggedIn()) {
            view?.restartApp()
        } else {
            resetOnboarding()
            checkForAppUpdate()

            // The fetch runs on the io scheduler and saves results on the ui scheduler; a failure
            // is only logged and saveSafePlaces is not called. The disposable joins subscription
            // so it is disposed along with that container.
            diversionApiManager.getDiversionSafePlaces()
                    .subscribeOn(schedulerProvider.io())
                    .observeOn(schedulerProvider.ui())
                    .subscribe(
                            { template -> safePlaceManager.saveSafePlaces(template.results) },
                            { e -> Timber.e(e, "Failed to get SafePlace Diversions") }
                    ).addTo(subscription)
        }
    }

    private fun resetOnboarding() {
        // On a new version all three onboarding-shown flags go back to false.
        if (version.isNew()) {
            sendOnboardingShown.set(false)
            trackingOnboardingShow.set(false)
            returnsOnboardingShown.set(false)
        }
    }

    private fun checkForAppUpdate() {
        // The dialog appears only when the version is new and the user is not registered for push
        // notifications; the callback's Boolean chooses enabling plus two enabled events, or just
        // two disabled events.
        if (version.isNew() && !userManager.isUserRegisteredForPushNotifications()) {
            view?.showImiDialog { enabled ->
                if (enabled) {
                    userManager.enablePushNotifications()
                    analytics.logEvent(AnalyticsEvents.PARCEL_UPDATE_NOTIFICATIONS_ENABLED)
                    analytics.logEvent(AnalyticsEvents.ENABLED_NOTIFICATIONS)
                } else {
                    analytics.logEvent(AnalyticsEvents.PARCEL_UPDATE_NOTIFICATIONS_DISABLED)
                    analytics.logEvent(AnalyticsEvents.DISABLED_NOTIFICATIONS)
                }
            }
        }
    }

    fun handleDeepLink(uri: String) {
        // parseUrl yields a type and optional data, destructured together; tracking navigation
        // receives the raw uri, not the parsed data.
        val (type, deepLinkData) = deepLink.parseUrl(uri)
        when (type) {
            // With null data, a CourierRating or Tracking link does nothing at all, not even the
            // fallback to tab 0.
            DeepLinkType.CourierRating -> { if (deepLinkData != null) { /*Track Csr deeplinks */
                analytics.logEvent(AnalyticsEvents.DEEPLINK_CSR)
                openTrackingDetails(uri)
            } }
            DeepLinkType.Tracking -> { if (deepLinkData != null) { openTrackingDetails(uri) } }
            DeepLinkType.Returns -> {
                // Marks returns onboarding as shown before switching to tab 3.
                returnsOnboardingShown.set(true)
                analytics.logEvent(AnalyticsEvents.DEEPLINK_RETURNS)
                view?.changeTab(3, false)
            }
            DeepLinkType.FindParcelShop -> {
                analytics.logEvent(AnalyticsEvents.DEEPLINK_PARCELSHOP)
                // Unlike the other cases, this opens page 4 with a fixed target string instead of
                // changing tab.
                view?.openPage(4,"parcelshop")
            }
            DeepLinkType.Send -> {
                sendOnboardingShown.set(true)
                analytics.logEvent(AnalyticsEvents.DEEPLINK_SEND)
                view?.changeTab(1, false, deepLinkData = deepLinkData)
            }
            // Error shows the dialog and then still lands on tab 0, like an unrecognised type.
            DeepLinkType.Error -> {
                view?.showErrorDialog()
                view?.changeTab(0, false)
            }
            else -> {
                Timber.d("Unable to detect deep link")
                view?.changeTab(0, false)
            }
        }
    }

    /**
     * Shared by CourierRating and Tracking links; marks tracking onboarding shown and passes the
     * full uri as tab 2's deep-link target.
     */
    fun openTrackingDetails(uri: String) {
        trackingOnboardingShow.set(true)
        view?.changeTab(2, false, uri)
    }

    /**
     * Forwards to the same analytics manager the presenter uses internally.
     */
    fun logAnalyticsEvent(event: AnalyticsEvents) {
        analytics.logEvent(event)
    }
}
