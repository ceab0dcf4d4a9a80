/*
 * Custom layout that inflates the signature layout into itself and starts loading the signature as
 * soon as it is built. It then fills itself from the presenter's callbacks. On success it shows
 * the signee name (hidden when null) and the bitmap, and hides the loading view. On error it hides
 * the name, the content and the loading view.
 */
package com.elderex.tracking.ui.tracking.detail.views.signature

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.widget.LinearLayout

import androidx.core.view.isVisible

import com.elderex.hercules.data.model.SignatureDetails
import com.elderex.tracking.databinding.ViewPointSignatureBinding

/**
 * The constructor takes url and postcode, so this view cannot be inflated from XML, and the lint
 * warning for that is suppressed.
 */
@SuppressLint("ViewConstructor")
class SignatureView(
    context: Context,
    url: String,
    postcode: String
) : LinearLayout(context), SignatureMvp.View {

    /**
     * Built lazily on first use, which is the onCreate call in init, so the presenter is created
     * only after binding is set.
     */
    private val presenter by lazy { SignaturePresenter(this) }
    var binding: ViewPointSignatureBinding?

    init {
        // Set up view
        binding = ViewPointSignatureBinding.inflate(LayoutInflater.from(context), this)

        presenter.onCreate(url, postcode)
    }

    override fun showSignature(details: SignatureDetails) {
        details.name?.let { name ->
            binding?.pointSignee?.text = name
        } ?: run {
            binding?.pointSignee?.isVisible = false
        }

        // Runs after both branches, so a null name also sets the signee text to null.
        binding?.pointSignee?.text = details.name
        binding?.pointSignature?.setImageBitmap(details.bitmap)

        binding?.pointSignatureContent?.isVisible = true
        binding?.pointSignatureLoading?.isVisible = false
    }

    override fun showError() {
        binding?.pointSignee?.isVisible = false
        binding?.pointSignatureContent?.isVisible = false
        binding?.pointSignatureLoading?.isVisible = false
    }
}
