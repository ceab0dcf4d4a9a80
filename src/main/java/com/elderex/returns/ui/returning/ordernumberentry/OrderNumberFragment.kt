/*
 * Runs the order number and email entry step of a returns flow as the view half of an MVP pair.
 * User input such as text edits, keyboard action keys and button taps goes to
 * OrderNumberPresenter. The presenter calls back into the View methods here to fill fields, show
 * errors and loading, set the continue button and navigate. The presenter is built in onCreate and
 * gets the Retailer from the fragment arguments in onViewCreated, and onResume sends it the text
 * the fields already hold. Back press, toolbar home and the close menu item all open one cancel
 * dialog, and the back callback and resize input mode are active only between onStart and onStop.
 */
package com.elderex.returns.ui.returning.ordernumberentry

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.activity.OnBackPressedCallback
import com.appdynamics.eumagent.runtime.InstrumentationCallbacks
import com.elderex.baseapp.arch.BackPressAware
import com.elderex.baseapp.arch.BaseBindingFragment
import com.elderex.baseapp.utils.androidExt.hideKeyboard
import com.elderex.baseapp.utils.androidExt.setInputMode
import com.elderex.baseapp.utils.urlhelper.UrlHelper
import com.elderex.design.R.drawable
import com.elderex.design.view.dialog.MercuryBottomSheetDialog
import com.elderex.design.view.dialog.MercuryDialog
import com.elderex.design.view.dialog.MercuryDialogType
import com.elderex.hercules.data.model.RetailerData
import com.elderex.returns.R
import com.elderex.returns.databinding.FragmentOrderNumberBinding
import com.elderex.returns.model.Retailer
import com.elderex.returns.ui.ReturnsStep
import java.util.Locale

/**
 * An instance of a return details fragment.
 *
 * Handles displaying all elements of the return details view, and handles step through processing.
 * Displays the progress bar and navigates through the MVP.
 *
 */
class OrderNumberFragment : BaseBindingFragment<OrderNumberPresenter, FragmentOrderNumberBinding>(), OrderNumberMvp.View,
    BackPressAware {

    /**
     * BaseBindingFragment uses this factory to inflate the layout; every binding field used below
     * comes from the resulting FragmentOrderNumberBinding.
     */
    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentOrderNumberBinding
        get() = FragmentOrderNumberBinding::inflate

    /**
     * It is created enabled, but it only receives back presses while it is registered with the
     * activity dispatcher, which happens in onStart and is undone in onStop.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {

        override fun handleOnBackPressed() {
            showCancelDialog()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        initToolbar(R.string.returns_title, drawable.mercury_ic_chevron_left_neutral_01)

        // This must run before onViewCreated, because that method and every listener it installs
        // call presenter.
        presenter = OrderNumberPresenter(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Set the fragment to always adjust the screen whenever the keyboard is open
        setInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)

        setStepCount()
        setListeners()
        // The arguments must hold a Retailer under this key, because the non-null cast throws if
        // the entry is missing or has another type.
        presenter.onCreated(arguments?.getSerializable("retailer_argument_key") as Retailer)
    }

    override fun onStart() {
        super.onStart()
        setInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        // It is added on every start so the cancel dialog replaces the default back navigation
        // while this screen is visible.
        requireActivity().onBackPressedDispatcher.addCallback(backPressedCallback)
    }

    override fun onStop() {
        super.onStop()
        // The callback is registered on the activity without a lifecycle owner. Removing it here
        // stops back presses on later screens from opening this fragment's cancel dialog.
        backPressedCallback.remove()
        // Stop adjusting the screen for the keyboard after leaving this screen
        setInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
    }
    /**
     * The presenter validates the text the fields already hold when the screen resumes, so the
     * errors and continue state match that text without waiting for the next edit.
     */
    override fun onResume() {
        super.onResume()

        // Pass any pre-existing text data back to the presenter that we want to validate
        presenter.refreshFromUI(binding.editTextRetailerNumber.text, binding.editTextRetailerEmail.text)
    }

    private fun setStepCount() {
        binding.returnsDetailsProgress.updateStepsTextView(ReturnsStep.OrderDetails.progress())
    }

    private fun setListeners() {
        // Each edit is reported straight to the presenter. The IME listeners pass only the action
        // id, and the presenter gets the full field text through onEditorAction below.
        binding.editTextRetailerNumber.onTextChangeListener = {
            presenter.onOrderNumberTextChanged(it, true)
        }
        binding.editTextRetailerNumber.onImeClickListener = {
            presenter.onEditorAction(it)
        }
        binding.editTextRetailerEmail.onImeClickListener = {
            presenter.onEditorAction(it)
        }
        binding.editTextRetailerEmail.onTextChangeListener = {
            presenter.onEmailAddressTextChanged(it, true)
        }
        // The text is read from the fields at tap time and is not taken from values cached by the
        // presenter.
        InstrumentationCallbacks.setOnClickListenerCalled(binding.buttonContinue) {
            presenter.onContinueClicked(binding.editTextRetailerNumber.text, binding.editTextRetailerEmail.text)
        }
        InstrumentationCallbacks.setOnClickListenerCalled(binding.buttonHelp) {
            presenter.openHelpPage()
            // A help tap notifies the presenter and then opens the page from here.
            UrlHelper.openUrl(context(), "help_url")
        }
        InstrumentationCallbacks.setOnClickListenerCalled(binding.textViewAsking) {
            showDetailsDialogs()
        }
    }


    /**
     * This dialog type is shown without a title or message set here, unlike
     * showInvalidOrderReference, which sets its own strings.
     */
    override fun failedValidationRequest() {
        val builder = MercuryDialog.Builder(context, MercuryDialogType.ERROR_FULFILL_REQUEST)
        builder.show(childFragmentManager)
    }

    override fun showInvalidOrderReference() {
        val builder = MercuryDialog.Builder(context, MercuryDialogType.ERROR)
            .setTitle(R.string.invalid_order_reference_title)
            .setMessage(R.string.invalid_order_reference_body)
        builder.show(childFragmentManager)
    }

    override fun postOrderNumberFinishedEvent() {
        // Moving on to the return reasons step happens only when the presenter calls this method.
        navigateTo(R.id.actionOrderNumberFragmentToReturnReasonsFragment)
    }

    /**
     * Adds the current text of both fields to the action id, so the presenter handles the key with
     * the complete input.
     */
    override fun onEditorAction(action: Int) {
        presenter.onKeyboardActionKeyClicked(action, binding.editTextRetailerNumber.text, binding.editTextRetailerEmail.text)
    }

    override fun closeKeyboard() {
        hideKeyboard()
    }

    override fun enableContinueButton() {
        binding.buttonContinue.isEnabled = true
    }

    override fun disableContinueButton() {
        binding.buttonContinue.isEnabled = false
    }

    override fun setOrderNumber(orderNumber: String) {
        binding.editTextRetailerNumber.text = orderNumber
    }

    override fun setEmailAddress(email: String?) {
        // A null email leaves what the user typed in place and does not clear the field.
        if(email != null){
            binding.editTextRetailerEmail.text = email
        }
    }

    override fun setToolBarData(retailerData: RetailerData) {
        binding.returnsToolbar.setData(retailerData)
    }

    override fun setOrderNumberErrorText(stringId: Int, content: String?, length: Int?) {
        // With content, the string is formatted with the lowercased content and the length. For
        // example, content "ABC" with length 8 gives getString(stringId, "abc", 8). With null
        // content the unformatted string is used and length is ignored. Locale.ROOT keeps the
        // lowercasing the same in every device language.
        binding.editTextRetailerNumber.errorText = content?.let {
            // Lowercase the content before formatting it into the message
            context.getString(stringId, it.lowercase(Locale.ROOT), length)
        } ?: context.getString(stringId)
    }

    override fun showOrderValidationError(show: Boolean) {
        binding.editTextRetailerNumber.setError(show)
    }

    override fun showEmailValidationError(show: Boolean) {
        binding.editTextRetailerEmail.setError(show)
    }

    override fun setEmailErrorText(stringId: Int) {
        binding.editTextRetailerEmail.errorText = context.getString(stringId)
    }

    override fun setEmailValid() {
        binding.editTextRetailerEmail.setSuccess(true)
    }

    override fun setOrderIDTitle(title: String?) {
        binding.editTextRetailerNumber.labelText = getString(R.string.return_label_order_number, title)
    }

    override fun setOrderIDInstructions(instructions: String?) {
        // Null instructions clear the helper text by setting it to an empty string.
        binding.editTextRetailerNumber.helperText = instructions?:""
    }

    override fun showLoading() {
        binding.progressView.visibility = View.VISIBLE
    }

    override fun hideLoading() {
        binding.progressView.visibility = View.GONE
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // This adds the close action that onOptionsItemSelected routes to the cancel dialog.
        inflater.inflate(R.menu.returns_menu, menu)
    }

    /**
     * For displaying the "Why are you asking for this" dialogs within the
     * "Order number" and "Email address" fields.
     */
    private fun showDetailsDialogs() {
        // The sheet is shown with a null tag, so nothing here looks it up or dismisses it later.
        MercuryBottomSheetDialog()
            .setImage(drawable.mercury_witb_icon)
            .setTitle(R.string.returns_why_are_you_asking_for_order_details_title)
            .setMessage(R.string.returns_why_are_you_asking_for_order_details_content)
            .show(childFragmentManager, null)
    }

    /**
     * Home and close both open the cancel dialog and return true. Any other item returns false, so
     * it is left for other handlers.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                showCancelDialog()
                true
            }
            R.id.action_close -> {
                showCancelDialog()
                true
            }
            else -> false
        }
    }

    private fun showCancelDialog() {
        val builder = MercuryDialog.Builder(context, MercuryDialogType.ERROR_NOT_CANCELABLE)
            .setTitle(R.string.returns_dialog_cancel_title)
            .setMessage(R.string.returns_dialog_cancel_subtitle)
            .setPrimaryButton(R.string.returns_dialog_primary_cancel) {
                // Confirming the cancel navigates away first and then informs the presenter.
                close()
                presenter.onCancelClickedEvent()
            }
            .setSecondaryButton(R.string.returns_dialog_primary_continue) {
                // Declining only notifies the presenter, and the user stays on this screen with
                // their input intact.
                presenter.onContinueClickedEvent()
            }
        builder.show(childFragmentManager)
    }

    /**
     * Cancelling leaves this step through the action that leads to the new-return screen.
     */
    private fun close() = navigateTo(R.id.actionOrderNumberFragmentToNewReturnFragment)
}
