/*
 * Posts the chosen neighbour as the diversion target through presenter.postToApi, using
 * ParcelApiManager::setNeighbour and a DiversionPostData built from the url, postcode and address.
 * The trailing block logs analytics, stores the address suggestion in presenter.neighbour and
 * picks the closing dialog.
 */
package com.elderex.tracking.ui.tracking.detail.diversion

import com.elderex.analytics.AnalyticsParameter
import com.elderex.hercules.data.templates.AddressSearchTemplate
import com.elderex.hercules.data.templates.DiversionPostData
import com.elderex.more.myplaces.model.AddressWrapper
import com.elderex.tracking.data.managers.contracts.ParcelApiManager

/** A class to pass into [ParcelDiversionPresenter] to set the neighbour address */
internal class DivertToNeighbourHandler(private val postcode: String,
                                        private val presenter: ParcelDiversionPresenter,
                                        private val url: String,
                                        private val address: AddressSearchTemplate.AddressTemplate) : (AddressWrapper?) -> Unit {

    override fun invoke(way: AddressWrapper?) {
        // The neighbour shares the user's own postcode
        val safePlace: Boolean = postcode.lowercase() == way?.address?.postcode?.lowercase()
        presenter.postToApi(ParcelApiManager::setNeighbour, DiversionPostData(url, postcode, address)) {
            presenter.sendDiversionAnalytics(AnalyticsParameter.DIVERSION_NEIGHBOUR.toString())
            presenter.neighbour.set(address.suggestion)
            when {
                // Only non-guest users whose postcode matched are offered My Places. Everyone else
                // gets the completion dialog, and a null view shows neither.
                safePlace && !presenter.isGuest -> presenter.view?.neighbourAskToDivertToMyPlaces()
                else -> presenter.view?.neighbourCompleteDialog()
            }
        }
    }
}
