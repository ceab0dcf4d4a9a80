/*
 * Shows a bottom-sheet dialog in which the user confirms a parcel by postcode, by phone number or
 * by both, while ParcelValidationPresenter makes every validation decision. newInstance stores the
 * parcel and delivery options as arguments, and configureDialog reads them back and passes them to
 * the presenter before asking it to update the dialog. The overridden methods are the
 * ParcelValidationMvp.View callbacks: they switch the input layout, enable or disable the submit
 * button, show errors and toggle the loader. The binding is cleared in both onDestroyView and
 * onDismiss, so each view access uses a null-safe call and does nothing once the views are gone.
 */
package com.elderex.tracking.ui.tracking.detail.views.validation

import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import com.elderex.baseapp.utils.extensions.getSerializableWithClass
import com.elderex.design.view.dialog.MercuryBottomSheetDialog
import com.elderex.design.view.dialog.MercuryDialog
import com.elderex.design.view.dialog.MercuryDialogType
import com.elderex.hercules.arch.DataModule
import com.elderex.hercules.data.model.Parcel
import com.elderex.tracking.R
import com.elderex.tracking.databinding.ViewParcelValidationBinding
import com.elderex.tracking.ui.tracking.detail.deliveryoptions.TrackingFlowOptions
import com.elderex.tracking.ui.tracking.detail.views.validation.ParcelValidationPresenter.ValidationMode
import com.elderex.tracking.ui.tracking.detail.views.validation.ParcelValidationPresenter.ValidationType

@SuppressLint("CheckResult")
class ParcelValidationView : MercuryBottomSheetDialog(), ParcelValidationMvp.View {

    companion object {
        /**
         * The argument keys here must match the ones configureDialog reads, or the presenter
         * receives null for that value.
         */
        fun newInstance(parcel: Parcel, deliveryOptions: TrackingFlowOptions): ParcelValidationView {
            val fragment = ParcelValidationView()

            val args = Bundle()
            args.putSerializable("key.delivery_options", deliveryOptions)
            args.putSerializable("key.parcel", parcel)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Created with the fragment instance, so one presenter serves the dialog for its whole life.
     */
    private var presenter = ParcelValidationPresenter(this)
    /**
     * Defaults to a no-op so showValidationSuccess can call it even when no listener was set.
     */
    private var successValidationListener: () -> Unit = {}

    private var _binding: ViewParcelValidationBinding? = null
    /**
     * Nullable getter: it returns null after onDestroyView or onDismiss, which turns every later
     * UI call into a no-op.
     */
    private val binding get() = _binding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Only inflates the binding; the sheet's content is attached later by setContentView in
        // configureDialog, and the returned view comes from super.
        _binding = ViewParcelValidationBinding.inflate(inflater, container, false)

        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun configureDialog() {
        binding?.let {
            setContentView(it.root)
        }

        // Submitting stays impossible and the sheet cannot be closed by its button until
        // validation succeeds.
        isPrimaryButtonEnabled(false)
        isCloseButtonVisible(false)
        setDialogAboveKeyBoard()

        // setData must run before updateDialog so the presenter has the parcel and options when it
        // configures the view; missing arguments reach it as null.
        presenter.setData(arguments?.getSerializableWithClass("key.parcel", Parcel::class.java), arguments?.getSerializableWithClass("key.delivery_options", TrackingFlowOptions::class.java))
        presenter.updateDialog()
        super.configureDialog()
    }

    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Also cleared on dismiss, so callbacks that arrive after dismissal touch no views.
        _binding = null
        super.onDismiss(dialog)
    }

    override fun setListeners() {
        binding?.trackingViewParcelValidation?.apply {
            // Both the code field and the mobile field feed the same handler with the current text
            // and start index.
            onCodeChangeListener = { text, start -> presenter.handleValidation(text, start) }
            onMobileCodeChangeListener = { text, start -> presenter.handleValidation(text, start) }
            // The keyboard action key is deliberately ignored; submission happens only through
            // onParcelCodeReceived.
            onKeyboardActionKeyClicked = { v, actionId, event -> }
            // The keyboard is hidden first so the loader and any error are not covered when the
            // presenter handles the submit.
            onParcelCodeReceived = { view, text ->
                dismissKeyBoard()
                presenter.onSubmit(view, text)
            }
        }
    }

    override fun resetValidationErrors() {
        binding?.trackingViewParcelValidation?.showBottomError(false)
        binding?.trackingViewParcelValidation?.showTopError(false)
    }

    override fun handlePostcodeValidation(valid: Boolean) {
        if (valid) {
            binding?.trackingViewParcelValidation?.enableParcelButton()
        } else {
            // A failed postcode disables submit and sets the top error text without calling
            // showTopError.
            binding?.trackingViewParcelValidation?.apply {
                disableParcelButton()
                errorMessage = this@ParcelValidationView.context?.getString(R.string.validation_view_validation_error)
            }
        }
    }

    override fun handleNumberValidation(valid: Boolean) {
        if (valid) {
            binding?.trackingViewParcelValidation?.enableParcelButton()
        } else {
            // A failed phone number, unlike a postcode, also shows the bottom error straight away.
            binding?.trackingViewParcelValidation?.apply {
                disableParcelButton(false, false)
                showBottomError(true)
                bottomErrorMessage = this@ParcelValidationView.context?.getString(R.string.validation_view_mobile_validation_error)
            }
        }
    }

    override fun handleBothCorrectValidation() {
        binding?.trackingViewParcelValidation?.enableParcelButton()
    }

    override fun handleBothFailedValidation() {
        binding?.trackingViewParcelValidation?.apply {
            // Both fields failed, so both error messages are set and both error areas are shown.
            disableParcelButton(false, true)
            errorMessage = this@ParcelValidationView.context?.getString(R.string.validation_view_validation_error)
            bottomErrorMessage = this@ParcelValidationView.context?.getString(R.string.validation_view_mobile_validation_error)
            showTopError(true)
            showBottomError(true)
        }
    }

    /**
     * Uses the dialog view's window token; HIDE_NOT_ALWAYS leaves a keyboard the user opened
     * explicitly.
     */
    private fun dismissKeyBoard() {
        (context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(view?.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
    }

    override fun updateType(type: ValidationType) {
        // A title or subtitle is shown only when the type supplies a string resource, while the
        // icon is shown unless it is null; for example a type with a title but no subtitle or icon
        // shows only the title and sets the icon to GONE.
        var showTitle = false
        var showSubTitle = false
        var showIcon = true

        type.title?.let {
            showTitle = true
            binding?.trackingViewParcelValidation?.title = context?.getString(it)
        }
        type.subTitle?.let {
            showSubTitle = true
            binding?.trackingViewParcelValidation?.subTitle = context?.getString(it)
        }
        type.icon?.let {
            binding?.ivParcelValidationAlertIcon?.setImageResource(it)
        } ?: run {
            showIcon = false
        }

        binding?.ivParcelValidationAlertIcon?.visibility = if (showIcon) View.VISIBLE else View.GONE
        binding?.trackingViewParcelValidation?.showTitle(showTitle)
        binding?.trackingViewParcelValidation?.showSubTitle(showSubTitle)
    }

    override fun showValidation(mode: ValidationMode) {
        // NONE dismisses the whole dialog; the other modes choose which input areas are visible,
        // with ALL also relabelling the top field for a postcode.
        when (mode) {
            ValidationMode.NONE -> hideValidation()
            ValidationMode.ALL -> {
                binding?.trackingViewParcelValidation?.showTopView(true)
                binding?.trackingViewParcelValidation?.showBottomView(true)
                binding?.trackingViewParcelValidation?.inputLabel = context?.getString(R.string.validation_postcode)
                binding?.trackingViewParcelValidation?.helperMessage = context?.getString(R.string.validation_enter_your_postcode)
                binding?.trackingViewParcelValidation?.showCharactersCount(false)
                binding?.trackingViewParcelValidation?.showPadding(true)
            }
            ValidationMode.POSTCODE -> {
                binding?.trackingViewParcelValidation?.showTopView(true)
                binding?.trackingViewParcelValidation?.showBottomView(false)
            }
            ValidationMode.PHONE -> {
                binding?.trackingViewParcelValidation?.showTopView(false)
                binding?.trackingViewParcelValidation?.showBottomView(true)
                binding?.trackingViewParcelValidation?.showPadding(false)
                binding?.trackingViewParcelValidation?.showCharactersCount(false)
            }
        }
        // Runs for every mode, so each reconfiguration also stops any loader left running.
        binding?.pvParcelValidationLoader?.setLoading(false)
    }

    private fun hideValidation() {
        dismiss()
    }

    override fun showLoading() {
        binding?.pvParcelValidationLoader?.setLoading(true)
    }

    override fun showValidationSuccess() {
        // The listener runs before dismissal, while the dialog is still attached.
        successValidationListener()
        hideValidation()
    }

    override fun showNoNetworkErrorMsg() {
        // The loader is hidden only when the user closes the network error dialog, not when it
        // opens.
        MercuryDialog.Builder(context, MercuryDialogType.ERROR_NETWORK_CONNECTION)
            .setOnDismissListener { hideLoading() }
            .show(childFragmentManager)
    }

    /**
     * Connectivity is read from DataModule.rxConnectivity at the moment of the call.
     */
    override fun isConnected(): Boolean = DataModule.rxConnectivity.isConnected

    /**
     * Stops the loader and disables submit before choosing which field shows the failure message.
     */
    override fun showFailure(mode: ValidationMode) {
        hideLoading()
        binding?.trackingViewParcelValidation?.disableParcelButton(false, false)

        when (mode) {
            // NONE and ALL share the same message, which appears on both fields.
            ValidationMode.NONE, ValidationMode.ALL -> {
                binding?.trackingViewParcelValidation?.errorMessage = context?.getString(R.string.validate_error_all)
                binding?.trackingViewParcelValidation?.bottomErrorMessage = context?.getString(R.string.validate_error_all)
                binding?.trackingViewParcelValidation?.showTopError(true)
                binding?.trackingViewParcelValidation?.showBottomError(true)
            }
            ValidationMode.PHONE -> {
                binding?.trackingViewParcelValidation?.bottomErrorMessage = context?.getString(R.string.validate_error_phone)
                binding?.trackingViewParcelValidation?.showBottomError(true)
            }
            ValidationMode.POSTCODE -> {
                binding?.trackingViewParcelValidation?.errorMessage = context?.getString(R.string.validate_error_postcode)
                binding?.trackingViewParcelValidation?.showTopError(true)
            }
        }
    }

    private fun hideLoading() {
        binding?.pvParcelValidationLoader?.setLoading(false)
    }

    /**
     * Replaces any earlier listener, because only one is kept.
     */
    fun setOnSuccessValidationListener(listener: (() -> Unit)) {
        successValidationListener = listener
    }
}
