/*
 * Contract the edit-account presenter uses to flag invalid fields and to close the screen after
 * saving.
 */
package com.elderex.more.account.edit

import com.elderex.baseapp.arch.BaseMvp

interface AccountEditMvp {

    interface View : BaseMvp.View {

        fun closeEditDetails()

        fun showFirstNameError()

        fun showLastNameError()

        fun showMobileNoError()
    }
}
