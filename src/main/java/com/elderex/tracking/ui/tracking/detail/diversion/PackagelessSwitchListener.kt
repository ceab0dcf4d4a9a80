/*
 * Once the Quadient flag arrives, fetches the packageless switch. In that callback it stores both
 * flags on the presenter, loads the parcel, builds the UI, sets the diversion mode and logs the
 * screen visit.
 */
package com.elderex.tracking.ui.tracking.detail.diversion

import com.elderex.analytics.AnalyticsParameter
import com.elderex.hercules.data.model.Parcel

/** Takes the Quadient flag, reads the packageless switch and then sets up [ParcelDiversionPresenter] */
internal class PackagelessSwitchListener(private val presenter: ParcelDiversionPresenter,
                                         private val update: Parcel?) : (Boolean) -> Unit {

    override fun invoke(quadient: Boolean) {
        presenter.prismicHelper.getPackagelessSwitch {
            presenter.enablePackageLess = it
            presenter.isQuadientEnabled = quadient
            // Both flags are assigned before this point, so setParcel and the setup steps after it
            // see the current values.
            presenter.setParcel(update)
            presenter.view?.setupUI()
            presenter.setupDiversionMode()
            presenter.sendEarlyDiversionAnalytics(AnalyticsParameter.TRACKING_DIVERT_EARLY_PARAM_SCREEN_REACHED)
        }
    }
}
