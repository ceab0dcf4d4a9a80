/*
 * Locked screen view contract; it adds nothing to the base view.
 */
package com.elderex.login.ui.login.locked

import com.elderex.baseapp.arch.BaseMvp

interface LockedMvp {
    interface View : BaseMvp.View
}
