/*
 * Defines the contracts shared by screens. A presenter takes config updates and is torn down with
 * onDestroy. A view exposes its context and fragment manager, which lets the default methods show
 * error dialogs.
 */
package com.elderex.baseapp.arch

import android.content.Context
import androidx.fragment.app.FragmentManager
import com.elderex.baseapp.utils.StringResolver
import com.elderex.baseapp.utils.urlhelper.UrlHelper
import com.elderex.config.Config
import com.elderex.design.view.dialog.MercuryDialog
import com.elderex.design.view.dialog.MercuryDialogType
import com.elderex.hercules.arch.DataModule

interface BaseMvp {
    interface Presenter {
        fun update(config: Config, section: UrlHelper.AppSection? = null)
        fun onDestroy()
    }

    interface View: StringResolver {
        override fun getContext(): Context?

        fun fragmentManager(): FragmentManager

        fun finish()

        fun finishWithSuccess()

        /**
         * Connectivity is checked first, so when offline the no-network dialog replaces whatever
         * showError does. By default showError shows the generic request-failure dialog.
         */
        fun handleError(showError: () -> Unit = { showGenericErrorMsg() }) {
            if (isConnected()) {
                showError.invoke()
            } else {
                showNoNetworkErrorMsg()
            }
        }

        fun showNoNetworkErrorMsg() {
            MercuryDialog.Builder(getContext(), MercuryDialogType.ERROR_NETWORK_CONNECTION)
                .setShowChevron(true).show(fragmentManager())
        }

        fun showGenericErrorMsg() {
            MercuryDialog.Builder(getContext(), MercuryDialogType.ERROR_FULFILL_REQUEST)
                .setShowChevron(true).show(fragmentManager())
        }

        fun isConnected(): Boolean = DataModule.rxConnectivity.isConnected
    }

}
