/*
 * Drives a screen where the user picks a return method. On creation it re-sends the stored quote's
 * size band, then asks the view for location permission, and the answer decides whether nearest
 * parcel shop and locker distances are looked up before the option list is built. The list
 * combines the quote's compatible entry methods, those distances and a switch value fetched
 * through prismicHelper. Picking a row updates the quote with that method and moves to the next
 * screen chosen by return type, while returningDependencyRetriever holds the shared quote and each
 * request goes into the inherited subscription container.
 */
package com.elderex.returns.ui.returning.returnschoice

import com.elderex.analytics.AnalyticsEvents
import com.elderex.analytics.AnalyticsManager
import com.elderex.analytics.AnalyticsManagerImpl
import com.elderex.baseapp.arch.BasePresenter
import com.elderex.baseapp.location.LocationHelpers
import com.elderex.baseapp.utils.PrismicHelper
import com.elderex.baseapp.utils.providers.SchedulerProvider
import com.elderex.baseapp.utils.providers.SchedulerProviderImpl
import com.elderex.hercules.data.enums.ReturnType
import com.elderex.parcelshops.data.models.ParcelShopItem
import com.elderex.returns.arch.ContinueCancelEventBehavior
import com.elderex.returns.arch.ReturnsDataModule
import com.elderex.returns.data.managers.contracts.ReturnsApiManager
import com.elderex.returns.data.model.NetworkEntryMethod
import com.elderex.returns.data.model.Quote
import com.elderex.returns.data.model.QuoteRequestBody
import com.elderex.returns.ui.returning.ReturningDependencyRetriever
import com.elderex.returns.ui.utils.ParcelShopHelper
import com.elderex.tracking.data.managers.ParcelApiManagerImpl
import com.elderex.tracking.data.managers.contracts.ParcelApiManager
import io.reactivex.rxkotlin.addTo

class ReturnsChoicePresenter(
    mvpView: ReturnsChoiceMvp.View,
    private val returningDependencyRetriever: ReturningDependencyRetriever = ReturningDependencyRetriever,
    private val returnsApiManager: ReturnsApiManager = ReturnsDataModule.returnsApiManager,
    private val returnsChoiceAnalyticsTracker: ReturnsChoiceAnalyticsTracker = ReturnsChoiceAnalyticsTracker(),
    private val schedulerProvider: SchedulerProvider = SchedulerProviderImpl(),
    private val analyticsManager: AnalyticsManager = AnalyticsManagerImpl(),
    private val parcelShopHelper: ParcelShopHelper = ParcelShopHelper,
    private val locationHelpers: LocationHelpers = LocationHelpers(false, 102),
    private val parcelApiManager: ParcelApiManager = ParcelApiManagerImpl(),
    private val prismicHelper: PrismicHelper = PrismicHelper
) :
    BasePresenter<ReturnsChoiceMvp.View>(mvpView), ContinueCancelEventBehavior {

    fun created() {
        // The permission request sits inside the callback, so it happens even when the quote
        // refresh fails or there is no quote id.
        refreshQuote {
            // Runs before the permission request, and so before handlePermissionResponse can reach
            // findNearestParcelShop.
            ParcelShopHelper.init(locationHelpers, parcelApiManager)
            logAnalyticsEvent()
            view?.requestLocationPermissions()
        }
    }

    private fun networkEntryList(): List<NetworkEntryMethod.Fields> {
        // The return inside also exits the whole function, so the empty list is reached only when
        // there is no quote or no networkEntryMethod.
        returningDependencyRetriever.quote?.networkEntryMethod?.also { networkEntryMethod ->
            return networkEntryMethod.available.filter {
                networkEntryMethod.isCompatible(
                    it.networkEntryMethod.name
                )
            }
        }
        return emptyList()
    }

    /**
     * For example, with a locker at 0.5, a shop at 1.2 and a shop at 0.8, sorting gives 0.5, 0.8,
     * 1.2 and the first non-locker is 0.8, while the locker lookup below gives 0.5. An empty list
     * or no matching item gives null.
     */
    private fun getNearestParcelShopDistance(parcelShops: List<ParcelShopItem>): Double? =
        parcelShops.sortedBy { it.distance }.firstOrNull { !it.isLocker }?.distance

    private fun getNearestLockerDistance(parcelShops: List<ParcelShopItem>): Double? =
        parcelShops.sortedBy { it.distance }.firstOrNull { it.isLocker }?.distance

    fun getNearestParcelShops() {
        view?.setLoading(true)

        // Either callback builds the list. A failure shows the error and falls back to a list with
        // no distances.
        parcelShopHelper.findNearestParcelShop({
            view?.setLoading(false)
            refreshList(getNearestParcelShopDistance(it), getNearestLockerDistance(it))
        }, {
            view?.setLoading(false)
            view?.showErrorDialog(it)
            refreshList()
        })
    }

    fun handlePermissionResponse(allowed: Boolean) {
        if (allowed) {
            getNearestParcelShops()
        } else {
            // A denied permission skips the shop lookup, and the list is built with both distances
            // null.
            refreshList()
        }
    }

    private fun refreshList(
        nearestParcelShop: Double? = null,
        nearestLocker: Double? = null
    ) {
        view?.setLoading(true)
        // The list is only built once this callback delivers its value, which becomes the first
        // FeatureFlags argument.
        prismicHelper.getQuadientSwitch {
            view?.setLoading(false)

            view?.initList(
                networkEntryList(),
                nearestParcelShop,
                nearestLocker,
                FeatureFlags(
                    it,
                    packageless = returningDependencyRetriever.isPackageless
                )
            )
        }
    }

    fun onRowSelected(rowClickedName: ReturnType) {
        // Without a quote id nothing is tracked or sent, and only the generic error is shown.
        returningDependencyRetriever.quote?.id?.also { quoteId ->
            returnsChoiceAnalyticsTracker.track(rowClickedName)

            view?.setLoading(true)
            // Unlike refreshQuote, this request also carries the chosen entry method's name.
            returnsApiManager.updateQuote(
                quoteId, QuoteRequestBody(
                    networkEntryMethod = rowClickedName.networkEntryMethodName,
                    sizeBand = returningDependencyRetriever.selectedSizeBand
                )
            )
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe { quote, error ->
                    view?.setLoading(false)
                    quote?.also {
                        // The stored quote is replaced before the ecommerce event is logged and
                        // before navigation.
                        returningDependencyRetriever.updateQuote(it)
                        logEcommerceEvent()
                        // Parcel shop drop-off goes to add-ons only when hasAddOns is set, courier
                        // collection goes to the recent address screen, and every other type goes
                        // to terms and conditions.
                        when (rowClickedName) {
                            ReturnType.PARCEL_SHOP_DROP_OFF -> {
                                if (returningDependencyRetriever.hasAddOns) {
                                    view?.showAddOnsFragment()
                                } else {
                                    view?.showTermsAndConditionsFragment(
                                        returningDependencyRetriever.retailer
                                    )
                                }
                            }
                            ReturnType.COURIER_COLLECTION -> {
                                view?.showRecentAddressFragment()
                            }
                            else ->
                                view?.showTermsAndConditionsFragment(
                                    returningDependencyRetriever.retailer
                                )
                        }
                    }

                    error?.also {
                        view?.showGenericErrorMsg()
                    }
                }.addTo(subscription)
        } ?: view?.showGenericErrorMsg()
    }

    // onComplete runs whether the quote refresh succeeds or fails
    private fun refreshQuote(onComplete: () -> Unit) {
        // Sends only the size band, so the quote's entry method is not changed here.
        returningDependencyRetriever.quote?.id?.also { quoteId ->
            view?.setLoading(true)
            returnsApiManager.updateQuote(
                quoteId, QuoteRequestBody(
                    sizeBand = returningDependencyRetriever.selectedSizeBand
                )
            )
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe { quote: Quote?, error ->
                    view?.setLoading(false)
                    quote?.also {
                        returningDependencyRetriever.updateQuote(it)
                        onComplete()
                    }
                    error?.also {
                        // An error still reaches onComplete after the message, so created carries
                        // on.
                        view?.showGenericErrorMsg()
                        onComplete()
                    }
                }.addTo(subscription)
        } ?: run {
            // With no quote id there is no request, so onComplete runs at once, before this
            // function returns.
            view?.showGenericErrorMsg()
            onComplete()
        }
    }

    private fun logEcommerceEvent() {
        // The event name is passed as a literal, together with the retriever's eCommerceBundle,
        // after a row's quote update succeeds.
        analyticsManager.logEvent(
            "select_item",
            returningDependencyRetriever.eCommerceBundle
        )
    }

    /**
     * Logged from created once the quote refresh has finished.
     */
    private fun logAnalyticsEvent() {
        analyticsManager.logEvent(
            AnalyticsEvents.RETURN_METHOD_SCREEN
        )
    }
}
