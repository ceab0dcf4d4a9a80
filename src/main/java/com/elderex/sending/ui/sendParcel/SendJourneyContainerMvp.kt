/*
 * Defines the view contract that the journey presenter drives.
 */
package com.elderex.sending.ui.sendParcel

import com.elderex.baseapp.arch.BaseMvp

interface SendJourneyContainerMvp {

    interface View : BaseMvp.View {

        fun updatePrice(cost: Double)

    }

}
