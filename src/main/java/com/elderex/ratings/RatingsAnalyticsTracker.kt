/*
 * Turns a rating and its location into one analytics event name and logs it; for example, rating 5
 * at RETURNS logs returns_rating_5.
 */
package com.elderex.ratings

import com.elderex.analytics.AnalyticsManager
import com.elderex.analytics.AnalyticsManagerImpl

class RatingsAnalyticsTracker(
    private val analyticsManager: AnalyticsManager = AnalyticsManagerImpl()
) {

    fun track(rating: Int, comment: String, location: Location) {
        analyticsManager.logEvent(RatingsAnalyticsEvent.getRatingString(rating, location).analyticsString)
    }
}
