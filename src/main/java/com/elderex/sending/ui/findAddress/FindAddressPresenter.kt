/*
 * Chooses the address picker's opening page. In SENDER mode it asks the address manager whether a
 * saved address exists, and in RECIPIENT mode it asks the recipient manager whether a saved
 * recipient exists. A true result opens the saved page and false opens the search page, and
 * loading is hidden in both cases. An error is only logged through Timber, so no page is chosen
 * and loading is not hidden. The subscription is added to the base presenter's subscription
 * container.
 */
package com.elderex.sending.ui.findAddress

import com.elderex.baseapp.arch.BasePresenter
import com.elderex.hercules.utils.rxExt.applyIoSchedulers
import com.elderex.sending.arch.SendingDataModule
import com.elderex.sending.data.managers.contracts.AddressManager
import com.elderex.sending.data.managers.contracts.RecipientManager

import io.reactivex.rxkotlin.addTo

import timber.log.Timber

class FindAddressPresenter(view: FindAddressMvp.View,
                           private val recipientManager: RecipientManager = SendingDataModule.recipientManager,
                           private val addressManager: AddressManager = SendingDataModule.addressManager)
    : BasePresenter<FindAddressMvp.View>(view) {

    fun onCreate(mode: FindAddressMvp.Mode) {
        when (mode) {
            FindAddressMvp.Mode.SENDER -> addressManager.hasSavedAddress()
            FindAddressMvp.Mode.RECIPIENT -> recipientManager.hasSavedRecipient()
        }
                .applyIoSchedulers()
                .subscribe({ hasSaved ->
                    if (hasSaved) {
                        // The view reference is nullable, so these calls are skipped if the view
                        // is gone when the result arrives.
                        view?.showSavedScreen()
                        view?.hideLoading()
                    } else {
                        view?.showSearchScreen()
                        view?.hideLoading()
                    }
                }, Timber::e)
                .addTo(subscription)
    }

}
