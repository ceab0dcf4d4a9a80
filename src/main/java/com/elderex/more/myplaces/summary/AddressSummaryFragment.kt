/*
 * Shows one saved address and lets the user edit its parts or delete it. The fragment builds an
 * AddressSummaryPresenter from the AddressWrapper in its arguments and passes each tap to it. The
 * presenter calls back into the View methods here, such as updateDetails, hasLocation or
 * noLocation, hasWhatThreeWords and the dialog methods, to redraw the screen. Edits open
 * MyPlaceContainerActivity in an edit mode, and the returned wrapper goes back to the presenter
 * through onActivityResult. The show, prompt and clear helpers only switch the visibility of the
 * same views, so whichever of them runs last sets what the user sees.
 */
package com.elderex.more.myplaces.summary

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import com.elderex.base.extension.loadIcon
import com.elderex.baseapp.arch.BackPressAware
import com.elderex.baseapp.arch.BaseBindingFragment
import com.elderex.baseapp.utils.extensions.addW3WPrefix
import com.elderex.design.R.drawable
import com.elderex.design.view.dialog.MercuryDialog
import com.elderex.design.view.dialog.MercuryDialogType
import com.elderex.more.R
import com.elderex.more.databinding.FragmentAddressSummaryBinding
import com.elderex.more.myplaces.MyPlaceContainerActivity
import com.elderex.more.myplaces.MyPlacesMode
import com.elderex.more.myplaces.model.AddressWrapper
import com.elderex.more.myplaces.model.UserSafePlace
import com.elderex.baseapp.R as BaseAppR
import com.elderex.design.R as DesignR

class AddressSummaryFragment : BaseBindingFragment<AddressSummaryPresenter, FragmentAddressSummaryBinding>(),
        AddressSummaryMvp.View, BackPressAware {

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentAddressSummaryBinding = FragmentAddressSummaryBinding::inflate

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Sets the title text and a back chevron, and onOptionsItemSelected turns a tap on that
        // chevron into a back press.
        initToolbar(R.string.my_places, drawable.mercury_ic_chevron_left_neutral_01)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The "address.wrapper.object" argument is required, because a missing value or a value of
        // another type makes this cast throw. The presenter is assigned before setupView because
        // setupView calls presenter.refresh.
        presenter = AddressSummaryPresenter(this, arguments?.getSerializable("address.wrapper.object") as AddressWrapper)
        setupView()
        binding.editAddressIcon.setOnClickListener { presenter.onEditAddress() }
        binding.safePlaceGroup.setOnClickListener { presenter.onSelectSafePlace() }
        binding.preferredNeighbourGroup.setOnClickListener { presenter.onSelectPreferredNeighbour() }
        binding.deleteAddress.setOnClickListener { presenter.onDeleteAddress() }
        // Both pin groups call the same handler, and hasLocation and noLocation keep only one of
        // the two groups visible.
        binding.summaryPinLocationGroup.setOnClickListener { presenter.onSelectLocation() }
        binding.summaryPinLocationGroupNoPin.setOnClickListener { presenter.onSelectLocation() }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // android.R.id.home is the toolbar's up button, and returning true consumes the event; any
        // other item returns false so other handlers can take it.
        if (item.itemId == android.R.id.home) {
            activity?.onBackPressed()
            return true
        }
        return false
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the first one right after onViewCreated, so a presenter
        // already exists here. The title is read from the original fragment arguments, not from a
        // wrapper updated after an edit.
        presenter.refreshAddressWrapper()
        activity?.title = getString(R.string.address_summary_title, (arguments?.getSerializable("address.wrapper.object") as AddressWrapper).type.toString())
    }

    private fun setupView() {
        // Puts the neighbour and safe-place rows into their prompt state before the presenter
        // sends any data.
        promptPreferredNeighbourSelection()
        promptSafePlaceSelection()

        presenter.refresh()
    }

    override fun updateDetails(addressWrapper: AddressWrapper) {
        binding.selectedAddress.text = addressWrapper.address.multiLine()
        // A null safe place shows the prompt. A non-null one is drawn first and then replaced by
        // the prompt if its isBlank returns true.
        addressWrapper.safePlace?.let {
            showSafePlace(it)
            if (it.isBlank()) {
                promptSafePlaceSelection()
            }
        } ?: promptSafePlaceSelection()

        // The neighbour rows are reset to the prompt on every update, so a neighbour that has
        // since been removed does not stay on screen.
        promptPreferredNeighbourSelection()
        addressWrapper.preferredNeighbour?.let {
            // The exact string "null, null" counts as no selection. For example, a
            // preferredNeighbour of "null, null" leaves the prompt visible and the chosen text
            // hidden.
            if (it == "null, null") {
                clearPreferredNeighbourSelection()
            } else {
                showPreferredNeighbour(it)
            }
        }
        // Handled separately from the preferred neighbour, and showNotPreferredNeighbour also
        // hides the shared prompt.
        addressWrapper.notPreferredNeighbour?.let {
            if (it == "null, null") {
                clearNotPreferredNeighbourSelection()
            } else {
                showNotPreferredNeighbour(it)
            }
        }
    }
    /**
     * Swaps the no-pin set of views for the pin set and gives the label its default text.
     */
    override fun hasLocation() {
        binding.summaryLocationTitleNoPin.visibility = View.GONE
        binding.summaryPinLabelNoPin.visibility = View.GONE
        binding.summarySelectPinNoPin.visibility = View.GONE
        binding.lineSeparatorBottomNoPin.visibility = View.GONE
        binding.summaryPinLocationGroupNoPin.visibility = View.GONE

        binding.summaryPinLocation.visibility = View.VISIBLE
        binding.summaryPinLabel.visibility = View.VISIBLE
        binding.summarySelectPin.visibility = View.VISIBLE
        binding.summaryLocationTitle.visibility = View.VISIBLE
        binding.summaryPinLocationGroup.visibility = View.VISIBLE

        // Uses context!!, so this must only be called while the fragment is attached.
        binding.summaryPinLabel.text = context!!.getText(R.string.summary_pin_location_on_map)

    }

    override fun noLocation() {
        binding.summaryPinLocation.visibility = View.GONE
        binding.summaryPinLocationGroup.visibility = View.GONE
        binding.summaryLocationTitle.visibility = View.GONE
        binding.summaryPinLabel.visibility = View.GONE
        binding.summarySelectPin.visibility = View.GONE
        binding.lineSeparatorBottom.visibility = View.GONE

        binding.summaryPinLocationGroupNoPin.visibility = View.VISIBLE
        binding.summaryPinLabelNoPin.visibility = View.VISIBLE
        binding.summarySelectPinNoPin.visibility = View.VISIBLE
        binding.summaryLocationTitleNoPin.visibility = View.VISIBLE
    }

    override fun hasWhatThreeWords(w3w: String?) {
        // hasLocation runs first so that the pin views are visible and then gets its default label
        // replaced. A null w3w leaves the label with null text.
        hasLocation()
        binding.summaryPinLabel.text = w3w?.addW3WPrefix()
    }

    private fun promptPreferredNeighbourSelection() {
        clearPreferredNeighbourSelection()
        clearNotPreferredNeighbourSelection()
        binding.preferredNeighbourPrompt.visibility = View.VISIBLE
    }

    private fun clearPreferredNeighbourSelection() {
        binding.preferredNeighbourChosen.visibility = View.GONE
        binding.preferredNeighbourIcon.visibility = View.GONE
    }

    private fun clearNotPreferredNeighbourSelection() {
        binding.notPreferredNeighbourChosen.visibility = View.GONE
        binding.notPreferredNeighbourIcon.visibility = View.GONE
    }

    private fun showNotPreferredNeighbour(neighbourInfo: String) {
        binding.preferredNeighbourPrompt.visibility = View.GONE
        binding.notPreferredNeighbourChosen.visibility = View.VISIBLE
        binding.notPreferredNeighbourChosen.text = neighbourInfo
        binding.notPreferredNeighbourIcon.visibility = View.VISIBLE
    }

    private fun showPreferredNeighbour(neighbourInfo: String) {
        binding.preferredNeighbourPrompt.visibility = View.GONE
        binding.preferredNeighbourChosen.visibility = View.VISIBLE
        binding.preferredNeighbourChosen.text = neighbourInfo
        binding.preferredNeighbourIcon.visibility = View.VISIBLE
    }

    private fun promptSafePlaceSelection() {
        binding.safePlacePrompt.visibility = View.VISIBLE
        binding.safePlaceChosen.visibility = View.GONE
        binding.safePlaceNotes.visibility = View.GONE
        binding.safePlaceIcon.visibility = View.GONE
        binding.safePlaceImage.visibility = View.GONE
    }

    /**
     * Each part of the safe place is shown or hidden on its own: the name controls the chosen text
     * and the icon, the notes control the notes view, and imageUri controls safePlaceImage.
     */
    private fun showSafePlace(userSafePlace: UserSafePlace) {
        binding.safePlacePrompt.visibility = View.GONE
        userSafePlace.name?.let {
            binding.safePlaceChosen.visibility = View.VISIBLE
            binding.safePlaceChosen.text = it

            binding.safePlaceIcon.visibility = View.VISIBLE
            // The presenter is asked for the photo URL and passed showSafePlaceImage as a
            // callback, so the icon keeps its current image until that callback runs.
            presenter.getSafePlacePhotoUrl(userSafePlace, ::showSafePlaceImage)
        } ?: hideSafePlaceChosen()

        // Null, empty or whitespace-only notes hide the notes view. Otherwise the notes are shown
        // with their first letter capitalised.
        if (userSafePlace.notes.isNullOrBlank()) {
            hideSafePlaceNotes()
        } else {
            binding.safePlaceNotes.visibility = View.VISIBLE
            binding.safePlaceNotes.text = userSafePlace.notes?.capitalize()
        }

        userSafePlace.imageUri?.let {
            binding.safePlaceImage.visibility = View.VISIBLE
        } ?: hideSafePlaceImageText()
    }

    private fun showSafePlaceImage(url: String) {
        // The default safe-place drawable is shown while loading and also if the load fails.
        binding.safePlaceIcon.loadIcon(url, errorIcon = drawable.ic_default_safeplace, placeholderIcon = drawable.ic_default_safeplace)
    }

    private fun hideSafePlaceChosen() {
        binding.safePlaceChosen.visibility = View.GONE
        binding.safePlaceIcon.visibility = View.GONE
    }

    private fun hideSafePlaceImageText() {
        binding.safePlaceImage.visibility = View.GONE
    }

    private fun hideSafePlaceNotes() {
        binding.safePlaceNotes.visibility = View.GONE
    }

    /**
     * On "yes", the edit screen is opened from the lambda passed to presenter.deleteAddress, not
     * straight away, so the delete step comes first.
     */
    override fun showEditConfirmationDialog(addressWrapper: AddressWrapper) {
        MercuryDialog.Builder(context, MercuryDialogType.ERROR)
                .setTitle(DesignR.string.dialog_confirmation_title)
                .setMessage(BaseAppR.string.confirm_edit_text)
                .setPrimaryButton(DesignR.string.dialog_yes) {
                    presenter.deleteAddress {
                        // Uses the same request code 32 as the other edit screens, so the result
                        // goes through the same onActivityResult branch.
                        startActivityForResult(MyPlaceContainerActivity.getIntentForEditMode(activity, addressWrapper, MyPlacesMode.EDIT_ADDRESS), 32)
                    }
                }
                .setSecondaryButton(DesignR.string.dialog_no)
                .show(childFragmentManager)
    }

    override fun showDeleteConfirmationDialog(addressWrapper: AddressWrapper) {
        MercuryDialog.Builder(context, MercuryDialogType.ERROR)
                .setTitle(DesignR.string.dialog_confirmation_title)
                .setMessage(BaseAppR.string.confirm_delete_text)
                .setPrimaryButton(DesignR.string.dialog_yes) {
                    // Called with no callback, unlike the edit path, so this fragment opens no
                    // screen afterwards.
                    presenter.deleteAddress()
                }
                .setSecondaryButton(DesignR.string.dialog_no)
                .show(childFragmentManager)
    }

    // All edit screens are started with request code 32 and report back through onActivityResult
    override fun onSelectPreciseLocation(addressWrapper: AddressWrapper) {
        startActivityForResult(MyPlaceContainerActivity.getIntentForEditMode(activity, addressWrapper, MyPlacesMode.EDIT_PRECISE_LOCATION), 32)
    }

    override fun openSafePlaces(addressWrapper: AddressWrapper) {
        startActivityForResult(MyPlaceContainerActivity.getIntentForEditMode(activity, addressWrapper, MyPlacesMode.EDIT_SAFE_PLACE), 32)
    }

    override fun openPreferredNeighbours(addressWrapper: AddressWrapper) {
        startActivityForResult(MyPlaceContainerActivity.getIntentForEditMode(activity, addressWrapper, MyPlacesMode.EDIT_PREFERRED_NEIGHBOURS), 32)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Other request codes and results such as cancel are ignored, and a null data intent does
        // nothing. A result with code 32 and RESULT_OK must carry an AddressWrapper under
        // "address.wrapper.object" or the cast throws.
        if (requestCode == 32 && resultCode == Activity.RESULT_OK) {
            data?.let {
                val addressWrapper = it.getSerializableExtra("address.wrapper.object") as AddressWrapper
                presenter.onAddressUpdated(addressWrapper)
            }
        }
    }

    override fun closeSummaryScreen() {
        // Closes the screen through the activity's back handling, the same route as the toolbar
        // chevron.
        activity?.onBackPressed()
    }

    companion object
}
