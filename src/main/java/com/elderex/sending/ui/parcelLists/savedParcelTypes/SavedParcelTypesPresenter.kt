/*
 * Shows the saved parcel types for the Send section and handles picking, deleting and adding them
 * through a ParcelTypeManager. onCreate loads all entries on the io scheduler and delivers them on
 * the ui scheduler. An empty result shows the empty state; otherwise the entries are rewritten to
 * the "WEIGHT" format and de-duplicated before display. Delete and save report only failures to
 * the view, and every subscription is added to the shared subscription container.
 */
package com.elderex.sending.ui.parcelLists.savedParcelTypes

import com.elderex.baseapp.arch.BasePresenter
import com.elderex.baseapp.utils.providers.SchedulerProvider
import com.elderex.baseapp.utils.providers.SchedulerProviderImpl
import com.elderex.baseapp.utils.urlhelper.UrlHelper
import com.elderex.config.Config
import com.elderex.hercules.utils.rxExt.applyIoSchedulers
import com.elderex.sending.arch.SendingDataModule
import com.elderex.sending.data.managers.contracts.ParcelTypeManager
import com.elderex.sending.data.models.ParcelType
import io.reactivex.rxkotlin.addTo
import timber.log.Timber

internal class SavedParcelTypesPresenter(
        view: SavedParcelTypesMvp.View,
        private val schedulerProvider: SchedulerProvider = SchedulerProviderImpl(),
        private val manager: ParcelTypeManager = SendingDataModule.parcelTypeManager
) : BasePresenter<SavedParcelTypesMvp.View>(view) {

    /**
     * Ignores the section it is given and always passes Send to the base presenter.
     */
    override fun update(config: Config, section: UrlHelper.AppSection?) {
        super.update(config, UrlHelper.AppSection.Send)
    }

    fun onCreate() {
        manager.getAll()
                .observeOn(schedulerProvider.ui())
                .subscribeOn(schedulerProvider.io())
                .subscribe({ parcelTypes ->
                    Timber.d("Loading ${parcelTypes.size} parcel types")
                    // An empty list goes to showEmpty and skips the conversion entirely.
                    if (parcelTypes.isEmpty()) {
                        view?.showEmpty()
                    } else {
                        // The argument is non-null here, so updateOldParcelTypes returns a list
                        // and the let block always runs.
                        updateOldParcelTypes(parcelTypes)?.let {
                            view?.showParcelTypes(it)
                        }
                    }
                }, { Timber.e(it) })
                .addTo(subscription)
    }

    // Converts entries without the "WEIGHT" weight id to that format and drops duplicates
    private fun updateOldParcelTypes(parcels: List<ParcelType>?): List<ParcelType>? {
        // An entry whose weightId is not "WEIGHT" is rebuilt with the same id, name and value. For
        // example, weightName "Postable box" becomes "Under 1kg", and "2 - 5" becomes "2kg - 5".
        // Entries already using "WEIGHT" are kept as they are.
        val updatedParcels = parcels?.mapTo(arrayListOf()) { parcel ->
            parcel.takeIf { it.weightId != "WEIGHT" }?.let {
                ParcelType(
                        it.id,
                        it.name,
                        "WEIGHT",
                        if (it.weightName.contains("Postable") || it.weightName.contains("Under")) "Under 1kg"
                        else it.weightName.replace(" -","kg -"),
                        it.value
                )
            } ?: parcel
        }
        // The key leaves out id, so two entries that match after conversion collapse into the
        // first one, even if their ids differ.
        return updatedParcels?.distinctBy {
            listOf(
                    it.name,
                    it.weightId,
                    it.weightName,
                    it.value
            )
        }
    }

    fun onParcelTypeSelected(parcelType: ParcelType) {
        view?.openSendParcel(parcelType)
    }

    /**
     * A successful delete does not refresh the view; only an error reaches it, through showError.
     */
    fun onDeleteParcelType(parcelType: ParcelType) {
        manager.delete(parcelType)
                .applyIoSchedulers()
                .subscribe({ }, {
                    Timber.e(it, "deleting parcelType")
                    view?.showError()
                })
                .addTo(subscription)
    }

    /**
     * Like delete, a successful save leaves the view untouched, and a failure is logged and shown
     * as an error.
     */
    fun onAddParcelType(parcelType: ParcelType) {
        manager.save(parcelType)
                .applyIoSchedulers()
                .subscribe({ }, {
                    Timber.e(it, "saving parcelType")
                    view?.showError()
                })
                .addTo(subscription)
    }
}
