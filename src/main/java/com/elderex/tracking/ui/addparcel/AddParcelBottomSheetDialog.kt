/*
 * A bottom sheet that hosts a parcel-code entry view and relays that view's events to three public
 * callbacks. Events with a null code are dropped, and each event's trailing argument is discarded
 * before forwarding. The binding is inflated in onCreateView, and configureDialog installs its
 * root as the sheet content. The binding is cleared on both view destruction and dismissal. After
 * that, every public method is ignored through safe calls instead of throwing.
 */
package com.elderex.tracking.ui.addparcel

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.elderex.design.view.dialog.MercuryBottomSheetDialog
import com.elderex.tracking.databinding.BottomSheetDialogAddParcelBinding

class AddParcelBottomSheetDialog : MercuryBottomSheetDialog() {

    private var _binding: BottomSheetDialogAddParcelBinding? = null
    /**
     * The getter is nullable, so every use goes through safe calls and becomes a no-op once the
     * binding has been cleared.
     */
    private val binding get() = _binding

    var onCodeChangeListener: ((parcelCode: String) -> Unit)? = null
    var onKeyboardActionKeyClicked: ((keyCode: Int, parcelCode: String) -> Unit)? = null
    var onParcelCodeReceived: ((parcelCode: String) -> Unit)? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflation has to happen before configureDialog runs, because that method sets
        // contentView only when the binding is non-null.
        _binding = BottomSheetDialogAddParcelBinding.inflate(inflater, container, false)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun configureDialog() {
        binding?.root?.let { contentView = it }
        // The primary button starts disabled. Callers turn it on later through enableParcelButton.
        isPrimaryButtonEnabled(false)
        isCloseButtonVisible(false)
        setDialogAboveKeyBoard()
        binding?.trackingViewAddParcel?.setFocus()
        // The base configuration runs last, after contentView and the button flags have been set.
        super.configureDialog()
    }

    fun closeDialog(){
        dismiss()
    }

    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Clearing here as well means a dismissed dialog ignores further calls even before its
        // view is destroyed.
        _binding = null
        super.onDismiss(dialog)
    }

    override fun setListeners() {
        // A null code is dropped. Otherwise, for example "AB123" reaches onCodeChangeListener as
        // "AB123".
        binding?.trackingViewAddParcel?.onCodeChangeListener = { urn, _ ->
            urn?.let {
                onCodeChangeListener?.invoke(it)
            }
        }

        // The keyboard action value is passed through unchanged as keyCode, together with the
        // non-null code.
        binding?.trackingViewAddParcel?.onKeyboardActionKeyClicked = { keyboardAction, urn, _ ->
            urn?.let {
                onKeyboardActionKeyClicked?.invoke(keyboardAction, it)
            }
        }

        binding?.trackingViewAddParcel?.onParcelCodeReceived = { urn, _ ->
            urn?.let {
                onParcelCodeReceived?.invoke(it)
            }
        }
    }

    fun enableParcelButton() {
        binding?.trackingViewAddParcel?.enableParcelButton()
    }

    fun disableParcelButton(showError: Boolean) {
        binding?.trackingViewAddParcel?.disableParcelButton(showError)
    }

    fun updateCharactersCount(count: Int) {
        binding?.trackingViewAddParcel?.updateCharactersCount(count)
    }

    fun setParcelCode(code: String) {
        binding?.trackingViewAddParcel?.setParcelCode(code)
    }

}
