/*
 * Contract through which the My Places presenter pushes rows, loading state and navigation
 * requests to its screen.
 */
package com.elderex.more.myplaces.root

import com.elderex.baseapp.arch.BaseMvp
import com.elderex.more.myplaces.model.AddressType
import com.elderex.more.myplaces.model.AddressWrapper

interface MyPlacesMvp {

    interface View : BaseMvp.View {
        fun setupRows(rows: List<MyPlacesRows>)
        fun openAddressSummary(addressWrapper: AddressWrapper)
        fun openSearchAddress(addressType: AddressType)
        fun progressLoading(loading: Boolean)
    }

}
