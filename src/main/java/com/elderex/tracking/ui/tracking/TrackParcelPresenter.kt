/*
 * Presenter for the parcel tracking screen: it refreshes parcels, opens deep-link targets, checks
 * typed or scanned codes and deletes parcels. `onCreate` stores the guest flag, the raw deep link
 * and the barcode. `refresh` then asks the API for all parcels, deletes the expired ones locally
 * and updates every parcel. After that, `updateScreen` parses the deep link into `deepLinkData`,
 * and `initScreen` opens the deep-link target, opens add-parcel for a guest barcode, or loads the
 * local list. Each Rx chain is observed on the UI scheduler and added to the base presenter's
 * `subscription`.
 */
package com.elderex.tracking.ui.tracking

import android.os.Bundle
import android.view.inputmethod.EditorInfo
import com.f2prateek.rx.preferences2.Preference
import com.elderex.analytics.AnalyticsEvents
import com.elderex.analytics.AnalyticsManager
import com.elderex.analytics.AnalyticsManagerImpl
import com.elderex.analytics.AnalyticsParameter
import com.elderex.baseapp.R
import com.elderex.baseapp.arch.BasePresenter
import com.elderex.baseapp.utils.barcode.CodeScannerUtil
import com.elderex.baseapp.utils.deeplink.DeepLinkData
import com.elderex.baseapp.utils.deeplink.DeepLinkType
import com.elderex.baseapp.utils.deeplink.DeepLinkUtil
import com.elderex.baseapp.utils.providers.SchedulerProvider
import com.elderex.baseapp.utils.providers.SchedulerProviderImpl
import com.elderex.baseapp.utils.urlhelper.UrlHelper
import com.elderex.config.Config
import com.elderex.hercules.arch.DataModule
import com.elderex.hercules.arch.PreferenceModule
import com.elderex.hercules.data.managers.contracts.RxConnectivity
import com.elderex.hercules.data.model.Parcel
import com.elderex.tracking.arch.TrackingDataModule
import com.elderex.tracking.data.managers.contracts.ParcelApiManager
import com.elderex.tracking.data.managers.contracts.ParcelManager
import com.elderex.tracking.utils.DeepLinkParcelHandler
import io.reactivex.rxkotlin.addTo
import timber.log.Timber

/**
 * Every collaborator has a module singleton or a new instance as its default, so callers can pass
 * others. `parcelManager` and `parcelDbManager` share the same default.
 */
class TrackParcelPresenter(
        view: TrackParcelMvp.View,
        private val parcelApiManager: ParcelApiManager = TrackingDataModule.parcelApiManager,
        private val parcelManager: ParcelManager = TrackingDataModule.parcelManager,
        private val showHighlightMessage: Preference<Boolean> = PreferenceModule.showHighlightMessage,
        private val rxConnectivity: RxConnectivity = DataModule.rxConnectivity,
        private val schedulerProvider: SchedulerProvider = SchedulerProviderImpl(),
        private val preferencesModule: PreferenceModule = PreferenceModule,
        private val parcelDbManager: ParcelManager = TrackingDataModule.parcelManager,
        private val analyticsManager: AnalyticsManager = AnalyticsManagerImpl(),
        private val deepLinkUtil: DeepLinkUtil = DeepLinkUtil,
        private val parcelHandler: DeepLinkParcelHandler = DeepLinkParcelHandler()
) : BasePresenter<TrackParcelMvp.View>(view) {

    companion object

    /**
     * Only `onCreate` writes this. It is read only inside the deep-link branch of `initScreen`.
     */
    var barcode: String? = null
        private set
    /**
     * Raw link string, parsed by `handleDeeplink`. It is trimmed after a courier-rating screen
     * opens and cleared when a tracking deep link finds no parcel.
     */
    var deepLink: String? = null
    private var deepLinkData: DeepLinkData? = null
    var isGuest = false
        private set
    private val parcelList = ArrayList<Parcel>()
    /**
     * Records which action started the latest loading: `Refresh` from `refresh`, `Delete` from
     * `onDeleteClicked`.
     */
    var loadingState: LoadingState = LoadingState.None

    /**
     * Becomes true once `handleDeeplink` recognises a link with URN data. It turns false only when
     * `openDeepLinkDetails` finds no parcel, or when the update callback returns null.
     */
    val isDeepLink: Boolean
        get() = deepLinkData != null

    /**
     * The section is always updated as [UrlHelper.AppSection.Tracking], whatever section is passed in.
     */
    override fun update(config: Config, section: UrlHelper.AppSection?) {
        super.update(config, UrlHelper.AppSection.Tracking)
    }

    /**
     * Order: flag the refresh, show loading, log the event, clean up expired parcels, then update
     * all parcels and rebuild the screen.
     */
    fun refresh() {
        loadingState = LoadingState.Refresh
        setLoading(true)
        logEvent(AnalyticsEvents.TRACKING_START_TRACK_PARCEL)
        // The update call starts only after the archive check reports its ids. The deletions it
        // triggers run on their own and are not awaited.
        checkArchivedParcels {
            parcelApiManager.updateAllParcels()
                    .subscribeOn(schedulerProvider.io())
                    .observeOn(schedulerProvider.ui())
                    .subscribe({
                        // The screen is rebuilt on success as well.
                        updateScreen()
                    }, {
                        // It is also rebuilt after a failed update, so the loading indicator
                        // always clears and the list still shows local data.
                        updateScreen()
                        Timber.e(it, "failed to refresh")
                    }).addTo(subscription)
        }
    }

    internal fun updateScreen() {
        setLoading(false)
        // `handleDeeplink` must run first, because `initScreen` branches on the `deepLinkData` it
        // sets.
        handleDeeplink()
        initScreen()
    }

    private fun initScreen() {
        view?.initUI(isGuest)

        // With deep-link data present, the handler refreshes it before anything opens. Without it,
        // the local list loads.
        deepLinkData?.let { deepLink ->
            view?.setLoading(true)
            // The callback replaces `deepLinkData`, possibly with null. The type checked below
            // comes from the earlier value, but the updated value is the one passed on.
            parcelHandler.updateTrackingDetails(deepLink) { isSuccess, updatedDeepLink ->
                deepLinkData = updatedDeepLink
                view?.setLoading(false)
                deepLinkData?.let {
                    when (deepLink.type) {
                        DeepLinkType.Tracking -> openDeepLinkDetails(it, isGuest)
                        DeepLinkType.CourierRating -> {
                            view?.openCourierStarRating(it, isGuest)
                            this.deepLink = this.deepLink?.substringBefore("/rate?")
                        }
                        else -> {}
                    }
                } ?: run {
                    // Reached when the update gave no data. A guest with a non-empty barcode goes
                    // to add-parcel. A member, or an empty or null barcode, loads the list.
                    barcode?.let {
                        if (isGuest && it.isNotEmpty()) {
                            view?.openAddParcel(it, isGuest)
                        } else {
                            getTrackingParcels()
                        }
                    } ?: kotlin.run {
                        getTrackingParcels()
                    }
                }
            }
        } ?: kotlin.run {
            // Without deep-link data the barcode is never consulted.
            getTrackingParcels()
        }
    }

    /**
     * A found parcel opens its details. With no parcel, both deep-link fields are cleared, so
     * later rebuilds show the normal list setup.
     */
    private fun openDeepLinkDetails(deepLink: DeepLinkData?, isGuest: Boolean) {
        getDeepLinkParcel(deepLink) { parcel ->
            parcel?.let {
                view?.openParcelDetails(parcel, isGuest)
            } ?: run {
                deepLinkData = null
                this.deepLink = null
                view?.setupView(isGuest)
            }
        }
    }

    /**
     * `onComplete` runs once the delete calls have been issued, not once they finish.
     */
    private fun checkArchivedParcels(onComplete: () -> Unit) {
        archiveParcelUpdate { parcelIds ->
            parcelIds.forEach { parcelId ->
                deleteArchivedParcels(parcelId)
            }

            onComplete()
        }
    }

    /**
     * Loads the stored parcel and passes it to `deleteParcel`, which also reloads the list. Load
     * errors are ignored. The log line prints the creation date plus 90 days and whether that
     * moment has passed.
     */
    internal fun deleteArchivedParcels(parcelId: String) {
        parcelManager.loadParcel(parcelId)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({
                    deleteParcel(it)
                    Timber.i("deleteArchivedParcels: " +
                            "parcel deleted: ${it.webId} " +
                            "${it.created.plusDays(90)} " +
                            "${it.created.plusDays(90).isBeforeNow}")
                }, {})
                .addTo(subscription)
    }

    /**
     * Collects the unique ids of expired results across every response. For example, responses [A
     * expired, B] and [C expired] yield [A, C]. On an error the list is empty, so the refresh
     * still continues.
     */
    private fun archiveParcelUpdate(onComplete: (List<String>) -> Unit) {
        parcelApiManager.refreshAllParcels()
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({
                    onComplete(it.map {
                        it.results.map {
                            if (it.isExpired)
                                it.uniqueId
                            else null
                        }
                    }.flatten().filterNotNull())
                }, {
                    onComplete(emptyList())
                    Timber.e(it, "failed to refresh")
                })
                .addTo(subscription)
    }

    /**
     * Two independent subscriptions: one for the stored parcel list and one for connectivity. Each
     * call adds another connectivity watch.
     */
    private fun getTrackingParcels() {
        parcelManager.getTrackingParcelsWithScopes()
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({
                    // The cached list is replaced wholesale on each emission, never merged.
                    parcelList.clear()
                    parcelList.addAll(it)
                    view?.setData(it)

                    // The preference is read on every emission. The highlight appears only when
                    // the preference is on and there is at least one parcel.
                    if (showHighlightMessage.get()) {
                        if (it.isNotEmpty()) view?.showHighlightMessage()
                    }
                }, {
                    Timber.e(it, "Failed to load tracking parcels")
                }).addTo(subscription)

        rxConnectivity.watch()
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({
                    // `true` from `watch` means connected, so the banner shows only when it emits
                    // `false`.
                    view?.showNoConnection(!it)
                }, {
                    Timber.e(it, "error watching connectivity")
                }).addTo(subscription)
    }

    fun onParcelClick(parcel: Parcel) {
        // Only records the view time. Opening details is left to the view.
        parcelManager.updateParcelLastViewed(parcel.webId)
    }

    fun onSwipeClampReached(parcel: Parcel) {
        // Swiping to the clamp point deletes exactly as the delete button does.
        onDeleteClicked(parcel)
    }

    fun onDeleteClicked(parcel: Parcel) {
        loadingState = LoadingState.Delete
        deleteParcel(parcel)
    }

    private fun removeParcelFromSharedPref(parcel: Parcel) {
        // Removes the per-parcel preference keyed by the parcel's `webId`.
        preferencesModule.dynamicKeySharedPref(parcel.webId).delete()
    }

    /**
     * Runs on the computation scheduler, with loading shown at subscribe time. The preference and
     * on-screen row are removed only after the stored delete succeeds, then the list reloads.
     */
    private fun deleteParcel(parcel: Parcel) {
        parcelManager.deleteParcel(parcel)
                .subscribeOn(schedulerProvider.computation())
                .observeOn(schedulerProvider.ui())
                .doOnSubscribe { setLoading(true) }
                .subscribe({
                    removeParcelFromSharedPref(parcel)
                    view?.removeParcelFromScreen(parcel)
                    setLoading(false)
                    //Refresh parcel list
                    getTrackingParcels()
                }, {
                    // On failure the parcel stays on screen, with only an error message shown.
                    view?.showDeletionError(R.string.parcel_deletion_error)
                    setLoading(false)
                    Timber.e(it)
                }).addTo(subscription)
    }

    private fun getDeepLinkParcel(deepLink: DeepLinkData?, onComplete: (Parcel?) -> Unit) {
        setLoading(true)
        // A load error reaches `onComplete` as null, which `openDeepLinkDetails` treats as no
        // parcel found.
        val urn = deepLink?.urn ?: ""

        parcelManager.loadParcel(urn)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({
                    setLoading(false)
                    onComplete(it)
                }, {
                    setLoading(false)
                    onComplete(null)
                    Timber.e(it, "getDeepLinkParcel error")
                })
                .addTo(subscription)
    }

    fun onCodeChanged(code: String) {
        // The count updates on every change, whatever the code's validity.
        view?.updateCharactersCount(code.length)

        // A valid code enables the button. Otherwise the view is told whether at least the length
        // is valid.
        if (CodeScannerUtil.isParcelCodeValid(code)) view?.enableAddParcelButton()
        else view?.disableAddParcelButton(CodeScannerUtil.isValidLength(code))
    }

    fun onKeyboardActionKeyClicked(actionId: Int, code: String) {
        // Only the Done action is handled. An empty code just closes the keyboard.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            view?.closeKeyboard()
            if (code.isNotEmpty()) onParcelCodeReceived(code)
        }
    }

    /**
     * An invalid code shows the not-found dialog at once. A valid code is searched through the API
     * and, if ids come back, the stored parcels open in the new-parcel screen.
     */
    fun onParcelCodeReceived(code: String) {
        setLoading(true)

        if (CodeScannerUtil.isParcelCodeValid(code)) {
            view?.closeKeyboard()
            view?.closeDialog()
            view?.setParcelCode(code)

            parcelApiManager.searchForParcelAndRefresh(code)
                    .subscribeOn(schedulerProvider.io())
                    .observeOn(schedulerProvider.ui())
                    .doOnSubscribe { setLoading(true) }
                    .subscribe({
                        // A null or empty id list is treated as not found.
                        if (it != null && it.isNotEmpty()) {
                            setLoading(true)
                            logEvent(AnalyticsEvents.SUCCESSFULLY_TRACKED_PARCEL)

                            // `firstOrError` takes a single emission. A stream that completes
                            // empty goes to the error branch and `handleError`.
                            parcelDbManager.loadParcels(it).firstOrError()
                                    .subscribeOn(schedulerProvider.io())
                                    .observeOn(schedulerProvider.ui())
                                    .subscribe({ parcels ->
                                        setLoading(false)
                                        view?.openNewParcelFragment(parcels, code, isGuest)
                                    }, { error ->
                                        setLoading(false)
                                        Timber.e(error, "Error while trying at add a new parcel")
                                        view?.handleError()
                                    })
                                    .addTo(subscription)
                        } else {
                            showError()
                            setLoading(false)
                        }
                    }, {
                        // A parcel that is already tracked shows its own dialog instead of the
                        // generic error.
                        if (it is ParcelApiManager.ParcelAlreadyExistsException) {
                            setLoading(false)
                            view?.showMsgDialog(
                                    com.elderex.tracking.R.string.already_exists_title,
                                    com.elderex.tracking.R.string.already_exists_message)
                        } else {
                            Timber.e(it, "Error while trying at add a new parcel")
                            view?.handleError()
                        }
                    }).addTo(subscription)
        } else {
            setLoading(false)
            showError()
        }
    }

    internal fun setLoading(state: Boolean) {
        view?.setLoading(state)
    }

    private fun showError() {
        // Every not-found path goes through here, so the not-found analytics event and dialog
        // always appear together.
        logEvent(AnalyticsEvents.TRACKING_PARCEL_NOT_FOUND)
        view?.showMsgDialog(
                com.elderex.tracking.R.string.parcel_not_found,
                com.elderex.tracking.R.string.tracking_scan_error_label_double_check)
        setLoading(false)
    }

    fun openDetails() {
        // Reuses whatever `deepLinkData` currently holds, with the current guest flag.
        openDeepLinkDetails(deepLinkData, isGuest)
    }

    private fun logEvent(event: AnalyticsEvents) {
        val bundle = Bundle()
        // Every logged event carries the guest flag as the string "true" or "false".
        bundle.putString(AnalyticsParameter.TRACKING_GUEST_TRACK.toString(), if (isGuest) "true" else "false")
        analyticsManager.logEvent(event, bundle)
    }

    private fun handleDeeplink() {
        // Only `CourierRating` and `Tracking` links with URN data set `deepLinkData`. Any other
        // link, or missing data, leaves the previous value in place.
        deepLink?.let { deepLink ->
            val (deepLinkType, deepLinkUrnData) = deepLinkUtil.parseUrl(deepLink)
            when (deepLinkType) {
                DeepLinkType.CourierRating -> {
                    deepLinkUrnData?.let {
                        logEvent(AnalyticsEvents.DEEPLINK_CSR)
                        deepLinkData = it
                    }
                }
                DeepLinkType.Tracking -> {
                    deepLinkUrnData?.let {
                        // The notification flag is read from the enum constant, not from the
                        // parsed link.
                        if (DeepLinkType.Tracking.fromNotification) {
                            logEvent(AnalyticsEvents.DEEPLINK_TRACKING_NOTIFICATION)
                        } else {
                            logEvent(AnalyticsEvents.DEEPLINK_TRACKING)
                        }
                        deepLinkData = deepLinkUrnData
                    }
                }
                else -> Timber.d("Unable to detect deep link")
            }
        }
    }

    /**
     * Stores the inputs that `refresh` and `updateScreen` read later. Until this call they stay
     * false or null.
     */
    fun onCreate(isGuest: Boolean, deepLink: String?, barcode: String?) {
        this.isGuest = isGuest
        this.deepLink = deepLink
        this.barcode = barcode
    }

}
