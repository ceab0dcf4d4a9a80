/*
 * Logs the chosen return method as one analytics event: track turns a ReturnType into its event
 * string with toEvent and sends it under the TYPE parameter, through a manager that can be
 * injected and defaults to AnalyticsManagerImpl.
 */
package com.elderex.returns.ui.returning.returnschoice

import android.os.Bundle
import com.elderex.analytics.AnalyticsEvents
import com.elderex.analytics.AnalyticsManager
import com.elderex.analytics.AnalyticsManagerImpl
import com.elderex.analytics.AnalyticsParameter
import com.elderex.hercules.data.enums.ReturnType

class ReturnsChoiceAnalyticsTracker(
    private val analyticsManager: AnalyticsManager = AnalyticsManagerImpl()
) {

    fun track(returnType: ReturnType) = analyticsManager.logEvent(
        AnalyticsEvents.RETURN_METHOD,
        Bundle().apply {
            putString(
                AnalyticsParameter.TYPE.toString(),
                returnType.toEvent()
            )
        }
    )

}
