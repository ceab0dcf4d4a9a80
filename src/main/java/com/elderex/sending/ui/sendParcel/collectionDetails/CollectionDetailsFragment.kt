/*
 * Shows the collection address and safe-place instructions of the active quote during the
 * send-parcel journey and forwards taps to CollectionDetailsPresenter. The presenter is built and
 * given flags in onViewCreated, then asked to reload on every onResume, and it calls back into the
 * view methods below to render progress, price and address. Editing instructions runs
 * InstructionsActivity for a result, and the returned code decides whether the presenter fetches
 * the quote again or re-renders the cached one.
 */
package com.elderex.sending.ui.sendParcel.collectionDetails

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.os.bundleOf

import com.elderex.analytics.AnalyticsEvents
import com.elderex.base.extension.loadIcon
import com.elderex.baseapp.arch.BackPressAware
import com.elderex.baseapp.utils.androidExt.setStatusBarColorById
import com.elderex.design.R
import com.elderex.design.view.dialog.MercuryDialog
import com.elderex.design.view.dialog.MercuryDialogType
import com.elderex.sending.data.models.Addressee
import com.elderex.sending.data.models.Quote
import com.elderex.sending.databinding.FragmentCollectionDetailsBinding
import com.elderex.sending.ui.SendingBindingFragment
import com.elderex.sending.ui.editAddress.EditAddressActivity
import com.elderex.sending.ui.editAddress.EditAddressMvp
import com.elderex.sending.ui.sendParcel.instructions.InstructionsActivity

class CollectionDetailsFragment :
    SendingBindingFragment<CollectionDetailsPresenter, FragmentCollectionDetailsBinding>(),
    CollectionDetailsMvp.View, BackPressAware {

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentCollectionDetailsBinding =
        FragmentCollectionDetailsBinding::inflate

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        logAnalyticsEvent(AnalyticsEvents.SEND_COLLECTION_DETAILS)
    }

    override fun onViewCreated(view: android.view.View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setStatusBarColorById(R.color.brand_01, R.color.brand_01)
        setHasOptionsMenu(true)
        // Runs before the presenter is built, so flags is read only after it.
        updateFromArguments()

        // Android calls onResume after onViewCreated, so presenter is set before onResume uses it.
        presenter = CollectionDetailsPresenter(this)
        presenter.onCreate(flags)

        binding.collectionDetailsSubmit.setOnClickListener {
            presenter.onSubmit()
        }
        binding.collectionDetailsInstructions.setOnClickListener {
            InstructionsActivity.start(
                this, INSTRUCTION_EDIT_REQUEST,
                InstructionsActivity.Companion.Mode.COLLECTION
            )
            // Fades the tapped row out while the instructions screen is open; updateCollectionInfo
            // fades the matching row back in when the presenter renders again.
            it.animate().alpha(0f)
        }
        // Same launch and request code as the prompt row, so editing an existing safe place takes
        // the same result path.
        binding.collectionDetailsInstructionsCompleted.setOnClickListener {
            InstructionsActivity.start(
                this, INSTRUCTION_EDIT_REQUEST,
                InstructionsActivity.Companion.Mode.COLLECTION
            )
            it.animate().alpha(0f)
        }
        binding.collectionDetailsAddressEdit.setOnClickListener {
            presenter.onEditClick()
        }

        setHandleBackPressed {
            navigateUp()
        }
    }

    override fun onResume() {
        super.onResume()
        presenter.onResume()
    }

    override fun updateProgressView(count: Int, active: Int) {
        binding.collectionDetailsJourneyProgress.updateStepsTextView(count, active)
    }

    override fun updatePrice(cost: Double) {
        updatePriceView(cost)
    }

    override fun openEditScreenScreen(quoteId: String) {
        EditAddressActivity.launchEditAddress(this, EditAddressMvp.AddressMode.FROM, quoteId)
    }

    override fun updateCollectionInfo(addressee: Addressee, safePlace: String?) {
        binding.collectionDetailsAddress.text = addressee.multiLine()
        binding.collectionDetailsInstructions.visibility = android.view.View.VISIBLE

        // A null or empty safePlace shows the prompt row; any other value shows the completed row,
        // titled with that value, and requests its icon.
        if (safePlace.isNullOrEmpty()) {
            binding.collectionDetailsInstructionsCompleted.visibility = android.view.View.GONE
            binding.collectionDetailsInstructions.apply {
                visibility = android.view.View.VISIBLE
                animate().alpha(1f)
            }
        } else {
            binding.collectionDetailsInstructionsCompleted.visibility = android.view.View.VISIBLE

            // The icon is applied only when the presenter's callback delivers the URL.
            presenter.loadSafePlace(safePlace) { showSafePlaceImage(it) }

            // Overrides the VISIBLE set above, so only the completed row stays shown.
            binding.collectionDetailsInstructions.visibility = android.view.View.GONE
            binding.collectionDetailsInstructionsCompletedTitle.text = safePlace
            binding.collectionDetailsInstructionsCompleted.apply {
                animate().alpha(1f)
            }
        }
    }

    private fun showSafePlaceImage(url: String) {
        // The same drawable serves as placeholder and error image, so a missing or failing URL
        // still shows the default safe-place icon.
        binding.collectionDetailsInstructionsCompletedIcon.loadIcon(
            url,
            placeholderIcon = R.drawable.ic_default_safeplace,
            errorIcon = R.drawable.ic_default_safeplace
        )
    }

    override fun showGenericErrorMsg() {
        val genericFailError =
            MercuryDialog.Builder(context, MercuryDialogType.ERROR_FULFILL_REQUEST)
                .setOnDismissListener {
                    // Dismissing the error dialog in any way closes the screen.
                    closeActive()
                }
        genericFailError.show(childFragmentManager)
    }

    override fun showLoading() {
        binding.collectionProgress.setLoading(true)
    }

    override fun hideLoading() {
        binding.collectionProgress.setLoading(false)
        // Also reveals the scroll content; the presenter calls this both after a successful fetch
        // and on error.
        binding.collectionDetailsScroll.visibility = android.view.View.VISIBLE
    }

    override fun openQuoteSummaryScreen(quote: Quote) {
        // The bundle carries only the flags under "flags.obj"; no quote is passed from here.
        navigateTo(com.elderex.sending.R.id.actionOpenQuoteSummary, bundleOf("flags.obj" to flags))
    }

    override fun closeScreen() {
        closeActive()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK result for the instructions request triggers a reload; a cancel or any other
        // request code re-renders the cached quote, which also fades the instructions row back in.
        if (requestCode == INSTRUCTION_EDIT_REQUEST && resultCode == Activity.RESULT_OK) {
            presenter.onDeliveryInstructionsEdit()
        } else {
            presenter.onDeliveryInstructionsEditCancelled()
        }
    }

    companion object {
        /**
         * Shared by both instruction launches and the check in onActivityResult.
         */
        const val INSTRUCTION_EDIT_REQUEST = 101
    }
}
