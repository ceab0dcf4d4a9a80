/*
 * Presents one saved address, loading data on the io scheduler and delivering results on the ui
 * scheduler before pushing them to the View. refreshAddressWrapper runs a fixed chain: it reloads
 * the address by id, then looks up safe places to fix the safe place name, then refresh() cleans
 * the neighbour fields and sends details and location state to the View. onAddressUpdated takes an
 * already edited address and skips the reload. The mutable addressWrapper is shared by every step
 * and changed in place, and all subscriptions are added to subscription. User actions are passed
 * straight to the View with the current addressWrapper.
 */
package com.elderex.more.myplaces.summary

import com.elderex.analytics.AnalyticsEvents
import com.elderex.analytics.AnalyticsManager
import com.elderex.analytics.AnalyticsManagerImpl
import com.elderex.baseapp.arch.BasePresenter
import com.elderex.baseapp.utils.SafePlaceHelper
import com.elderex.baseapp.utils.providers.SchedulerProvider
import com.elderex.baseapp.utils.providers.SchedulerProviderImpl
import com.elderex.hercules.arch.DataModule
import com.elderex.hercules.data.managers.contracts.AccountAddressManager
import com.elderex.hercules.data.managers.contracts.SafePlaceManager
import com.elderex.hercules.data.model.SafePlace
import com.elderex.more.myplaces.model.AddressWrapper
import com.elderex.more.myplaces.model.UserSafePlace
import com.elderex.more.myplaces.model.toAddressWrapper
import com.elderex.more.myplaces.model.toMyPlacesTemplate
import com.elderex.more.myplaces.summary.AddressSummaryMvp.View

import io.reactivex.rxkotlin.addTo

import timber.log.Timber

/**
 * Every collaborator has a default so only the View and address are needed; tests can pass their
 * own schedulers and managers.
 */
class AddressSummaryPresenter(view: View,
                              addressWrapper: AddressWrapper,
                              private val schedulerProvider: SchedulerProvider = SchedulerProviderImpl(),
                              private val safePlaceManager: SafePlaceManager = DataModule.safePlaceManager,
                              private val accountAddressManager: AccountAddressManager = DataModule.accountAddressManager,
                              private val analyticsManager: AnalyticsManager = AnalyticsManagerImpl()
) : BasePresenter<View>(view) {

    /**
     * Replaced by a reload or by onAddressUpdated; the safe place name and neighbour fields of
     * whatever object it holds are also changed in place.
     */
    var addressWrapper: AddressWrapper = addressWrapper

    fun displayAddress(onComplete: () -> Unit) {
        safePlaceManager.getAllSafePlaces()
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe(
                        {
                            // onComplete runs on both success and error, so a chained refresh
                            // still happens if the lookup fails, just without the name fix.
                            this.updateSafePlaceName(it)
                            onComplete()
                        },
                        {
                            Timber.e(it, "Error loading safePlaces for look up")
                            onComplete()
                        }
                ).addTo(subscription)
    }

    private fun updateAddressWrapper(onComplete: () -> Unit) {
        accountAddressManager.getAddressesAndSafePlaces()
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe(
                        {
                            // first throws if no returned record has this id, so the address must
                            // still exist on the account.
                            val template = it.first { it.addressRecordId == addressWrapper.id }
                            addressWrapper = template.toAddressWrapper()
                            onComplete()
                        },
                        {
                            Timber.e(it, "Error loading myplaces address")
                            onComplete()
                        }
                ).addTo(subscription)
    }

    fun refreshAddressWrapper() {
        // Nested callbacks keep the order: reload, then safe place name lookup, then redraw.
        updateAddressWrapper {
            displayAddress {
                refresh()
            }
        }
    }

    fun refresh() {
        // Neighbours are cleaned before updateDetails so the View never shows a "null," value.
        updatePreferredNeighbours()
        view?.updateDetails(addressWrapper)
        updateLocation()
    }

    // Values starting with "null," are treated as having no neighbour set
    private fun updatePreferredNeighbours() {
        // For example "null,12" becomes null, while "Flat 2,12" is kept.
        if (addressWrapper.preferredNeighbour?.startsWith("null,") == true) {
            addressWrapper.preferredNeighbour = null
        }

        if (addressWrapper.notPreferredNeighbour?.startsWith("null,") == true) {
            addressWrapper.notPreferredNeighbour = null
        }
    }

    private fun updateLocation() {
        // Checked in order: a elnevia value wins over a plain location, and noLocation is the
        // fallback when neither is set.
        if (addressWrapper.isW3W) {
            view?.hasWhatThreeWords(addressWrapper.whatThreeWords)
        } else if (addressWrapper.hasLocation) {
            view?.hasLocation()
        } else {
            view?.noLocation()
        }
    }

    private fun updateSafePlaceName(safePlaceList: List<SafePlace>) {
        // Nothing to rename without a safe place; otherwise the name comes from the list entry
        // with the same id, e.g. id 7 named "Porch" in the list sets "Porch", and the current name
        // stays when no id matches.
        addressWrapper.safePlace ?: return
        addressWrapper.safePlace?.name = safePlaceList.firstOrNull { it.id == addressWrapper.safePlace?.id }?.name
                ?: addressWrapper.safePlace?.name
    }

    fun onAddressUpdated(addressWrapper: AddressWrapper) {
        // No reload from accountAddressManager here; the passed object is trusted as current.
        this.addressWrapper = addressWrapper
        displayAddress {
            refresh()
        }
    }

    fun onEditAddress() {
        view?.showEditConfirmationDialog(addressWrapper)
    }

    fun onSelectSafePlace() {
        view?.openSafePlaces(addressWrapper)
    }

    fun onSelectPreferredNeighbour() {
        view?.openPreferredNeighbours(addressWrapper)
    }

    fun onSelectLocation() {
        view?.onSelectPreciseLocation(addressWrapper)
    }

    fun onDeleteAddress() {
        view?.showDeleteConfirmationDialog(addressWrapper)
    }

    fun deleteAddress(onComplete: () -> Unit = {}) {
        accountAddressManager.deleteAddress(addressWrapper.toMyPlacesTemplate())
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({
                    // The screen closes before onComplete runs; on error onComplete is never
                    // called and the View handles the error instead.
                    view?.closeSummaryScreen()
                    analyticsManager.logEvent(AnalyticsEvents.MYPLACES_DELETE_ADDRESS)
                    onComplete()
                }, {
                    Timber.e(it, "Error deleting address")
                    view?.handleError()
                }).addTo(subscription)
    }


    fun getSafePlacePhotoUrl(safePlace: UserSafePlace, onComplete: (iconUrl: String) -> Unit) {
        // A null name is passed as an empty string.
        SafePlaceHelper.getMercuryImage(safePlace.name.orEmpty()) { iconUrl -> onComplete(iconUrl) }
    }
}
