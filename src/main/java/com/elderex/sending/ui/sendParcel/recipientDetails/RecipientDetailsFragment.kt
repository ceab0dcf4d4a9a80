/*
 * Collects a parcel recipient's name, email, phone and delivery instructions, acting as the
 * passive view for RecipientDetailsPresenter. onViewCreated builds the presenter and wires clicks
 * to it, and onResume passes the current field values in and starts text-change streams that
 * report each edit. The presenter answers through the View methods to fill fields, show errors,
 * toggle submit, load the safe-place image and navigate. Two activity-result launchers return
 * contact picks and instruction edits to the presenter. A shared scroll listener that hides the
 * keyboard is added on view creation and resume, and removed on pause, destroy and before each
 * navigation.
 */
package com.elderex.sending.ui.sendParcel.recipientDetails

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.inputmethod.EditorInfo
import android.widget.Toast

import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf

import com.elderex.analytics.AnalyticsEvents
import com.elderex.base.extension.loadIcon
import com.elderex.baseapp.arch.BackPressAware
import com.elderex.baseapp.utils.androidExt.hideKeyboard
import com.elderex.baseapp.utils.androidExt.setStatusBarColorById
import com.elderex.design.R.color
import com.elderex.design.R.drawable
import com.elderex.design.view.dialog.MercuryBottomSheetDialog
import com.elderex.design.view.dialog.MercuryDialog
import com.elderex.design.view.dialog.MercuryDialogType
import com.elderex.sending.R
import com.elderex.sending.data.models.Addressee
import com.elderex.sending.data.models.Quote
import com.elderex.sending.databinding.FragmentRecipientDetailsBinding
import com.elderex.sending.ui.SendingBindingFragment
import com.elderex.sending.ui.editAddress.EditAddressActivity
import com.elderex.sending.ui.editAddress.EditAddressMvp
import com.elderex.sending.ui.sendParcel.instructions.InstructionsActivity
import com.jakewharton.rxbinding2.view.clicks

import io.reactivex.BackpressureStrategy
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.Observables

import java.util.concurrent.TimeUnit

class RecipientDetailsFragment : SendingBindingFragment<RecipientDetailsPresenter, FragmentRecipientDetailsBinding>(), RecipientDetailsMvp.View, BackPressAware {

    /**
     * Read from the arguments in updateFromArguments and passed to presenter.onCreate. It stays
     * false when there are no arguments or the key is absent.
     */
    private var videoProductSelected = false
    /**
     * Held in a field so the same instance can be removed again, because
     * removeOnScrollChangedListener matches by reference.
     */
    private val listener = ViewTreeObserver.OnScrollChangedListener { hideKeyboard() }
    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentRecipientDetailsBinding = FragmentRecipientDetailsBinding::inflate

    /**
     * Registered in a property initializer, since registerForActivityResult must be called before
     * the fragment is created. Only a RESULT_OK with a non-null intent reaches the presenter, so a
     * cancelled pick does nothing. The contact URI (data.data) may still be null.
     */
    private val resultLauncherContact =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                if (result.resultCode == Activity.RESULT_OK) {
                    result.data?.let { data ->
                        presenter.extractContactInfo(data.data, arguments)
                    }
                }
            }

    /**
     * Result codes other than OK and CANCELED are ignored.
     */
    private val resultLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                when (result.resultCode) {
                    Activity.RESULT_OK -> presenter.onDeliveryInstructionsEdit()
                    Activity.RESULT_CANCELED -> presenter.onDeliveryInstructionsEditCancelled()
                }
            }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Logged in onCreate, so it fires once per fragment instance and not again when only the
        // view is recreated.
        logAnalyticsEvent(AnalyticsEvents.SEND_RECIPIENT_DETAILS)
    }

    override fun onDestroy() {
        super.onDestroy()
        removeListener()
    }

    @SuppressLint("CheckResult", "SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initToolbar(
                R.string.send_title,
                drawable.mercury_ic_chevron_left_neutral_01)
        // Must run before presenter.onCreate so that videoProductSelected reflects the arguments
        // and not its default.
        updateFromArguments()
        setStatusBarColorById(color.brand_01, color.brand_01)
        setHasOptionsMenu(true)
        hideTabBar()

        // A new presenter is built each time the view is created, replacing any earlier one.
        presenter = RecipientDetailsPresenter(this)
        presenter.onCreate(flags, videoProductSelected)

        // Ignore repeated taps on submit within a short window
        binding.recipientDetailsSubmit.clicks()
                .throttleFirst(300, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    presenter.onSubmit()
                }

        // The empty-state row and the completed summary card both open the same instructions flow.
        binding.vgDeliveryInstructions.setOnClickListener {
            presenter.onDeliveryInstructionsClick()
        }

        binding.recipientDetailsInstructionsCompleted.setOnClickListener {
            presenter.onDeliveryInstructionsClick()
        }

        binding.recipientDetailsSaveHelp.setOnClickListener {
            // Help sheet only; it passes null for the primary button and does not involve the
            // presenter.
            MercuryBottomSheetDialog()
                    .setImage(drawable.mercury_save_recipient_quesion_image)
                    .setTitle(R.string.recipient_details_save)
                    .setMessage(R.string.recipient_details_save_help_body)
                    .setPrimaryButton(null)
                    .show(childFragmentManager, null)
        }

        binding.recipientDetailsAddressEdit.setOnClickListener {
            presenter.onEditClick()
        }

        // The end icons on the email and phone fields ask the presenter to pick a contact, and the
        // presenter answers through openContacts.
        binding.recipientDetailsEmail.onEndRightClickListener = {
            presenter.openContactsForEmail()
        }
        binding.recipientDetailsPhone.onEndRightClickListener = {
            presenter.openContactsForPhoneNumber()
        }

        initDoneActions()
        setHandleBackPressed { navigateUp() }

        binding.recipientDetailsScroll.viewTreeObserver.addOnScrollChangedListener(listener)
    }

    override fun updateFromArguments() {
        super.updateFromArguments()
        // A missing key or missing arguments both give false.
        videoProductSelected = arguments?.getBoolean("video.product.selected") ?: false
    }

    override fun updatePrice(cost: Double) {
        updatePriceView(cost)
    }

    /**
     * The parameter shadows the field, so the presenter's value decides the labels. With video,
     * the phone and email labels use the non-optional strings and the video note is shown.
     * Otherwise the optional labels are used and the note is hidden.
     */
    override fun toggleContactDetails(videoProductSelected: Boolean) {
        val titleTracking: String
        val detailsTracking: String
        val phoneNumber: String
        val emailAddress: String
        val videoLabelVisibility: Int

        if (videoProductSelected) {
            titleTracking = context().getString(R.string.recipient_details_tracking_title_video)
            detailsTracking = context().getString(R.string.recipient_details_tracking_details_video)
            phoneNumber = context().getString(R.string.recipient_details_contact_number_label)
            emailAddress = context().getString(R.string.recipient_details_email_address_label)
            videoLabelVisibility = View.VISIBLE
        } else {
            titleTracking = context().getString(R.string.recipient_details_tracking_title)
            detailsTracking = context().getString(R.string.recipient_details_tracking_details)
            phoneNumber = context().getString(R.string.recipient_details_contact_number_label_optional)
            emailAddress = context().getString(R.string.recipient_details_email_address_label_optional)
            videoLabelVisibility = View.GONE
        }

        binding.tvShareTrackingTitle.text = titleTracking
        binding.tvShareTrackingTitleDetails.text = detailsTracking
        binding.tvShareTrackingTitleDetailsVideo.visibility = videoLabelVisibility
        binding.recipientDetailsPhone.labelText = phoneNumber
        binding.recipientDetailsEmail.labelText = emailAddress
    }

    @SuppressLint("CheckResult")
    override fun onResume() {
        super.onResume()
        // Gives the presenter the arguments and the text currently in each field, so it can
        // restore or validate state on every return to the screen.
        presenter.onResume(
                arguments,
                binding.recipientDetailsFirstName.text,
                binding.recipientDetailsLastName.text,
                binding.recipientDetailsEmail.text,
                binding.recipientDetailsPhone.text
        )

        // Removing first keeps one registration when onViewCreated and onResume both add the
        // listener.
        removeListener()
        binding.recipientDetailsScroll.viewTreeObserver.addOnScrollChangedListener(listener)

        // skipInitialValue drops the value emitted on subscription, so only real edits count.
        val firstNameChanges = binding.recipientDetailsFirstName.textChanges.skipInitialValue()
        val lastNameChanges = binding.recipientDetailsLastName.textChanges.skipInitialValue()

        // combineLatest emits nothing until both fields have changed at least once, and skip(1)
        // then drops that first pair. For example, typing one letter in the first name and then
        // one in the last name gives a pair that is skipped, and the next keystroke in either
        // field calls onNameChange. LATEST keeps only the newest pending value if the presenter
        // falls behind.
        Observables.combineLatest(firstNameChanges, lastNameChanges)
                .skip(1)
                .toFlowable(BackpressureStrategy.LATEST)
                .compose(bindToLifecycle())
                .subscribe {
                    presenter.onNameChange(
                            it.first.toString(),
                            it.second.toString(),
                            binding.recipientDetailsEmail.text,
                            binding.recipientDetailsPhone.text
                    )
                }

        binding.recipientDetailsEmail.textChanges.skipInitialValue()
                .toFlowable(BackpressureStrategy.LATEST)
                .compose(bindToLifecycle())
                .subscribe {
                    // The error is cleared as soon as the user edits the field, before the
                    // presenter validates again and may set an error or success state.
                    binding.recipientDetailsEmail.setError(false)
                    presenter.onEmailChange(
                            binding.recipientDetailsFirstName.text,
                            binding.recipientDetailsLastName.text,
                            binding.recipientDetailsEmail.text,
                            binding.recipientDetailsPhone.text
                    )
                }

        binding.recipientDetailsPhone.textChanges.skipInitialValue()
                .toFlowable(BackpressureStrategy.LATEST)
                .compose(bindToLifecycle())
                .subscribe {
                    // Same pattern as email: clear the error first, then pass all four current
                    // values to the presenter.
                    binding.recipientDetailsPhone.setError(false)
                    presenter.onPhoneChange(
                            binding.recipientDetailsFirstName.text,
                            binding.recipientDetailsLastName.text,
                            binding.recipientDetailsEmail.text,
                            binding.recipientDetailsPhone.text
                    )
                }
    }

    /**
     * Hides every delivery-instructions element, including both the empty-state row and the
     * completed card.
     */
    override fun hideEditDetails() {
        binding.tvDeliveryInstructionsTitle.visibility = View.GONE
        binding.vgDeliveryInstructionsContainer.visibility = View.GONE
        binding.recipientDetailsInstructions.visibility = View.GONE
        binding.recipientDetailsInstructionsCompleted.visibility = View.GONE
    }

    override fun onPause() {
        super.onPause()
        removeListener()
        // The presenter saves on each pause, so state survives leaving the screen even without
        // submitting.
        presenter.onSave(arguments)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Passes the save-recipient checkbox state to the presenter when the view is torn down.
        presenter.saveRecipient(binding.recipientDetailsSave.isChecked)
    }

    override fun setFirstName(firstName: String) {
        binding.recipientDetailsFirstName.text = firstName
    }

    override fun setLastName(lastName: String) {
        binding.recipientDetailsLastName.text = lastName
    }

    override fun setEmail(address: String) {
        binding.recipientDetailsEmail.text = address
    }

    override fun setPhone(number: String) {
        binding.recipientDetailsPhone.text = number
    }

    override fun updateProgressView(count: Int, active: Int) {
        // step_journey is formatted with the active step first, then the total, for example active
        // 2 and count 4.
        binding.tvStepNumber.text = resources.getString(R.string.step_journey, active, count)
    }

    override fun showSaveOption() {
        binding.vgSaveRecipientDetails.visibility = View.VISIBLE
    }

    override fun openEditScreenScreen(quoteId: String) {
        // Opens address editing in TO mode, the recipient side, for the given quote.
        EditAddressActivity.launchEditAddress(this, EditAddressMvp.AddressMode.TO, quoteId)
    }

    override fun updateRecipientInfo(addressee: Addressee, saveRecipient: Boolean) {
        binding.recipientDetailsSave.isChecked = saveRecipient
        // Null name, email or phone values become empty strings, so the fields are cleared and
        // never show "null".
        binding.recipientDetailsFirstName.text = addressee.firstName.orEmpty()
        binding.recipientDetailsLastName.text = addressee.lastName.orEmpty()
        binding.recipientDetailsAddress.text = addressee.address.multiLine()
        binding.recipientDetailsEmail.text = addressee.email.orEmpty()
        binding.recipientDetailsPhone.text = addressee.telephone.orEmpty()
    }

    override fun updateDeliveryInfo(safePlace: String?, instructions: String?) {
        // The empty state is shown only when both values are null. If safePlace is null and
        // instructions is "Leave at door", the completed card is shown with the title and icon
        // hidden and the details line visible.
        val readyStateDetail = safePlace == null && instructions == null

        if (readyStateDetail) {
            binding.recipientDetailsInstructionsCompleted.visibility = View.GONE
            binding.vgDeliveryInstructions.visibility = View.VISIBLE
            binding.recipientDetailsInstructions.animate().alpha(1f)

        } else {
            // A null safe place is passed as an empty string, and the callback sets the icon from
            // the returned URL.
            presenter.loadSafePlace(safePlace.orEmpty()) { url ->
                showSafePlaceImage(url)
            }
            updateSafePlace(safePlace)
            updateInstructions(instructions)
            // These texts are set even when a value is null. Visibility is decided separately by
            // updateSafePlace and updateInstructions.
            binding.recipientDetailsInstructionsCompletedTitle.text = safePlace
            binding.recipientDetailsInstructionsCompletedDetails.text = instructions
            binding.recipientDetailsInstructionsCompleted.animate().alpha(1f)
        }
    }

    private fun updateInstructions(instructions: String?) {
        // Unlike updateSafePlace, an empty string also hides the details line here. Both methods
        // also switch from the empty-state row to the completed card.
        if (instructions.isNullOrEmpty()) {
            binding.recipientDetailsInstructionsCompletedDetails.visibility = View.GONE
        } else {
            binding.recipientDetailsInstructionsCompletedDetails.visibility = View.VISIBLE
        }
        binding.recipientDetailsInstructionsCompleted.visibility = View.VISIBLE
        binding.vgDeliveryInstructions.visibility = View.GONE
    }

    private fun updateSafePlace(safePlace: String?) {
        // Only null hides the title and icon. An empty string leaves them visible.
        if (safePlace == null) {
            binding.recipientDetailsInstructionsCompletedTitle.visibility = View.GONE
            binding.ivSaveRecipientDetailsIcon.visibility = View.GONE
        } else {
            binding.recipientDetailsInstructionsCompletedTitle.visibility = View.VISIBLE
            binding.ivSaveRecipientDetailsIcon.visibility = View.VISIBLE
        }
    }

    override fun showEmailError() {
        binding.recipientDetailsEmail.setError(true)
    }

    override fun showEmailSuccess() {
        binding.recipientDetailsEmail.setSuccess(true)
    }

    override fun showPhoneError() {
        binding.recipientDetailsPhone.setError(true)
    }

    override fun showPhoneSuccess() {
        binding.recipientDetailsPhone.setSuccess(true)
    }

    override fun enableSubmit() {
        binding.recipientDetailsSubmit.isEnabled = true
    }

    override fun disableSubmit() {
        binding.recipientDetailsSubmit.isEnabled = false
    }

    override fun showFatalError() {
        // Dismissing the error dialog closes the whole active screen, not just the dialog.
        MercuryDialog.Builder(context(), MercuryDialogType.ERROR)
                .setOnDismissListener { closeActive() }
                .show(childFragmentManager)
    }

    private fun showSafePlaceImage(url: String) {
        // The same default drawable serves as both the placeholder and the error icon, so a failed
        // load looks like the default.
        binding.ivSaveRecipientDetailsIcon.loadIcon(
                iconUrl = url,
                placeholderIcon = drawable.ic_default_safeplace,
                errorIcon = drawable.ic_default_safeplace)
    }

    override fun showLoading() {
        binding.recipientProgress.setLoading(true)
    }

    override fun hideLoading() {
        binding.recipientProgress.setLoading(false)
        // The scroll view is revealed on the first hideLoading and is never hidden again here.
        binding.recipientDetailsScroll.visibility = View.VISIBLE
    }

    override fun openSenderDetailsScreen(quote: Quote) {
        // The listener is removed before navigating, so scrolling during the transition does not
        // call hideKeyboard. Only flags are forwarded, under "flags.obj".
        removeListener()
        navigateTo(R.id.actionOpenCollectionDetails, bundleOf(
                "flags.obj" to flags,
        ))
    }

    override fun openQuoteSummaryScreen(quote: Quote) {
        removeListener()
        // Same as the sender-details path: drop the listener, then forward only the flags.
        navigateTo(R.id.actionOpenQuoteSummary, bundleOf(
                "flags.obj" to flags,
        ))
    }

    override fun closeScreen() {
        closeActive()
    }

    /**
     * The four fields get identical handlers. The DONE action hides the keyboard and is consumed,
     * and any other action returns false so the default IME handling runs.
     */
    private fun initDoneActions() {
        binding.recipientDetailsFirstName.inputEdit.setOnEditorActionListener { view, id, _ ->
            return@setOnEditorActionListener if (id == EditorInfo.IME_ACTION_DONE) {
                view.hideKeyboard()
                true
            } else {
                false
            }
        }
        binding.recipientDetailsLastName.inputEdit.setOnEditorActionListener { view, id, _ ->
            return@setOnEditorActionListener if (id == EditorInfo.IME_ACTION_DONE) {
                view.hideKeyboard()
                true
            } else {
                false
            }
        }
        binding.recipientDetailsPhone.inputEdit.setOnEditorActionListener { view, id, _ ->
            return@setOnEditorActionListener if (id == EditorInfo.IME_ACTION_DONE) {
                view.hideKeyboard()
                true
            } else {
                false
            }
        }
        binding.recipientDetailsEmail.inputEdit.setOnEditorActionListener { view, id, _ ->
            return@setOnEditorActionListener if (id == EditorInfo.IME_ACTION_DONE) {
                view.hideKeyboard()
                true
            } else {
                false
            }
        }
    }

    override fun openContacts(contentType: String) {
        // ACTION_PICK filtered by the MIME type the presenter supplies. resolveActivity checks
        // that some app can handle it before launching, and otherwise shows a toast. If there is
        // no activity, nothing happens at all.
        val intent = Intent(Intent.ACTION_PICK)
        intent.type = contentType
        activity?.packageManager?.let { packageManager ->
            if (intent.resolveActivity(packageManager) != null) {
                resultLauncherContact.launch(intent)
            } else {
                Toast.makeText(context, R.string.no_contacts_app_found, Toast.LENGTH_SHORT).show()
            }
        }
    }

    override fun openDeliveryInstructionsScreen() {
        resultLauncher.launch(
                Intent(context, InstructionsActivity::class.java).putExtra("mode.enum.str", "RECIPIENT")
        )
    }

    /**
     * Queries one column on the calling thread and reads only the first row. It returns "" when
     * the URI, activity, resolver or cursor is null, when there are no rows, when the column is
     * missing, or when the stored value is null. use closes the cursor on every path.
     */
    override fun extractInformation(contactUri: Uri?, columnName: String): String {
        var data = ""
        val projection = arrayOf(columnName)
        contactUri?.let {
            activity?.contentResolver?.query(contactUri, projection, null, null, null)?.use { cursor ->
                if (cursor.moveToFirst()) {
                    val columnIndex = cursor.getColumnIndex(columnName)
                    if (columnIndex != -1) {
                        data = cursor.getString(columnIndex).orEmpty()
                    }
                }
            }
        }
        return data
    }

    private fun removeListener() {
        // Guarded by isInitialized() because this is also called from onDestroy, which runs after
        // the view has been destroyed.
        if (isInitialized()) {
            binding.recipientDetailsScroll.viewTreeObserver?.removeOnScrollChangedListener(listener)
        }
    }

    companion object {
    }
}
