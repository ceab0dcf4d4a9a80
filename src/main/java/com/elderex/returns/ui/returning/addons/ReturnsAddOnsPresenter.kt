/*
 * Drives a returns add-on picker screen that lists the current quote's compatible add-ons and a
 * synthetic "Packaged" entry, optionally with distances to the nearest parcel shops. created()
 * initialises ParcelShopHelper with the location helpers and parcel API manager, logs the screen
 * event and asks the view for location permission. The permission answer leads either to a shop
 * lookup or straight to a list without distances. Tapping a row updates the quote through the API,
 * stores the new quote in returningDependencyRetriever and opens terms and conditions. The
 * retriever is the shared state that both the list and the update read.
 */
package com.elderex.returns.ui.returning.addons

import com.elderex.analytics.AnalyticsEvents
import com.elderex.analytics.AnalyticsManager
import com.elderex.analytics.AnalyticsManagerImpl
import com.elderex.baseapp.arch.BasePresenter
import com.elderex.baseapp.location.LocationHelpers
import com.elderex.baseapp.utils.providers.SchedulerProvider
import com.elderex.baseapp.utils.providers.SchedulerProviderImpl
import com.elderex.parcelshops.data.models.ParcelShopItem
import com.elderex.returns.arch.ContinueCancelEventBehavior
import com.elderex.returns.arch.ReturnsDataModule
import com.elderex.returns.data.managers.contracts.ReturnsApiManager
import com.elderex.returns.data.model.AddOns
import com.elderex.returns.data.model.QuoteRequestBody
import com.elderex.returns.ui.returning.ReturningDependencyRetriever
import com.elderex.returns.ui.utils.ParcelShopHelper
import com.elderex.tracking.data.managers.ParcelApiManagerImpl
import com.elderex.tracking.data.managers.contracts.ParcelApiManager
import io.reactivex.rxkotlin.addTo

class ReturnsAddOnsPresenter(
    view: ReturnsAddOnsMvp.View,
    private val returningDependencyRetriever: ReturningDependencyRetriever = ReturningDependencyRetriever,
    private val returnsApiManager: ReturnsApiManager = ReturnsDataModule.returnsApiManager,
    private val returnsAddOnsAnalyticsTracker: ReturnsAddOnsAnalyticsTracker = ReturnsAddOnsAnalyticsTracker(),
    private val schedulerProvider: SchedulerProvider = SchedulerProviderImpl(),
    private val analyticsManager: AnalyticsManager = AnalyticsManagerImpl(),
    private val parcelShopHelper: ParcelShopHelper = ParcelShopHelper,
    private val locationHelpers: LocationHelpers = LocationHelpers(false, 102),
    private val parcelApiManager: ParcelApiManager = ParcelApiManagerImpl()
) : BasePresenter<ReturnsAddOnsMvp.View>(view), ContinueCancelEventBehavior {

    fun created() {
        ParcelShopHelper.init(locationHelpers, parcelApiManager)
        logAnalyticsEvent()
        view?.requestLocationPermissions()
    }

    private fun addOnList(): List<AddOns.AddOnFields> {
        // With no quote the list is empty, even when a current price exists.
        val quote = returningDependencyRetriever.quote ?: return emptyList()
        // Null names are checked as an empty string. If addons or available is null,
        // availableAddOns stays null, the packaged entry is dropped by the safe call below and the
        // result is empty.
        val availableAddOns = quote.addons?.run {
            available?.filter { isCompatible(it.name ?: "") }?.toMutableList()
        }
        val packaged = createPackaged()

        // Sorting is by name in descending order. For example, "Printer" and "Packageless" plus
        // the packaged entry give Printer, Packageless, Packaged, because 'l' sorts after 'd'.
        return if (packaged != null) {
            availableAddOns?.add(packaged)
            availableAddOns?.sortedByDescending { it.name } ?: emptyList()
        } else {
            availableAddOns?.sortedByDescending { it.name } ?: emptyList()
        }
    }

    /**
     * Create an addon which represents the packaged ( packaged packages )
     */
    private fun createPackaged(): AddOns.AddOnFields? {
        // There is no packaged row without a current price. Its price fields are copied from that
        // price's pence values.
        return returningDependencyRetriever.currentPrice?.let {
            AddOns.AddOnFields(
                0
                ,"Packaged"
                ,""
                ,""
                ,"Packaged"
                ,it.priceExcludingVatPence
                ,it.priceIncludingVatPence
                ,null
                ,true
            )
        }
    }

    private fun getNearestParcelShopDistance(parcelShops: List<ParcelShopItem>): Double? {
        // Lockers are skipped, so this returns null for an empty list or one holding only lockers.
        val parcelShop = parcelShops
            .sortedBy { it.distance }
            .firstOrNull { !it.isLocker }

        return parcelShop?.distance
    }

    private fun getNearestParcelPackagelessShopDistance(parcelShops: List<ParcelShopItem>): Double? {
        // The packageless shop must also support packageless drop-off, so its distance can be
        // greater than the general nearest distance, or null while that one is set.
        val parcelShop = parcelShops
            .sortedBy { it.distance }
            .firstOrNull { !it.isLocker && it.canDoPackageless }

        return parcelShop?.distance
    }

    fun getNearestParcelShops() {
        view?.setLoading(true)
        // Both callbacks clear the loading state. On failure the list is still shown, just without
        // distances, after the error dialog.
        parcelShopHelper.findNearestParcelShop({ result ->

            view?.setLoading(false)
            refreshList(
                nearestParcelShop = getNearestParcelShopDistance(result)
                ,nearestPackagelessShop = getNearestParcelPackagelessShopDistance(result)
            )

        } , { errorMsg ->

            view?.setLoading(false)
            view?.showErrorDialog(errorMsg)
            refreshList()
        })
    }

    /**
     * A denied permission skips the lookup entirely and shows the list with null distances.
     */
    fun handlePermissionResponse(allowed: Boolean) {

        if (allowed) {
            getNearestParcelShops()
        } else {
            refreshList()
        }
    }

    private fun refreshList(
        nearestParcelShop: Double? = null
        , nearestPackagelessShop: Double? = null
    ) {
        // The add-on list is rebuilt from the retriever on every call, so it reflects the latest
        // quote and price.
        view?.initList(
            compatible = addOnList()
            , parcelShop = nearestParcelShop
            , packagelessShop = nearestPackagelessShop
        )
    }

    fun onRowSelected(rowClickedName: String) {

        // A missing quote or quote id shows the generic error without tracking or calling the API.
        returningDependencyRetriever.quote?.id?.let { quoteId ->

            returnsAddOnsAnalyticsTracker.track(rowClickedName)
            view?.setLoading(true)

            // Only the tapped add-on is sent, together with the network entry and size band
            // already stored in the retriever.
            val single = returnsApiManager.updateQuote(
                quoteId = quoteId
                ,quoteRequestBody = QuoteRequestBody(
                    networkEntryMethod = returningDependencyRetriever.selectedNetworkEntry,
                    sizeBand = returningDependencyRetriever.selectedSizeBand,
                    selectedAddons = listOf(rowClickedName)
                )
            )
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())

            // Loading is cleared on both outcomes. The subscription is added to the presenter's
            // disposables.
            single.subscribe { quote,error ->

                view?.setLoading(false)
                quote?.let {
                    // This is set before updateQuote and is true only for the exact name
                    // "Packageless".
                    returningDependencyRetriever.packagelessSelected = rowClickedName == "Packageless"
                    returningDependencyRetriever.updateQuote(it)
                    logEcommerceEvent()
                    view?.showTermsAndConditionsFragment(returningDependencyRetriever.retailer)
                }

                error?.let {
                    view?.showGenericErrorMsg()
                }
            }.addTo(subscription)
        } ?: run { view?.showGenericErrorMsg() }
    }

    private fun logEcommerceEvent() {

        // This is logged only after a successful quote update, using the retriever's e-commerce
        // bundle.
        analyticsManager.logEvent(
            string = "select_item"
            , bundle = returningDependencyRetriever.eCommerceBundle
        )
    }

    private fun logAnalyticsEvent() {
        analyticsManager.logEvent(AnalyticsEvents.RETURN_METHOD_SCREEN)
    }
}
