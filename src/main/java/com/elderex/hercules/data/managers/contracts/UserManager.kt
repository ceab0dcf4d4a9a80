/*
 * Declares user-facing account operations: login, logout, registration, verification, a video help
 * flag and push notification settings. Login and register reuse TokenManager.AccountResponse for
 * their outcomes.
 */
package com.elderex.hercules.data.managers.contracts

import com.elderex.hercules.data.managers.contracts.TokenManager.AccountResponse
import com.elderex.hercules.data.model.NewUser

import io.reactivex.Completable
import io.reactivex.Single

interface UserManager {
    // tokens
    fun login(username: String, password: String): Single<AccountResponse>
    /**
     * Logout and the notification toggles report completion through a callback instead of an Rx
     * type.
     */
    fun logout(onComplete: () -> Unit)
    fun register(newUser: NewUser): Single<AccountResponse>
    fun isLoggedIn(): Boolean
    fun resetPassword(email: String): Completable
    fun email(): String

    // user & verification
    fun isVerified(): Single<Boolean>
    fun resendVerificationEmailViaHermes(): Completable
    fun updateViewedVideoHelp(viewed: Boolean)
    fun hasViewedVideoHelp(): Boolean

    // notifications
    fun isUserRegisteredForPushNotifications(): Boolean
    /**
     * The default empty callback lets callers enable notifications without waiting for completion.
     */
    fun enablePushNotifications(onComplete: () -> Unit = {})
    fun togglePushNotification(onComplete: () -> Unit)
}
