/*
 * Holds one address for a map-pin screen, works out a position for it, and saves it. getLatLong()
 * uses the coordinates already stored on addressWrapper and geocodes the address's location name
 * only when none are stored; the callback overload runs that lookup on the io scheduler and
 * returns the result on the ui scheduler. updateLocation writes a dragged pin into the same
 * addressWrapper that onSaveLocation later converts and saves. Each subscription is added to
 * subscription, and analytics events carry whether the presenter was built in EDIT mode.
 */
package com.elderex.more.myplaces.mappin

import android.annotation.SuppressLint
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
import com.elderex.baseapp.utils.sphericalUtil.SphericalUtilManager
import com.elderex.baseapp.utils.sphericalUtil.SphericalUtilManagerImpl
import com.elderex.hercules.arch.DataModule
import com.elderex.hercules.data.managers.contracts.AccountAddressManager
import com.elderex.hercules.utils.UsageMode
import com.elderex.hercules.utils.UsageMode.ADD
import com.elderex.hercules.utils.UsageMode.EDIT
import com.elderex.more.myplaces.model.AddressWrapper
import com.elderex.more.myplaces.model.toAddressWrapper
import com.elderex.more.myplaces.model.toMyPlacesTemplate

import io.reactivex.Maybe
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy

import java.util.Locale

import timber.log.Timber

class MapPinPresenter(
		view: MapPinMvp.View,
		internal val addressWrapper: AddressWrapper,
		private val geoCoder: Geocoder,
		private val mode: UsageMode,
		private val schedulerProvider: SchedulerProvider = SchedulerProviderImpl(),
		private val analytics: AnalyticsManager = AnalyticsManagerImpl(),
		private val accountAddressManager: AccountAddressManager = DataModule.accountAddressManager,
		private val sphericalUtilManager: SphericalUtilManager = SphericalUtilManagerImpl()
) : BasePresenter<MapPinMvp.View>(view) {

	fun updateLocation(location: LatLng) {
		addressWrapper.apply {
			gpsLatitude = String.format(Locale.US, "%.6f", location.latitude)
			gpsLongitude = String.format(Locale.US, "%.6f", location.longitude)
		}

		view?.updateLocationText(location)
	}

	/**
	 * Branches on the mode argument, not the constructor's mode; any value other than ADD or EDIT
	 * does nothing.
	 */
	fun savePin(addressWrapper: AddressWrapper, mode: UsageMode) {
		when (mode) {
			ADD -> view?.navigateToAddSafePlaceFragment(addressWrapper, mode)
			EDIT -> view?.updateMapPin(addressWrapper, mode)
			else -> {}
		}
	}

	private fun isAmending() = mode == EDIT

	/**
	 * Looks the location up off the main thread, as the geocoder blocks; gives null when none is found.
	 */
	fun getLatLong(onLatLong: (LatLng?) -> Unit) {
		// When getLatLong() returns null, the Maybe completes with no value, so onComplete passes
		// null to the caller.
		Maybe.fromCallable<LatLng> { getLatLong() }
				.subscribeOn(schedulerProvider.io())
				.observeOn(schedulerProvider.ui())
				.subscribeBy(onSuccess = onLatLong, onComplete = { onLatLong(null) })
				.addTo(subscription)
	}

	fun getLatLong(): LatLng? {

		// Stored coordinates take priority, and in that case the geocoder is never called.
		if (addressWrapper.hasLocation) {
			val lat = addressWrapper.gpsLatitude
			val lon = addressWrapper.gpsLongitude
			if (lat != null && lon != null) {
				return LatLng(lat.toDouble(), lon.toDouble())
			}
		}

		try {
			if (addressWrapper.address.isValidBasic()) {
				// Asks for up to five matches, but only the first one is used; a null or empty
				// list falls through to return null.
				val addresses = geoCoder.getFromLocationName(addressWrapper.address.getLocationName(), 5)
				addresses?.apply {
					iterator().let {
						if (it.hasNext()) {
							val location = it.next()
							return LatLng(location.latitude, location.longitude)
						}
					}
				}
			}
		} catch (ioException: Exception) {
			// Any exception thrown by the lookup is recorded and logged, and the method then
			// returns null as if nothing was found.
			FirebaseCrashlytics.getInstance().recordException(ioException)
			Timber.e(ioException.message)
		}
		return null
	}

	@SuppressLint("CheckResult")
	fun onSaveLocation() {
		// Loading is switched off inside the callback for both success and failure.
		view?.progressLoading(true)
		accountAddressManager.saveAddressAndSafePlaces(addressWrapper.toMyPlacesTemplate())
				.subscribeOn(schedulerProvider.io())
				.observeOn(schedulerProvider.ui())
				.subscribe { addressTemplate, e ->
					view?.progressLoading(false)
					// The two-argument subscriber receives either a saved template or an error,
					// and each is handled on its own.
					addressTemplate?.apply {
						view?.onSavePin(addressTemplate.toAddressWrapper())
						logEvent(AnalyticsEvents.MYPLACES_MAP_SAVE_PIN)
					}
					e?.let {
						Timber.e(it, "Saving $addressWrapper failed")
						view?.handleError()
					}
				}.addTo(subscription)
	}

	fun logEvent(analyticsEvents: AnalyticsEvents) {
		val bundle = Bundle()
		// The value is the string "true" only when the presenter was constructed with EDIT.
		bundle.putString(AnalyticsParameter.IS_AMENDING.toString(), if (isAmending()) "true" else "false")
		analytics.logEvent(analyticsEvents, bundle)
	}

	fun handleGeoLocationError() {
		logGeoLocationLookUpError()
		view?.showGeoLocationError()
	}

	private fun logGeoLocationLookUpError() {
		val bundle = Bundle()
		// Sends the location name that could not be geocoded.
		bundle.putString(AnalyticsParameter.ADDRESS_ERROR.toString(),
				addressWrapper.address.getLocationName())
		analytics.logEvent(
				AnalyticsEvents.MYPLACE_FAILED_TO_GEOCODE_ADDRESS,
				bundle)
	}

	//Distance in Meters
	fun getBoundaries(location: LatLng, distanceFrom: Double = 250.0) =
			sphericalUtilManager.getBoundaries(location, distanceFrom)

	companion object
}
