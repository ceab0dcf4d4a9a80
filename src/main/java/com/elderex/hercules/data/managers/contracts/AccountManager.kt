/*
 * Declares Rx operations to fetch, delete and update the signed-in user's account details as a
 * UserAccount.
 */
package com.elderex.hercules.data.managers.contracts

import com.elderex.hercules.data.model.UserAccount

import io.reactivex.Completable
import io.reactivex.Single

interface AccountManager {
    fun getAccountDetails(): Single<UserAccount>
    fun deleteAccountDetails(): Completable
    fun updateAccountDetails(userAccount: UserAccount): Completable
}
