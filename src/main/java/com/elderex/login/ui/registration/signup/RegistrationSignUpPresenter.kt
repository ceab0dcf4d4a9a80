package com.elderex.login.ui.registration.signup

import com.elderex.analytics.AnalyticsEvents
import com.elderex.analytics.AnalyticsManager
import com.elderex.analytics.AnalyticsManagerImpl
import com.elderex.baseapp.arch.BasePresenter
import com.elderex.baseapp.utils.EmailValidator
import com.elderex.baseapp.utils.providers.SchedulerProvider
import com.elderex.baseapp.utils.providers.SchedulerProviderImpl
import com.elderex.hercules.arch.DataModule
import com.elderex.hercules.data.managers.contracts.TokenManager.AccountResponse
import com.elderex.hercules.data.managers.contracts.UserManager
import com.elderex.hercules.data.model.NewUser
import com.elderex.login.R
import io.reactivex.rxkotlin.addTo
import timber.log.Timber

class RegistrationSignUpPresenter(
    view: RegistrationSignUpMvp.View,
    private val userManager: UserManager = DataModule.userManager,
    private val schedulerProvider: SchedulerProvider = SchedulerProviderImpl(),
    private val analyticsManager: AnalyticsManager = AnalyticsManagerImpl(),
    private val emailValidator: EmailValidator = EmailValidator()
) : BasePresenter<RegistrationSignUpMvp.View>(view) {

    fun onViewCreated() {
        analyticsManager.logEvent(AnalyticsEvents.SIGN_UP_ENTER_SCREEN)
    }

    fun onLogin() {
        analyticsManager.logEvent(AnalyticsEvents.SIGN_UP_LOGIN)
    }

    fun isValidEmail(email: String): Boolean = emailValidator.isValidEmail(email)

    fun validateFields(email: String, password: String) {
        val validEmail = isValidEmail(email)
        view?.onEmailValidated(validEmail)
        view?.onFieldsValidated(validEmail && password.isNotEmpty())
    }

    fun onSubmit(newUser: NewUser) {
        analyticsManager.logEvent(AnalyticsEvents.SIGN_UP_CREATE_ACCOUNT)
        userManager.register(newUser)
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe({ response ->
                when (response) {
                    is AccountResponse.Success -> {
                        analyticsManager.logEvent(AnalyticsEvents.SIGN_UP_SUCCESS)
                        view?.onRegistrationComplete()
                    }
                    is AccountResponse.AccountAlreadyExists -> {
                        analyticsManager.logEvent(AnalyticsEvents.SIGN_UP_ERROR)
                        view?.onRegistrationFailureUserAlreadyExists()
                    }
                    is AccountResponse.VerificationRequired -> {
                        analyticsManager.logEvent(AnalyticsEvents.SIGNUP_CAPTCHA_ERROR)
                        view?.showVerificationError()
                    }
                    else -> {
                        analyticsManager.logEvent(AnalyticsEvents.SIGN_UP_ERROR)
                        view?.onRegistrationFailure(failureMessage(response))
                    }
                }
            }, {
                analyticsManager.logEvent(AnalyticsEvents.SIGN_UP_ERROR)
                view?.onRegistrationFailure(R.string.registration_failure_exception)
                Timber.e(it, "registration failed")
            }).addTo(subscription)
    }

    private fun failureMessage(response: AccountResponse): Int = when (response) {
        is AccountResponse.PasswordTooWeak -> R.string.registration_error_password_complexity
        is AccountResponse.PasswordAlreadyUsed -> R.string.registration_error_password_already_used
        is AccountResponse.InvalidEmailAddress -> R.string.registration_email_not_valid
        else -> R.string.registration_failure_exception
    }
}
