/*
 * Loads all saved addresses for the view and decides what a selected address leads to: a valid one
 * finishes at once as an Addressee, while an invalid one is sent for editing and finishes after
 * onAddressEdited.
 */
package com.elderex.sending.ui.findAddress.saved.sender

import com.elderex.baseapp.arch.BasePresenter
import com.elderex.hercules.utils.rxExt.applyIoSchedulers
import com.elderex.sending.arch.SendingDataModule
import com.elderex.sending.data.managers.contracts.AddressManager
import com.elderex.sending.data.models.Address
import com.elderex.sending.data.models.Addressee

import io.reactivex.rxkotlin.addTo

import timber.log.Timber

class RecentAddressesPresenter(view: RecentAddressesMvp.View,
                               private val addressManager: AddressManager = SendingDataModule.addressManager) :
        BasePresenter<RecentAddressesMvp.View>(view) {

    fun onCreate() {
        // Errors are only logged, so the view then gets no showAddresses call; the subscription is
        // added to the presenter's subscription.
        addressManager.getAll()
                .applyIoSchedulers()
                .subscribe({ addresses ->
                    view?.showAddresses(addresses)
                }, { error -> Timber.e(error) })
                .addTo(subscription)
    }

    fun onAddressSelected(address: Address) {
        // Invalid addresses have to be corrected before they can be used
        if (address.isValid()) {
            view?.finishWithSuccess(Addressee.fromAddress(address))
        } else {
            view?.openEditAddress(address)
        }
    }

    /**
     * view is nullable, so this and every other view call here is skipped when no view is
     * attached.
     */
    fun onAddressEdited(address: Address) {
        view?.finishWithSuccess(Addressee.fromAddress(address))
    }
}
