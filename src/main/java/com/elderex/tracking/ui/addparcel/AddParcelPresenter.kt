/*
 * Handles the logic of the add-parcel screen. It checks typed codes, searches the API for a valid
 * one, then loads the matching stored parcels and asks the view to open them. Network work runs on
 * the io scheduler and results come back on the ui scheduler. Both subscriptions are added to the
 * inherited subscription container. Every view call uses view?, so callbacks arriving with no view
 * attached do nothing.
 */
package com.elderex.tracking.ui.addparcel

import android.view.inputmethod.EditorInfo

import com.elderex.analytics.AnalyticsEvents
import com.elderex.analytics.AnalyticsManager
import com.elderex.analytics.AnalyticsManagerImpl
import com.elderex.baseapp.arch.BasePresenter
import com.elderex.baseapp.utils.barcode.CodeScannerUtil
import com.elderex.baseapp.utils.providers.SchedulerProvider
import com.elderex.baseapp.utils.providers.SchedulerProviderImpl
import com.elderex.tracking.R
import com.elderex.tracking.arch.TrackingDataModule
import com.elderex.tracking.data.managers.contracts.ParcelApiManager
import com.elderex.tracking.data.managers.contracts.ParcelManager

import io.reactivex.rxkotlin.addTo

import timber.log.Timber

/**
 * The collaborators have defaults from TrackingDataModule and the Impl classes, so callers may
 * pass substitutes instead.
 */
class AddParcelPresenter(view: AddParcelMvp.View,
                         private val schedulerProvider: SchedulerProvider = SchedulerProviderImpl(),
                         private val parcelApiManager: ParcelApiManager = TrackingDataModule.parcelApiManager,
                         private val parcelDbManager: ParcelManager = TrackingDataModule.parcelManager,
                         private val analyticsManager: AnalyticsManager = AnalyticsManagerImpl()) : BasePresenter<AddParcelMvp.View>(view) {

    fun onCreated() {
        view?.setupViews()
        view?.setListeners()
    }

    /**
     * For example, "AB12" updates the counter to 4, and the button is enabled only if
     * CodeScannerUtil accepts the code.
     */
    fun onCodeChanged(code: String) {
        view?.updateCharactersCount(code.length)

        if(CodeScannerUtil.isParcelCodeValid(code)) {
            view?.enableAddParcelButton()
        } else {
            view?.disableAddParcelButton()
        }
    }

    fun onKeyboardActionKeyClicked(actionId: Int, code: String) {
        if(actionId == EditorInfo.IME_ACTION_DONE) {
            view?.closeKeyboard()
            // An empty code on DONE just closes the keyboard and shows no error; other non-empty
            // codes still go through validation below.
            if(code.isNotEmpty()) {
                onParcelCodeReceived(code)
            }
        }
    }

    fun onParcelCodeReceived(code: String) {
        if(CodeScannerUtil.isParcelCodeValid(code)) {
            view?.closeKeyboard()
            // Writes the code back into the field, which triggers onCodeChanged again and
            // refreshes the counter and button.
            view?.setParcelCode(code)

            parcelApiManager.searchForParcelAndRefresh(code)
                    .subscribeOn(schedulerProvider.io())
                    .observeOn(schedulerProvider.ui())
                    .doOnSubscribe{ view?.setLoading(true) }
                    .subscribe({ list ->
                            if(list.isNullOrEmpty()) {
                                // An API result that is null or empty counts as "not found", the
                                // same as an invalid code, and showError also clears loading.
                                showError()
                            } else {
                                analyticsManager.logEvent(AnalyticsEvents.SUCCESSFULLY_TRACKED_PARCEL)
                                // firstOrError takes only the first emission of the stored-parcel
                                // stream and errors if the stream completes without one.
                                parcelDbManager.loadParcels(list)
                                        .firstOrError()
                                        .subscribeOn(schedulerProvider.io())
                                        .observeOn(schedulerProvider.ui())
                                        .subscribe( { parcels ->
                                            view?.setLoading(false)
                                            view?.openNewParcelFragment(parcels, code)
                                        }, { e ->
                                            Timber.e(e, "Error while trying at add a new parcel")
                                            view?.handleError()
                                        }).addTo(subscription)
                            }}, { e ->
                            if(e is ParcelApiManager.ParcelAlreadyExistsException) {
                                // An already tracked parcel gets its own dialog rather than the
                                // generic error path.
                                view?.setLoading(false)
                                view?.showMsgDialog(R.string.already_exists_title, R.string.already_exists_message)
                            } else {
                                Timber.e(e, "Error while trying at add a new parcel")
                                view?.handleError()
                            }
                    }).addTo(subscription)
        } else {
            // Clearing loading here is harmless even though loading was never switched on for an
            // invalid code.
            showError()
        }
    }

    /**
     * Shared by the invalid-code and empty-result paths, so both show the same not-found dialog.
     */
    private fun showError() {
        view?.showMsgDialog(R.string.parcel_not_found, R.string.tracking_scan_error_label_double_check)
        view?.setLoading(false)
    }

}
