/*
 * Declares authentication operations: registering, logging in, clearing, and reading the signed-in
 * user's id, token and verification state. Register and login report their outcome through the
 * AccountResponse set rather than through errors alone.
 */
package com.elderex.hercules.data.managers.contracts

import com.elderex.hercules.data.model.NewUser

import io.reactivex.Completable
import io.reactivex.Single

interface TokenManager {

    fun loadAuth0Id(): Single<String>

    // authentication
    fun register(newUser: NewUser): Single<AccountResponse>
    fun login(username: String, password: String): Single<AccountResponse>
    /**
     * Synchronous and returns nothing, unlike the Rx-based account operations.
     */
    fun clear()

    // user values
    fun isLoggedIn(): Boolean

    fun getAuth0Id(): Single<String>
    /**
     * The bearer token for authenticated API calls; null when signed out.
     */
    fun getAccessToken(): String?
    fun isAccountVerified(): Single<Boolean>

    fun resetPassword(email: String): Completable

    // response to register / login
    sealed class AccountResponse {
        object Success : AccountResponse()
        object VerificationRequired : AccountResponse()
        object AccountLocked : AccountResponse()
        object PasswordTooWeak : AccountResponse()
        object PasswordAlreadyUsed : AccountResponse()
        object AccountAlreadyExists : AccountResponse()
        object InvalidEmailAddress : AccountResponse()
        object InvalidCredentials : AccountResponse()
        object GeneralError : AccountResponse()
    }
}
