/*
 * Shows the latest collection address on the courier-return screen and lets continue proceed only
 * when its postcode passes the presenter's checks. While resumed, it subscribes to the address
 * holder's latest address. Each emitted address rebinds the edit and continue listeners, fills the
 * info view and hands the postcode to the presenter, which calls back setIsContinueEnabled or one
 * of the dialogs. Header and button changes are posted as events on the shared event bus. The
 * subscription is disposed in onPause, so no updates arrive while the screen is paused.
 */
package com.elderex.returns.ui.confirmaddress

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.elderex.baseapp.arch.BaseFragment
import com.elderex.baseapp.arch.UiModule.eventbus
import com.elderex.baseapp.ui.views.HermesDialog
import com.elderex.hercules.data.templates.AddressTemplate
import com.elderex.returns.R
import com.elderex.returns.ui.Event
import com.elderex.returns.ui.returning.getDependencyRetriever

import com.elderex.baseapp.ui.views.collectioninformation.CollectionInformationView

internal class ConfirmCourierCollectionAddressFragment
    : BaseFragment<ConfirmCourierCollectionAddressPresenter>(),
        ConfirmCourierCollectionAddressMvp.View {

    companion object {
        fun newInstance() = ConfirmCourierCollectionAddressFragment()
    }

    // Re-fetched from the dependency retriever on each access, using the fragment's current
    // context.
    private val latestAddress get() = getDependencyRetriever(context).addressHolder.latestAddress

    // Looked up through requireView on every access, so it is only usable while the fragment has a
    // view; otherwise requireView throws.
    private val collection_address: CollectionInformationView get() = requireView().findViewById(R.id.collection_address)

    // Cleanup for the subscription opened in the latest onResume; null when no subscription is
    // open.
    private var disposeLatestAddress: (() -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter = ConfirmCourierCollectionAddressPresenter(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            inflater.inflate(R.layout.fragment_confirm_courier_collection_address, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        eventbus.post(Event.ShowHeader)
    }

    // Button state is reset before subscribing, so the first emitted address can then enable or
    // disable continue.
    override fun onResume() {
        super.onResume()
        eventbus.post(Event.SetDefaultButtonState)
        eventbus.post(Event.SetHelpButtonVisibility(View.VISIBLE))
        eventbus.post(Event.SetContinueButtonVisibility(View.VISIBLE))
        handleAddressTemplate()
    }

    override fun onPause() {
        // Disposed before super.onPause and then nulled, so a later pause without a resume does
        // nothing.
        disposeLatestAddress?.invoke()
        disposeLatestAddress = null
        super.onPause()
    }

    override fun showInvalidPostcodeMessage() {
        // If the fragment has no activity, no string is resolved and no dialog is shown.
        activity?.getString(R.string.invalid_postcode_message)?.let {
            showDialog(it)
        }
    }

    override fun showUndeliverablePostcodeMessage() {
        activity?.getString(R.string.undeliverable_postcode_message)?.let {
            showDialog(it)
        }
    }

    private fun handleAddressTemplate() {
        // Every emission replaces both listeners, so edit and continue always carry the most
        // recently emitted address.
        val subscription = latestAddress.subscribe { address: AddressTemplate ->
            collection_address.setClickListener {
                eventbus.post(Event.EditCollectionAddress(address = address))
            }
            eventbus.post(Event.SetContinueListener {
                eventbus.post(Event.ConfirmedCollectionAddress(address))
            })
            collection_address.setInfo(address.format())
            // Without a postcode, continue is disabled and the invalid postcode dialog is shown;
            // otherwise the presenter decides whether continue is enabled and may show an error dialog.
            val postCode = address.postCode
            if (postCode != null) {
                presenter.isContinueEnabled(postCode)
            } else {
                setIsContinueEnabled(false)
                showInvalidPostcodeMessage()
            }
        }
        // Wrapped in a lambda so that onPause only needs to invoke it.
        disposeLatestAddress = { subscription.dispose() }
    }

    // Error dialog with a fixed icon, title and OK button; only the message varies.
    private fun showDialog(message: String) {
        HermesDialog(
                context(),
                R.drawable.error_icon,
                R.string.generic_error_title,
                message,
                R.string.ok,
                null
        ).show()
    }

    // Turns the flag into an enable or disable event on the bus rather than touching the button
    // directly.
    override fun setIsContinueEnabled(isEnabled: Boolean) {
        if (isEnabled) {
            eventbus.post(Event.EnableContinueButton)
        } else if (!isEnabled) {
            eventbus.post(Event.DisableContinueButton)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
