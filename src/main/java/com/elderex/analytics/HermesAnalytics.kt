/*
 * Holds one FirebaseAnalytics instance in a companion object and exposes static calls for logging
 * events and setting user properties. start must run before any other call, because logEvent and
 * setUserProperty read the lateinit field and throw UninitializedPropertyAccessException until it
 * is set. A typed event is sent under its toString value.
 */
package com.elderex.analytics

import android.content.Context
import android.os.Bundle

import com.google.firebase.analytics.FirebaseAnalytics

class HermesAnalytics {

    companion object {
        private lateinit var firebaseAnalytics: FirebaseAnalytics

        fun start(context: Context) {
            firebaseAnalytics = FirebaseAnalytics.getInstance(context)
        }

        fun logEvent(analyticsEvents: AnalyticsEvents, bundle: Bundle?) {
            firebaseAnalytics.logEvent(analyticsEvents.toString(), bundle)
        }

        fun logEvent(string: String, bundle: Bundle?) {
            firebaseAnalytics.logEvent(string, bundle)
        }

        fun setUserProperty(property: String, value: String) {
            firebaseAnalytics.setUserProperty(property, value)
        }
    }

}
