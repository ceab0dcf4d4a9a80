package com.elderex.design.view.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.text.HtmlCompat
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import com.elderex.design.databinding.ViewMercuryBottomSheetDialogBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Bottom sheet with an optional image, title, message, custom content, primary button and an extra
 * section (title, message and a secondary button). Setters chain and may be called before the sheet
 * is shown; once its view exists they apply at once. Subclasses inflate their own content before
 * calling super.onCreateView and hand it over in configureDialog.
 */
open class MercuryBottomSheetDialog : BottomSheetDialogFragment() {

    /**
     * Non-null only between onCreateView and onDestroyView. applyState returns early while it is
     * null, so setters called before the sheet is shown only record their values.
     */
    private var _sheetBinding: ViewMercuryBottomSheetDialogBinding? = null

    @DrawableRes
    private var image: Int? = null
    @StringRes
    private var title: Int? = null
    @StringRes
    private var message: Int? = null
    private var messageArgs: Array<out Any> = emptyArray()
    @StringRes
    private var primaryButtonText: Int? = null
    private var primaryButtonEnabled = true
    private var closeButtonVisible = true
    private var aboveKeyboard = false
    private var extra: DialogExtra? = null
    private var primaryButtonListener: (() -> Unit)? = null
    private var onCloseListener: (() -> Unit)? = null
    private var onDismissListener: (() -> Unit)? = null

    /**
     * Every assignment re-applies state, so a view handed over after the sheet is shown still
     * lands in the content slot.
     */
    var contentView: View? = null
        /**
         * The JVM name keeps this setter from clashing with setContentView(View?) below, which
         * takes the same parameter.
         */
        @JvmName("assignContentView")
        set(value) {
            field = value
            applyState()
        }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The binding must be assigned before configureDialog, because applyState reads it and
        // does nothing while it is null.
        _sheetBinding = ViewMercuryBottomSheetDialogBinding.inflate(inflater, container, false)
        configureDialog()
        setListeners()
        return _sheetBinding?.root
    }

    override fun onStart() {
        super.onStart()
        // Only a BottomSheetDialog has a behaviour to configure. Any other dialog keeps its
        // defaults.
        val sheet = dialog as? BottomSheetDialog ?: return
        sheet.behavior.isDraggable = !isDisableSwipe()
        // aboveKeyboard is read only here, so setDialogAboveKeyBoard must be called before the
        // sheet starts.
        if (aboveKeyboard) {
            sheet.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
            // skipCollapsed stops the sheet from resting half open when dragged down, so with the
            // resize mode it stays fully expanded over the keyboard.
            sheet.behavior.skipCollapsed = true
            sheet.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    override fun onDestroyView() {
        // Detaches contentView from the old container before the binding is dropped, so the next
        // onCreateView can add the same view again.
        _sheetBinding?.vgMercuryBottomDialogContent?.removeAllViews()
        _sheetBinding = null
        super.onDestroyView()
    }

    /** Applies what the setters hold to the sheet's views. */
    protected open fun configureDialog() {
        applyState()
    }

    protected open fun setListeners() {
        val binding = _sheetBinding ?: return
        // The button's own listener runs first. dismiss() then triggers onDismiss, so a close tap
        // fires both onCloseListener and onDismissListener.
        binding.btnMercuryBottomDialogClose.setOnClickListener {
            onCloseListener?.invoke()
            dismiss()
        }
        binding.btnMercuryBottomDialogPrimary.setOnClickListener {
            primaryButtonListener?.invoke()
            dismiss()
        }
        binding.btnMercuryBottomDialogSecondary.setOnClickListener {
            extra?.buttonListener?.invoke()
            dismiss()
        }
    }

    /** A sheet that returns true can't be dragged down to close. */
    protected open fun isDisableSwipe(): Boolean = false

    fun setImage(@DrawableRes resId: Int?): MercuryBottomSheetDialog = apply {
        image = resId
        applyState()
    }

    fun setTitle(@StringRes resId: Int): MercuryBottomSheetDialog = apply {
        title = resId
        applyState()
    }

    fun setMessage(@StringRes resId: Int, vararg formatArgs: Any): MercuryBottomSheetDialog = apply {
        message = resId
        messageArgs = formatArgs
        applyState()
    }

    /** A null text hides the primary button. */
    fun setPrimaryButton(@StringRes resId: Int?, listener: (() -> Unit)? = null): MercuryBottomSheetDialog = apply {
        primaryButtonText = resId
        primaryButtonListener = listener
        applyState()
    }

    /**
     * Nothing is re-applied here, because the listener is only read when the button is clicked.
     */
    fun setOnPrimaryButtonListener(listener: () -> Unit): MercuryBottomSheetDialog = apply {
        primaryButtonListener = listener
    }

    fun setOnCloseListener(listener: () -> Unit): MercuryBottomSheetDialog = apply {
        onCloseListener = listener
    }

    fun setOnDismissListener(listener: () -> Unit): MercuryBottomSheetDialog = apply {
        onDismissListener = listener
    }

    override fun onDismiss(dialog: DialogInterface) {
        // This runs for every way of closing the sheet, including the button taps above, after
        // their own listeners.
        super.onDismiss(dialog)
        onDismissListener?.invoke()
    }

    fun setExtra(extra: DialogExtra?): MercuryBottomSheetDialog = apply {
        this.extra = extra
        applyState()
    }

    fun setContentView(view: View?): MercuryBottomSheetDialog = apply {
        contentView = view
    }

    /**
     * Returns Unit, so unlike the other setters it can't be chained.
     */
    fun isPrimaryButtonEnabled(enabled: Boolean) {
        primaryButtonEnabled = enabled
        applyState()
    }

    fun isCloseButtonVisible(visible: Boolean) {
        closeButtonVisible = visible
        applyState()
    }

    /** Keeps the sheet fully open and above the soft keyboard. */
    fun setDialogAboveKeyBoard() {
        // Once set, this can't be turned off for this instance.
        aboveKeyboard = true
    }

    fun showAllowingStateLoss(manager: FragmentManager, tag: String? = null) {
        // The add can still commit after the host's state is saved, but it may then not survive an
        // activity restore.
        manager.beginTransaction().add(this, tag).commitAllowingStateLoss()
    }

    private fun applyState() {
        val binding = _sheetBinding ?: return
        with(binding) {
            btnMercuryBottomDialogClose.isVisible = closeButtonVisible

            // A cleared image leaves the old drawable in place, and the next line only hides it.
            image?.let { ivMercuryBottomDialog.setImageResource(it) }
            ivMercuryBottomDialog.isVisible = image != null

            tvMercuryBottomDialogTitle.text = title?.let { getString(it) }
            tvMercuryBottomDialogTitle.isVisible = title != null
            tvMercuryBottomDialogBody.text = message?.let { html(it, *messageArgs) }
            tvMercuryBottomDialogBody.isVisible = message != null

            val content = contentView
            // The view is re-added only when it isn't already a child of the container, so
            // repeated applyState calls don't remove and re-add it. A null contentView passes this
            // check and empties the container.
            if (content?.parent !== vgMercuryBottomDialogContent) {
                vgMercuryBottomDialogContent.removeAllViews()
                content?.let {
                    (it.parent as? ViewGroup)?.removeView(it)
                    // addView throws if the view still has a parent, which is why it is detached
                    // from any old one first.
                    vgMercuryBottomDialogContent.addView(it)
                }
            }
            vgMercuryBottomDialogContent.isVisible = content != null

            btnMercuryBottomDialogPrimary.text = primaryButtonText?.let { getString(it) }
            btnMercuryBottomDialogPrimary.isVisible = primaryButtonText != null
            // The enabled state is applied even while the button is hidden.
            btnMercuryBottomDialogPrimary.isEnabled = primaryButtonEnabled

            // This takes a stable local copy of the mutable property, so every read below sees the
            // same value.
            val extra = extra
            dividerMercuryBottomDialog.isVisible = extra != null
            tvMercuryBottomDialogExtraTitle.text = extra?.titleRes?.let { getString(it) }
            tvMercuryBottomDialogExtraTitle.isVisible = extra?.titleRes != null
            tvMercuryBottomDialogExtraBody.text = extra?.messageRes?.let { html(it) }
            tvMercuryBottomDialogExtraBody.isVisible = extra?.messageRes != null
            btnMercuryBottomDialogSecondary.text = extra?.buttonText
            // The secondary text is a plain string, not a resource, and the button shows only when
            // that text is non-empty.
            btnMercuryBottomDialogSecondary.isVisible = !extra?.buttonText.isNullOrEmpty()
        }
    }

    /**
     * Without args the string isn't run through format, so a literal % stays as written. Compact
     * mode separates block elements with a single line break.
     */
    private fun html(@StringRes resId: Int, vararg formatArgs: Any) = HtmlCompat.fromHtml(
        if (formatArgs.isEmpty()) getString(resId) else getString(resId, *formatArgs), HtmlCompat.FROM_HTML_MODE_COMPACT
    )
}
