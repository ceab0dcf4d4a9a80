/*
 * Exposes the app's settings as typed reactive preference handles over the default
 * SharedPreferences file, for the process to share as one object. Each handle is built lazily on
 * first read through rxSharedPrefs, which in turn wraps sharedPrefs created from
 * AppModule.application, so that application must be set before any member is first used.
 * Runtime-chosen keys get handles through the dynamic helpers, other modules receive the same
 * RxSharedPreferences through register, and clear wipes every stored key.
 */
package com.elderex.hercules.arch

import android.content.SharedPreferences
import androidx.preference.PreferenceManager
import com.f2prateek.rx.preferences2.Preference
import com.f2prateek.rx.preferences2.RxSharedPreferences
import com.elderex.hercules.data.model.AppModule
import org.joda.time.LocalDate

object PreferenceModule {

    // -------- 1. Variable declarations --------

    val videoLocation: Preference<String> by lazy { rxSharedPrefs.getString("video.location.string", "") }

    val email: Preference<String> by lazy { rxSharedPrefs.getString("email.string", "") }


    // Highlight message
    val showHighlightMessage: Preference<Boolean> by lazy { rxSharedPrefs.getBoolean("highlight.bool", true) }

    // Terms and conditions
    val termsAndConditionsAgreed: Preference<Boolean> by lazy { rxSharedPrefs.getBoolean("terms_and_conditions_accepted", false) }

    // Onboarding
    val sendOnboardingShown: Preference<Boolean> by lazy { rxSharedPrefs.getBoolean("sending_onboarding", false) }


    val welcomeOnboardingShown: Preference<Boolean> by lazy { rxSharedPrefs.getBoolean("welcome_onboarding", false) }

    val welcomeOnboardingConfig: Preference<Boolean> by lazy { rxSharedPrefs.getBoolean("welcome_onboarding_config", false) }

    // Tracking onboarding
    val trackingOnboardingShown: Preference<Boolean> by lazy { rxSharedPrefs.getBoolean("tracking_onboarding", false) }

    // Returns onboarding
    val returnsOnboardingShown: Preference<Boolean> by lazy { rxSharedPrefs.getBoolean("returns_onboarding", false) }

    val viewedVideoHelp: Preference<Boolean> by lazy { rxSharedPrefs.getBoolean("viewed_video_help.bool", false) }


    // Dialog and app version
    val dialogShown: Preference<String> by lazy { rxSharedPrefs.getString("dialog_last_shown_date", LocalDate.now().toString()) }

    val dialogSubmitted: Preference<Boolean> by lazy { rxSharedPrefs.getBoolean("dialog_submitted", false) }

    val currentAppVersion: Preference<String> by lazy { rxSharedPrefs.getString("current_app_version", "") }

    val currentAppVersionRatings: Preference<String> by lazy { rxSharedPrefs.getString("current_app_version_ratings", "") }

    // Token
    val token: Preference<String> by lazy { rxSharedPrefs.getString("token.string", "") }

    val registered: Preference<Boolean> by lazy { rxSharedPrefs.getBoolean("registered.bool", false) }

    // Tracking Video instruction
    val showTrackingVideoInstruction: Preference<Boolean> by lazy { rxSharedPrefs.getBoolean("tracking.video.instructions.bool", true) }

    // Video Mode
    val videoMode: Preference<Int> by lazy { rxSharedPrefs.getInteger("video.mode.int", 0) }

    // Safe Place
    val safePlace: Preference<String> by lazy { rxSharedPrefs.getString("token.safe.place", "") }

    // Preferred Neighbour
    val preferredNeighbour: Preference<String> by lazy { rxSharedPrefs.getString("token.preferred_neighbour", "") }

    // -------- 2. Base structure helpers --------

    internal val sharedPrefs: SharedPreferences by lazy { PreferenceManager.getDefaultSharedPreferences(AppModule.application) }
    /**
     * Built only once, on first access to any handle; all handles share this one wrapper and
     * therefore one underlying file.
     */
    internal val rxSharedPrefs by lazy { RxSharedPreferences.create(sharedPrefs) }

    /**
     * Creates a new handle on each call rather than caching it, and reads false while the key is
     * absent.
     */
    fun dynamicKeySharedPref(key : String): Preference<Boolean> {
        return rxSharedPrefs.getBoolean(key, false)
    }

    /**
     * Same as the boolean variant, but a missing key reads as an empty string.
     */
    fun dynamicKeySharedStringPref(key : String): Preference<String> {
        return rxSharedPrefs.getString(key, "")
    }

    // -------- 3. Communication structure helpers --------

    interface PrefModule {
        /**
         * Implementers receive the shared wrapper, so whatever they store lands in the same file
         * that clear empties.
         */
        fun setSharedPrefs(prefs: RxSharedPreferences)
    }

    /**
     * Calling this forces the lazy wrapper into existence, so it carries the same requirement on
     * AppModule.application.
     */
    fun register(module: PrefModule) {
        module.setSharedPrefs(rxSharedPrefs)
    }

    /**
     * Clears all stored preferences.
     */
    fun clear() {
        // Removes every key in the file, including dynamic and registered ones, so each handle
        // falls back to its default: for example, showHighlightMessage reads true again and
        // registered reads false.
        rxSharedPrefs.clear()
    }
}
