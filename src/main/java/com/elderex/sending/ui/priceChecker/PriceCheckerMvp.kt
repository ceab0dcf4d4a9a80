/*
 * Declares the calls the price checker presenter makes on its screen. These cover filling in
 * parcel type or weight bands and postcodes, opening the sender or recipient address finder, and
 * toggling loading, errors, weights and submit. They also cover leaving for the next step with a
 * mode and product list. PriceCheckerFragment implements each method, so anything added here must
 * be implemented there.
 */
package com.elderex.sending.ui.priceChecker

import com.elderex.address.model.AddressObject
import com.elderex.baseapp.arch.BaseMvp
import com.elderex.sending.data.models.ParcelType
import com.elderex.sending.data.models.Product
import com.elderex.sending.data.templates.WeightBandField
import com.elderex.sending.ui.SendingBindingFragment

interface PriceCheckerMvp {
    interface View : BaseMvp.View {
        fun showParcelType(parcelType: ParcelType)
        fun showWeights(weights: List<WeightBandField>, selectedBand: WeightBandField?)
        fun showFromPostcode(postcode: String)
        fun showToPostcode(postcode: String)
        /**
         * A null postcode is forwarded as is to the address finder.
         */
        fun showEditFromAddressScreen(postcode: String?, addresses: List<AddressObject>)
        fun showEditToAddressScreen(postcode: String?, addresses: List<AddressObject>)
        fun showLoading()
        fun hideLoading()
        fun showAddressError()
        fun hideAddressError()
        fun enableWeights()
        fun enableSubmitButton()
        fun disableSubmitButton()
        fun showAddressFromError()
        fun hideAddressFromError()
        fun showAddressToError()
        fun hideAddressToError()
        fun openParcelJourney(
            mode: SendingBindingFragment.Companion.Mode,
            products: List<Product>
        )

        fun openSizeBandJourney(
            mode: SendingBindingFragment.Companion.Mode,
            products: List<Product>
        )

        fun showFatalError()
    }
}
