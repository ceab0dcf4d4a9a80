/*
 * Contract the main screen's presenter drives: notification and error dialogs, tab switches with
 * optional deep-link targets, page opens and app restarts.
 */
package com.elderex.hercules.ui.main

import com.elderex.baseapp.arch.BaseMvp
import com.elderex.baseapp.utils.deeplink.DeepLinkData

interface MainMvp {
    interface View : BaseMvp.View {
        fun showImiDialog(onComplete: (Boolean) -> Unit)
        fun showErrorDialog()
        fun changeTab(position: Int, wasSelected: Boolean, deepLinkTarget: String? = null, deepLinkData: DeepLinkData? = null)
        fun restartApp()
        fun openPage(pageNo:Int, deepLinkTarget: String)
    }
}
