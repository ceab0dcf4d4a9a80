/*
 * Declares the help screen's view contract, which adds nothing to the base view.
 */
package com.elderex.sending.ui.video.help

import com.elderex.baseapp.arch.BaseMvp

interface VideoHelpMvp {
    interface View : BaseMvp.View
}
