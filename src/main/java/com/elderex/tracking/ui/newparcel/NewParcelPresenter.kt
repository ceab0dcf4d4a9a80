/*
 * Loads parcels for a list of IDs from the parcel manager and passes them to the view. The
 * fragment calls onCreate after its view exists, and the result or error arrives later.
 * Constructor defaults supply the tracking module's manager and real schedulers; other instances
 * can be passed in. The subscription is kept in the container inherited from the base presenter.
 */
package com.elderex.tracking.ui.newparcel

import com.elderex.baseapp.arch.BasePresenter
import com.elderex.baseapp.utils.providers.SchedulerProvider
import com.elderex.baseapp.utils.providers.SchedulerProviderImpl
import com.elderex.tracking.arch.TrackingDataModule
import com.elderex.tracking.data.managers.contracts.ParcelManager
import io.reactivex.rxkotlin.addTo
import timber.log.Timber

class NewParcelPresenter(
    view: NewParcelMvp.View,
    private val parcelManager : ParcelManager = TrackingDataModule.parcelManager,
    private val schedulerProvider: SchedulerProvider = SchedulerProviderImpl()
) : BasePresenter<NewParcelMvp.View>(view) {

    /**
     * Loads once on the io scheduler and delivers on the ui scheduler; errors are logged and shown
     * through the view's error handling.
     */
    fun onCreate(parcelIds: List<String>) {
        val subscription = parcelManager
            .loadParcelsOnce(parcelIds)
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe(
                {
                    // The view is nullable; when it is null, the loaded parcels are dropped.
                    view?.showParcels(it)
                },
                {
                    Timber.e(it, "loading parcels $parcelIds")
                    view?.handleError()
                }
            )

        // The disposable joins the inherited composite, not only this local value.
        subscription.addTo(this.subscription)
    }
}
