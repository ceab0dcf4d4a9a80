/*
 * Shows the collection details step of a return and passes every user action on to a
 * CollectionDetailsPresenter, which calls back through the CollectionDetailsMvp.View methods to
 * fill fields, toggle the continue button and navigate. The presenter is built in onCreate, and
 * the spinner adapter is built in onViewCreated before the presenter is told the view exists. The
 * collection date comes in through the fragment arguments. Text changes and spinner picks are
 * forwarded on every event, so the presenter always sees the current field values.
 */
package com.elderex.returns.ui.collectiondetails

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import androidx.core.os.bundleOf
import com.elderex.address.model.AddressObject
import com.elderex.baseapp.arch.BackPressAware
import com.elderex.baseapp.arch.BaseBindingFragment
import com.elderex.baseapp.utils.urlhelper.UrlHelper
import com.elderex.design.view.dialog.MercuryDialog
import com.elderex.design.view.dialog.MercuryDialogType
import com.elderex.hercules.data.enums.ManualAddressEntryMode
import com.elderex.hercules.data.templates.AddressTemplate
import com.elderex.hercules.data.templates.CollectionDatesTemplate
import com.elderex.returns.R
import com.elderex.returns.databinding.FragmentCollectionDetailsReturnsBinding
import com.elderex.returns.ui.ReturnsStep
import com.elderex.returns.ui.utils.TextProviderImpl

class CollectionDetailsFragment :
    BaseBindingFragment<CollectionDetailsPresenter, FragmentCollectionDetailsReturnsBinding>(),
    CollectionDetailsMvp.View, BackPressAware {

    /**
     * Assigned only in onViewCreated, so calling showSafePlaces before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var spinnerAdapter: SafePlaceSpinnerAdapter

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentCollectionDetailsReturnsBinding
            = FragmentCollectionDetailsReturnsBinding::inflate

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val textProvider = TextProviderImpl(resources)
        // Created here rather than in onViewCreated, so the presenter exists before setStepCount
        // reads presenter.isCollection.
        presenter = CollectionDetailsPresenter(this, textProvider)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Set up before presenter.onViewCreated so that any showSafePlaces call made during it
        // finds the adapter ready.
        spinnerAdapter = SafePlaceSpinnerAdapter(requireContext())
        binding.safePlaceSpinner.adapter = spinnerAdapter

        initToolbar(R.string.returns_title, R.drawable.ic_arrow_white)
        setStepCount()
        // The "key_collection_date" argument must be present: a missing value makes the cast to a
        // non-null type throw.
        presenter.onViewCreated(arguments?.getSerializable("key_collection_date") as CollectionDatesTemplate.CollectionDate)
        addOnHelpClickListener()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.returns_menu, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Returning true marks the item as handled, and any other item returns false so other
        // handlers can process it.
        return when (item.itemId) {
            R.id.action_close -> {
                presenter.onCancelClicked()
                true
            }
            android.R.id.home -> {
                navigateUp()
                true
            }
            else -> false
        }
    }

    private fun setStepCount() {
        // The progress text depends on presenter.isCollection, which is why the presenter has to
        // exist first.
        binding.returnsDetailsProgress.updateStepsTextView(
            ReturnsStep.CollectionDetails.progress(presenter.isCollection)
        )
    }

    override fun showSafePlaces(safePlaces: List<String>) {
        spinnerAdapter.setItems(safePlaces)
    }

    override fun setListeners() {
        binding.pickDifferentAddress.setOnClickListener {
            presenter.onPickDifferentAddressClicked()
        }

        binding.telephoneNumber.setInputTypePhoneNumber()
        // Each edit sends the field's whole current text, not just the change.
        binding.telephoneNumber.onTextChangeListener = {
            presenter.onTelephoneNoChanged(binding.telephoneNumber.text)
        }

        binding.collectionInstructions.onTextChangeListener = {
            presenter.onCollectionInstructionsChanged(binding.collectionInstructions.text)
        }

        binding.collectionDate.setClickListener { presenter.onDateEditClicked() }
        binding.collectionAddress.setClickListener { presenter.onAddressEditClicked() }
        binding.safePlaceSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // With a null parent nothing is reported; the cast holds because the adapter only
                // holds strings.
                parent?.let { adapterView ->
                    presenter.onSafePlaceSelected(adapterView.getItemAtPosition(position) as String)
                }
            }
            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }

        binding.buttonCollectParcel.setOnClickListener {
            presenter.onCollectParcelClicked()
        }
    }

    private fun addOnHelpClickListener() {
        // The presenter is told about the click before the help page opens.
        binding.buttonHelp.setOnClickListener {
            presenter.openHelpPage()
            UrlHelper.openUrl(this.context(), "help_url")
        }
    }

    override fun showCancelDialog() {
        MercuryDialog.Builder(requireContext(), MercuryDialogType.ERROR_NOT_CANCELABLE)
            .setTitle(R.string.returns_dialog_cancel_title)
            .setMessage(R.string.returns_dialog_cancel_subtitle)
            .setPrimaryButton(R.string.returns_dialog_primary_cancel) {
                // Confirming the cancel runs two presenter calls in order, while continuing only
                // reports an event and leaves the screen as it is.
                presenter.onDialogCancelClicked()
                presenter.onCancelClickedEvent()
            }
            .setSecondaryButton(R.string.returns_dialog_primary_continue) {
                presenter.onContinueClickedEvent()
            }
            .show(childFragmentManager)
    }

    override fun setPhoneNumberErrorVisibility(visibility: Int) {
        // Only View.VISIBLE shows the error; GONE or INVISIBLE both clear it, and the error text
        // is set again on every call anyway.
        binding.telephoneNumber.setError(visibility == View.VISIBLE)
        binding.telephoneNumber.errorText = getString(R.string.returns_error_check_phone_number)
    }

    override fun setCollectionDateInfo(collectionDate: String) {
        binding.collectionDate.setInfo(collectionDate)
    }

    override fun setRetailerInfo(orderNumber: String) {
        binding.orderNumber.text = orderNumber
    }

    override fun setAddressInfo(address: String) {
        binding.collectionAddress.setInfo(address)
    }

    override fun setInstructions(instructions: String) {
        binding.collectionInstructions.text = instructions
    }

    /**
     * Takes a position in the spinner's current list, so it has to match the order last passed to
     * showSafePlaces.
     */
    override fun setSafePlace(safePlace: Int) {
        binding.safePlaceSpinner.setSelection(safePlace)
    }

    override fun setTelephoneNumber(telephoneNumber: String) {
        binding.telephoneNumber.text = telephoneNumber
    }

    override fun openParcelTermsScreen() {
        navigateTo(R.id.actionCollectionDetailsFragmentToParcelTermsFragment)
    }

    override fun postShowEditAddressScreen(address: AddressObject) {
        // Opens the recent addresses screen in edit mode with the given address, whereas
        // postOpenRecentAddressesFromCollectionDetails opens it with no arguments.
        navigateTo(
            R.id.actionCollectionDetailsFragmentToReturnsRecentAddressesFragment,
            bundleOf(
                "address_edit_mode" to ManualAddressEntryMode.EDIT_MODE,
                "address_edit_address" to address
            )
        )
    }

    override fun postCloseReturning() {
        navigateTo(R.id.actionCollectionDetailsFragmentToNewReturnFragment)
    }

    override fun postOpenRecentAddressesFromCollectionDetails() {
        navigateTo(R.id.actionCollectionDetailsFragmentToReturnsRecentAddressesFragment)
    }

    override fun postCloseCollectionDetails(address : AddressTemplate,retailerId: String){
        navigateTo(R.id.actionCollectionDetailsFragmentToChooseCollectionDayFragment)
    }

    override fun showLoading() {
        binding.progressView.visibility = View.VISIBLE
    }

    override fun hideLoading() {
        binding.progressView.visibility = View.GONE
    }

    /**
     * The continue button is enabled and disabled only when the presenter calls these two methods;
     * the fragment never checks the fields itself.
     */
    override fun enableContinueButton() {
        binding.buttonCollectParcel.isEnabled = true
    }

    override fun disableContinueButton() {
        binding.buttonCollectParcel.isEnabled = false
    }
}
