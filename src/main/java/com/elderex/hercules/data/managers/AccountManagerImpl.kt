/*
 * Wraps the account API calls in Rx types. It first resolves the user id from the token manager
 * for the calls that need one. Get and update chain loadAuth0Id into the service with flatMap.
 * Update and delete turn a non-successful HTTP response into an error, so callers see the failure
 * through the Completable.
 */
package com.elderex.hercules.data.managers

import com.elderex.hercules.arch.ApiModule
import com.elderex.hercules.data.api.AccountService
import com.elderex.hercules.data.managers.contracts.AccountManager
import com.elderex.hercules.data.managers.contracts.TokenManager
import com.elderex.hercules.data.model.UserAccount
import io.reactivex.Completable
import io.reactivex.Single

class AccountManagerImpl : AccountManager {

    private val accountService: AccountService
    private val tokenManager: TokenManager

    /**
     * The defaults come from ApiModule, and passing other instances lets tests replace both
     * collaborators.
     */
    constructor(accountService: AccountService = ApiModule.accountService,
        tokenManager: TokenManager = ApiModule.tokenManager) {
        this.accountService = accountService
        this.tokenManager = tokenManager
    }

    override fun getAccountDetails(): Single<UserAccount> {
        return tokenManager.loadAuth0Id().flatMap { userId ->
            accountService.getAccountDetails(userId)
        }
    }

    override fun updateAccountDetails(userAccount: UserAccount): Completable {
        return tokenManager.loadAuth0Id().flatMap { userId ->
            accountService.updateAccountDetails(userId, userAccount)
        }.map { response ->
            if (!response.isSuccessful) {
                // Throwing inside map becomes onError on the stream, with the response's message
                // as the error text.
                throw RuntimeException(response.message())
            }
        }.toCompletable()
    }

    override fun deleteAccountDetails(): Completable {
        // Unlike get and update, delete passes no user id and never asks the token manager for
        // one.
        return accountService.deleteAccountDetails()
            .map { response ->
                if (!response.isSuccessful) {
                    throw RuntimeException(response.message())
                }
            }.toCompletable()

    }
}
