/*
 * Holds an address typed in by hand and decides, when the user saves, whether the view may return
 * it. The view first calls newAddress or editAddress to set the address, and each field change
 * then replaces it with an edited copy. onSave checks the postcode against an excluded-prefix
 * preference before running the address's own validation. Results reach the view only as calls on
 * its interface.
 */
package com.elderex.address.edit

import com.f2prateek.rx.preferences2.Preference
import com.elderex.address.arch.AddressPreferenceModule
import com.elderex.address.model.AddressObject
import com.elderex.baseapp.arch.BasePresenter
import com.elderex.baseapp.utils.extensions.removeAnyWhitespace

class ManualAddressEntryPresenter
    (
    view: ManualAddressEntryMvp.View,
    private val excludedPostcodes: Preference<Set<String>> = AddressPreferenceModule.excludedPostcodes
) : BasePresenter<ManualAddressEntryMvp.View>(view) {

    // Only newAddress or editAddress set this, so a change handler or onSave called before them
    // throws UninitializedPropertyAccessException.
    private lateinit var address: AddressObject

    fun newAddress() {
        address = AddressObject.empty()
        view?.hideLoading()
    }

    fun editAddress(address: AddressObject) {
        this.address = address
        if (address.isTooLong()) {
            view?.showAddressTooLong()
        }

        view?.populateAddress(address)
        view?.checkAllViews()
        view?.hideLoading()
    }

    fun line1Change(text: String) {
        address = address.copy(line1 = text)
    }

    fun line2Change(text: String) {
        address = address.copy(line2 = text)
    }

    fun line3Change(text: String) {
        address = address.copy(line3 = text)
    }

    fun cityChange(text: String) {
        address = address.copy(city = text)
    }

    fun countyChange(text: String) {
        address = address.copy(county = text)
    }

    fun postcodeChange(text: String) {
        address = address.copy(postcode = text.uppercase())
    }

    fun onSave() {
        val utidyPostcode = address.postcode.removeAnyWhitespace().uppercase()

        // Entries are compared unchanged, so they must be uppercase without spaces to match: typed
        // "ab1 2cd" becomes "AB12CD" and is rejected by an entry "AB1".
        excludedPostcodes.get().forEach { excludePostcode ->

            val tidyPostcode = utidyPostcode.removeAnyWhitespace().uppercase()
            if (tidyPostcode.startsWith(excludePostcode)) {
                view?.showInvalidPostcodeDialog()
                return
            }
        }

        // An empty postcode returns here, so the too-long error is neither shown nor cleared.
        if (utidyPostcode.isEmpty()) {
            view?.checkAllViews()
            return
        }
        if (!address.isValid()) {
            if (address.isTooLong()) {
                view?.showAddressTooLong()
            }
            view?.checkAllViews()
        } else {
            saveAddress()
        }
        // The too-long error is cleared only once no field is too long, so it stays visible.
        if (!address.isTooLong()) view?.removeAddressError()
    }

    private fun saveAddress() {
        view?.showLoading()

        view?.finishWithSuccess(address)
    }
}
