/*
 * View contract for the parcel lists screen; it adds nothing to the base view.
 */
package com.elderex.sending.ui.parcelLists

import com.elderex.baseapp.arch.BaseMvp

interface ParcelListsMvp {
    interface View : BaseMvp.View
}
