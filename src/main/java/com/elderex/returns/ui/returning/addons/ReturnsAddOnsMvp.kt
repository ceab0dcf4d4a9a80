/*
 * Contract the add-ons presenter drives: it fills the list with compatible add-ons and optional
 * distances, toggles loading, shows errors, opens terms and requests location permission.
 */
package com.elderex.returns.ui.returning.addons

import com.elderex.baseapp.arch.BaseMvp
import com.elderex.returns.data.model.AddOns
import com.elderex.returns.model.Retailer

interface ReturnsAddOnsMvp {
    interface View : BaseMvp.View {
        fun initList(compatible: List<AddOns.AddOnFields>, parcelShop: Double?, packagelessShop: Double?)
        fun setLoading(on: Boolean)
        fun showErrorDialog(messageId: Int)
        fun showTermsAndConditionsFragment(retailer: Retailer?)
        fun requestLocationPermissions()
    }
}
