/*
 * Builds analytics event names of the form location_rating_n, with one subclass per star count;
 * for example, Three(TRACKING) gives tracking_rating_3.
 */
package com.elderex.ratings

sealed class RatingsAnalyticsEvent(val analyticsString: String) {
    class One(private val location: Location) : RatingsAnalyticsEvent("${location.string}_rating_1")
    class Two(private val location: Location) : RatingsAnalyticsEvent("${location.string}_rating_2")
    class Three(private val location: Location) : RatingsAnalyticsEvent("${location.string}_rating_3")
    class Four(private val location: Location) : RatingsAnalyticsEvent("${location.string}_rating_4")
    class Five(private val location: Location) : RatingsAnalyticsEvent("${location.string}_rating_5")

    companion object {
        /**
         * Values 1 to 4 map to their own class; any other value, including 0, negatives or numbers
         * above 5, is reported as Five.
         */
        fun getRatingString(rating: Int, location: Location) = when (rating) {
            1 -> One(location)
            2 -> Two(location)
            3 -> Three(location)
            4 -> Four(location)
            else -> Five(location)
        }
    }
}
