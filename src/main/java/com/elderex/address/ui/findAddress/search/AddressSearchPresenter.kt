/*
 * Drives an address search screen. It reads mode, type and an optional postcode from the launch
 * arguments and asks the view for location permission. It then either pre-fills the given postcode
 * or looks up the device location and searches that location's postcode. Typed postcodes are
 * checked against a stored set of excluded prefixes and a UK format check before suggestions are
 * fetched. Picking a suggestion fetches the full address and either finishes or opens an editor,
 * whose result comes back through handleResult. hasSearchManually and locationFound are shared
 * between the location callback and user input, so a late location fix never replaces a typed
 * search.
 */
package com.elderex.address.ui.findAddress.search

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Bundle

import androidx.activity.result.ActivityResult

import com.f2prateek.rx.preferences2.Preference
import com.elderex.address.arch.AddressDataModule
import com.elderex.address.arch.AddressManager
import com.elderex.address.arch.AddressPreferenceModule
import com.elderex.address.model.AddressObject
import com.elderex.address.model.AddressSuggestion
import com.elderex.address.model.Addressee
import com.elderex.address.ui.findAddress.FindAddressMode
import com.elderex.address.ui.findAddress.FindAddressType
import com.elderex.analytics.AnalyticsEvents
import com.elderex.analytics.AnalyticsManager
import com.elderex.analytics.AnalyticsManagerImpl
import com.elderex.baseapp.arch.BasePresenter
import com.elderex.baseapp.location.GeolocationFetcher
import com.elderex.baseapp.location.LocationHelpers
import com.elderex.baseapp.utils.androidExt.isValidUKPostcode
import com.elderex.baseapp.utils.extensions.removeAnyWhitespace
import com.elderex.baseapp.utils.providers.SchedulerProviderImpl

import io.reactivex.rxkotlin.addTo

import java.util.Locale

import timber.log.Timber

class AddressSearchPresenter(
  view: AddressSearchMvp.View,
  private val excludedPostcodes: Preference<Set<String>> = AddressPreferenceModule.excludedPostcodes,
  private val addressManager: AddressManager = AddressDataModule.addressManager,
  private val locationHelpers: LocationHelpers = LocationHelpers(false, 102),
  private val schedulerProvider: SchedulerProviderImpl = SchedulerProviderImpl(),
  private val analyticManager: AnalyticsManager = AnalyticsManagerImpl(),
  private val uriHelper: UriHelper = UriHelper()
) : BasePresenter<AddressSearchMvp.View>(view) {

  /**
   * True once the user has typed non-empty text and false again after onGpsClicked; it stops the
   * location callback from searching and makes successful results show a tick.
   */
  private var hasSearchManually: Boolean = false
  private var locationFound: Boolean = false
  private var postcode: String? = null
  private var mode: FindAddressMode = FindAddressMode.NONE
  private var type: FindAddressType = FindAddressType.NONE

  fun onCreate(arguments: Bundle?) {
    // Arguments must be non-null and hold both enums, since a null fails the cast to a non-null
    // type; the next line relies on the smart cast this produces.
    mode = arguments?.getSerializable("arg.find.address.mode") as FindAddressMode
    type = arguments.getSerializable("arg.find.address.type") as FindAddressType
    postcode = arguments.getString("arg.find.postcode")

    view?.requestLocationPermission()
  }

  /**
   * Three outcomes: no geocoder disables GPS for good, location services off asks the user to
   * enable them, and otherwise an asynchronous fetch runs.
   */
  fun updateBasedOnLocation() {
    if (!locationHelpers.geoCoderIsPresent) {
      view?.disableGps()
      view?.showSettingsText()
      view?.hideLoading()
      Timber.e("No geocoder on device so no reason to get location")
    } else if (!locationHelpers.isGpsOrNetworkLocationEnabled()) {
      view?.hideLoading()
      Timber.e("location turned off")
      view?.requestEnableLocation()
    } else {
      view?.showLoading()
      locationHelpers.fetchLocation { result ->
        view?.hideLoading()
        val location = result.location
        if (location != null) {
          locationFound = true

          // Reverse-geocodes the fix; a search starts only when the result carries a postal code
          // and the user has not typed one meanwhile.
          val address =
            locationHelpers.getLocationFromLatLon(
              location.latitude,
              location.longitude
            )

          if (!hasSearchManually) {
            view?.enableGps()
            if (!address.postalCode.isNullOrEmpty()) {
              onSearch(address.postalCode)
            }
          }
        }

        // Checked independently of the location branch, so a callback with both a location and a
        // failure reason runs both.
        when (result.failureReason) {
          GeolocationFetcher.FailureReason.PERMISSION_DENIED -> {
            view?.disableGps()
            view?.showSettingsText()
            view?.hideLoading()
          }
          GeolocationFetcher.FailureReason.LOCATION_UNAVAILABLE -> {
            Timber.e("No location")
            view?.requestEnableLocation()
          }
          else -> {
            Timber.i("${result.failureReason}, unknown error")
          }
        }
      }
    }
  }

  @SuppressLint("DefaultLocale")
  fun onUserSearch(postcode: String) {
    // Clearing the field re-enables the GPS button only if a location was found earlier and
    // permission is still granted.
    hasSearchManually = postcode.isNotEmpty()

    if (!hasSearchManually && locationFound) {
      if (locationHelpers.locationPermissionsGranted) {
        view?.enableGps()
      }
    } else {
      view?.disableGps()
    }

    if (postcode.isNotEmpty()) {
      // The trimmed, uppercased copy is used only for the format check; onSearch receives the text
      // as typed.
      if (postcode.trim().uppercase(Locale.getDefault()).isValidUKPostcode()) onSearch(postcode)
      else handleSearchFeedBack(postcode)
    }
  }

  private fun handleSearchFeedBack(postcode: String) {
    val postcodeExcluded = isExcluded(postcode)
    val postcodeValid =
      postcode.trim().uppercase(Locale.getDefault()).isValidUKPostcode()

    // Reached only for non-empty text that failed the format check, so unless the text is excluded
    // this shows the postcode prompt.
    when {
      postcodeExcluded -> view?.showInvalidPostcode()
      else -> when {
        hasSearchManually && !postcodeValid -> {
          view?.showPostcodePrompt()
        }
        else -> {
          view?.showResults(emptyList())
        }
      }
    }
  }

  @SuppressLint("DefaultLocale")
  private fun isExcluded(postcode: String): Boolean {
    // Matches by prefix after removing whitespace and uppercasing the input; stored items are
    // compared as they are. For example, a stored "BT" excludes input "bt1 1aa" because "BT11AA"
    // starts with "BT".
    excludedPostcodes.get().forEach { item ->
      if (postcode.removeAnyWhitespace().uppercase(Locale.getDefault()).startsWith(item)) {
        return true
      }
    }
    return false
  }

  private fun onSearch(postcode: String) {
    // Checked here as well because location-derived postcodes reach this method without passing
    // through handleSearchFeedBack.
    if (isExcluded(postcode)) {
      view?.showError()
      view?.showInvalidPostcode()
      return
    }

    view?.showLoading()

    addressManager.getListOfAddressesSuggestions(postcode)
      .subscribeOn(schedulerProvider.io())
      .observeOn(schedulerProvider.ui())
      .subscribe(
        {
          view?.hideLoading()

          // Non-successful responses other than 400 only hide loading and show nothing else.
          if (it.isSuccessful) {
            if (hasSearchManually) {
              view?.showTick()
            }
            view?.apply {
              showResults(
                it.body()?.results?.map { suggestion ->
                  AddressSuggestion(uriHelper.decode(suggestion.id), suggestion.suggestion)
                } ?: emptyList()
              )
            }
          } else if (it.code() == 400) {
            view?.showError()
            view?.showNoAddressNearbyMessage()
          }
        },
        { throwable ->
          Timber.e(throwable)
          view?.apply {
            showError()
            hideLoading()
            handleError()
          }
        }
      ).addTo(subscription)
  }

  fun onAddressSelected(id: String) {
    view?.showLoading()

    addressManager.getFullAddress(id)
      .subscribeOn(schedulerProvider.io())
      .observeOn(schedulerProvider.ui())
      .subscribe(
        {
          // An address that fails isValid is sent to the editor, and the edited result returns
          // through handleResult.
          if (it.address.isValid()) {
            view?.finishWithSuccess(it)
          } else {
            view?.openEditAddress(it)
          }

          view?.hideLoading()
        },
        { throwable ->
          Timber.e(throwable)
          view?.hideLoading()
          view?.handleError()
        }
      ).addTo(subscription)
  }

  private fun onAddressesEdited(result: AddressObject) {
    view?.finishWithSuccess(Addressee.fromAddress(result))
  }

  fun onPermissionsComplete() {
    // A postcode supplied in the arguments takes priority over location lookup.
    if (postcode != null && view != null) {
      view?.prePopultateSearch(postcode!!)
    } else {
      onGpsClicked()
    }
  }

  fun onGpsClicked() {
    // Cleared so that the location callback is allowed to run a search.
    hasSearchManually = false
    updateBasedOnLocation()
  }

  fun triggerErrorMessageEvent() {
    // Only the SEND type logs an event, and only for recipient or sender mode.
    when (type) {
      FindAddressType.SEND -> {
        giveEventAccordingToAddressMode(mode)?.let { analyticManager.logEvent(it) }
      }
      else -> { }
    }
  }

  private fun giveEventAccordingToAddressMode(mode: FindAddressMode): AnalyticsEvents? {
    return when (mode) {
      FindAddressMode.RECIPIENT -> AnalyticsEvents.SEND_TO_NO_ADDRESSES_FOUND_ERROR
      FindAddressMode.SENDER -> AnalyticsEvents.SEND_FROM_NO_ADDRESSES_FOUND_ERROR
      else -> {
        null
      }
    }
  }

  fun handleResult(result: ActivityResult) {
    if (result.resultCode == Activity.RESULT_OK) {
      // Only RESULT_OK results are handled, and they must carry an AddressObject under
      // "address.obj".
      onAddressesEdited(result.data?.getSerializableExtra("address.obj") as AddressObject)
    }
  }
}
