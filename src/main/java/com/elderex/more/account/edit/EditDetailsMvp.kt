/*
 * Contract the edit-details presenter uses to drive its screen: close it or mark each invalid
 * field.
 */
package com.elderex.more.account.edit

import com.elderex.baseapp.arch.BaseMvp

interface EditDetailsMvp {
    interface View : BaseMvp.View {
        fun closeEditDetails()
        fun showFirstNameError()
        fun showLastNameError()
        fun showMobileNoError()
    }

}
