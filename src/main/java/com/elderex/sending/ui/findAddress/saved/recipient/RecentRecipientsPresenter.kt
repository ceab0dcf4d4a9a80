/*
 * Loads all recipients through applyIoSchedulers and hands them to the view, logging any error
 * instead of showing it. A selection with a valid address finishes at once. Otherwise the
 * addressee is remembered and sent for editing, and the edited address later replaces its address
 * in a copy.
 */
package com.elderex.sending.ui.findAddress.saved.recipient

import com.elderex.baseapp.arch.BasePresenter
import com.elderex.hercules.utils.rxExt.applyIoSchedulers
import com.elderex.sending.arch.SendingDataModule
import com.elderex.sending.data.managers.contracts.RecipientManager
import com.elderex.sending.data.models.Address
import com.elderex.sending.data.models.Addressee
import io.reactivex.rxkotlin.addTo
import timber.log.Timber

class RecentRecipientsPresenter(view: RecentRecipientsMvp.View,
                                private val addresseeManager: RecipientManager = SendingDataModule.recipientManager
) :
        BasePresenter<RecentRecipientsMvp.View>(view) {

    /**
     * Set only when an invalid address was picked, and read back when the edit returns.
     */
    private var addressee: Addressee? = null

    fun onCreate() {
        addresseeManager.getAll().applyIoSchedulers()
                .subscribe({
                    view?.showAddresses(it)
                }, {
                    Timber.e(it)
                }).addTo(subscription)
    }

    fun onAddressSelected(addressee: Addressee) {
        if (addressee.address.isValid()) {
            view?.finishWithSuccess(addressee)
        } else {
            this.addressee = addressee
            view?.openEditAddress(addressee)
        }
    }

    fun onAddressEdited(address: Address) {
        if (addressee != null) {
            view?.finishWithSuccess(addressee!!.copy(address = address))
        }
    }

}
