/*
 * Presenter for the recipient-details step of sending a parcel: it loads the active quote, fills
 * in the recipient's names from locally cached or fetched saved recipients, validates the names,
 * email and phone, and writes accepted values back into the quote before saving it and choosing
 * the next screen. onCreate starts loading the cached recipients and onResume loads the quote, so
 * the lookup and currentQuote must be ready before the handlers below run. The presenter keeps the
 * entered email, phone and names in its own fields and copies them into currentQuote only when
 * they pass the checks. Subscriptions added to subscription are scheduled on the io scheduler and
 * observed on the ui scheduler.
 */
package com.elderex.sending.ui.sendParcel.recipientDetails

import android.net.Uri
import android.os.Bundle
import android.provider.ContactsContract
import com.f2prateek.rx.preferences2.Preference
import com.elderex.analytics.AnalyticsEvents
import com.elderex.analytics.AnalyticsManager
import com.elderex.analytics.AnalyticsManagerImpl
import com.elderex.baseapp.arch.BasePresenter
import com.elderex.baseapp.utils.EmailValidator
import com.elderex.baseapp.utils.SafePlaceHelper
import com.elderex.baseapp.utils.androidExt.isValidUKTelephoneNumber
import com.elderex.baseapp.utils.providers.SchedulerProvider
import com.elderex.baseapp.utils.providers.SchedulerProviderImpl
import com.elderex.sending.arch.SendingDataModule
import com.elderex.sending.arch.SendingPreferenceModule
import com.elderex.sending.data.Screen
import com.elderex.sending.data.calcProgressViewData
import com.elderex.sending.data.managers.contracts.QuoteManager
import com.elderex.sending.data.managers.contracts.RecipientManager
import com.elderex.sending.data.models.Addressee
import com.elderex.sending.data.models.Quote
import com.elderex.sending.ui.sendParcel.JourneyFlags
import io.reactivex.rxkotlin.addTo
import timber.log.Timber

class RecipientDetailsPresenter(
    view: RecipientDetailsMvp.View,
    private val quoteManager: QuoteManager = SendingDataModule.quoteManager,
    private val saveRecipientPref: Preference<Boolean> = SendingPreferenceModule.saveRecipient,
    private val analyticsManager: AnalyticsManager = AnalyticsManagerImpl(),
    private val schedulers: SchedulerProvider = SchedulerProviderImpl(),
    private val recipientManager: RecipientManager = SendingDataModule.recipientManager
) : BasePresenter<RecipientDetailsMvp.View>(view) {

    /**
     * Set only when onResume's quote load succeeds, so any handler that reads it before then
     * throws UninitializedPropertyAccessException.
     */
    internal lateinit var currentQuote: Quote
    private var flags: JourneyFlags? = null
    private var videoProductSelected: Boolean = false
    private var email: String = ""
    private var phone: String = ""
    private var firstName: String = ""
    private var lastName: String = ""
    /**
     * Starts at 1, the same value as CONTACT_MODE_PHONE_EMAIL, until one of the openContacts
     * methods sets it.
     */
    private var contactMode = 1
    /**
     * Cached recipients in lookup form, filled asynchronously by preProcessRecipientDetails and
     * left empty if that load fails.
     */
    private var addressLookup: List<Addressee> = emptyList()

    fun onCreate(
        jFlags: JourneyFlags?,
        isVideoProductSelected: Boolean
    ) {
        flags = jFlags
        videoProductSelected = isVideoProductSelected
        view?.toggleContactDetails(videoProductSelected)

        preProcessRecipientDetails()
    }

    fun onResume(
        savedInstanceState: Bundle?,
        savedFirstName: String?,
        savedLastName: String?,
        mEmail: String?,
        mPhone: String?
    ) {
        // Null saved names become empty strings, which canSubmit treats as missing.
        firstName = savedFirstName ?: ""
        lastName = savedLastName ?: ""

        quoteManager.getActiveQuote()
            .observeOn(schedulers.ui())
            .subscribeOn(schedulers.io())
            .subscribe(
                { quote ->
                    view?.hideLoading()
                    currentQuote = quote
                    // Names found for the recipient are written into currentQuote.to before
                    // updateUI runs, so updateUI prefers them over the saved names.
                    findRecipientDetails {
                        updateUI(firstName, lastName, mEmail, mPhone)
                        // Runs after updateUI, so non-empty values restored from the bundle
                        // overwrite what updateUI pushed to the view, but only in the view and not
                        // in the presenter's fields.
                        updateUIFromBundle(savedInstanceState)
                    }
                },
                {
                    handleError()
                    Timber.e(it, "loading active quote")
                }
            ).addTo(subscription)
    }

    fun onNameChange(cFirstName: String, cLastName: String, cEmail: String?, cPhone: String?) {
        // The save option is shown on every name change, even when the names end up invalid.
        view?.showSaveOption()
        firstName = cFirstName
        lastName = cLastName

        if (canSubmit(cFirstName, cLastName, cEmail, cPhone)) {
            // Names reach the quote only while canSubmit passes; otherwise the quote keeps its
            // earlier names until onSubmit copies the fields in.
            currentQuote =
                currentQuote.copy(to = currentQuote.to.copy(firstName = firstName, lastName = lastName))
            view?.enableSubmit()
        } else {
            view?.disableSubmit()
        }
    }

    private fun preProcessRecipientDetails() {
        recipientManager.getAll()
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .subscribe(
                { addresses ->
                    addressLookup = addresses.map { it.formatForLookUp() }
                },
                {
                    addressLookup = emptyList()
                }
            )
            .addTo(subscription)
    }

    private fun findRecipientDetailsOnSuccess(onComplete: (() -> Unit), addressee: Addressee) {
        // Null names from the addressee leave the current field values unchanged.
        addressee.firstName?.let { firstName = it }
        addressee.lastName?.let { lastName = it }
        currentQuote =
            currentQuote.copy(to = currentQuote.to.copy(firstName = firstName, lastName = lastName))
        onComplete()
    }

    private fun findRecipientDetails(onComplete: () -> Unit) {
        with(currentQuote.to) {
            // Match against the locally cached recipients before asking the backend
            val postcode = address.postcode.lowercase().replace(" ", "")
            val doorName = address.line1.lowercase()
            val addressee =
                addressLookup.firstOrNull { it.address.line1 == doorName && it.address.postcode == postcode }

            if (addressee != null) {
                findRecipientDetailsOnSuccess(onComplete, addressee)
            } else {
                // The backend is sent the raw line1 and postcode, without the normalisation used
                // for the local match.
                recipientManager.fetchExistingAddress(this.address.line1, this.address.postcode)
                    .subscribeOn(schedulers.io())
                    .observeOn(schedulers.ui())
                    .subscribe({
                        // The three callbacks are success, error and empty completion. onComplete
                        // runs in all three cases, so the UI is always filled even when no saved
                        // recipient exists.
                        findRecipientDetailsOnSuccess(onComplete, it)
                    }, {
                        Timber.e(
                            it,
                            "error fetching recipient address ${currentQuote.to.firstName} ${currentQuote.to.lastName}"
                        )
                        onComplete()
                    }, {
                        onComplete()
                    })
            }
        }
    }

    internal fun shouldEnableSubmit(
        cFirstName: String?,
        cLastName: String?,
        mEmail: String?,
        mPhone: String?
    ) {
        // Shows inline email and phone feedback first; these checks do not affect whether submit
        // is enabled.
        validateEmail()
        validatePhoneNumber()
        if (canSubmit(cFirstName, cLastName, mEmail, mPhone)) {
            view?.enableSubmit()
        } else {
            view?.disableSubmit()
        }
    }

    /**
     * Checks presence only: names must be non-blank after trimming, and email and phone must be
     * non-blank only for the video product. For example, with the video product selected, an email
     * of " " trims to empty and disables submit; format is checked later in onSubmit.
     */
    internal fun canSubmit(
        cFirstName: String?,
        cLastName: String?,
        mEmail: String?,
        mPhone: String?
    ): Boolean {
        val nameValid =
            cFirstName?.trim().orEmpty().isNotEmpty()
                    && cLastName?.trim().orEmpty().isNotEmpty()

        val videoProductValid = if (videoProductSelected) {
            mEmail?.trim().orEmpty().isNotEmpty()
                    && mPhone?.trim().orEmpty().isNotEmpty()
        } else {
            true
        }

        return nameValid && videoProductValid
    }

    fun onEditClick() {
        // Saves the quote before opening the edit screen, so edits made here are not lost.
        updateQuote({
            view?.openEditScreenScreen(currentQuote.quoteId)
        })
    }

    fun onEmailChange(cFirstName: String?, cLastName: String?, mEmail: String?, mPhone: String?) {
        if (mEmail != null) {
            // The save option appears only when the text actually differs from the stored value,
            // and a null value leaves the stored value unchanged.
            if (email != mEmail) {
                view?.showSaveOption()
            }
            email = mEmail
        }
        shouldEnableSubmit(cFirstName, cLastName, mEmail, mPhone)
    }

    fun onPhoneChange(cFirstName: String?, cLastName: String?, mEmail: String?, mPhone: String?) {
        if (mPhone != null) {
            if (phone != mPhone) {
                view?.showSaveOption()
            }
            phone = mPhone
        }
        shouldEnableSubmit(cFirstName, cLastName, mEmail, mPhone)
    }

    private fun updateQuoteEmail(): Boolean {
        EmailValidator().isValidEmail(email).let {
            // An empty email is accepted as optional. Only a non-empty invalid email blocks
            // submission.
            if (!it && email.isNotEmpty()) {
                view?.showEmailError()
                return false
            }

            currentQuote = currentQuote.copy(to = currentQuote.to.copy(email = email))
            // The event is logged whenever the email is accepted, including when it is empty.
            analyticsManager.logEvent(AnalyticsEvents.HERMESPLAY_RECIPIENT_EMAIL_ADDED)
            if (email.isNotBlank()) view?.showEmailSuccess()

            return true
        }
    }

    private fun updateQuotePhoneNumber(): Boolean {
        // Same rule as the email: an empty phone passes, and a non-empty number must pass the UK
        // telephone check.
        if (!phone.isValidUKTelephoneNumber() && phone.isNotEmpty()) {
            view?.showPhoneError()
            return false
        }

        currentQuote = currentQuote.copy(to = currentQuote.to.copy(telephone = phone))
        analyticsManager.logEvent(AnalyticsEvents.HERMESPLAY_RECIPIENT_PHONE_ADDED)
        if (phone.isNotBlank()) view?.showPhoneSuccess()

        return true
    }

    private fun validateEmail() {
        // Blank values get no error or success marker while typing.
        if (email.isBlank()) return

        if (!EmailValidator().isValidEmail(email)) {
            view?.showEmailError()
        } else {
            view?.showEmailSuccess()
        }
    }

    private fun validatePhoneNumber() {
        if (phone.isBlank()) return

        if (!phone.isValidUKTelephoneNumber()) {
            view?.showPhoneError()
        } else {
            view?.showPhoneSuccess()
        }
    }

    fun saveRecipient(save: Boolean) {
        saveRecipientPref.set(save)
    }

    fun onSubmit() {
        // Both checks run before the result is tested, so the phone and email errors can be shown
        // together.
        val filledPhoneCorrectly = updateQuotePhoneNumber()
        val filledEmailCorrectly = updateQuoteEmail()
        if (filledPhoneCorrectly && filledEmailCorrectly) {
            view?.showLoading()
            // Copies the latest names in because onNameChange skips the copy while the form is
            // invalid.
            currentQuote =
                currentQuote.copy(to = currentQuote.to.copy(firstName = firstName, lastName = lastName))

            updateQuote({
                // The order of checks matters: closeOnSubmit wins over courier collection, which
                // wins over the default quote summary.
                if (flags?.closeOnSubmit == true) {
                    view?.closeScreen()
                } else if (currentQuote.isCourierCollection) {
                    view?.openSenderDetailsScreen(currentQuote)
                } else {
                    view?.openQuoteSummaryScreen(currentQuote)
                }
            })
        }
    }

    fun onDeliveryInstructionsEdit() {
        view?.showLoading()
    }

    fun onDeliveryInstructionsClick() {
        // On failure the delivery info shown in the view is reset to the values still held in
        // currentQuote.
        updateQuote(
            {
                view?.openDeliveryInstructionsScreen()
            },
            {
                with(currentQuote) {
                    view?.updateDeliveryInfo(deliverySafePlace, deliveryInstructions)
                }
            })
    }

    /**
     * These keys are the ones updateUIFromBundle reads back on restore.
     */
    fun onSave(outState: Bundle?) {
        outState?.putString(PHONE, phone)
        outState?.putString(EMAIL, email)
        outState?.putString(FIRST_NAME, firstName)
        outState?.putString(LAST_NAME, lastName)
    }

    fun onDeliveryInstructionsEditCancelled() {
        with(currentQuote) {
            view?.updateDeliveryInfo(deliverySafePlace, deliveryInstructions)
        }
    }

    fun openContactsForPhoneNumber() {
        contactMode = CONTACT_MODE_PHONE_NUMBER
        view?.openContacts(ContactsContract.CommonDataKinds.Phone.CONTENT_TYPE)
    }

    fun openContactsForEmail() {
        contactMode = CONTACT_MODE_PHONE_EMAIL
        view?.openContacts(ContactsContract.CommonDataKinds.Email.CONTENT_TYPE)
    }

    fun extractContactInfo(contactUri: Uri?, outState: Bundle?) {
        // Any mode other than the two constants is ignored.
        when (contactMode) {
            CONTACT_MODE_PHONE_NUMBER -> {
                // A contact with no value yields an empty string, which the later checks treat as
                // not entered.
                phone = view?.extractInformation(
                    contactUri,
                    ContactsContract.CommonDataKinds.Phone.NUMBER
                ).orEmpty()
                outState?.putString(PHONE, phone)
                view?.setPhone(phone)
            }
            CONTACT_MODE_PHONE_EMAIL -> {
                email = view?.extractInformation(
                    contactUri,
                    ContactsContract.CommonDataKinds.Email.ADDRESS
                ).orEmpty()
                outState?.putString(EMAIL, email)
                view?.setEmail(email)
            }
        }
    }

    internal fun updateUI(cFirstName: String?, cLastName: String?, mEmail: String?, mPhone: String?) {

        email = currentQuote.to.email ?: mEmail.orEmpty()
        phone = currentQuote.to.telephone ?: mPhone.orEmpty()

        firstName = currentQuote.to.firstName ?: cFirstName.orEmpty()
        lastName = currentQuote.to.lastName ?: cLastName.orEmpty()

        // Needs flags set by onCreate; a null flags is treated as not coming from a template.
        shouldEnableSubmit(firstName, lastName, email, phone)

        with(calcProgressViewData(currentQuote, flags?.isFromTemplate ?: false, Screen.RECIPIENT_DETAILS)) {
            view?.updateProgressView(first, second)
        }

        view?.updateRecipientInfo(currentQuote.to, saveRecipientPref.get())
        view?.updateDeliveryInfo(currentQuote.deliverySafePlace, currentQuote.deliveryInstructions)

        // A recipient without an id is assumed to be new, so saving is offered.
        if (currentQuote.to.id == null) view?.showSaveOption()

        if (currentQuote.isPostable) {
            view?.hideEditDetails()
        }

        view?.updatePrice(currentQuote.cost)
    }

    internal fun updateUIFromBundle(savedInstanceState: Bundle?) {
        savedInstanceState?.getString(EMAIL)?.let { if (it.isNotEmpty()) view?.setEmail(it) }
        savedInstanceState?.getString(PHONE)?.let { if (it.isNotEmpty()) view?.setPhone(it) }
        savedInstanceState?.getString(FIRST_NAME)?.let { if (it.isNotEmpty()) view?.setFirstName(it) }
        savedInstanceState?.getString(LAST_NAME)?.let { if (it.isNotEmpty()) view?.setLastName(it) }
    }

    private fun handleError() {
        view?.hideLoading()
        view?.handleError {
            view?.showFatalError()
        }
    }

    /**
     * Shows loading, saves the whole currentQuote, then hides loading before onSuccess. On failure
     * handleError shows the error and then onFail runs.
     */
    private fun updateQuote(onSuccess: (() -> Unit)? = null, onFail: (() -> Unit)? = null) {
        view?.showLoading()

        quoteManager.updateCustomerQuote(currentQuote)
            .observeOn(schedulers.ui())
            .subscribeOn(schedulers.io())
            .subscribe(
                {
                    view?.hideLoading()
                    onSuccess?.invoke()
                },
                {
                    handleError()
                    onFail?.invoke()
                }
            )
            .addTo(subscription)
    }

    fun loadSafePlace(name: String, onComplete: (String) -> Unit) {
        SafePlaceHelper.getMercuryImage(name) { onComplete(it) }
    }

    companion object {
        /**
         * Only these two values are handled by extractContactInfo.
         */
        const val CONTACT_MODE_PHONE_NUMBER = 0x2
        const val CONTACT_MODE_PHONE_EMAIL = 0x1

        /**
         * Bundle keys shared by onSave, extractContactInfo and updateUIFromBundle.
         */
        const val EMAIL = "email.string"
        const val PHONE = "phone.string"
        const val FIRST_NAME = "first.name.string"
        const val LAST_NAME = "last.name.string"
    }
}
