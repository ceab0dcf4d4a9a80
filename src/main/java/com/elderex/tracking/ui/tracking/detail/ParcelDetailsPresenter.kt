/*
 * Presenter for a parcel details screen. It watches the stored copy of a parcel for changes, loads
 * its journey history together with display text for each event point, and then decides what the
 * issue card, ratings dialog and share button show. It also handles switching a parcel's diversion
 * to no preference and opening the parcel video. Work runs on the io scheduler and results are
 * delivered on the ui scheduler. Every subscription is added to the inherited `subscription`
 * container, and the view is reached through a nullable `view`.
 */
package com.elderex.tracking.ui.tracking.detail

import com.elderex.analytics.AnalyticsEvents
import com.elderex.analytics.AnalyticsManager
import com.elderex.analytics.AnalyticsManagerImpl
import com.elderex.arsceneform.data.models.PlayVideo
import com.elderex.baseapp.arch.BasePresenter
import com.elderex.baseapp.utils.providers.SchedulerProvider
import com.elderex.baseapp.utils.providers.SchedulerProviderImpl
import com.elderex.hercules.arch.DataModule
import com.elderex.hercules.arch.PreferenceModule
import com.elderex.hercules.data.managers.contracts.DiversionApiManager
import com.elderex.hercules.data.model.JourneyEvent
import com.elderex.hercules.data.model.Parcel
import com.elderex.hercules.utils.rxExt.applyIoSchedulers
import com.elderex.tracking.arch.TrackingDataModule
import com.elderex.tracking.arch.TrackingLookupTextModule
import com.elderex.tracking.data.managers.contracts.ParcelManager
import com.elderex.tracking.ui.helper.TrackingHelper
import io.reactivex.rxkotlin.addTo
import timber.log.Timber

class ParcelDetailsPresenter(
    view: ParcelDetailsMvp.View,
    private val parcelManager: ParcelManager = TrackingDataModule.parcelManager,
    private val diversionApiManager: DiversionApiManager = DataModule.diversionApiManager,
    private val schedulerProvider: SchedulerProvider = SchedulerProviderImpl(),
    private val analyticsManager: AnalyticsManager = AnalyticsManagerImpl(),
    private val preferencesModule: PreferenceModule = PreferenceModule
) : BasePresenter<ParcelDetailsMvp.View>(view) {

    /**
     * Starts two independent streams: one redraws the parcel when its stored copy changes, and the
     * other loads the history and then refreshes the issue card.
     */
    fun onCreate(parcel: Parcel) {
        parcelManager
            .loadParcels(listOf(parcel.webId))
            // only react when the stored parcel differs from the one shown
            .filter { it[0].updated != parcel.updated }
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe(
                { parcels ->
                    view?.showParcel(parcels.first { true })
                },
                { ex -> Timber.e(ex,"watching for parcel updates") }
            )
            .addTo(subscription)

        // Each emitted history list is paired with a single lookup of text for all its points, so
        // the view gets the events and their text together.
        parcelManager.loadHistory(parcel.webId)
            .flatMap { history ->
                TrackingLookupTextModule.getPointText(history.map { it.point })
                    .map { map -> history to map }
                    .toFlowable()
            }
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe(
                { (historyList, pointMap) ->
                    view?.showHistory(parcel, historyList.createViewModels(), pointMap)
                    // Runs after every history emission, so the issue card, the ratings dialog and
                    // the share button are refreshed each time the history changes.
                    updateIssueCard(parcel)
                },
                { ex -> Timber.e(ex,"loading history") }
            )
            .addTo(subscription)
    }

    /**
     * For an active exception, the card text comes from a lookup on the current event's point.
     * Otherwise the card gets an empty string.
     */
    fun updateIssueCard(parcel: Parcel) {
        if (parcel.isActiveException()) {
            val code = parcel.currentEvent.point
            TrackingLookupTextModule.getPointText(listOf(code)).applyIoSchedulers().subscribe(
                { map ->
                    val description = map[code]?.description
                    // Falls back to the event's own description when the lookup has no entry for
                    // the code or its description is null or empty. For example, a map with no
                    // entry for the code gives the event description.
                    val text = if (description.isNullOrEmpty()) parcel.currentEvent.description else description
                    view?.showIssueCard(parcel, text)
                },
                { ex -> Timber.e(ex, "getting point text for issue card") }
            ).addTo(subscription)
        } else {
            view?.showIssueCard(parcel, "")
        }
        // Called straight away, so the parcel is usually shown before the asynchronous issue text
        // arrives.
        view?.showParcel(parcel)

        // The ratings dialog is requested on every pass through here while the current stage is
        // DELIVERED.
        if (parcel.currentEvent.stage == JourneyEvent.Stage.DELIVERED) {
            view?.showRatingsDialog()
        }

        if (isValidParcel(parcel)) {
            view?.showShareMyDeliveryButton()
        }
    }

    /**
     * Only an HTTP 202 response counts as success. Any other code, or a stream error, shows the
     * error state.
     */
    fun updateDiversionPreference(parcel: Parcel, diversionType: String, postcode: String) {
        diversionApiManager.updateDiversionNoPreference(parcel.webId, postcode)
            .applyIoSchedulers()
            .subscribe(
                { response ->
                    if (response.code() == 202) {
                        updateDiversion(parcel, diversionType, diversionType)
                        view?.refreshParcelDetails(parcel)
                    } else {
                        view?.showError(parcel)
                    }
                },
                { ex -> Timber.e(ex,"failed to update to no preference")
                    view?.showError(parcel)
                }
            ).addTo(subscription)
    }

    /**
     * Changes the given parcel in memory and also stores the new values through parcelManager, so
     * the following refresh sees both.
     */
    private fun updateDiversion(parcel: Parcel, safePlaceType: String, safePlaceDescription: String) {
        parcel.apply {
            this.safePlace = safePlaceType
            this.safePlaceDesc = safePlaceDescription
        }
        parcelManager.updateSafePlace(safePlaceType, safePlaceDescription, parcel.webId)
    }

    fun onParcelVideoClicked(parcel: Parcel) {
        val helper = TrackingHelper()
        // The retailer name may be null, in which case the sender's name is used. If
        // `PlayVideo.fromParcel` returns null, no screen is opened.
        helper.loadRetailerName(parcel) { retailerName ->
            val image = retailerName ?: parcel.sender?.name
            val playVideo = PlayVideo.fromParcel(parcel, image)
            if (playVideo != null) {
                // A false value in the per-parcel preference keyed by webId opens the new video
                // screen. A true value opens the other one.
                if (!(preferencesModule.dynamicKeySharedPref(parcel.webId).get() as Boolean)) {
                    view?.startParcelVideoScreenNew(playVideo)
                } else {
                    view?.startParcelVideoScreen(playVideo)
                }
            }
            true
        }
    }

    fun shareMyDelivery(parcelCode: String) {
        view?.shareMyDelivery(parcelCode)
        // The confirm action and the button tap each log their own analytics event after the view
        // is called.
        analyticsManager.logEvent(AnalyticsEvents.SHARE_MY_DELIVERY_DIALOG_CONFIRMED)
    }

    fun showShareMyDeliveryDialog(parcelCode: String) {
        view?.showShareMyDeliveryDialog(parcelCode)
        analyticsManager.logEvent(AnalyticsEvents.SHARE_MY_DELIVERY_BUTTON_SELECTED)
    }

    fun showShareMyDeliveryButton(parcel: Parcel) {
        if (isValidParcel(parcel)) {
            view?.showShareMyDeliveryButton()
        }
    }

    /**
     * Sharing is offered only for parcels that are not returns and whose scope is not REDACTED.
     * Both share-button paths use this check.
     */
    fun isValidParcel(parcel: Parcel): Boolean {
        return !parcel.isReturnsParcel() && parcel.scope != Parcel.Scope.REDACTED
    }
}
