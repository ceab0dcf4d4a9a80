package com.elderex.hercules.data.managers

import com.f2prateek.rx.preferences2.Preference
import com.elderex.hercules.arch.ApiModule
import com.elderex.hercules.arch.PreferenceModule
import com.elderex.hercules.data.api.UserService
import com.elderex.hercules.data.managers.contracts.TokenManager
import com.elderex.hercules.data.managers.contracts.UserManager
import com.elderex.hercules.data.missionlabs.MissionLabs
import com.elderex.hercules.data.model.NewUser
import io.reactivex.Completable
import io.reactivex.Single
import java.io.IOException
import kotlin.properties.Delegates
import timber.log.Timber

/**
 * This class is used to intermediate the UI and the API for User specific calls.
 */
class UserManagerImpl(
    private val userService: UserService = ApiModule.userService,
    private val tokenManager: TokenManager = ApiModule.tokenManager,
    private val preferenceTermsAndConditions: Preference<Boolean> = PreferenceModule.termsAndConditionsAgreed,
    private val sendOnboardingShown: Preference<Boolean> = PreferenceModule.sendOnboardingShown,
    private val trackingOnboardingShown: Preference<Boolean> = PreferenceModule.trackingOnboardingShown,
    private val returnsOnboardingShown: Preference<Boolean> = PreferenceModule.returnsOnboardingShown,
    private val email: Preference<String> = PreferenceModule.email,
    private val pushToken: Preference<String> = PreferenceModule.token,
    private val registered: Preference<Boolean> = PreferenceModule.registered,
    private val viewedVideoHelp: Preference<Boolean> = PreferenceModule.viewedVideoHelp
) : UserManager {
    /**
     * The initial value is the stored push token, and every assignment (even one with an unchanged
     * value) first registers the customer and then calls refresh with the new and old tokens.
     */
    var refreshToken: String by Delegates.observable(pushToken.get()) { _, old, new ->
        createUserProfile {
            refresh(new, old) {
                Timber.i("refreshToken updated")
            }
        }
    }

    private fun createUserProfile(onComplete: () -> Unit) {
        MissionLabs.registerCustomer { _, _ ->
            onComplete()
        }
    }

    override fun isUserRegisteredForPushNotifications(): Boolean = registered.get()

    fun isUserRegisteredForPushNotifications(onComplete: () -> Unit) {
        // The cached flag is true only when the SDK gives no error and a non-null true; any error
        // or null stores false, and onComplete runs in every case.
        MissionLabs.isRegistered { registered, error ->
            this.registered.set(error == null && registered != null && registered)
            onComplete.invoke()
        }
    }

    /**
     * Take a look at [isUserRegisteredForPushNotifications], it will call either [enablePushNotifications]
     * or [disablePushNotifications] depending on the current value
     *
     * @param onComplete callback that is invoked when the SDK returns a response.
     */
    override fun togglePushNotification(onComplete: () -> Unit) {
        // Goes by the cached flag, not a fresh SDK query, so a stale cache sends the toggle in the
        // wrong direction.
        if (isUserRegisteredForPushNotifications()) {
            disablePushNotifications(onComplete)
        } else {
            enablePushNotifications(onComplete)
        }
    }

    /**
     * Registers for push notifications and then refreshes the stored registration state.
     */
    override fun enablePushNotifications(onComplete: () -> Unit) {
        // The register result is ignored; the cached flag is re-read from the SDK afterwards, so
        // it reflects the real outcome even on failure.
        MissionLabs.register { _, _ -> isUserRegisteredForPushNotifications { onComplete.invoke() } }
    }

    fun disablePushNotifications(onComplete: () -> Unit) {
        MissionLabs.unregister { _, _ -> isUserRegisteredForPushNotifications { onComplete.invoke() } }
    }

    fun refresh(newToken: String, oldToken: String, onComplete: () -> Unit) {
        // Does nothing, and never calls onComplete, when the user is not registered or the token
        // is unchanged; callers must not wait on the callback in those cases.
        if (isUserRegisteredForPushNotifications() && newToken != oldToken) {
            // The token is swapped between unregister and register, so the old token is removed
            // before the new one is stored and registered.
            disablePushNotifications {
                pushToken.set(newToken)
                enablePushNotifications { onComplete() }
            }
        }
    }

    /**
     * Perform login wrapper that also takes care of tracking an email preference used in the UI.
     *
     * @param username the user's email.
     * @param password the user's password.
     * @return Single which is fulfilled when a success happens and rejected otherwise.
     */
    override fun login(username: String, password: String): Single<TokenManager.AccountResponse> =
        tokenManager.login(username, password).doOnSuccess { result ->
            if (result is TokenManager.AccountResponse.Success) {
                // Only a Success response stores the email; other AccountResponse values leave the
                // previous one.
                email.set(username)
            }
        }

    /**
     * Creates a new account wrapper that also takes care of tracking an email preference used in the UI.
     *
     * @param newUser the new user's information.
     * @return Single which is fulfilled when a success happens and rejected otherwise.
     */
    override fun register(newUser: NewUser): Single<TokenManager.AccountResponse> =
        tokenManager.register(newUser).doOnSuccess {
            // Stored on any successful emission, unlike login which checks for Success; a null
            // email throws inside doOnSuccess and turns the Single into an error.
            email.set(newUser.email!!)
        }

    /**
     * Check if auth0 already tracks this user.
     *
     * @return true, if this user is already logged in, false otherwise.
     */
    override fun isLoggedIn(): Boolean = tokenManager.isLoggedIn()

    /**
     * Check if this user has already been verified by auth0.
     *
     * @return Single wrapping a boolean result value, being true if the user is already verified and false otherwise.
     */
    override fun isVerified(): Single<Boolean> = tokenManager.isAccountVerified()

    /**
     * Obtain the user email from the stored preferences.
     *
     * @return this user's email.
     */
    override fun email(): String = email.get()

    /**
     * @param email the email address used for credentials to get the password reset email.
     * @return Completable that is fulfilled when the API call for password reset succeeds and fails otherwise.
     */
    override fun resetPassword(email: String): Completable = tokenManager.resetPassword(email)

    /**
     * Clear all stored information from the user.
     * 1) Unregister from push notifications.
     * 2) Clear stored preferences and Token manager information.
     * 3) Clear the stored email.
     * 4) mark the terms and conditions as not agreed and the video help as not viewed.
     * 5) Keep the push token.
     * 6) Notify the call was successful.
     *
     * @param onComplete callback being called when the operation is completed.
     */
    override fun logout(onComplete: () -> Unit) {
        // Read the push token before clearing, since PreferenceModule.clear() below wipes it; it
        // is written back afterwards so the device token survives logout.
        val token = pushToken.get()
        // Unregistering runs first, and the clearing waits for its callback, so the SDK
        // unregisters while the user's state is still in place; onComplete fires only after every
        // preference is reset.
        disablePushNotifications {
            PreferenceModule.clear()
            tokenManager.clear()
            email.delete()
            preferenceTermsAndConditions.set(false)
            viewedVideoHelp.set(false)
            // Restores the token captured above; without this the next login would have no push
            // token until the platform issued a new one.
            pushToken.set(token)
            onComplete()
        }
    }

    /**
     * Method that can be used either on the login or on the logged in stage of the user.
     * It allows receiving the validation email again.
     *
     * @return Completable that can be fulfilled if the API call succeeds or will allow for correct error handling if fails.
     */
    override fun resendVerificationEmailViaHermes(): Completable =
        tokenManager.loadAuth0Id()
            .flatMap { userService.resendVerificationViaHermes(it) }
            .map { response ->
                if (!response.isSuccessful) {
                    // Turns a non-2xx HTTP response into an error so the Completable fails instead
                    // of completing.
                    throw IOException(response.message())
                }
            }.toCompletable()

    /**
     * Check if the user has already viewed the help video.
     *
     * @return true if the user has previously viewed the help video, false otherwise.
     */
    override fun hasViewedVideoHelp(): Boolean = viewedVideoHelp.get()

    /**
     * Mark the video help dialog as viewed, so it doesn't appear again.
     */
    override fun updateViewedVideoHelp(viewed: Boolean) {
        viewedVideoHelp.set(viewed)
    }
}
