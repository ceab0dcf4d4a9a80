/*
 * Contract the deep-link presenter drives: show a confirmation dialog, open the guest flow or main
 * screen with the link, or close.
 */
package com.elderex.hercules.deeplink

import android.net.Uri
import com.elderex.baseapp.arch.BaseMvp
import com.elderex.hercules.data.model.StartUpMode

interface DeepLinkMvp {

    interface View : BaseMvp.View {

        fun showDeepLinkDialog(resource: DialogResources)

        fun startGuestFlow(deeplink: String, startUpMode: StartUpMode)

        fun startMainActivity(deeplink: Uri?)

        fun dismiss()

    }

}
