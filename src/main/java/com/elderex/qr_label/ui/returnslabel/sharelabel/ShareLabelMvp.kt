/*
 * Contract the share-label presenter drives: it wires click listeners, then shares or prints a
 * label file.
 */
package com.elderex.qr_label.ui.returnslabel.sharelabel

import com.elderex.baseapp.arch.BaseMvp
import java.io.File

interface ShareLabelMvp {

    interface View : BaseMvp.View {

        fun setOnClickListeners()

        fun shareLabelFile(file: File)

        fun printLabelFile(file: File, mode: ShareLabelBottomDialogFragment.Companion.Mode)
    }

}
