/*
 * Presenter for the parcel tracking detail screen: it reloads a stored parcel, asks the API to
 * update it, resolves the parcel shop, reloads the parcel and its journey history, and then hands
 * the result to the view. Each step runs on the io scheduler, returns on the ui scheduler and
 * calls the next step from its success callback. Every subscription is added to the shared
 * subscription container. The fields parcelShop, parcelHistory, deliveryOptions, isGuest and
 * barcode carry state between these callbacks and the view-driven methods. onCreate must run
 * first, because it sets the guest flag used in analytics and the barcode used as the nickname
 * key.
 */
package com.elderex.tracking.ui.tracking.detail

import android.os.Bundle
import com.elderex.analytics.AnalyticsEvents
import com.elderex.analytics.AnalyticsManager
import com.elderex.analytics.AnalyticsManagerImpl
import com.elderex.analytics.AnalyticsParameter
import com.elderex.arsceneform.data.models.PlayVideo
import com.elderex.arsceneform.ui.videomessage.VideoMode
import com.elderex.baseapp.arch.BasePresenter
import com.elderex.baseapp.utils.providers.SchedulerProvider
import com.elderex.baseapp.utils.providers.SchedulerProviderImpl
import com.elderex.hercules.arch.PreferenceModule
import com.elderex.hercules.data.model.AppModule
import com.elderex.hercules.data.model.JourneyEvent
import com.elderex.hercules.data.model.JourneyHistory
import com.elderex.hercules.data.model.Parcel
import com.elderex.hercules.data.model.ParcelShop
import com.elderex.hercules.data.model.StartUpMode
import com.elderex.tracking.arch.TrackingDataModule
import com.elderex.tracking.data.managers.contracts.ParcelApiManager
import com.elderex.tracking.data.managers.contracts.ParcelManager
import com.elderex.tracking.ui.helper.TrackingHelper
import com.elderex.tracking.ui.tracking.detail.deliveryoptions.TrackingFlowOptions
import io.reactivex.rxkotlin.addTo
import timber.log.Timber

/**
 * Each dependency defaults to a module singleton or a fresh implementation, so callers normally
 * pass only the view.
 */
class TrackParcelDetailsPresenter(
    view: TrackParcelDetailsMvp.View,
    private val parcelManager: ParcelManager = TrackingDataModule.parcelManager,
    private val parcelApiManager: ParcelApiManager = TrackingDataModule.parcelApiManager,
    private val schedulerProvider: SchedulerProvider = SchedulerProviderImpl(),
    private val analyticsManager: AnalyticsManager = AnalyticsManagerImpl(),
    val preferencesModule: PreferenceModule = PreferenceModule
) : BasePresenter<TrackParcelDetailsMvp.View>(view) {

    companion object {}

    /**
     * Set once in onCreate and read only by showSnackBar.
     */
    private var hasNewParcelWrapper: Boolean = false
    /**
     * Kept from the last history load so that updateParcel can pass it to showParcel.
     */
    private var parcelHistory: JourneyHistory? = null
    /**
     * Written by the refresh chain just before updateParcels; null when neither the URL lookup nor
     * the diversion id lookup gives a shop.
     */
    private var parcelShop: ParcelShop? = null
    private var isGuest: Boolean = false
    private var barcode: String = ""

    /**
     * The pending action to run after the next parcel display or validation. Every call to refresh
     * overwrites it, so a plain refresh with the defaults clears it back to None.
     */
    var deliveryOptions: TrackingFlowOptions =
        TrackingFlowOptions.None
        private set

    fun onCreate(
        parcel: Parcel,
        hasNewParcel: Boolean,
        showLiveUpdateDialog: Boolean,
        isGuest: Boolean
    ) {
        this.isGuest = isGuest
        hasNewParcelWrapper = hasNewParcel
        barcode = parcel.barcode
        showSnackBar()
        refresh(parcel)

        // The live update dialog is scheduled only for guests, and only when the caller asks for
        // it.
        if (showLiveUpdateDialog && isGuest) {
            view?.scheduleLiveUpdateDialog()
        }
    }

    private fun showSnackBar() {
        if (hasNewParcelWrapper) {
            view?.showParcelAddedSnackBar()
        }
    }

    /**
     * If any step before the parcel shop lookup fails, the chain stops with loading turned off and
     * a refresh error shown. Parcel shop failures do not stop it; they only leave the shop null.
     */
    fun refresh(
        parcel: Parcel,
        showLoading: Boolean = true,
        fromValidation: Boolean = false,
        deliveryOptions: TrackingFlowOptions =
            TrackingFlowOptions.None
    ) {
        this.deliveryOptions = deliveryOptions
        if (showLoading) {
            view?.setLoading(true)
            view?.hideContent(true)
        }
        // Order: stored parcel, API update, shop by URL, shop by diversion id if needed, then
        // reload and history. The API step passes on the stored parcel it received, not the API's
        // response.
        refreshCurrentParcel(parcel) {
            updateParcelFromApi(it) { refresh ->
                getParcelShop(refresh) { parcelShopInfo ->
                    if (parcelShopInfo != null) {
                        parcelShop = parcelShopInfo
                        updateParcels(refresh, fromValidation)
                    } else {
                        // The fallback uses the parcel given to refresh, not the reloaded one, so
                        // its diversion data is the caller's copy.
                        getParcelShopFromId(parcel) {
                            parcelShop = it
                            updateParcels(refresh, fromValidation)
                        }
                    }
                }
            }
        }
    }

    /**
     * On error onComplete is never called, so nothing after this step in the chain runs.
     */
    private fun refreshCurrentParcel(parcel: Parcel, onComplete: (Parcel) -> Unit) {
        parcelManager.loadParcel(parcel.webId)
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe({
                onComplete.invoke(it)
            }, {
                view?.setLoading(false)
                view?.showRefreshError(parcel)
                Timber.e(it, "loadParcels")
            })
            .addTo(subscription)
    }

    /**
     * Uses the webId of the parcel returned by the API step. When the reloaded parcel's updated
     * value equals the one passed in, the filter drops it and the chain continues with the
     * parcel passed in, so loading still ends and history is redrawn.
     */
    private fun updateParcels(parcel: Parcel, fromValidation: Boolean) {
        parcelManager.loadParcelsOnce(listOf(parcel.webId))
            .filter {
                // Only element 0 is compared, because exactly one webId is requested.
                it[0].updated != parcel.updated
            }
            .defaultIfEmpty(listOf(parcel))
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe({
                // This takes the first element of the list, whether it came from the reload or
                // from the default.
                val list = it.first { it is Parcel }
                loadParcelHistory(list, fromValidation)
            }, {
                view?.setLoading(false)
                view?.showRefreshError(parcel)
                Timber.e(it, "loadParcels")
            })
            .addTo(subscription)
    }

    /**
     * After the history arrives, the parcel is loaded once more so that showHistory and showParcel
     * get the latest stored copy. The history view models, however, are built from the
     * trackingList of the parcel argument.
     */
    private fun loadParcelHistory(parcel: Parcel, fromValidation: Boolean) {
        parcelManager.loadHistoryOnce(parcel.webId)
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe({ history ->
                refreshCurrentParcel(parcel) {
                    // This is stored before updateParcel runs, because updateParcel reads the
                    // field.
                    parcelHistory = history
                    view?.showHistory(
                        it,
                        history.createViewModels(parcel.trackingList),
                        fromValidation
                    )
                    updateParcel(it)
                }
            }, {
                view?.setLoading(false)
                view?.showRefreshError(parcel)
                Timber.e(it, "loadHistory")
            })
            .addTo(subscription)
    }

    /**
     * The API receives the webId together with the postcode and phone number.
     */
    private fun updateParcelFromApi(parcel: Parcel, onComplete: (Parcel) -> Unit) {
        parcelApiManager.updateParcel(parcel.webId, parcel.postcode, parcel.phoneNumber)
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe({
                // An empty result is handled the same way as a network error: loading ends and the
                // refresh error is shown.
                if (it.isEmpty()) {
                    view?.setLoading(false)
                    view?.showRefreshError(parcel)
                } else {
                    onComplete.invoke(parcel)
                }
            }, {
                view?.setLoading(false)
                view?.showRefreshError(parcel)
                Timber.e(it, "updateParcel")
            }).addTo(subscription)
    }

    /**
     * This runs at the end of every successful refresh. It shows the parcel, runs any pending
     * deliveryOptions action, may offer a rating and the share button, and only then ends loading
     * and reveals the content.
     */
    private fun updateParcel(parcel: Parcel) {
        view?.showParcel(parcel, parcelShop, parcelHistory)
        updateAfterValidation(parcel)
        // Enum constants are single instances, so the identity check behaves like an equality
        // check here.
        if (parcel.currentEvent.stage === JourneyEvent.Stage.DELIVERED) {
            view?.showRatingsDialog()
        }

        if (isValidParcel(parcel)) {
            view?.showShareMyDeliveryButton()
        }

        view?.setLoading(false)
        view?.hideContent(false)
    }

    /**
     * The callback is always called, with null for a missing URL, a null response or an error. A
     * null result sends refresh to the diversion id fallback.
     */
    private fun getParcelShop(parcel: Parcel, onComplete: (ParcelShop?) -> Unit) {
        if (parcel.parcelshopUrl.isNullOrEmpty()) {
            onComplete.invoke(null)
        } else {
            parcel.parcelshopUrl?.let { parcelShopUrl ->
                parcelApiManager.getParcelShopTracking(parcelShopUrl)
                    .subscribeOn(schedulerProvider.io())
                    .observeOn(schedulerProvider.ui())
                    .subscribe({
                        if (it != null) {
                            onComplete.invoke(it)
                        } else {
                            onComplete.invoke(null)
                        }
                    }, {
                        Timber.e(it, "parcelshop for url failed")
                        onComplete.invoke(null)
                    }).addTo(subscription)
            } ?: onComplete.invoke(null)
        }
    }

    /**
     * Only parcel shop or locker diversions that carry a shop id make a request. Every other case
     * returns null at once. The loading indicator stays on for the length of the request and is
     * turned off on both success and error.
     */
    private fun getParcelShopFromId(
        parcel: Parcel,
        onComplete: (ParcelShop?) -> Unit
    ) {
        if (parcel.isParcelShopDiversion || parcel.isLockerDiversion) {
            parcel.diversions?.current?.parcelShop?.parcelShopId?.let {
                view?.setLoading(true)
                parcelApiManager.getParcelShopWithId(it)
                    .subscribeOn(schedulerProvider.io())
                    .observeOn(schedulerProvider.ui())
                    .subscribe({ parcelShopStatusResponse ->
                        view?.setLoading(false)
                        if (parcelShopStatusResponse != null) {
                            onComplete.invoke(parcelShopStatusResponse)
                        } else {
                            onComplete.invoke(null)
                        }
                    }, { throwable ->
                        Timber.e(throwable, "parcelshop for id failed")
                        view?.setLoading(false)
                        onComplete.invoke(null)
                    }).addTo(subscription) ?: onComplete.invoke(null)
            } ?: onComplete.invoke(null)
        } else {
            onComplete.invoke(null)
        }
    }

    /**
     * The user's "show again" choice is saved before the retailer name lookup. If the lookup gives
     * no name, the sender's name is used. The video mode is set to FIRST only when a PlayVideo can
     * be built from the parcel.
     */
    fun onParcelVideoClicked(parcel: Parcel, showAgain: Boolean) {
        preferencesModule.showTrackingVideoInstruction.set(showAgain)
        TrackingHelper().loadRetailerName(parcel) {
            val playVideo =
                PlayVideo.fromParcel(parcel, it ?: parcel.sender?.name)
            if (playVideo != null) {
                preferencesModule.videoMode.set(VideoMode.FIRST.id)
                view?.startParcelVideoScreenFirstTime(playVideo)
            }
            true
        }
    }

    /**
     * When the instruction is turned off, the stored flag (false) is passed straight through, so
     * the preference is written back unchanged.
     */
    fun showVideoInstructionDialog(parcel: Parcel) {
        val showVideoInstruction: Boolean =
            preferencesModule.showTrackingVideoInstruction.get()
        if (showVideoInstruction) {
            view?.showVideoInstructionDialog(parcel)
        } else {
            onParcelVideoClicked(
                parcel,
                preferencesModule.showTrackingVideoInstruction.get()
            )
        }
    }

    fun trackingToSignUp() {
        // The event is logged before the app restarts into sign-up mode.
        logSignUpEvent()
        AppModule.restart.invoke(StartUpMode.SignUp)
    }

    fun shareMyDelivery(parcelCode: String) {
        view?.shareMyDelivery(parcelCode)
        logEvent(AnalyticsEvents.SHARE_MY_DELIVERY_DIALOG_CONFIRMED)
    }

    fun showShareMyDeliveryDialog(parcelCode: String) {
        view?.showShareMyDeliveryDialog(parcelCode)
        logEvent(AnalyticsEvents.SHARE_MY_DELIVERY_BUTTON_SELECTED)
    }

    /**
     * A redacted parcel must go through validation first. Otherwise the star rating action runs
     * immediately.
     */
    fun showCourierStarRating(parcel: Parcel) {
        deliveryOptions = TrackingFlowOptions.CourierStarRating
        if (parcel.isParcelRedacted()) {
            view?.openValidation(deliveryOptions)
        } else {
            updateAfterValidation(parcel)
        }
    }


    fun showShareMyDeliveryButton(parcel: Parcel) {
        if (isValidParcel(parcel)) {
            view?.showShareMyDeliveryButton()
        }
    }

    /**
     * Returns parcels never qualify, even when validated. Example: a validated returns parcel
     * gives false.
     */
    fun isValidParcel(parcel: Parcel): Boolean {
        return !parcel.isReturnsParcel() && parcel.isParcelValidated()
    }

    fun handleValidation(
        parcel: Parcel,
        deliveryOptions: TrackingFlowOptions
    ) {
        // This is stored first, because both updateAfterValidation and openValidation act on the
        // current value.
        this.deliveryOptions = deliveryOptions
        if (deliveryOptions.hasValidation(parcel)) {
            updateAfterValidation(parcel)
        } else {
            view?.openValidation(deliveryOptions)
        }
    }

    /**
     * Dispatches the pending option. Example: refresh(parcel, deliveryOptions = ViewProof) ends in
     * updateParcel, which reaches this point and scrolls to the proof section. None and any other
     * value do nothing.
     */
    private fun updateAfterValidation(parcel: Parcel) {
        when (deliveryOptions) {
            TrackingFlowOptions.Diversions -> {
                view?.startParcelDeliveryOptionScreen(parcel, deliveryOptions)
            }
            TrackingFlowOptions.ViewLocker, TrackingFlowOptions.ViewParcelShop -> {
                // The delivery option screen opens even when the shop lookup gives null.
                getParcelShopFromId(
                    parcel
                ) {
                    view?.startParcelDeliveryOptionScreen(
                        parcel,
                        deliveryOptions,
                        it
                    )
                }
            }
            TrackingFlowOptions.ViewProof ->
                view?.scrollToProof()

            // The rating screen and its analytics event only happen when the parcel allows a
            // rating.
            TrackingFlowOptions.CourierStarRating ->
                if (parcel.displayRating()) {
                    logEvent(AnalyticsEvents.TRACKING_SELECT_COURIER_STAR_RATING)
                    view?.startCourierStarRatingScreen()
                }
            TrackingFlowOptions.PlayVideo -> showVideoInstructionDialog(parcel)
            else -> {
                // Do nothing
            }
        }
    }

    fun saveNickName(textNickName: String) {
        // Each parcel's nickname is stored under its own barcode as the preference key.
        preferencesModule.dynamicKeySharedStringPref(barcode).set(textNickName)
    }

    fun handleNickNamePref() {
        val nickName = preferencesModule.dynamicKeySharedStringPref(barcode).get()
        // Both branches show a nickname view; an empty stored value is shown as an empty string.
        when {
            nickName.isNotEmpty() -> view?.showNickNameView(nickName)
            else -> view?.showNickNameView("")
        }
    }

    fun showGuestLiveUpdateDialog() {
        logEvent(AnalyticsEvents.TRACKING_ACCOUNT_REQUIRED_POP_UP)
        view?.showGuestLiveUpdateDialog()
    }

    fun guestLiveUpdateDialogClose() {
        logEvent(AnalyticsEvents.TRACKING_ACCOUNT_REQUIRED_CLOSE)
    }

    fun logSignUpEvent() {
        logEvent(AnalyticsEvents.TRACKING_ACCOUNT_REQUIRED_SIGN_UP)
    }

    fun logLogInEvent() {
        logEvent(AnalyticsEvents.TRACKING_ACCOUNT_REQUIRED_LOG_IN)
    }

    fun logForgottenEvent() {
        logEvent(AnalyticsEvents.TRACKING_ACCOUNT_REQUIRED_FORGOTTEN)
    }

    /**
     * Every event carries the guest flag as the text "true" or "false" under the guest tracking
     * parameter.
     */
    private fun logEvent(event: AnalyticsEvents) {
        analyticsManager.logEvent(
            event, Bundle().apply {
                putString(AnalyticsParameter.TRACKING_GUEST_TRACK.toString(), if (isGuest) "true" else "false")
            }
        )
    }
}
