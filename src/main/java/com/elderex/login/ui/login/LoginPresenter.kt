/*
 * Runs a login screen. It checks the email and password, then calls userManager.login on the io
 * scheduler and handles the result on the ui scheduler. A Success response starts a second
 * request, isVerified, which marks terms as agreed and sends the view to the app or to email
 * verification. Each other listed response type, and any stream error, maps to its own view
 * message and analytics event. All view calls go through view?, so callbacks that run after the
 * view is gone are skipped.
 */
package com.elderex.login.ui.login

import android.annotation.SuppressLint
import com.f2prateek.rx.preferences2.Preference
import com.elderex.analytics.AnalyticsEvents
import com.elderex.analytics.AnalyticsManager
import com.elderex.analytics.AnalyticsManagerImpl
import com.elderex.baseapp.arch.BasePresenter
import com.elderex.baseapp.utils.EmailValidator
import com.elderex.baseapp.utils.providers.SchedulerProvider
import com.elderex.baseapp.utils.providers.SchedulerProviderImpl
import com.elderex.hercules.arch.DataModule
import com.elderex.hercules.arch.PreferenceModule
import com.elderex.hercules.data.managers.contracts.TokenManager
import com.elderex.hercules.data.managers.contracts.UserManager
import timber.log.Timber

/**
 * The defaults take collaborators from DataModule and PreferenceModule or build new instances, so
 * callers can pass substitutes instead.
 */
class LoginPresenter(
    view: LoginMvp.View,
    private val userManager: UserManager = DataModule.userManager,
    private val termsAgreedPreference: Preference<Boolean> = PreferenceModule.termsAndConditionsAgreed,
    private val schedulerProvider: SchedulerProvider = SchedulerProviderImpl(),
    private val analytics: AnalyticsManager = AnalyticsManagerImpl(),
    private val emailValidator: EmailValidator = EmailValidator()
) : BasePresenter<LoginMvp.View>(view) {
    fun onViewCreated() {
        analytics.logEvent(AnalyticsEvents.LOGIN_ENTER_SCREEN)
    }

    /**
     * The Disposables returned by both subscribe calls are discarded, which this suppression
     * silences, so the requests run to completion whether or not the screen is still shown.
     */
    @SuppressLint("CheckResult")
    fun login(username: String, password: String) {
        view?.showProgress()
        userManager.login(username.lowercase(), password)
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe(
                {
                    // A response that matches none of these branches logs no event and makes no
                    // view call.
                    if (it is TokenManager.AccountResponse.Success) {
                        userManager.isVerified()
                            .subscribeOn(schedulerProvider.io())
                            .observeOn(schedulerProvider.ui())
                            .subscribe({ isVerified ->
                                termsAgreedPreference.set(true)
                                if (isVerified) {
                                    // Success
                                    analytics.logEvent(AnalyticsEvents.LOGIN_SUCCESS)
                                    view?.openApp()
                                } else {
                                    // Needs_verification
                                    analytics.logEvent(AnalyticsEvents.LOGIN_VERIFY_EMAIL)
                                    view?.openVerification()
                                }
                            }, { error ->
                                userManager.logout {
                                    analytics.logEvent(AnalyticsEvents.LOGIN_ERROR)
                                    view?.handleError()
                                    Timber.e(error, "checking user email verification (login)")
                                }
                            })
                    } else if (it is TokenManager.AccountResponse.InvalidCredentials) {
                        // Each failure type has its own analytics event, so wrong-password, locked
                        // and captcha failures stay separate from general errors.
                        analytics.logEvent(AnalyticsEvents.LOGIN_ERROR_WRONG_PASSWORD)
                        view?.showInvalidCredentials()
                    } else if (it is TokenManager.AccountResponse.AccountLocked) {
                        analytics.logEvent(AnalyticsEvents.LOGIN_ACCOUNT_LOCKED)
                        view?.showAccountLocked()
                    } else if (it is TokenManager.AccountResponse.GeneralError) {
                        analytics.logEvent(AnalyticsEvents.LOGIN_ERROR)
                        view?.handleError()
                    } else if (it is TokenManager.AccountResponse.VerificationRequired) {
                        analytics.logEvent(AnalyticsEvents.LOGIN_CAPTCHA_ERROR)
                        view?.showVerificationError()
                    }
                },
                {
                    // This catches errors emitted by the stream itself, not failure responses, and
                    // reports them like GeneralError.
                    analytics.logEvent(AnalyticsEvents.LOGIN_ERROR)
                    view?.handleError()
                    Timber.e(it, "login failed")
                }
            )
    }

    fun loginIfValid(email: String, password: String) {
        // Both validators run before the combined check, so both error labels update in one pass.
        // Writing validateEmail(email) && validatePassword(password) inline would skip the
        // password check when the email is bad.
        val validEmail = validateEmail(email)
        val validPassword = validatePassword(password)
        if (validEmail && validPassword) {
            login(
                username = email,
                password = password
            )
        }
    }

    /**
     * It returns whether the email is valid and also shows or hides the email error label as a
     * side effect.
     */
    fun validateEmail(email: String): Boolean {
        return if (emailValidator.isValidEmail(email)) {
            view?.setEmailErrorVisibility(false)
            true
        } else {
            view?.setEmailErrorVisibility(true)
            false
        }
    }

    fun validatePassword(password: String): Boolean {
        // Only emptiness is checked, so a password of spaces passes.
        return if (password.isNotEmpty()) {
            view?.setPasswordErrorVisibility(false)
            true
        } else {
            view?.setPasswordErrorVisibility(true)
            false
        }
    }

    fun logAnalyticsLoginForgotPasswordEvent() {
        analytics.logEvent(AnalyticsEvents.LOGIN_FORGOT_PASSWORD)
    }

    fun logAnalyticsLoginShowPasswordEvent() {
        analytics.logEvent(AnalyticsEvents.LOGIN_SHOW_PASSWORD)
    }
}
