/*
 * Custom ConstraintLayout that inflates its layout through view binding during construction and
 * attaches it to itself. It exposes the binding so that ParcelVideoAdapter can attach a click
 * listener to its container.
 */
package com.elderex.hermesplay.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.elderex.hermesplay.databinding.ElementParcelC2cVideoBinding

class ParcelC2CVideoView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Assigned in init, so it is set before any caller can read it.
     */
    var binding: ElementParcelC2cVideoBinding

    init {
        binding =
            ElementParcelC2cVideoBinding.inflate(
                LayoutInflater.from(context),
                this,
                true
            )
    }
}
