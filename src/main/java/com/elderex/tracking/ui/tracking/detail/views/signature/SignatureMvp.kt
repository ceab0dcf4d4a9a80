/*
 * Declares the two callbacks a signature view answers: one with loaded signature details and one
 * for failure.
 */
package com.elderex.tracking.ui.tracking.detail.views.signature

import com.elderex.hercules.data.model.SignatureDetails

/**
 * MVP pattern Views.
 */
interface SignatureMvp {
    interface View {
        fun showSignature(details: SignatureDetails)

        fun showError()
    }
}
