/*
 * Handles the verification screen's actions by logging analytics events and chaining user-manager
 * calls. Resending first logs in and then requests a new verification email; checking logs in and
 * then asks whether the account is verified. Results are observed on the UI scheduler and turned
 * into VerifyMvp.View calls. Only the outer login subscriptions are added to subscription. Every
 * view call uses a safe call, so nothing reaches the view while it is null.
 */
package com.elderex.login.ui.verify

import android.annotation.SuppressLint
import com.elderex.analytics.AnalyticsEvents
import com.elderex.analytics.AnalyticsManager
import com.elderex.analytics.AnalyticsManagerImpl
import com.elderex.baseapp.arch.BasePresenter
import com.elderex.baseapp.utils.providers.SchedulerProvider
import com.elderex.baseapp.utils.providers.SchedulerProviderImpl
import com.elderex.hercules.arch.DataModule
import com.elderex.hercules.data.managers.contracts.TokenManager
import com.elderex.hercules.data.managers.contracts.UserManager
import com.elderex.hercules.utils.rxExt.applyIoSchedulers
import io.reactivex.rxkotlin.plusAssign
import java.util.Locale
import timber.log.Timber

/**
 * The defaults pull in the shared data module and concrete implementations; passing other values
 * replaces them.
 */
@SuppressLint("CheckResult")
class VerifyPresenter(
    view: VerifyMvp.View,
    private val userManager: UserManager = DataModule.userManager,
    private val scheduler: SchedulerProvider = SchedulerProviderImpl(),
    private val analyticsManager: AnalyticsManager = AnalyticsManagerImpl()
) : BasePresenter<VerifyMvp.View>(view) {

    fun onViewCreated() {
        analyticsManager.logEvent(event = AnalyticsEvents.VERIFY_ENTER_SCREEN)
    }

    fun resendEmail(email: String, password: String) {
        view?.showLoading()
        analyticsManager.logEvent(event = AnalyticsEvents.VERIFY_SEND_EMAIL)
        // Lowercasing with Locale.ROOT keeps the username independent of the device language. The
        // resend call takes no credentials, so it is issued only after this login succeeds.
        subscription += userManager.login(username = email.lowercase(Locale.ROOT), password = password)
            .subscribeOn(scheduler.io())
            .observeOn(scheduler.ui())
            .subscribe({ response ->
                when (response) {
                    is TokenManager.AccountResponse.Success -> {
                        userManager.resendVerificationEmailViaHermes()
                            .subscribeOn(scheduler.io())
                            .observeOn(scheduler.ui())
                            .subscribe({
                                analyticsManager.logEvent(event = AnalyticsEvents.VERIFY_SEND_EMAIL_SUCCESS)
                                // Success only hides the progress; no message is shown.
                                view?.hideLoading()
                            }) {
                                analyticsManager.logEvent(event = AnalyticsEvents.VERIFY_SEND_EMAIL_ERROR)
                                showError(it)
                            }
                    }

                    else -> {
                        // Any non-Success login response counts as a resend failure and is logged
                        // with a null throwable.
                        analyticsManager.logEvent(event = AnalyticsEvents.VERIFY_SEND_EMAIL_ERROR)
                        showError(null)
                    }
                }
            }) {
                analyticsManager.logEvent(event = AnalyticsEvents.VERIFY_SEND_EMAIL_ERROR)
                showError(it)
            }
    }

    /**
     * The view's showError also stops the progress, so no separate hideLoading call is needed.
     */
    private fun showError(ex: Throwable?) {
        view?.showError()
        Timber.e(ex, "failed to resend verification email")
    }

    fun check(email: String, password: String) {
        view?.showLoading()
        analyticsManager.logEvent(event = AnalyticsEvents.VERIFY_CHECK_EMAIL)
        // Unlike in resendEmail, the email is passed as given, without lowercasing.
        subscription += userManager.login(email, password)
            .applyIoSchedulers()
            .subscribe({ response ->
                when (response) {
                    is TokenManager.AccountResponse.Success -> {
                        userManager.isVerified()
                            .applyIoSchedulers()
                            .subscribe({ verified ->
                                if (verified) {
                                    // true ends the flow through onVerified, while false keeps the
                                    // user on this screen with the check-failed dialog.
                                    analyticsManager.logEvent(event = AnalyticsEvents.VERIFY_CHECK_EMAIL_SUCCESS)
                                    view?.onVerified()
                                } else {
                                    analyticsManager.logEvent(event = AnalyticsEvents.VERIFY_CHECK_EMAIL_ERROR)
                                    view?.showCheckFailed()
                                }
                            }) { ex ->
                                userManager.logout {
                                    // A failed status query first logs the user out; the event,
                                    // dialog and log run only when logout invokes this block.
                                    analyticsManager.logEvent(event = AnalyticsEvents.VERIFY_CHECK_EMAIL_ERROR)
                                    view?.showError()
                                    Timber.e(ex, "checking user email verification (login)")
                                }
                            }
                    }
                    else -> {
                        // Non-Success responses show the generic error without a log entry.
                        analyticsManager.logEvent(event = AnalyticsEvents.VERIFY_CHECK_EMAIL_ERROR)
                        view?.showError()
                    }
                }
            }) {
                analyticsManager.logEvent(event = AnalyticsEvents.VERIFY_CHECK_EMAIL_ERROR)
                view?.showError()
                Timber.e(it, "login failed")
            }
    }

    fun changeEmail() {
        // Only records the event; the fragment does the navigation away.
        analyticsManager.logEvent(event = AnalyticsEvents.VERIFY_CHANGE_EMAIL)
    }
}
