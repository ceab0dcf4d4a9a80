/*
 * Turns a tap on a recent address into a finished choice. onCreate sets the mode, lets the view
 * style itself and shows the converted addressees. A valid address finishes at once. An invalid
 * one is kept in the addressee field and opened for editing, and handleResult later copies the
 * edited address into it and finishes.
 */
package com.elderex.address.ui.findAddress.recent

import android.app.Activity
import androidx.activity.result.ActivityResult
import com.elderex.address.model.AddressObject
import com.elderex.address.model.Addressee
import com.elderex.address.ui.findAddress.FindAddressMode
import com.elderex.baseapp.arch.BasePresenter

class RecentAddressPresenter(
    view: RecentAddressMvp.View
): BasePresenter<RecentAddressMvp.View>(view) {

    private var mode = FindAddressMode.NONE
    private var addressee : Addressee? = null
    private  var list: List<Addressee> = emptyList()

    fun onCreate(
        mode: FindAddressMode,
        addressees: List<AddressObject>
    ) {
        this.mode = mode
        updateUI()
        list = addressees.map { Addressee.fromAddress(it) }
        view?.showAddresses(list)
    }

    private fun updateUI() {
        when(mode) {
            FindAddressMode.SENDER -> view?.updateSenderUI()
            FindAddressMode.RECIPIENT -> view?.updateRecipientUI()
            else -> {}
        }
    }

    fun onAddressSelected(addressee: Addressee) {
        if (addressee.address.isValid()) {
            view?.finishWithSuccess(addressee)
        } else {
            // Remember the addressee so the edited address can be applied to it later
            this.addressee = addressee
            view?.openEditAddress(addressee)
        }
    }

    fun handleResult(result: ActivityResult) {
        // Any result other than RESULT_OK, such as a cancelled edit, is ignored and the screen
        // stays open.
        if (result.resultCode == Activity.RESULT_OK) {
            val data = result.data
            onAddressEdited(data?.getSerializableExtra("address.obj") as AddressObject)
        }
    }

    private fun onAddressEdited(address: AddressObject) {
        // Without a remembered addressee the edited address is dropped and nothing finishes.
        addressee?.let {
            addressee = it.copy(address = address)
            view?.finishWithSuccess(addressee!!)
        }
    }
}
