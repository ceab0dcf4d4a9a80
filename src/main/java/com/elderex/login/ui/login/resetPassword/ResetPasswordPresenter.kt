package com.elderex.login.ui.login.resetPassword

import com.elderex.analytics.AnalyticsEvents
import com.elderex.analytics.AnalyticsManager
import com.elderex.analytics.AnalyticsManagerImpl
import com.elderex.baseapp.arch.BasePresenter
import com.elderex.baseapp.utils.EmailValidator
import com.elderex.baseapp.utils.providers.SchedulerProvider
import com.elderex.baseapp.utils.providers.SchedulerProviderImpl
import com.elderex.hercules.arch.DataModule
import com.elderex.hercules.data.managers.contracts.UserManager
import io.reactivex.rxkotlin.addTo
import java.util.Locale

class ResetPasswordPresenter(
    view: ResetPasswordMvp.View,
    private val userManager: UserManager = DataModule.userManager,
    private val emailValidator: EmailValidator = EmailValidator(),
    private val scheduler: SchedulerProvider = SchedulerProviderImpl(),
    private val analyticsManager: AnalyticsManager = AnalyticsManagerImpl()
) : BasePresenter<ResetPasswordMvp.View>(view) {

    fun onViewCreated() { analyticsManager.logEvent(AnalyticsEvents.RESET_ENTER_SCREEN) }

    /**
     * The email is lowercased with the root locale before sending. The call runs on the io
     * scheduler and reports on the ui scheduler. It is added to the subscription so it can be
     * disposed along with the presenter.
     */
    fun onSubmit(email: String) {
        analyticsManager.logEvent(AnalyticsEvents.RESET_RESET_PASSWORD)
        view?.showProgress()
        userManager
            .resetPassword(email.toLowerCase(Locale.ROOT))
            .subscribeOn(scheduler.io())
            .observeOn(scheduler.ui())
            .subscribe(
                {
                    analyticsManager.logEvent(AnalyticsEvents.RESET_SUCCESS)
                    view?.showSuccess()
                },
                {
                    analyticsManager.logEvent(AnalyticsEvents.RESET_ERROR)
                    view?.showError()
                }
            ).addTo(subscription)
    }

    /**
     * Only toggles the button; it does not block onSubmit from being called with an invalid email.
     */
    fun validateEmail(email: String) {
        view?.enableResetButton(emailValidator.isValidEmail(email))
    }


}
