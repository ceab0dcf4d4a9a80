/*
 * Presenter for the parcel lists screen: it pins the app section to Send on every config update
 * and, when the fragment calls onCreate, refreshes the excluded postcodes.
 */
package com.elderex.sending.ui.parcelLists

import com.elderex.baseapp.arch.BasePresenter
import com.elderex.baseapp.utils.urlhelper.UrlHelper
import com.elderex.config.Config
import com.elderex.hercules.utils.rxExt.applyIoSchedulers
import com.elderex.sending.arch.SendingDataModule
import com.elderex.sending.data.managers.contracts.AddressManager
import io.reactivex.rxkotlin.addTo
import timber.log.Timber

class ParcelListsPresenter(
    view: ParcelListsMvp.View,
    private val addressManager: AddressManager = SendingDataModule.addressManager
) : BasePresenter<ParcelListsMvp.View>(view) {

    override fun update(config: Config, section: UrlHelper.AppSection?) {
        // The section passed in is ignored, so Send is always used.
        super.update(config, UrlHelper.AppSection.Send)
    }

    /**
     * Success is ignored and errors are only logged; the disposable is added to the subscription
     * held by the base presenter.
     */
    fun onCreate() {
        // Refresh excluded postcodes list. Fail silently.
        addressManager.refreshExcludedPostcodes()
            .applyIoSchedulers()
            .subscribe(
                {},
                { Timber.e(it) }
            )
            .addTo(subscription)
    }
}
