/*
 * Turns the name screen's raw input into a validity flag, a NewUser and analytics events. Calls to
 * the view go through the nullable view from BasePresenter, so they are skipped when it is null.
 */
package com.elderex.login.ui.registration.firstnamelastname

import com.elderex.analytics.AnalyticsEvents
import com.elderex.analytics.AnalyticsManager
import com.elderex.analytics.AnalyticsManagerImpl
import com.elderex.baseapp.arch.BasePresenter
import com.elderex.hercules.data.model.NewUser

class RegistrationFirstNameLastNamePresenter(
    view: RegistrationFirstNameLastNameMvp.View,
    private val analyticsManager: AnalyticsManager = AnalyticsManagerImpl()
) :
    BasePresenter<RegistrationFirstNameLastNameMvp.View>(view) {

    fun onViewCreated() {
        analyticsManager.logEvent(AnalyticsEvents.YOUR_DETAILS_ENTER_SCREEN)
    }

    fun validateText(firstName: String, lastName: String) {
        // Whitespace-only input counts as empty. For example, "Ann" and " " give false.
        view?.onFieldsValidated(firstName.isNotBlank() && lastName.isNotBlank())
    }

    fun continuePressed(firstName: String, lastName: String, marketingOptin: Boolean) {
        analyticsManager.logEvent(AnalyticsEvents.YOUR_DETAILS_CONTINUE)
        // The names are passed exactly as typed, without trimming.
        view?.continueSignUp(NewUser(firstName, lastName, marketingOptin))
    }

    fun handleCheckBox(isChecked: Boolean) {
        analyticsManager.logEvent(if (isChecked) AnalyticsEvents.YOUR_DETAILS_OPT_IN_CHECKED else AnalyticsEvents.YOUR_DETAILS_OPT_IN_UNCHECKED)
    }

    fun handleLoginTapped() {
        analyticsManager.logEvent(AnalyticsEvents.YOUR_DETAILS_LOGIN)
    }
}
