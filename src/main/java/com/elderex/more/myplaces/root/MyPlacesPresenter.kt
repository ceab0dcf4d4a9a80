/*
 * Loads saved addresses and safe places on each init call and shows loading while the request
 * runs. It turns the result into rows whose taps open the summary or the search. Failures are
 * logged and passed to the view.
 */
package com.elderex.more.myplaces.root

import com.elderex.baseapp.arch.BasePresenter
import com.elderex.hercules.arch.DataModule
import com.elderex.hercules.data.managers.contracts.AccountAddressManager
import com.elderex.more.myplaces.model.toAddressWrapper
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import timber.log.Timber

class MyPlacesPresenter(view: MyPlacesMvp.View,
                        private val addressManager: AccountAddressManager = DataModule.accountAddressManager
) : BasePresenter<MyPlacesMvp.View>(view) {


    fun init() {
        view?.progressLoading(true)
        // Results are observed on the Android main thread because the callback updates the view.
        addressManager.getAddressesAndSafePlaces()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { addresses, error ->
                    view?.progressLoading(false)
                    // The addresses and error checks are independent, so either branch may run on
                    // its own.
                    if (addresses != null) {
                        view?.setupRows(
                                addresses.getMyPlacesRows({
                                    view?.openAddressSummary(it.toAddressWrapper())
                                }, {
                                    view?.openSearchAddress(it)
                                }))
                    }

                    if (error != null) {
                        Timber.e(error, "Fetching saved addresses failed ")
                        view?.handleError()
                    }
                }.addTo(subscription)
    }

}
