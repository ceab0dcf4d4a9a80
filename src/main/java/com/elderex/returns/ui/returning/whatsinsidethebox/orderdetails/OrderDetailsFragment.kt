/*
 * Runs the order-details step of the returns flow, where the user picks one of two reference
 * types, enters that reference and an email address, and continues. The fragment only forwards UI
 * events to its OrderDetailsPresenter and draws whatever the presenter asks for through the
 * OrderDetailsMvp.View methods. The two reference options act as a pair of mutually exclusive
 * checkboxes that share one input field, relabelled from the ReturnsContentsConfiguration stored
 * in their tags. The presenter must exist before any listener fires, and the retailer passed in
 * under "retailer_argument_key" is handed on when navigating forward.
 */
package com.elderex.returns.ui.returning.whatsinsidethebox.orderdetails

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import androidx.activity.OnBackPressedCallback
import androidx.core.os.bundleOf
import com.elderex.baseapp.arch.BackPressAware
import com.elderex.baseapp.arch.BaseFragment
import com.elderex.baseapp.utils.androidExt.getTextAsString
import com.elderex.baseapp.utils.androidExt.hideKeyboard
import com.elderex.baseapp.utils.androidExt.setInputMode
import com.elderex.baseapp.utils.androidExt.setStatusBarColorById
import com.elderex.baseapp.utils.urlhelper.UrlHelper
import com.elderex.design.R as DesignR
import com.elderex.design.view.dialog.MercuryDialog
import com.elderex.design.view.dialog.MercuryDialogType
import com.elderex.hercules.data.model.RetailerData
import com.elderex.hercules.data.templates.RetailersTemplate.ReturnsContentsConfiguration
import com.elderex.returns.R
import com.elderex.returns.databinding.FragmentWitbOrderDetailsBinding
import com.elderex.returns.model.Retailer

class OrderDetailsFragment : BaseFragment<OrderDetailsPresenter>(), OrderDetailsMvp.View,
    BackPressAware {

    /**
     * Assigned in onCreateView; touching it earlier, including from a presenter callback, throws
     * because it is lateinit.
     */
    lateinit var binding: FragmentWitbOrderDetailsBinding
    /**
     * Read once in onCreate so error texts can be set without a Context lookup each time; the
     * reference setup methods depend on it being set first.
     */
    private lateinit var genericError: String

    /**
     * Enabled from creation, but it only takes effect while registered between onStart and onStop;
     * it replaces the normal back action with the cancel dialog.
     */
    private val callback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            showCancelDialog()
        }
    }

    /**
     * Every edit, including programmatic setText calls such as the clearing in setRef1Selected or
     * updateOrderRef, is reported to the presenter as the full current text.
     */
    private val orderNumberWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(editable: Editable?) {
            presenter.onOrderNumberTextChanged(editable.toString())
        }
    }

    /**
     * Runs on both gaining and losing focus, so the reference is revalidated with its current text
     * each time focus moves in or out of the field.
     */
    private val orderNumberChange = View.OnFocusChangeListener { _, hasFocus ->
        presenter.handleFocus(hasFocus)
        presenter.orderNumberValidation(binding.witbOrderNumber.editView.getTextAsString())
    }

    private val orderEmailWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(editable: Editable?) {
            presenter.onEmailTextChanged(editable.toString())
        }
    }

    /**
     * Fires on every draw pass of withOrderDetails while registered, so the presenter's
     * keyboard-state update runs once per frame drawn.
     */
    private val viewObserver = ViewTreeObserver.OnDrawListener {
        presenter.updateKeyBoardState(binding.withOrderDetails)
    }

    /**
     * Same pattern as orderNumberChange: focus is reported first, then the current email text is
     * validated.
     */
    private val emailChange = View.OnFocusChangeListener { _, hasFocus ->
        presenter.handleFocus(hasFocus)
        presenter.validateEmail(binding.witbEmail.editView.getTextAsString())
    }

    /**
     * The presenter is built here, before onViewCreated attaches any listener, so listeners never
     * see an unset presenter. The retailer is null when there are no arguments or the key is
     * absent.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        genericError = getString(R.string.returns_details_generic_error)
        presenter = OrderDetailsPresenter(this)
        val statusBarColor = DesignR.color.brand_01
        setStatusBarColorById(statusBarColor, statusBarColor)
        presenter.onCreate(arguments?.getSerializable("retailer_argument_key") as Retailer?)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View{
        binding = FragmentWitbOrderDetailsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Pan mode keeps the window from resizing when the keyboard opens; keyboard layout
        // adjustments are then made through the presenter.
        setInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        initToolbar(R.string.returns_retailer_text)
        clearToolBarTitle()
        binding.returnsToolbar.showMainTitle(false)
        // Listeners are attached before presenter.onCreated, so any text or check state the
        // presenter pushes during setup also reaches the watchers and checked-change listeners.
        setListeners()
        presenter.onCreated()
    }

    override fun onStart() {
        super.onStart()
        // Registered on start and removed on stop, so the cancel dialog replaces back navigation
        // only while the fragment is visible.
        requireActivity().onBackPressedDispatcher.addCallback(callback)
    }

    override fun onStop() {
        super.onStop()
        callback.remove()
        // Pairs with setViewTreeObserver so the per-frame draw listener does not outlive the
        // visible fragment.
        removeViewTreeObserver()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.returns_menu, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Only the close action is consumed; returning false for anything else leaves other menu
        // items to default handling.
        if (item.itemId == R.id.action_close) {
            showCancelDialog()
            return true
        }
        return false
    }

    override fun onResume() {
        super.onResume()
        presenter.onResume()
    }

    private fun setListeners() {
        binding.witbRef1Name.setOnCheckedChangeListener { _, isChecked ->
            setRef1Selected(isChecked)
        }
        binding.witbRef2Name.setOnCheckedChangeListener { _, isChecked ->
            setRef2Selected(isChecked)
        }
        // Opens an informational dialog only; nothing is sent to the presenter.
        binding.witbOrderDetailsFindOutMoreContainer.setOnClickListener {
            showFindOutMore()
        }
        binding.witbOrderNumber.editView.addTextChangedListener(orderNumberWatcher)
        binding.witbOrderNumber.editView.onFocusChangeListener = orderNumberChange
        // Both input fields route the keyboard action key through onEditorAction, which always
        // reports the event as handled.
        binding.witbOrderNumber.editView.setOnEditorActionListener { _, actionId, _ ->
            onEditorAction(actionId)
        }
        binding.witbEmail.editView.addTextChangedListener(orderEmailWatcher)
        binding.witbEmail.editView.onFocusChangeListener = emailChange
        binding.witbEmail.editView.setOnEditorActionListener { _, actionId, _ ->
            onEditorAction(actionId)
        }
        binding.witbDetailsButtonContinue.setOnClickListener {
            presenter.onContinueClicked()
        }
        binding.witbDetailsButtonHelp.setOnClickListener {
            presenter.openHelpPage()
            UrlHelper.openUrl(context(), "help_url")
        }
    }

    /**
     * Exposed to the presenter so it decides when keyboard tracking starts; removal happens in
     * onStop.
     */
    override fun setViewTreeObserver() {
        binding.withOrderDetails.viewTreeObserver?.apply {
            addOnDrawListener(viewObserver)
        }
    }

    fun removeViewTreeObserver() {
        binding.withOrderDetails.viewTreeObserver?.apply {
            removeOnDrawListener(viewObserver)
        }
    }

    /**
     * Does nothing until setViewTags has stored a configuration in the tag. Checking this box sets
     * the other box to false, which fires its listener with false; that call only shows the field
     * and skips its branch. Example: ref2 checked, user taps ref1, so ref1 becomes Ref1, ref2
     * unchecks, and the shared field is cleared and relabelled with the ref1 texts. Clearing the
     * text notifies the presenter with an empty string, and resetErrors runs after it so no stale
     * error remains.
     */
    private fun setRef1Selected(isChecked: Boolean) {
        (binding.witbRef1Name.tag as ReturnsContentsConfiguration?)?.also {
            binding.witbRef1Name.isChecked = isChecked
            binding.witbOrderNumber.visibility = VISIBLE
            if (binding.witbRef1Name.isChecked) {
                binding.witbRef2Name.isChecked = false
                presenter.selectType = OrderDetailsPresenter.Companion.WITBReferenceType.Ref1
                binding.witbOrderNumber.editView.setText("")
                binding.witbOrderNumber.headerText.text = it.ref1Name
                // Falls back to a local string when the configuration gives no hint.
                binding.witbOrderNumber.editView.hint =
                    it.ref1Hint ?: getString(R.string.returns_with_enter_reference)
                binding.witbOrderNumber.instructionView.text = it.ref1Information
                binding.witbOrderNumber.validationError.returnsErrorLayoutText.text = genericError
                binding.witbOrderNumber.instructionView.visibility = VISIBLE
                binding.witbOrderNumber.descriptionView.visibility = GONE
                resetErrors()
            }
        }
    }

    /**
     * Mirror of setRef1Selected for the customer account reference: same steps, but it sets Ref2,
     * unchecks ref1 and uses the customerAccountRef texts.
     */
    private fun setRef2Selected(isChecked: Boolean) {
        (binding.witbRef2Name.tag as ReturnsContentsConfiguration?)?.also {
            binding.witbRef2Name.isChecked = isChecked
            binding.witbOrderNumber.visibility = VISIBLE
            if (binding.witbRef2Name.isChecked) {
                binding.witbRef1Name.isChecked = false
                presenter.selectType = OrderDetailsPresenter.Companion.WITBReferenceType.Ref2
                binding.witbOrderNumber.editView.setText("")
                binding.witbOrderNumber.headerText.text = it.customerAccountRefName
                binding.witbOrderNumber.editView.hint =
                    it.customerAccountRefHint ?: getString(R.string.returns_with_enter_order)
                binding.witbOrderNumber.instructionView.text = it.customerAccountRefInfo
                binding.witbOrderNumber.validationError.returnsErrorLayoutText.text = genericError
                binding.witbOrderNumber.instructionView.visibility = VISIBLE
                binding.witbOrderNumber.descriptionView.visibility = GONE
                resetErrors()
            }
        }
    }

    /**
     * Both email error methods share one error view and differ only in message: this one shows the
     * email-format text, enableEmailError the generic one.
     */
    override fun enableEmailValidationError(enable: Boolean) {
        binding.witbEmail.enableError(
            enable,
            getString(R.string.returns_validation_email_error)
        )
        enableEmailContent(enable)
    }

    override fun enableEmailError(enable: Boolean) {
        binding.witbEmail.enableError(enable, genericError)
        enableEmailContent(enable)
    }

    /**
     * While an error shows, the description is hidden; clearing the error brings the description
     * back and hides the instruction.
     */
    private fun enableEmailContent(enable: Boolean) {
        binding.witbEmail.descriptionView.visibility = if (enable) GONE else VISIBLE
        if (!enable) {
            binding.witbEmail.instructionView.visibility = GONE
        }
    }

    override fun enableOrderError(enable: Boolean, ref: Int?) {
        // A null resource id gives an empty message, which is what resetOrderErrors relies on when
        // it disables the error.
        binding.witbOrderNumber.enableError(enable, ref?.let { getString(it) } ?: "")
    }

    private fun showFindOutMore() {
        MercuryDialog.Builder(context, MercuryDialogType.ERROR).apply {
            setTitle(R.string.returns_witb_find_out_title)
            setMessage(R.string.returns_witb_find_out_more_content)
        }.show(childFragmentManager)
    }

    /**
     * Continue sends the user to the order number screen with the same retailer under the shared
     * key; the go-back button has no action attached here.
     */
    override fun showFailedValidation(retailer: Retailer?) {
        MercuryDialog.Builder(context, MercuryDialogType.ERROR).apply {
            setTitle(R.string.returns_witb_we_couldnt_find_your_order_details_title)
            setMessage(R.string.returns_witb_we_couldnt_find_your_order_details_content)
            setPrimaryButton(DesignR.string.dialog_continue) {
                navigateTo(
                    R.id.actionWITBOrderDetailFragmentToOrderNumberFragment,
                    bundleOf("retailer_argument_key" to retailer)
                )
            }
            setSecondaryButton(DesignR.string.dialog_go_back)
        }.show(childFragmentManager)
    }

    private fun onEditorAction(actionId: Int): Boolean {
        presenter.onKeyboardActionKeyClicked(actionId)
        return true
    }

    /**
     * Both options get the same configuration, which lets setRef1Selected and setRef2Selected read
     * their texts from the view they handle.
     */
    override fun setViewTags(configuration: ReturnsContentsConfiguration) {
        binding.witbRef1Name.tag = configuration
        binding.witbRef2Name.tag = configuration
    }

    override fun resetErrors() {
        resetEmailErrors()
        resetOrderErrors()
    }

    /**
     * Clears both kinds of email error, which also restores the email description.
     */
    override fun resetEmailErrors() {
        enableEmailError(false)
        enableEmailValidationError(false)
    }

    override fun resetOrderErrors() {
        enableOrderError(false)
    }

    /**
     * Hides both reference options, their information texts and the shared field, plus the
     * progress view, so only the email part stays until the presenter sets a mode up.
     */
    override fun defaultView() {
        hideLoading()
        binding.witbRef1Name.visibility = GONE
        binding.witbRef1Information.visibility = GONE
        binding.witbRef2Name.visibility = GONE
        binding.witbRef2Information.visibility = GONE
        binding.witbOrderNumber.visibility = GONE
        resetErrors()
    }

    /**
     * setText goes through orderEmailWatcher, so the presenter also receives the email it just
     * supplied.
     */
    override fun updateEmail(email: String?) {
        binding.witbEmail.editView.setText(email)
        binding.witbEmail.headerText.text = getString(R.string.return_label_email_address)
        binding.witbEmail.editView.hint = getString(R.string.return_hint_email)
        binding.witbEmail.descriptionView.text = getString(R.string.return_hint_description)
        binding.witbEmail.descriptionView.visibility = VISIBLE
        binding.witbEmail.instructionView.visibility = GONE
    }

    override fun updateOrderRef(ref: String?) {
        binding.witbOrderNumber.editView.setText(ref)
    }

    /**
     * The final visibility of the option and its information comes from ref1EnabledVisible,
     * overriding the VISIBLE set a few lines earlier. The box is unchecked so the user must choose
     * again.
     */
    override fun setupReturnsWithOrderNumber(configuration: ReturnsContentsConfiguration) {
        binding.witbRef1Name.visibility = VISIBLE
        binding.witbRef1Name.isChecked = false
        binding.witbRef1Name.text = configuration.ref1Name
        binding.witbRef1Information.visibility = VISIBLE
        binding.witbRef1Information.text = configuration.ref1Information
        binding.witbRef1Name.visibility = configuration.ref1EnabledVisible
        binding.witbRef1Information.visibility = configuration.ref1EnabledVisible
    }

    /**
     * Same as setupReturnsWithOrderNumber for the second reference, with visibility from
     * ref2EnabledVisible.
     */
    override fun setupReturnsWithReferenceNumber(configuration: ReturnsContentsConfiguration) {
        binding.witbRef2Name.visibility = VISIBLE
        binding.witbRef2Name.isChecked = false
        binding.witbRef2Name.text = configuration.customerAccountRefName
        binding.witbRef2Information.visibility = VISIBLE
        binding.witbRef2Information.text = configuration.customerAccountRefInfo
        binding.witbRef2Name.visibility = configuration.ref2EnabledVisible
        binding.witbRef2Information.visibility = configuration.ref2EnabledVisible
    }

    /**
     * Selects an option straight from configuration flags. If both are true, the second call
     * unchecks ref1, so ref2 ends selected. The shared field is shown in every case, even when
     * neither flag is set or the tags are empty.
     */
    override fun singleInputView(configuration: ReturnsContentsConfiguration) {
        setRef1Selected(configuration.useRef1)
        setRef2Selected(configuration.useRef2)
        binding.witbOrderNumber.visibility = VISIBLE
    }

    override fun setRetailerInfo(retailerData: RetailerData) {
        binding.returnsToolbar.setData(retailerData)
    }

    private fun backToStart() {
        navigateTo(R.id.actionWITBOrderDetailFragmentToNewReturnFragment)
    }

    override fun moveToOrderContents() {
        navigateTo(R.id.actionWITBOrderDetailFragmentToOrderListFragment)
    }

    /**
     * The retailer held by the presenter goes under the same key onCreate reads, so the next
     * screen receives it in the same way.
     */
    override fun moveToSingleOrder() {
        val bundle = Bundle().apply {
            putSerializable("retailer_argument_key", presenter.retailer)
        }
        navigateTo(R.id.actionWITBOrderDetailFragmentToItemListFragment, bundle)
    }

    /**
     * The keyboard is hidden first, then the presenter restores the layout it changed for the
     * keyboard.
     */
    override fun closeKeyboard() {
        hideKeyboard()
        presenter.resetKeyboardView(binding.withOrderDetails)
    }

    override fun enableContinueButton() {
        binding.witbDetailsButtonContinue.isEnabled = true
    }

    override fun disableContinueButton() {
        binding.witbDetailsButtonContinue.isEnabled = false
    }

    override fun showLoading() {
        binding.progressView.visibility = VISIBLE
    }

    override fun hideLoading() {
        binding.progressView.visibility = GONE
    }

    override fun resetFocus() {
        binding.witbEmail.resetFocus()
        binding.witbOrderNumber.resetFocus()
    }

    /**
     * The dialog type cannot be cancelled, so the user must pick a button. Cancel reports the
     * event and returns to the start of the returns flow; continue only reports it and stays here.
     */
    private fun showCancelDialog() {
        MercuryDialog.Builder(context, MercuryDialogType.ERROR_NOT_CANCELABLE).apply {
            setTitle(R.string.returns_dialog_cancel_title)
            setMessage(R.string.returns_dialog_cancel_subtitle)
            setPrimaryButton(R.string.returns_dialog_primary_cancel) {
                presenter.onCancelClickedEvent()
                backToStart()
            }
            setSecondaryButton(R.string.returns_dialog_primary_continue) {
                presenter.onContinueClickedEvent()
            }
        }.show(childFragmentManager)
    }
}
