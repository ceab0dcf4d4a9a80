/*
 * Declares the calls a return-method screen must answer: building the method list from compatible
 * entry methods, optional parcel-shop and locker values and feature flags, toggling loading,
 * moving to later screens, requesting location permission and showing an error message.
 */
package com.elderex.returns.ui.returning.returnschoice

import com.elderex.baseapp.arch.BaseMvp
import com.elderex.returns.data.model.NetworkEntryMethod
import com.elderex.returns.model.Retailer

interface ReturnsChoiceMvp {
    interface View : BaseMvp.View {

        fun initList(
            compatible: List<NetworkEntryMethod.Fields>,
            parcelShop: Double?,
            locker: Double?,
            featureFlags: FeatureFlags
        )

        fun setLoading(on: Boolean)

        fun showAddOnsFragment()

        fun showTermsAndConditionsFragment(retailer: Retailer?)

        fun showRecentAddressFragment()

        fun requestLocationPermissions()

        fun showErrorDialog(messageId: Int)
    }
}
