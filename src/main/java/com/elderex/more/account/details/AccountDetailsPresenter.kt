/*
 * Presenter for the account details screen: it loads the account details, then the first saved
 * address, and pushes results to the nullable view on the UI scheduler. It also toggles push
 * notifications, requests password resets, logs out and handles account closure. Each Rx
 * subscription is added to the shared `subscription` from BasePresenter. `userAddress` stays null
 * until `onViewCreated` has loaded an address, so `launchEmailApp` depends on that earlier call.
 * Logout clears the databases first, then signs out, then restarts the app.
 */
package com.elderex.more.account.details

import com.elderex.analytics.AnalyticsEvents
import com.elderex.analytics.AnalyticsManager
import com.elderex.analytics.AnalyticsManagerImpl
import com.elderex.baseapp.arch.BasePresenter
import com.elderex.baseapp.utils.providers.SchedulerProvider
import com.elderex.baseapp.utils.providers.SchedulerProviderImpl
import com.elderex.hercules.arch.DataModule
import com.elderex.hercules.arch.DatabaseModule
import com.elderex.hercules.data.managers.contracts.AccountAddressManager
import com.elderex.hercules.data.managers.contracts.AccountManager
import com.elderex.hercules.data.managers.contracts.UserManager
import com.elderex.hercules.data.model.AppModule
import com.elderex.hercules.data.model.StartUpMode
import com.elderex.more.myplaces.model.AddressWrapper
import com.elderex.more.myplaces.model.toAddressWrapper
import io.reactivex.rxkotlin.addTo
import timber.log.Timber

/**
 * Each dependency defaults to a module-level instance, so callers only pass the ones they need to
 * replace.
 */
class AccountDetailsPresenter(
    view: AccountDetailsMvp.View,
    private val schedulerProvider: SchedulerProvider = SchedulerProviderImpl(),
    private val accountManager: AccountManager = DataModule.accountManager,
    internal val analyticsManager: AnalyticsManager = AnalyticsManagerImpl(),
    private val userManager: UserManager = DataModule.userManager,
    private val addressManager: AccountAddressManager = DataModule.accountAddressManager
) : BasePresenter<AccountDetailsMvp.View>(view) {

    /**
     * Set only in the `onViewCreated` callback. It is null if no addresses exist or the address
     * lookup fails.
     */
    internal var userAddress: AddressWrapper? = null

    /**
     * Fixed at true, so `askAccountDeletionQuestion` shows the Mvp closure question.
     */
    private val isAccountDeletionMvp = true

    fun onViewCreated() {
        updatePushNotificationButtonState()

        view?.setLoading(true)
        accountManager.getAccountDetails()
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .doOnSubscribe { view?.setLoading(true) }
            .subscribe({ accountDetails ->
                getAddressWrapper {
                    userAddress = it
                    view?.setLoading(false)
                    view?.showAccountDetails(accountDetails)
                    analyticsManager.logEvent(AnalyticsEvents.ACCOUNT_DETAIL)
                }
            }, { t ->
                Timber.e(t, "Failed to fetch account details")
                view?.setLoading(false)
                view?.handleError()
            }).addTo(subscription)
    }

    /**
     * The callback gets the first address, wrapped, or null on an empty list or an error. Either
     * way it is invoked once per result.
     */
    private fun getAddressWrapper(onComplete: ((AddressWrapper?) -> Unit)?) {
        view?.setLoading(true)
        addressManager.getAddressesAndSafePlaces()
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe { addresses, throwable ->
                view?.setLoading(false)
                // For a list of three addresses, only the first is converted and passed on. The
                // others are ignored.
                addresses?.let { if (it.isEmpty()) onComplete?.invoke(null) else onComplete?.invoke(addresses.first().toAddressWrapper()) }
                throwable?.let { Timber.e(it, "Get address wrapper is failed"); onComplete?.invoke(null) }
            }.addTo(subscription)
    }

    fun onToggleNotification() {
        // Keeps the button disabled until the toggle callback runs, then redraws it from the new
        // registration state.
        view?.disableNotificationButton()
        userManager.togglePushNotification {
            view?.disableNotificationButton(false)
            updatePushNotificationButtonState()
        }
    }

    /**
     * Also logs an analytics event on every call, including each `onViewCreated`, not only on user
     * toggles.
     */
    private fun updatePushNotificationButtonState() {
        if (userManager.isUserRegisteredForPushNotifications()) {
            view?.showDisableNotificationsButton()
            analyticsManager.logEvent(AnalyticsEvents.ENABLED_NOTIFICATIONS)
        } else {
            view?.showEnableNotificationsButton()
            analyticsManager.logEvent(AnalyticsEvents.DISABLED_NOTIFICATIONS)
        }
    }

    fun onPasswordReset(email: String?) {
        // A null email makes no request and shows the reset error at once.
        email?.let {
            userManager.resetPassword(it)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({
                    view?.showSuccessMsg()
                    analyticsManager.logEvent(AnalyticsEvents.RESET_PASSWORD)
                }, {
                    // The lambda given to `handleError` shows the reset-specific message.
                    view?.handleError {
                        view?.showPasswordResetErrorMsg()
                    }
                })
                .addTo(subscription)
        } ?: view?.showPasswordResetErrorMsg()
    }

    /**
     * The user logout starts only after the database clear has completed. The app restart is
     * triggered only from the logout callback.
     */
    fun logout(onLogout: (() -> Unit)?) {
        view?.setLoading(true)
        DatabaseModule.clearDatabase()
            .observeOn(schedulerProvider.ui())
            .subscribeOn(schedulerProvider.computation())
            .subscribe({
                Timber.i("Databases cleared")
                signOut(onLogout)
            }, { t ->
                // The session still ends, as the user asked.
                Timber.e(t, "Failed to clear databases")
                signOut(onLogout)
            }).addTo(subscription)
    }

    private fun signOut(onLogout: (() -> Unit)?) {
        // Uses `DataModule.userManager` rather than the constructor's `userManager`.
        DataModule.userManager.logout {
            view?.setLoading(false)
            onLogout?.invoke()
            // Runs after the caller's `onLogout`, so that callback sees the app before the
            // restart.
            AppModule.restart(StartUpMode.Chooser)
        }
    }

    fun deleteUser() {
        accountManager.deleteAccountDetails()
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .doOnSubscribe { view?.setLoading(true) }
            .subscribe({
                // Success and failure both clear the loading state and log a matching analytics
                // event.
                view?.setLoading(false)
                analyticsManager.logEvent(AnalyticsEvents.CLOSE_ACCOUNT_SUCCESS)
                view?.showAccountClosureRequestSuccess()
            }, { t ->
                Timber.e(t, "Failed to delete account details")
                view?.setLoading(false)
                analyticsManager.logEvent(AnalyticsEvents.CLOSE_ACCOUNT_FAILURE)
                view?.showAccountClosureRequestFailure()
            }).addTo(subscription)
    }

    fun askAccountDeletionQuestion() {
        analyticsManager.logEvent(AnalyticsEvents.DELETE_ACCOUNT)
        if (isAccountDeletionMvp) {
            view?.showAccountClosureQuestionMvp()
        } else view?.showAccountClosureQuestion()
    }

    fun launchEmailApp() {
        analyticsManager.logEvent(AnalyticsEvents.DELETE_ACCOUNT_EMAIL)
        // Passes `userAddress`, which may still be null.
        view?.launchEmailApp(userAddress)
    }

    fun cancelDelete() {
        // Only records the cancellation. No request is made.
        analyticsManager.logEvent(AnalyticsEvents.DELETE_ACCOUNT_CANCEL)
    }
}
