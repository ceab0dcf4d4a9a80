/*
 * Passes share and print clicks to its view, and prints using the mode that onCreated stored.
 */
package com.elderex.qr_label.ui.returnslabel.sharelabel

import com.elderex.baseapp.arch.BaseMvp
import com.elderex.baseapp.arch.BasePresenter
import java.io.File

class ShareLabelPresenter(view: ShareLabelMvp.View) :
    BasePresenter<ShareLabelMvp.View>(view), BaseMvp.Presenter {

    /**
     * This is set only in onCreated, so calling onPrintClicked before onCreated throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mode: ShareLabelBottomDialogFragment.Companion.Mode

    fun onCreated(mode: ShareLabelBottomDialogFragment.Companion.Mode) {
        this.mode = mode
        view?.setOnClickListeners()
    }

    fun onShareClicked(file: File) {
        // Because view is accessed with ?., each call is skipped silently when the presenter holds
        // no view.
        view?.shareLabelFile(file)
    }

    fun onPrintClicked(file: File) {
        view?.printLabelFile(file, mode)
    }

}
