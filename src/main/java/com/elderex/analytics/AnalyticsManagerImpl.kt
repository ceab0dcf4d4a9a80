/*
 * Implements AnalyticsManager by writing each call to the Timber log and then passing it unchanged
 * to the static HermesAnalytics wrapper, which must already have been started.
 */
package com.elderex.analytics

import android.os.Bundle

import timber.log.Timber

class AnalyticsManagerImpl: AnalyticsManager {

    override fun setUserProperty(property: String, value: String) {
        HermesAnalytics.setUserProperty(property, value)
    }

    override fun logEvent(event: AnalyticsEvents, bundle: Bundle?) {
        Timber.i("logEvent: ${event.name}: $event ${bundle?.toString()}")
        checkIfTooLongEvent(event.toString())
        HermesAnalytics.logEvent(event, bundle)
    }

    override fun logEvent(string: String, bundle: Bundle?) {
        Timber.i("logEvent: $string $bundle")
        checkIfTooLongEvent(string)
        HermesAnalytics.logEvent(string, bundle)
    }

    /**
     * Only writes a debug log for names longer than 40 characters; a 41-character name is still
     * sent unchanged.
     */
    private fun checkIfTooLongEvent(event: String) {
        if (event.length > 40) Timber.d("Event name is to long: $event")
    }
}
