/*
 * Checks edited account details and saves them through AccountManager. saveAccountDetails runs
 * every field check, reporting each failure to the view, and starts the update only when all pass.
 * The update runs on the io scheduler with results delivered on the ui scheduler; success closes
 * the screen, and failure is logged and passed to handleError. The subscription is kept in the
 * inherited subscription container.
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

class EditDetailsPresenter(view: EditDetailsMvp.View, private val schedulerProvider: SchedulerProvider = SchedulerProviderImpl(),
                           private val accountManager: AccountManager = DataModule.accountManager)
    : BasePresenter<EditDetailsMvp.View>(view) {

    fun saveAccountDetails(userAccount: UserAccount) {
        if (areAccountDetailsValid(userAccount)) {
            updateDetails(userAccount)
        }
    }

    private fun areAccountDetailsValid(userAccount: UserAccount): Boolean {
        // Every check runs instead of returning at the first failure, so all invalid fields are
        // marked in one pass.
        var valid = true
        if (userAccount.firstName.isBlank()) {
            view?.showFirstNameError()
            valid = false
        }
        if (userAccount.lastName.isBlank()) {
            view?.showLastNameError()
            valid = false
        }
        // An empty mobile number is allowed; a filled one must start with 0 and have at least 10 characters
        if (userAccount.mobile == null || (userAccount.mobile?.isNotBlank() == true &&
                        (userAccount.mobile?.startsWith('0') == false || userAccount.mobile?.length ?: 0 < 10))) {
            // For example "0712345678" passes, "712345678" fails on the prefix, "071234" fails on
            // length, a blank string passes and null always fails.
            view?.showMobileNoError()
            valid = false
        }
        return valid
    }

    private fun updateDetails(userAccount: UserAccount) {
        accountManager.updateAccountDetails(userAccount)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({
                    // The view is null-safe here because the screen may be gone when the result
                    // arrives.
                    view?.closeEditDetails()
                }, {
                    Timber.e(it, "Failed to update account details")
                    view?.handleError()
                })
                .addTo(subscription)
    }
}
