/*
 * Startup screen's view contract; adds nothing to BaseMvp.View.
 */
package com.elderex.hercules.ui.startup

import com.elderex.baseapp.arch.BaseMvp

interface StartupMvp {

    interface View : BaseMvp.View {
    }

}
