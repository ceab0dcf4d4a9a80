/*
 * Checks an edited UserAccount and saves it through AccountManager only if every check passes. The
 * update is subscribed on the io scheduler and observed on the ui scheduler. On success the view
 * closes the screen; on failure the error is logged and handed to the view. Both schedulers and
 * the account manager are constructor parameters with defaults.
 */
package com.elderex.more.account.edit

import com.elderex.baseapp.arch.BasePresenter
import com.elderex.baseapp.utils.providers.SchedulerProvider
import com.elderex.baseapp.utils.providers.SchedulerProviderImpl
import com.elderex.hercules.arch.DataModule
import com.elderex.hercules.data.managers.contracts.AccountManager
import com.elderex.hercules.data.model.UserAccount
import io.reactivex.rxkotlin.addTo
import timber.log.Timber

class AccountEditPresenter(
        view: AccountEditMvp.View,
        private val schedulerProvider: SchedulerProvider = SchedulerProviderImpl(),
        private val accountManager: AccountManager = DataModule.accountManager
) : BasePresenter<AccountEditMvp.View>(view) {

    companion object

    fun saveAccountDetails(userAccount: UserAccount) {
        if (areAccountDetailsValid(userAccount)) {
            updateDetails(userAccount)
        }
    }

    private fun areAccountDetailsValid(userAccount: UserAccount): Boolean {
        // Every check runs even after an earlier one fails, so one save can show several error
        // labels.
        var isValid = true

        if (userAccount.firstName.isBlank()) {
            view?.showFirstNameError()
            isValid = false
        }

        if (userAccount.lastName.isBlank()) {
            view?.showLastNameError()
            isValid = false
        }

        // A non-blank mobile number must start with 0 and have at least 10 characters
        userAccount.mobile?.let { mobile ->
            if (mobile.isNotBlank() && (!mobile.startsWith('0') || mobile.length < 10)) {
                view?.showMobileNoError()
                isValid = false
            }
        } ?: run {
            view?.showMobileNoError()
            return false
        }

        return isValid
    }

    private fun updateDetails(userAccount: UserAccount) {
        accountManager.updateAccountDetails(userAccount)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({
                    view?.closeEditDetails()
                }, {
                    Timber.e(it, "Failed to update account details")
                    // The screen stays open after a failed save; handleError is inherited from
                    // BaseMvp.View.
                    view?.handleError()
                })
                .addTo(subscription)
    }
}
