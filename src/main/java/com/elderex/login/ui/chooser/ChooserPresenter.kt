/*
 * Routes the login chooser's choices to the next screen, logging an analytics event for each and
 * sending users who have not accepted the terms to the terms screen first. The chosen destination
 * is kept in termsAndConditionsEnterType so onActivityResult can continue to login or registration
 * once the terms screen returns. onViewCreated can skip the chooser by replaying a button handler
 * for the given start-up mode.
 */
package com.elderex.login.ui.chooser

import com.f2prateek.rx.preferences2.Preference
import com.elderex.analytics.AnalyticsEvents
import com.elderex.analytics.AnalyticsManager
import com.elderex.analytics.AnalyticsManagerImpl
import com.elderex.baseapp.arch.BasePresenter
import com.elderex.baseapp.utils.urlhelper.UrlHelper
import com.elderex.config.Config
import com.elderex.hercules.arch.PreferenceModule
import com.elderex.hercules.data.model.StartUpMode
import com.elderex.login.ui.terms.TermsAndConditionsEnterType

class ChooserPresenter(
    view: ChooserMvp.View,
    private val isTermsAndConditionsAccepted: Preference<Boolean> = PreferenceModule.termsAndConditionsAgreed,
    private val analyticsManager: AnalyticsManager = AnalyticsManagerImpl()
) : BasePresenter<ChooserMvp.View>(view) {

    /**
     * Records which flow led to the terms screen; onActivityResult reads it, so it is set before
     * showTermsAndConditionsScreen is called.
     */
    private var termsAndConditionsEnterType: TermsAndConditionsEnterType = TermsAndConditionsEnterType.LOGIN
    private var startUpMode: StartUpMode = StartUpMode.Chooser

    override fun update(config: Config, section: UrlHelper.AppSection?) {
        // Ignores the passed section and always updates for the login section.
        super.update(config, UrlHelper.AppSection.Login)
    }

    /**
     * Chooser mode only logs the enter-screen event, the other listed modes act as if that button
     * was pressed, and any unlisted mode does nothing.
     */
    private fun handleMode() = when (startUpMode) {
        StartUpMode.Chooser -> analyticsManager.logEvent(AnalyticsEvents.CHOOSER_ENTER_SCREEN)
        StartUpMode.SignUp -> onRegisterButtonClicked()
        StartUpMode.Login -> onLoginButtonClicked()
        StartUpMode.Forgotten -> onForgottenLoginDetailsClicked()
        StartUpMode.Tracking -> onChooseTracking()
        else -> Unit
    }

    fun onViewCreated(mode: StartUpMode) {
        startUpMode = mode
        handleMode()
    }

    fun onChooseTracking() {
        analyticsManager.logEvent(AnalyticsEvents.CHOOSER_TRACK_MY_PARCEL)
        view?.showGuestTracking()
    }

    fun onLoginButtonClicked() {
        analyticsManager.logEvent(AnalyticsEvents.CHOOSER_LOGIN)
        if (isTermsAndConditionsAccepted.get()) {
            view?.showLoginScreen()
        } else {
            termsAndConditionsEnterType = TermsAndConditionsEnterType.LOGIN
            view?.showTermsAndConditionsScreen()
        }
    }

    fun onRegisterButtonClicked() {
        analyticsManager.logEvent(AnalyticsEvents.CHOOSER_SIGNUP)
        if (isTermsAndConditionsAccepted.get()) {
            view?.showRegisterScreen()
        } else {
            termsAndConditionsEnterType = TermsAndConditionsEnterType.REGISTER
            view?.showTermsAndConditionsScreen()
        }
    }

    fun onForgottenLoginDetailsClicked() {
        analyticsManager.logEvent(AnalyticsEvents.CHOOSER_FORGOTTEN)
        view?.showResetPasswordScreen()
    }

    fun onActivityResult(resultCode: Int) {
        // A result code of 0, Android's cancelled result, leaves the user on the chooser.
        if (resultCode == 0) {
            return
        }

        if (termsAndConditionsEnterType == TermsAndConditionsEnterType.LOGIN) {
            view?.showLoginScreen()
        } else {
            view?.showRegisterScreen()
        }
    }
}
