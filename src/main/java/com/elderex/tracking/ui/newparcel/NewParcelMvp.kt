/*
 * Contract through which the presenter hands loaded parcels to the fragment.
 */
package com.elderex.tracking.ui.newparcel

import com.elderex.baseapp.arch.BaseMvp
import com.elderex.hercules.data.model.Parcel

interface NewParcelMvp {
    interface View : BaseMvp.View {
        fun showParcels(parcels: List<Parcel>)
    }
}
