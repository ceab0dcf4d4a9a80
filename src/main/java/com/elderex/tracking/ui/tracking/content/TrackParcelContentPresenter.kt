/*
 * Loads the tracked parcels and a connectivity stream in onCreate, pushing each parcel emission to
 * the view and keeping a copy in parcelList, and deletes parcels on request. A delete goes through
 * the parcel manager first, and only on success are the parcel's own preference and its row
 * removed. The highlight preference is read on every parcel emission and cleared once the user
 * dismisses the message.
 */
package com.elderex.tracking.ui.tracking.content

import com.f2prateek.rx.preferences2.Preference
import com.elderex.baseapp.R
import com.elderex.baseapp.arch.BasePresenter
import com.elderex.baseapp.utils.providers.SchedulerProvider
import com.elderex.baseapp.utils.providers.SchedulerProviderImpl
import com.elderex.hercules.arch.DataModule
import com.elderex.hercules.arch.PreferenceModule
import com.elderex.hercules.data.managers.contracts.RxConnectivity
import com.elderex.hercules.data.model.Parcel
import com.elderex.hercules.utils.rxExt.applyIoSchedulers
import com.elderex.tracking.arch.TrackingDataModule
import com.elderex.tracking.data.managers.contracts.ParcelManager
import io.reactivex.rxkotlin.addTo
import timber.log.Timber

class TrackParcelContentPresenter(
    view: TrackParcelContentMvp.View,
    private val parcelManager: ParcelManager = TrackingDataModule.parcelManager,
    private val showHighlightMessage: Preference<Boolean> = PreferenceModule.showHighlightMessage,
    private val rxConnectivity: RxConnectivity = DataModule.rxConnectivity,
    private val schedulerProvider: SchedulerProvider = SchedulerProviderImpl(),
    private val preferencesModule: PreferenceModule = PreferenceModule
) : BasePresenter<TrackParcelContentMvp.View>(view) {

    private val parcelList = ArrayList<Parcel>()

    fun onCreate() {
        parcelManager.getTrackingParcels()
            .applyIoSchedulers()
            .subscribe({ parcels ->
                parcelList.clear()
                parcelList.addAll(parcels)
                view?.setData(parcels)
                // The highlight appears only while the preference is still true and at least one
                // parcel was emitted, so an empty list shows nothing even before dismissal.
                if (showHighlightMessage.get()) {
                    if (parcels.isNotEmpty())
                        view?.showHighlightMessage()
                }
            }, { Timber.e(it, "Failed to load tracking parcels") })
            .addTo(subscription)

        rxConnectivity.watch()
            .applyIoSchedulers()
            .subscribe({
                // The connectivity value is negated, so the view receives true only when the
                // connection is lost.
                view?.showNoConnection(it.not())
            }, { Timber.e(it, "error watching connectivity") })
            .addTo(subscription)
    }


    fun onHighlightDismiss() {
        // Storing false makes the check in onCreate skip the highlight on later emissions.
        showHighlightMessage.set(false)
    }

    fun onParcelClick(parcel: Parcel) {
        parcelManager.updateParcelLastViewed(parcel.webId)
    }

    /**
     * Swiping past the clamp and tapping delete both take the same deletion path.
     */
    fun onSwipeClampReached(parcel: Parcel) {
        deleteParcel(parcel)
    }

    fun onDeleteClicked(parcel: Parcel) {
        deleteParcel(parcel)
    }

    private fun removeParcelFromSharedPref(parcel: Parcel) {
        // Each parcel has its own preference keyed by its webId, which is dropped together with
        // the parcel.
        preferencesModule.dynamicKeySharedPref(parcel.webId).delete()
    }

    private fun deleteParcel(parcel: Parcel) {

        // The delete runs on the computation scheduler and results arrive on the UI scheduler, and
        // showLoading fires as soon as the call is subscribed.
        parcelManager
            .deleteParcel(parcel)
            .subscribeOn(schedulerProvider.computation())
            .observeOn(schedulerProvider.ui())
            .doOnSubscribe { view?.showLoading() }
            .subscribe({

                // This runs only after the manager reports success, so a failed delete leaves the
                // preference and the row in place.
                removeParcelFromSharedPref(parcel)

                view?.removeParcelFromScreen(parcel)

                view?.hideLoading()
            }, {
                // The error path also hides loading, so the indicator does not stay on after a
                // failure.
                view?.showDeletionError(R.string.parcel_deletion_error)
                view?.hideLoading()
                Timber.e(it)
            }).addTo(subscription)
    }
}
