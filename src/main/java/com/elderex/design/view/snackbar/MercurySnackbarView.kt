package com.elderex.design.view.snackbar

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.google.android.material.snackbar.ContentViewCallback
import com.elderex.design.R
import com.elderex.design.databinding.ViewMercurySnackbarBinding

/**
 * Mercury Snackbar View used inside a [MercurySnackbar] to set the layout and behaviors.
 *
 * Do not use this class directly unless you need more special customization.
 * Use [MercurySnackbar.Companion.make] instead to create directly a snackbar.
 */
internal class MercurySnackbarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), ContentViewCallback {

    /**
     * Inflating with this as parent attaches the layout directly, so this ConstraintLayout is its
     * root.
     */
    private val binding = ViewMercurySnackbarBinding.inflate(
        LayoutInflater.from(context),
        this,
    )

    /**
     * INFO is the default when setType is never called, and it drives the drawable state.
     */
    private var type: MercurySnackbarType = MercurySnackbarType.INFO

    private var onCloseListener: (() -> Unit)? = null
    /**
     * Nothing in this class sets this listener, so the primary button does nothing unless it is
     * assigned.
     */
    private var onActionListener: (() -> Unit)? = null

    /**
     * Sets the type of the snackbar.
     */
    fun setType(type: MercurySnackbarType) = apply {
        this.type = type

        // Each type sets both the icon and its tint, so switching type never leaves a stale color.
        when (type) {
            MercurySnackbarType.INFO -> {
                binding.ivSnackbar.setImageResource(R.drawable.mercury_ic_info)
                binding.ivSnackbar.setColorFilter(context.getColor(R.color.brand_01_tint_75))
            }

            MercurySnackbarType.SUCCESS -> {
                binding.ivSnackbar.setImageResource(R.drawable.mercury_ic_tick_circle)
                binding.ivSnackbar.setColorFilter(context.getColor(R.color.brand_01))
            }

            MercurySnackbarType.WARNING -> {
                binding.ivSnackbar.setImageResource(R.drawable.mercury_ic_warning)
                binding.ivSnackbar.setColorFilter(context.getColor(R.color.ui_warning))
            }

            MercurySnackbarType.ERROR -> {
                binding.ivSnackbar.setImageResource(R.drawable.mercury_ic_error)
                binding.ivSnackbar.setColorFilter(context.getColor(R.color.ui_error))
            }
        }

        // Needed so onCreateDrawableState runs again and the background picks up the state for the
        // new type.
        refreshDrawableState()
    }

    /**
     * Sets the title of the snackbar.
     *
     * @param title is the text to display as the title of the snackbar.
     * @return the instance of the snackbar view.
     */
    fun setTitle(title: String?): MercurySnackbarView = apply {
        binding.tvSnackbarTitle.text = title
    }

    /**
     * Sets the title of the snackbar.
     *
     * @param textId is the id of the text to display as the title of the snackbar.
     * @return the instance of the snackbar view.
     */
    fun setTitle(@StringRes textId: Int): MercurySnackbarView = apply {
        binding.tvSnackbarTitle.setText(textId)
    }

    /**
     * Sets the message of the snackbar.
     *
     * @param message is the id of the text to display as the message of the snackbar.
     * @return the instance of the snackbar view.
     */
    fun setMessage(@StringRes message: Int): MercurySnackbarView = apply {
        binding.tvSnackbarMessage.setText(message)
    }

    init {
        // Only bottom padding is added; the sides come from the parent snackbar padding.
        setPadding(0, 0, 0, resources.getDimension(R.dimen.padding_small).toInt())
        background = ContextCompat.getDrawable(context, R.drawable.bg_mercury_snackbar)

        binding.btnSnackbarClose.setOnClickListener {
            onCloseListener?.invoke()
        }
        binding.btnSnackbarPrimary.setOnClickListener {
            onActionListener?.invoke()
        }
    }

    companion object {
        private val STATE_SUCCESS = intArrayOf(R.attr.msv_state_success)
        private val STATE_WARNING = intArrayOf(R.attr.msv_state_warning)
        private val STATE_ERROR = intArrayOf(R.attr.msv_state_error)
    }

    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        // Four extra slots are reserved though at most one custom state is merged, so
        // mergeDrawableStates has room.
        val drawableState = super.onCreateDrawableState(extraSpace + 4)

        return drawableState.apply {
            when(type) {
                // INFO uses the success state, so both types draw the same state-based background.
                MercurySnackbarType.INFO ->
                    View.mergeDrawableStates(this, STATE_SUCCESS)
                MercurySnackbarType.SUCCESS ->
                    View.mergeDrawableStates(this, STATE_SUCCESS)
                MercurySnackbarType.WARNING ->
                    View.mergeDrawableStates(this, STATE_WARNING)
                MercurySnackbarType.ERROR ->
                    View.mergeDrawableStates(this, STATE_ERROR)
            }
        }
    }

    /**
     * Buttons become clickable as the bar animates in and stop being clickable as it animates out,
     * so a tap on a leaving bar cannot fire close or action again.
     */
    override fun animateContentIn(delay: Int, duration: Int) {
        binding.btnSnackbarClose.isClickable = true
        binding.btnSnackbarPrimary.isClickable = true
    }

    override fun animateContentOut(delay: Int, duration: Int) {
        binding.btnSnackbarClose.isClickable = false
        binding.btnSnackbarPrimary.isClickable = false
    }

    fun setOnCloseListener(onCloseListener: () -> Unit): MercurySnackbarView = apply {
        this.onCloseListener = onCloseListener
    }
}
