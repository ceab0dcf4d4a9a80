/*
 * Contract for the starting screen: the presenter calls exactly one of these to send the user
 * onward.
 */
package com.elderex.returns.ui.returning

import com.elderex.baseapp.arch.BaseMvp
import com.elderex.hercules.data.model.ReturnsLabelDetails

interface ReturnsStartingMvp {
    interface View : BaseMvp.View {
        fun toConfirmationFragment(returnDetails: ReturnsLabelDetails)
        fun toReturnsPagerContainerFragment()
    }
}
