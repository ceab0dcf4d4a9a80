/*
 * Contract for logging analytics events, by typed event or by raw name, and for setting user
 * properties.
 */
package com.elderex.analytics

import android.os.Bundle

interface AnalyticsManager {

    fun logEvent(event: AnalyticsEvents, bundle: Bundle? = null)

    fun logEvent(string: String, bundle: Bundle? = null)

    fun setUserProperty(property: String, value: String)

}
