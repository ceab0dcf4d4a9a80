/*
 * Shows an address held in a mutable AddressWrapper, forwards edit requests to the view, and saves
 * the wrapper's notes. Address updates and note changes are written straight into the wrapper
 * passed to the constructor, so every holder of that object sees them. Saving converts the wrapper
 * to a template and an image file, runs the save on the io scheduler, and handles the result on
 * the ui scheduler. On success it opens the next page with a wrapper rebuilt from the returned
 * template, and the subscription is kept in the inherited `subscription` container.
 */
package com.elderex.more.myplaces.display

import com.elderex.address.model.AddressObject
import com.elderex.analytics.AnalyticsEvents
import com.elderex.analytics.AnalyticsManager
import com.elderex.analytics.AnalyticsManagerImpl
import com.elderex.baseapp.arch.BasePresenter
import com.elderex.baseapp.utils.providers.SchedulerProvider
import com.elderex.baseapp.utils.providers.SchedulerProviderImpl
import com.elderex.hercules.arch.DataModule
import com.elderex.hercules.data.managers.contracts.AccountAddressManager
import com.elderex.more.myplaces.model.AddressWrapper
import com.elderex.more.myplaces.model.toAddressWrapper
import com.elderex.more.myplaces.model.toImageFile
import com.elderex.more.myplaces.model.toMyPlacesTemplate
import io.reactivex.rxkotlin.addTo
import timber.log.Timber

class DisplayAddressPresenter(
  view: DisplayAddressMvp.View,
  val addressWrapper: AddressWrapper,
  private val schedulerProvider: SchedulerProvider = SchedulerProviderImpl(),
  private val accountAddressManager: AccountAddressManager = DataModule.accountAddressManager,
  private val analyticsManager: AnalyticsManager = AnalyticsManagerImpl()
) : BasePresenter<DisplayAddressMvp.View>(view) {

  fun onAddressUpdated(address: AddressObject) {
    // Replaces the address in the shared wrapper before re-rendering, so displayAddress and any
    // later save read the new value.
    addressWrapper.address = address
    displayAddress()
  }

  fun displayAddress() {
    view?.updateAddress(addressWrapper.address.multiLine())
  }

  fun onEditAddress() {
    view?.openEditAddress(addressWrapper.address)
  }

  fun onSaveNotes(notes: String?) {
    view?.progressLoading(true)
    // Stored before the conversions below because they read from the wrapper; the note stays set
    // even if the save fails.
    addressWrapper.notes = notes
    accountAddressManager.saveAddressAndSafePlaces(
      addressWrapper.toMyPlacesTemplate(),
      addressWrapper.toImageFile()
    )
      .subscribeOn(schedulerProvider.io())
      .observeOn(schedulerProvider.ui())
      .subscribe { template, e ->
        view?.progressLoading(false)
        // Progress is cleared first for either outcome; a returned template logs the save event
        // and navigates with a fresh wrapper, not the one held here.
        template?.let {
          analyticsManager.logEvent(AnalyticsEvents.MYPLACES_SAVE_HOME_ADDRESS)
          view?.openNextPage(it.toAddressWrapper())
        }
        e?.let {
          // The wrapper's string form goes into the log along with the error, then the view shows
          // its error state.
          Timber.e(e, "Saving $addressWrapper failed")
          view?.handleError()
        }
      }
      .addTo(subscription)
  }

}
