/*
 * Drives a screen where a saved place is pinned on a map or given a w3w address. onViewCreated
 * reloads the stored record, copies its GPS and w3w fields into the shared addressWrapper, then
 * calls refresh, which geocodes off the UI thread and tells the view to show either the w3w panel
 * or the map pin. The user actions setPin, skipForNow and saveW3W change addressWrapper, save it
 * through updateMyPlaces and pass the saved template back to the view. The mode decides which
 * navigation or update call the view receives, and every Rx subscription is added to the base
 * presenter's subscription.
 */
package com.elderex.more.myplaces.location

import android.content.Intent
import android.location.Geocoder
import android.os.Bundle
import com.google.android.gms.maps.model.LatLng
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.elderex.analytics.AnalyticsEvents
import com.elderex.analytics.AnalyticsManager
import com.elderex.analytics.AnalyticsManagerImpl
import com.elderex.analytics.AnalyticsParameter
import com.elderex.baseapp.arch.BasePresenter
import com.elderex.baseapp.utils.providers.SchedulerProvider
import com.elderex.baseapp.utils.providers.SchedulerProviderImpl
import com.elderex.hercules.arch.DataModule
import com.elderex.hercules.data.managers.contracts.AccountAddressManager
import com.elderex.hercules.data.managers.contracts.What3WordspApiManager
import com.elderex.hercules.data.model.W3wClipToCircle
import com.elderex.hercules.data.templates.MyPlacesAddressTemplate
import com.elderex.hercules.utils.UsageMode
import com.elderex.more.R
import com.elderex.more.myplaces.model.AddressWrapper
import com.elderex.more.myplaces.model.toAddressWrapper
import com.elderex.more.myplaces.model.toMyPlacesTemplate
import io.reactivex.Single
import io.reactivex.rxkotlin.addTo
import timber.log.Timber

class PreciseLocationPresenter(
    view: PreciseLocationMvp.View,
    addressWrapper: AddressWrapper,
    private val geoCoder: Geocoder,
    private val mode: UsageMode,
    private val schedulerProvider: SchedulerProvider = SchedulerProviderImpl(),
    private val analytics: AnalyticsManager = AnalyticsManagerImpl(),
    private val accountAddressManager: AccountAddressManager = DataModule.accountAddressManager,
    private val elneviaManager: What3WordspApiManager = DataModule.elneviaApiManager
) : BasePresenter<PreciseLocationMvp.View>(view) {

    /**
     * Fixed from the constructor mode and sent with every analytics event, so calls that take
     * their own mode argument do not change it.
     */
    private val isAmending = mode == UsageMode.EDIT

    /**
     * Mutable shared state: validW3W, setPin and skipForNow change it in place and onViewCreated
     * replaces it. updateMyPlaces saves whatever it holds at the moment of the call.
     */
    var addressWrapper: AddressWrapper = addressWrapper

    // Geo location of the manually entered address
    private var addressGeoLocation: LatLng? = null
    // Geo location of the found w3w
    private var w3wLocation: LatLng? = null

    /**
     * Only refresh sets this, and only in its isW3W branch. toggleW3WPanel reads it but never
     * flips it.
     */
    var w3wPanelOpen = false

    fun onViewCreated() {
        view?.setListeners()
        view?.setDefaultLabelText()

        logEvent(AnalyticsEvents.MYPLACES_PRECISE_LOCATION)
        // refresh runs only after the reload succeeds. On a failed reload or an unmatched id the
        // view only gets handleError.
        refreshAddressWrapper {
            // Only GPS and elnevia fields are taken from the refreshed record; all other fields
            // keep the values passed into the presenter.
            addressWrapper = addressWrapper.copy(gpsLatitude = it.gpsLatitude,
                gpsLongitude = it.gpsLongitude, whatThreeWords = it.whatThreeWords)
            refresh()
        }
    }

    fun refresh() {
        view?.resetView()
        // The geocoder blocks, so both lookups run on io and the rest waits for them on ui.
        // getLatLong() with the wrapper falls back to the current w3wLocation, while
        // getLatLong(false) always geocodes the typed address.
        Single.fromCallable { Pair(getLatLong(), getLatLong(false)) }
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe { (w3w, address) ->
                w3wLocation = w3w
                addressGeoLocation = address

                view?.setClipToCircle()

                // isW3W wins over any GPS location. Otherwise a stored GPS point places the pin,
                // and without one the w3w panel opens with empty text.
                when {
                    addressWrapper.isW3W -> {
                        view?.setUpW3WPosition()
                        w3wPanelOpen = true
                        view?.setW3WText(addressWrapper.whatThreeWords)
                        view?.setDefaultLabelText()
                        view?.showW3WSaveButton()
                    }
                    else -> {
                        view?.setUpMapPinPosition()

                        if (addressWrapper.hasLocation) {
                            view?.setLocation(addressWrapper.gpsLatitude, addressWrapper.gpsLongitude)
                        } else {
                            view?.expandW3WPanel()
                            view?.setDefaultLabelText()
                            view?.setW3WText(null)
                        }
                    }
                }
            }
            .addTo(subscription)
    }

    /**
     * Stays null until refresh has geocoded the typed address. For example, an address at 51.5,
     * -0.12 gives a circle of CLIP_TO_CIRCLE_RADIUS around that point.
     */
    val clipToCircle: W3wClipToCircle?
        get() {
            val latLng = addressGeoLocation
            return if (latLng != null) {
                W3wClipToCircle(
                    latitude = latLng.latitude,
                    longitude = latLng.longitude,
                    kilometres = CLIP_TO_CIRCLE_RADIUS
                )
            } else {
                null
            }
        }

    /**
     * The single's callback gets either a list or an error. In ADD mode, a list of exactly one
     * record is used whatever its id. In every other case the record is matched by
     * addressWrapper.id, so an empty list also ends in handleError.
     */
    private fun refreshAddressWrapper(onComplete: (AddressWrapper) -> Unit) {
        view?.progressLoading(true)
        accountAddressManager.getAddressesAndSafePlaces()
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe { list, e ->
                view?.progressLoading(false)
                list?.let {
                    when  {
                        it.size == 1 && mode == UsageMode.ADD -> {
                            onComplete(it.first().toAddressWrapper())
                        }
                        else -> {
                            // When no record matches addressWrapper.id the error is shown, as in
                            // the e branch below.
                            it.firstOrNull { item -> item.addressRecordId == addressWrapper.id }
                                ?.let { item -> onComplete(item.toAddressWrapper()) } ?: view?.handleError()
                        }
                    }
                }
                e?.let {
                    Timber.e(it, "Refresh $addressWrapper failed")
                    view?.handleError()
                }
            }
            .addTo(subscription)
    }

    /**
     * With fromWrapper true and both GPS strings set, for example "51.5" and "-0.12", it returns
     * LatLng(51.5, -0.12) without geocoding. Otherwise it asks the geocoder for up to 5 matches of
     * the typed address. Exceptions are recorded to Crashlytics and the code falls through to the
     * fallback.
     */
    private fun getLatLong(fromWrapper: Boolean = true): LatLng? {
        if (fromWrapper && addressWrapper.hasLocation &&
            addressWrapper.gpsLatitude != null && addressWrapper.gpsLongitude != null) {
            return LatLng(addressWrapper.gpsLatitude!!.toDouble(), addressWrapper.gpsLongitude!!.toDouble())
        }

        try {
            if (addressWrapper.address.isValidBasic()) {
                val list = geoCoder.getFromLocationName(addressWrapper.address.getLocationName(), 5)
                list?.let {
                    // The return inside forEach leaves getLatLong with the first result. An empty
                    // list falls through to the fallback below.
                    it.forEach { address ->
                        return LatLng(address.latitude, address.longitude)
                    }
                }
            }

        } catch (ex: java.lang.Exception) {
            FirebaseCrashlytics.getInstance().recordException(ex)
            Timber.e(ex.message)
        }
        // w3wLocation here is still the value from the previous refresh, or null on the first run.
        return if (fromWrapper) w3wLocation else null
    }

    /**
     * EDIT and FROM_HOME both edit the pin in place, while ADD navigates to a new screen. Any
     * other mode does nothing.
     */
    fun setPin(addressWrapper: AddressWrapper, mode: UsageMode) {
        when (mode) {
            UsageMode.ADD -> {
                view?.navigateToPreciseLocation(addressWrapper)
            }
            UsageMode.EDIT, UsageMode.FROM_HOME -> {
                view?.editPinLocation(addressWrapper)
            }
            else -> {}
        }
    }

    /**
     * EDIT returns the wrapper as a result instead of navigating. Other modes are ignored.
     */
    fun skipForNow(addressWrapper: AddressWrapper, mode: UsageMode) {
        when (mode) {
            UsageMode.ADD, UsageMode.FROM_HOME -> {
                view?.navigatePreciseLocationToAddSafePlaceFragment(addressWrapper)
            }

            UsageMode.EDIT -> {
                view?.setResult(addressWrapper)
            }
            else -> {}
        }
    }

    /**
     * Unlike setPin and skipForNow, a mode outside the three handled ones throws instead of being
     * ignored.
     */
    fun saveW3W(addressWrapper: AddressWrapper, mode: UsageMode) {
        when (mode) {
            UsageMode.ADD -> {
                view?.updateW3WAddressAdd(addressWrapper)
            }

            UsageMode.EDIT -> {
                view?.updateW3WAddressEdit(addressWrapper)
            }
            UsageMode.FROM_HOME -> {
                view?.updateW3WAddressFromHome(addressWrapper)
            }
            else -> throw IllegalArgumentException("Invalid UsageMore: $mode")
        }
    }

    fun updateModeUI(mode: UsageMode) {
        when (mode) {
            UsageMode.ADD -> { view?.setPreciseLocationProgressViewPageVisible() }
            UsageMode.EDIT -> { view?.preciseLocationPinLabelSetVisible() }
            UsageMode.FROM_HOME -> { view?.removePreciseLocationProgressVisibility() }
            else -> {}
        }
    }

    /**
     * Only stores the words in memory. They reach the stored record when a later call goes through
     * updateMyPlaces.
     */
    fun validW3W(w3w: String) {
        addressWrapper.whatThreeWords = w3w
        view?.showW3WSaveButton()
    }

    /**
     * Shows or hides the save button from whether the current wrapper already has w3w words.
     */
    fun hasValidW3W() {
        when {
            addressWrapper.hasW3W -> {
                view?.showW3WSaveButton()
            }
            else -> view?.hideW3WSaveButton()
        }
    }

    fun invalidW3W() {
        view?.hideW3WSaveButton()
    }

    /**
     * Because w3wPanelOpen changes only in refresh, repeated calls keep sending the same command.
     */
    fun toggleW3WPanel() {
        when (w3wPanelOpen) {
            true -> {
                view?.collaspeW3WPanel()
            }
            false -> {
                view?.expandW3WPanel()
            }
        }
    }

    /**
     * The view is called only after a successful save. A throw while converting the template or
     * inside the view is recorded and shown as an error instead of escaping the Rx callback.
     */
    fun saveW3W() {
        updateMyPlaces {
            logEvent(AnalyticsEvents.MYPLACES_W3W_SAVED)
            try {
                view?.saveW3W(it.toAddressWrapper())
            } catch (ex: Throwable) {
                FirebaseCrashlytics.getInstance().recordException(ex)
                Timber.e(ex.message)
                view?.handleError()
            }
        }
    }

    /**
     * Every id except the suggestion edit text is passed to action, once each, in array order.
     */
    fun setUpW3WClickListeners(referenceIds: IntArray, action: (id: Int) -> Unit) {
        referenceIds.forEach {
            when (it) {
                R.id.suggestionEditTextW3W -> {
                    // DO Nothing
                }
                else -> {
                    action(it)
                }
            }
        }
    }

    //NAV HELPERS!
    fun preciseLocationNavigation(resultCode: Int, data: Intent?, usageMode: UsageMode, action: () -> Unit) {
        // Only result code 64 with non-null data is handled. In FROM_HOME mode the returned
        // address is not read and only action runs.
        if(resultCode == 64 && data != null) {
            if (usageMode == UsageMode.FROM_HOME) {
                action()
            } else {
                // The extra is cast straight to AddressWrapper and passed to the view's
                // skipForNow.
                val updatedAddress = data.getSerializableExtra("address.wrapper.object")
                view?.skipForNow(updatedAddress as AddressWrapper)
            }
        }
    }

    /**
     * Only checks for null and does not parse the strings. If either is null, action is not
     * called.
     */
    fun isValidLocation(latitude: String?, longitude: String?, action: () -> Unit) {
        if (latitude != null && longitude != null) {
            action()
        }
    }

    fun setPin() {
        // The location is cleared only when the place uses w3w, but the w3w words are always
        // cleared before the save.
        if (addressWrapper.isW3W) addressWrapper.resetLocation()
        addressWrapper.resetW3W()
        updateMyPlaces {
            view?.setPin(it.toAddressWrapper())
            logEvent(AnalyticsEvents.MYPLACES_LOCATION_PIN_VIEWED)
        }
    }

    fun logEvent(analyticsEvents: AnalyticsEvents) {
        // Each event carries IS_AMENDING as the string "true" or "false".
        analytics.logEvent(analyticsEvents, Bundle().apply {
            putString(AnalyticsParameter.IS_AMENDING.toString(), isAmending.toString())
        })
    }

    fun skipForNow() {
        // Clears both the GPS location and the w3w words, so the saved place keeps only its typed
        // address.
        addressWrapper.resetLocation()
        addressWrapper.resetW3W()
        updateMyPlaces {
            view?.skipForNow(it.toAddressWrapper())
            logEvent(AnalyticsEvents.MYPLACES_SKIP_PRECISE_LOCATION)
        }
    }

    fun showW3WInfoDialog() {
        view?.showW3WInfoDialog()
    }

    fun launchW3WUrl() {
        logEvent(AnalyticsEvents.MYPLACES_W3W_WEBSITE_OPENED)
        view?.launchW3WUrl()
    }

    /**
     * onComplete runs only with a saved template, and an error shows handleError instead. The
     * progress indicator is hidden in both cases.
     */
    private fun updateMyPlaces(onComplete: (MyPlacesAddressTemplate) -> Unit) {
        view?.progressLoading(true)
        accountAddressManager.saveAddressAndSafePlaces(addressWrapper.toMyPlacesTemplate())
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe { template, e ->
                view?.progressLoading(false)
                template?.let {
                    onComplete(it)
                }
                e?.let {
                    Timber.e(it, "Saving $addressWrapper failed")
                    view?.handleError()
                }
            }
            .addTo(subscription)
    }

    fun w3wOnFocus() {
        logEvent(AnalyticsEvents.MYPLACES_W3W_USES_AUTO_COMPLETE)
    }

    companion object {
        // Radius of the area the w3w suggestions are clipped to
        const val CLIP_TO_CIRCLE_RADIUS = 0.5
    }
}
