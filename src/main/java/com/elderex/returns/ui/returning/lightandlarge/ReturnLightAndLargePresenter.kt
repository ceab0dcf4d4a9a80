/*
 * Runs the parcel size picker for a return, keeping the chosen size band on a quote. onViewCreated
 * reads the initial quote from the dependency retriever's quote holder, flags which available
 * bands are compatible, adds placeholder large and standard entries and sends the sorted list to
 * the view. onSizeSelected updates the quote on the io scheduler, handles the result on the ui
 * scheduler, and on success stores the new quote, logs analytics and opens the address or choice
 * screen. Because currentQuote is only set when a quote exists, onViewCreated must run with a
 * quote before any size is selected.
 */
package com.elderex.returns.ui.returning.lightandlarge

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import com.elderex.analytics.AnalyticsEvents
import com.elderex.analytics.AnalyticsManager
import com.elderex.analytics.AnalyticsManagerImpl
import com.elderex.analytics.AnalyticsParameter
import com.elderex.baseapp.arch.BasePresenter
import com.elderex.baseapp.utils.extensions.isLargeParcel
import com.elderex.baseapp.utils.extensions.isStandardParcel
import com.elderex.baseapp.utils.providers.SchedulerProvider
import com.elderex.baseapp.utils.providers.SchedulerProviderImpl
import com.elderex.hercules.data.enums.ReturnType
import com.elderex.hercules.utils.toFirebaseEvent
import com.elderex.returns.arch.ContinueCancelEventBehavior
import com.elderex.returns.arch.ReturnsDataModule
import com.elderex.returns.data.managers.contracts.ReturnsApiManager
import com.elderex.returns.data.model.Price
import com.elderex.returns.data.model.Quote
import com.elderex.returns.data.model.QuoteRequestBody
import com.elderex.returns.data.model.SizeBand
import com.elderex.returns.ui.returning.ReturningDependencyRetriever
import com.elderex.returns.ui.returning.returnschoice.ReturnsChoiceAnalyticsTracker
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiConsumer

class ReturnLightAndLargePresenter
constructor(
    view: ReturnLightAndLargeMvp.View,
    private val returnsApiManager: ReturnsApiManager = ReturnsDataModule.returnsApiManager,
    private val schedulerProvider: SchedulerProvider = SchedulerProviderImpl(),
    private val analytics: AnalyticsManager = AnalyticsManagerImpl(),
    private val dependencyRetriever: ReturningDependencyRetriever = ReturningDependencyRetriever,
    private val returnsChoiceAnalyticsTracker: ReturnsChoiceAnalyticsTracker = ReturnsChoiceAnalyticsTracker()
) :
    BasePresenter<ReturnLightAndLargeMvp.View>(view),
    ContinueCancelEventBehavior {

    // Reading this in onSizeSelected before onViewCreated has set it throws
    // UninitializedPropertyAccessException.
    private lateinit var currentQuote: Quote
    // Holds the one in-flight quote update; it is disposed before each new request so an earlier
    // selection's callback cannot navigate after a later one.
    private var disposable: Disposable? = null

    fun onViewCreated() {
        val quote = dependencyRetriever.quoteDetailsHolder.initialQuote
        if (quote != null) {
            currentQuote = quote
            refreshSizes(quote.sizeBand)
        }
    }


    private fun refreshSizes(sizeBands: SizeBand) {
        val adapterData = mutableListOf<SizeBand.Fields>()

        // Mutates the available band objects in place. A band is compatible when any compatible
        // entry has the same name, e.g. available Small and Large with only Small compatible gives
        // Small true and Large false.
        adapterData += sizeBands.available.map { fields ->
            val matchingCompatible = sizeBands.compatible.find { it.sizeBand.name == fields.sizeBand.name }

            if (null == matchingCompatible) {
                fields.sizeBand.compatible = false
            } else {
                fields.sizeBand.compatible = true
            }

            fields
        }

        // Placeholder sizes so both large and standard options are always shown
        if (adapterData.none { it.sizeBand.name.isLargeParcel() }) {
            // Each added placeholder is a single shared companion instance, not a copy.
            adapterData.add(DUMMY_LARGE)
        }

        if (adapterData.none { it.sizeBand.name.isStandardParcel() }) {
            adapterData.add(DUMMY_STANDARD)
        }

        if (adapterData.size > 1) {
            // Plain descending string order on names, so "Standard" sorts before "Large parcel".
            adapterData.sortByDescending { it.sizeBand.name }
        }

        view?.refreshSizes(adapterData)
    }


    fun onSizeSelected(sizeBand: SizeBand.Fields) {
        view?.setLoading(true)
        logAnalyticsOnSizeTap(sizeBand.sizeBand.name)

        disposable?.dispose()
        val observable = returnsApiManager
            .updateQuote(
                currentQuote.id, quoteRequestBody = QuoteRequestBody(
                    sizeBand = sizeBand.sizeBand.name
                )
            )
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())

        // Loading is cleared on both outcomes. The quote is stored in the holder before analytics
        // and navigation, so it is already updated when the next screen opens.
        disposable = observable.subscribe(BiConsumer { q, e ->
            view?.setLoading(false)
            if (q != null) {
                dependencyRetriever.quoteDetailsHolder.quote = q
                logEcommerceEvent()
                handleSelectedSize(sizeBand)
            }

            if (e != null) {
                view?.showGenericErrorMsg()
            }
        })

    }

    private fun handleSelectedSize(sizeBand: SizeBand.Fields) {
        when {
            // Large bands are tracked as courier collection and go to the recent address screen;
            // every other band goes to the choice screen.
            sizeBand.sizeBand.name.isLargeParcel() -> {
                returnsChoiceAnalyticsTracker.track(ReturnType.COURIER_COLLECTION)
                view?.showRecentAddressFragment()
            }
            else -> {
                view?.showChoiceFragment()
            }
        }
    }

    private fun logAnalyticsOnSizeTap(sizeBandName: String) {
        // Matches only the exact name "Large parcel"; every other name, including any other large
        // band, is logged as a standard parcel.
        val value = if (sizeBandName == "Large parcel") AnalyticsParameter.LARGE_PARCEL.toString()
        else AnalyticsParameter.STANDARD_PARCEL.toString()
        analytics.logEvent(
            AnalyticsEvents.RETURN_PARCEL_SIZE, Bundle().apply {
                putString(AnalyticsParameter.SIZE_SELECTED.toString(), value.toString().toFirebaseEvent())
            }
        )
    }

    // Only called after a successful quote update, sending the retriever's prebuilt ecommerce
    // bundle as SELECT_ITEM.
    private fun logEcommerceEvent() {
        analytics.logEvent(
            FirebaseAnalytics.Event.SELECT_ITEM,
            dependencyRetriever.eCommerceBundle
        )
    }

    companion object {
        /**
         * Placeholder entries carry a zero price both excluding and including VAT.
         */
        private val PRICE = Price(priceExcludingVatPence = 0, priceIncludingVatPence = 0)

        /**
         * The standard placeholder is flagged compatible and the large one below is flagged
         * incompatible; refreshSizes does not change either flag.
         */
        private val STANDARD_FIELD = SizeBand.SizeBandFields("Standard", "Standard package size", maximumLengthCm = 30, maximumWidthCm = 30, maximumDepthCm = 120, maximumVolumeCm3 = 0, maximumBeltSize = 0, packet = false, compatible = true)
        private val DUMMY_STANDARD = SizeBand.Fields(sizeBand = STANDARD_FIELD, fromPrice = PRICE)

        private val LARGE_FIELD = SizeBand.SizeBandFields("Large parcel", "Light and Large package size", maximumLengthCm = 180, maximumWidthCm = 180, maximumDepthCm = 180, maximumVolumeCm3 = 0, maximumBeltSize = 0, packet = false, compatible = false)
        private val DUMMY_LARGE = SizeBand.Fields(sizeBand = LARGE_FIELD, fromPrice = PRICE)
    }

}
