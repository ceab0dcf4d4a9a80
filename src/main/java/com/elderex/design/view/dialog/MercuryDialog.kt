/*
 * Shows an overlay dialog fragment with an optional image, title, HTML body, clickable extra text
 * and up to two buttons. Builder collects the caller's values and fills type-specific defaults
 * into any text that is still null. It then decides whether the dialog is cancelable and passes
 * everything to newInstance. newInstance puts the display values into the arguments bundle and the
 * click callbacks straight into fields. onCreateView reads the bundle back to show or hide each
 * view and then wires the clicks, with each button running its callback before dismissing. Every
 * dismissal, whichever way it happens, ends in onDismiss and the dismiss callback.
 */
package com.elderex.design.view.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.text.HtmlCompat
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.elderex.design.R
import com.elderex.design.databinding.ViewMercuryDialogBinding

class MercuryDialog : DialogFragment() {

    private var _binding: ViewMercuryDialogBinding? = null
    /**
     * Non-null only between onCreateView and onDestroyView; reading it outside that window throws
     * a NullPointerException.
     */
    private val binding get() = _binding!!

    /**
     * Callbacks live in plain fields rather than in the arguments, so a dialog the FragmentManager
     * recreates after a configuration change or process death has them all null, and its buttons
     * then only dismiss.
     */
    private var extraTextListener: (() -> Unit)? = null
    private var primaryButtonListener: (() -> Unit)? = null
    private var secondaryButtonListener: (() -> Unit)? = null
    private var onCloseListener: (() -> Unit)? = null
    private var onDismissListener: (() -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run before the dialog itself is created, which happens after onCreate,
        // so the overlay theme is applied here.
        setStyle(STYLE_NORMAL, R.style.MercuryOverlayDialogTheme)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding = ViewMercuryDialogBinding.inflate(LayoutInflater.from(requireContext())).also { _binding = it }

        /** Set image */
        val image = arguments?.getInt(IMAGE)
        image?.let { binding.ivMercuryDialog.setImageResource(it) }

        /** Set title */
        val title = arguments?.getString(TITLE)
        binding.tvMercuryDialogTitle.apply {
            text = title
            // A Builder string setter given null stores "", which skips the type default and ends
            // up hidden here; e.g. setTitle(null) on an ERROR builder hides the title instead of
            // showing the error title.
            isVisible = title.isNullOrEmpty().not()
        }

        /** Set body text */
        arguments?.getString(MESSAGE).also {
            binding.tvMercuryDialogBody.apply {
                // The body uses compact HTML mode; a null message is rendered as empty text and
                // the view is hidden just below.
                setText(
                    HtmlCompat.fromHtml(if (it != null) it else "", HtmlCompat.FROM_HTML_MODE_COMPACT),
                    TextView.BufferType.SPANNABLE
                )
                isVisible = it.isNullOrEmpty().not()
            }
        }

        /** Set extra text */
        val extraText = arguments?.getString(EXTRA_TEXT)
        binding.tvMercuryDialogExtra.apply {
            // Legacy mode, unlike the body's compact mode, puts blank lines between block-level
            // HTML elements.
            text = extraText?.let { HtmlCompat.fromHtml(it, HtmlCompat.FROM_HTML_MODE_LEGACY) }
            // A missing size is read back as 0, so only apply a size that was actually provided
            arguments?.getInt(EXTRA_TEXT_SIZE)?.takeIf { it != 0 }?.let {
                setTextSize(TypedValue.COMPLEX_UNIT_SP, it.toFloat())
                // The brand color is applied only together with a custom size, so extra text
                // without a size keeps the layout's color.
                setTextColor(resources.getColor(R.color.brand_02, null))
            }
            visibility = if (extraText.isNullOrEmpty()) View.GONE else View.VISIBLE
        }

        // Absent keys read false; newInstance always stores this flag, taking the Builder's
        // default of false.
        val showChevron = arguments?.getBoolean(SHOW_CHEVRON)

        /** Set primary button */
        val primaryButtonText = arguments?.getString(PRIMARY_BUTTON_TEXT)
        // Empty or missing text leaves the primary button's visibility as the layout sets it.
        if (primaryButtonText.isNullOrEmpty().not()) {
            binding.btnMercuryDialogPrimary.apply {
                visibility = View.VISIBLE
                text = primaryButtonText
                // Removes the press elevation animation the button style would otherwise run.
                stateListAnimator = null

                /** Remove compound drawables when Show Chevron is enabled */
                if (showChevron == true) {
                    // Chevron mode wins over any drawable: with showChevron true,
                    // primaryButtonDrawable is ignored.
                    setCompoundDrawables(null, null, null, null)
                } else {

                    /** Set the drawable if provided */
                    arguments?.getInt(PRIMARY_BUTTON_DRAWABLE)?.let {
                        // 0 means no drawable was stored; the icon goes in the right-hand compound
                        // slot.
                        if (it != 0) {
                            setCompoundDrawablesWithIntrinsicBounds(
                                null,
                                null,
                                ContextCompat.getDrawable(requireContext(), it),
                                null
                            )
                        }
                    }
                }
            }
        }

        /** Set secondary button */
        val secondaryButtonText = arguments?.getString(SECONDARY_BUTTON_TEXT)
        if (secondaryButtonText.isNullOrEmpty().not()) {
            binding.btnMercuryDialogSecondary.apply {
                visibility = View.VISIBLE
                text = secondaryButtonText
                stateListAnimator = null
            }
        } else {

            /** Remove the secondary button drawables if Show Chevron is enabled */
            showChevron?.let {
                // Only this no-text branch clears drawables; a visible secondary button keeps
                // whatever the layout gives it, even with showChevron set.
                if (it) {
                    binding.btnMercuryDialogSecondary.setCompoundDrawables(null, null, null, null)
                }
            }
        }

        // Must run after the views are set up, because it reads binding.
        setListeners()

        return binding.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs after every dismissal path (the three buttons, a root tap, back press or a direct
        // dismiss call), so it always fires after the button callbacks.
        onDismissListener?.invoke()
    }

    override fun onDestroyView() {
        // Cleared before super so the fragment no longer holds the destroyed view tree.
        _binding = null
        super.onDestroyView()
    }

    private fun setListeners() {
        binding.apply {
            tvMercuryDialogExtra.setOnClickListener { extraTextListener?.invoke() }
            // The Builder never assigns its own onCloseListener, so it always passes the secondary
            // button's callback here, and tapping close runs the same code as tapping the
            // secondary button.
            btnMercuryDialogClose.setOnClickListener {
                onCloseListener?.invoke()
                dismiss()
            }
            btnMercuryDialogPrimary.setOnClickListener {
                primaryButtonListener?.invoke()
                dismiss()
            }
            btnMercuryDialogSecondary.setOnClickListener {
                secondaryButtonListener?.invoke()
                dismiss()
            }
            root.setOnClickListener {
                // A tap outside the content dismisses only when the dialog is cancelable; error
                // types are built non-cancelable, so they close only through a button or the back
                // handling of the dialog itself.
                if (isCancelable) {
                    dismiss()
                }
            }
            // Makes the content clickable so its clicks don't reach the root and close the dialog
            vgMercuryDialog.setOnClickListener(null)
        }
    }

    /**
     * Setters only record values, and nothing is resolved until build, where the type defaults
     * fill the fields that are still null. The string-resource overloads store null when context
     * is null; the default that then fills that null also needs context, so it stays null.
     */
    class Builder(
        private val context: Context?,
        private val type: MercuryDialogType
    ) {
        private var image: Int? = null
        private var title: String? = null
        private var message: String? = null
        private var extraText: String? = null
        private var primaryButtonText: String? = null
        private var primaryButtonDrawable: Int? = null
        private var secondaryButtonText: String? = null
        private var primaryButtonListener: (() -> Unit)? = null
        private var secondaryButtonListener: (() -> Unit)? = null
        private var extraTextListener: (() -> Unit)? = null
        private var onCloseListener: (() -> Unit)? = null
        private var onDismissListener: (() -> Unit)? = null
        private var showChevron: Boolean = false
        private var extraTextSize: Int? = null

        fun setImage(@DrawableRes resId: Int): Builder {
            this.image = resId
            return this
        }

        fun setTitle(@StringRes textId: Int): Builder {
            this.title = context?.getString(textId)
            return this
        }

        fun setTitle(title: String?): Builder {
            this.title = title.orEmpty()
            return this
        }

        fun setMessage(@StringRes textId: Int): Builder {
            this.message = context?.getString(textId)
            return this
        }

        fun setMessage(message: String?): Builder {
            this.message = message.orEmpty()
            return this
        }

        fun setExtraText(@StringRes textId: Int): Builder {
            this.extraText = context?.getString(textId)
            return this
        }

        fun setExtraText(extraText: String?): Builder {
            this.extraText = extraText.orEmpty()
            return this
        }

        fun setPrimaryButton(@StringRes textId: Int, listener: (() -> Unit)? = null): Builder {
            this.primaryButtonText = context?.getString(textId)
            this.primaryButtonListener = listener
            return this
        }

        fun setPrimaryButton(text: String?, listener: (() -> Unit)?): Builder {
            // A null text becomes "", which blocks the OK or Continue default and hides the
            // primary button.
            this.primaryButtonText = text.orEmpty()
            this.primaryButtonListener = listener
            return this
        }

        /**
         * Changes only the callback, keeping any text already set or letting the type default
         * supply it.
         */
        fun setOnPrimaryButtonListener(listener: () -> Unit): Builder {
            this.primaryButtonListener = listener
            return this
        }

        fun setSecondaryButton(
            @StringRes textId: Int,
            listener: (() -> Unit)? = null
        ): Builder {
            this.secondaryButtonText = context?.getString(textId)
            this.secondaryButtonListener = listener
            return this
        }

        fun setOnExtraTextListener(listener: (() -> Unit)?): Builder {
            this.extraTextListener = listener
            return this
        }

        fun setOnDismissListener(listener: (() -> Unit)?): Builder {
            this.onDismissListener = listener
            return this
        }

        fun setShowChevron(show: Boolean): Builder {
            this.showChevron = show
            return this
        }

        fun setExtraTextSize(extraTextSize: Int?): Builder {
            this.extraTextSize = extraTextSize
            return this
        }

        private fun isErrorDialog(): Boolean {

            // Returns true for ERROR, ERROR_FULFILL_REQUEST, ERROR_NETWORK_CONNECTION,
            // ERROR_NOT_CANCELABLE and VERIFICATION_ERROR, and for any enum value that is not
            // listed in the false branch.
            return when (type) {
                MercuryDialogType.SUCCESS,
                MercuryDialogType.LOGOUT,
                MercuryDialogType.PERMISSION,
                MercuryDialogType.NONE -> false
                else -> true
            }
        }

        private fun configureDialogType(): MercuryDialog {

            // Each branch first runs its defaults function for its effect on the Builder fields;
            // let then discards the Unit result and yields the cancel flag.
            var isCancelable = when (type) {
                MercuryDialogType.SUCCESS -> successDialog().let { true }
                MercuryDialogType.LOGOUT -> logoutDialog().let { true }
                MercuryDialogType.PERMISSION -> permissionDialog().let { false }
                MercuryDialogType.ERROR -> errorDialog().let { true }
                MercuryDialogType.ERROR_FULFILL_REQUEST -> errorRequestDialog().let { true }
                MercuryDialogType.ERROR_NETWORK_CONNECTION -> errorNetworkConnectionDialog().let { true }
                MercuryDialogType.ERROR_NOT_CANCELABLE -> errorDialog().let { false }
                MercuryDialogType.VERIFICATION_ERROR -> verificationErrorDialog().let { true }
                else -> true
            }
            // Every type that isErrorDialog reports comes out false here. Only the values for
            // SUCCESS, LOGOUT, PERMISSION and NONE (true, true, false, true) reach the dialog.
            isCancelable = if (isErrorDialog()) false else isCancelable

            return newInstance(
                image = image,
                title = title,
                message = message,
                extraText = extraText,
                extraTextListener = extraTextListener,
                primaryButtonText = primaryButtonText,
                primaryButtonDrawable = primaryButtonDrawable,
                secondaryButtonText = secondaryButtonText,
                primaryButtonListener = primaryButtonListener,
                secondaryButtonListener = secondaryButtonListener,
                onCloseListener = onCloseListener ?: secondaryButtonListener,
                onDismissListener = onDismissListener,
                showChevron = showChevron,
                extraTextSize = extraTextSize
            ).also { it.setCancelable(isCancelable) }
        }

        private fun errorDialog() {
            // The image is assigned outright in every defaults function, replacing any setImage
            // value, while the texts use ?: so caller values win.
            image = R.drawable.mercury_ic_general_dialog
            title = title ?: context?.getString(R.string.dialog_error_title)
            message = message ?: context?.getString(R.string.dialog_please_try_again)
            primaryButtonText = primaryButtonText ?: context?.getString(R.string.dialog_ok)
        }

        private fun errorRequestDialog() {
            // Set before errorDialog runs so that this message, and not the generic retry message,
            // fills a null message.
            message = message ?: context?.getString(R.string.dialog_fulfill_request_error)
            errorDialog()
        }

        private fun errorNetworkConnectionDialog() {
            image = R.drawable.mercury_ic_general_dialog
            title = title ?: context?.getString(R.string.dialog_no_network_title)
            message = message ?: context?.getString(R.string.dialog_no_network_message)
            primaryButtonText = primaryButtonText ?: context?.getString(R.string.dialog_close)
        }

        private fun successDialog() {
            image = R.drawable.mercury_ic_general_tick_dialog
            title = title ?: context?.getString(R.string.dialog_success_title)
            primaryButtonText = primaryButtonText ?: context?.getString(R.string.dialog_continue)
        }

        private fun logoutDialog() {
            image = R.drawable.mercury_ic_general_dialog
            title = title ?: context?.getString(R.string.dialog_logout_title)
            message = message ?: context?.getString(R.string.dialog_logout_message)
            primaryButtonText = primaryButtonText ?: context?.getString(R.string.dialog_log_out)
            secondaryButtonText = secondaryButtonText ?: context?.getString(R.string.dialog_cancel)
        }

        private fun permissionDialog() {
            image = R.drawable.mercury_ic_general_dialog
            primaryButtonText = primaryButtonText ?: context?.getString(R.string.dialog_ok)
        }

        private fun verificationErrorDialog() {
            image = R.drawable.mercury_ic_general_dialog
            // The only source of a primary drawable; it is shown on the button's right unless
            // showChevron is set.
            primaryButtonDrawable = R.drawable.mercury_website_navigation_icon
        }

        /**
         * Defaults are written into the Builder itself, so later builds see them as caller values;
         * because they only fill nulls, repeated builds give the same result.
         */
        fun build(): MercuryDialog = configureDialogType()

        fun show(fragmentManager: FragmentManager, tag: String? = null) {
            val dialog = this.build()
            // DialogFragment.show commits normally, so calling it after the host has saved its
            // state throws IllegalStateException.
            dialog.show(fragmentManager, tag)
        }

        fun showAllowingStateLoss(manager: FragmentManager, tag: String? = null) {
            // Avoids that exception after state is saved, at the cost that the added dialog can be
            // lost if that saved state is later restored.
            manager
                .beginTransaction()
                .add(this.build(), tag)
                .commitAllowingStateLoss()
        }
    }

    companion object {

        @SuppressLint("ResourceType")
        private fun newInstance(
            @DrawableRes image: Int? = null,
            title: String? = null,
            message: String? = null,
            extraText: String? = null,
            extraTextListener: (() -> Unit)? = null,
            primaryButtonText: String? = null,
            primaryButtonDrawable: Int? = null,
            secondaryButtonText: String? = null,
            primaryButtonListener: (() -> Unit)? = null,
            secondaryButtonListener: (() -> Unit)? = null,
            onCloseListener: (() -> Unit)? = null,
            onDismissListener: (() -> Unit)? = null,
            showChevron: Boolean,
            extraTextSize: Int?
        ): MercuryDialog {

            val fragment = MercuryDialog()
            // Null values are stored as null entries, and getInt reads them back as 0; this is why
            // the view treats 0 as no size and no drawable.
            val bundle = bundleOf(
                IMAGE to image,
                TITLE to title,
                MESSAGE to message,
                EXTRA_TEXT to extraText,
                PRIMARY_BUTTON_TEXT to primaryButtonText,
                PRIMARY_BUTTON_DRAWABLE to primaryButtonDrawable,
                SECONDARY_BUTTON_TEXT to secondaryButtonText,
                SHOW_CHEVRON to showChevron,
                EXTRA_TEXT_SIZE to extraTextSize
            )
            fragment.arguments = bundle
            fragment.extraTextListener = extraTextListener
            fragment.primaryButtonListener = primaryButtonListener
            fragment.secondaryButtonListener = secondaryButtonListener
            fragment.onCloseListener = onCloseListener
            fragment.onDismissListener = onDismissListener

            return fragment
        }

        /**
         * Bundle keys shared by newInstance and onCreateView; each key must match on both sides.
         */
        private const val IMAGE: String = "image.int"
        private const val TITLE: String = "title.string"
        private const val MESSAGE: String = "message.string"
        private const val EXTRA_TEXT: String = "extra_text.string"
        private const val PRIMARY_BUTTON_TEXT: String = "primary_button_text.string"
        private const val SECONDARY_BUTTON_TEXT: String = "secondary_button_text.string"
        private const val PRIMARY_BUTTON_DRAWABLE: String = "primary_button.drawable"
        private const val SHOW_CHEVRON: String = "show_chevron_text"
        private const val EXTRA_TEXT_SIZE: String = "extra_text_size.int"
    }

}
