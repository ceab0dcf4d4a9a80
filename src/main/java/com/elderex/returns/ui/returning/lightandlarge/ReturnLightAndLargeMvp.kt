/*
 * Contract the light-and-large view implements: two navigation calls, a way to hand over size
 * bands, and a loading toggle.
 */
package com.elderex.returns.ui.returning.lightandlarge

import com.elderex.baseapp.arch.BaseMvp
import com.elderex.returns.data.model.SizeBand

interface ReturnLightAndLargeMvp {
    interface View: BaseMvp.View {
        fun showChoiceFragment()
        fun showRecentAddressFragment()
        fun refreshSizes(sizeBands: List<SizeBand.Fields>)
        fun setLoading(visible: Boolean)
    }
}
