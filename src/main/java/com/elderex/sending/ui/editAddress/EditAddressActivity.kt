/*
 * The screen half of the edit-address flow, working with EditAddressPresenter. onCreate reads the
 * mode and quote id from the launch extras, wires six labelled input lines, and asks the presenter
 * to load the quote, which comes back through populateAddress. Each text change and each save
 * sends the trimmed fields as an Address to the presenter, which replies through the show, hide
 * and finish methods here. A successful edit returns the typed address with RESULT_OK.
 */
package com.elderex.sending.ui.editAddress

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import com.elderex.baseapp.arch.BaseBindingActivity
import com.elderex.baseapp.arch.Launcher
import com.elderex.baseapp.utils.CurrencyUtil
import com.elderex.design.view.InputLayout
import com.elderex.design.view.dialog.MercuryDialog
import com.elderex.design.view.dialog.MercuryDialogType
import com.elderex.sending.R
import com.elderex.sending.data.models.Address
import com.elderex.sending.data.models.Quote
import com.elderex.sending.databinding.ActivityEditAddressBinding

/**
 * Edits the recipient (TO) or sender (FROM) address of a quote; the quote is updated on the server
 * before the screen closes.
 */
class EditAddressActivity : BaseBindingActivity<EditAddressPresenter, ActivityEditAddressBinding>(),
    EditAddressMvp.View {

    companion object {
        private const val ARG_MODE = "mode.enum.str"
        private const val ARG_QUOTE_ID = "quote_id.str"
        private const val RESULT_ADDRESS = "address.obj"

        /**
         * The mode travels as its enum name so that onCreate can turn it back with valueOf.
         */
        fun launchEditAddress(launcher: Launcher, mode: EditAddressMvp.AddressMode, quoteId: String) {
            val intent = Intent(launcher.context(), EditAddressActivity::class.java)
                .putExtra(ARG_MODE, mode.name)
                .putExtra(ARG_QUOTE_ID, quoteId)
            launcher.launch(intent)
        }
    }

    override val bindingInflater: (LayoutInflater) -> ActivityEditAddressBinding = ActivityEditAddressBinding::inflate

    /**
     * The lines in address order: three address lines, then city, county and postcode. onCreate
     * and populateAddress zip their lists against this order.
     */
    private val lines: List<InputLayout>
        get() = with(binding) {
            listOf(vgEditAddressLine1, vgEditAddressLine2, vgEditAddressLine3, vgEditAddressLine4, vgEditAddressLine5, vgEditAddressLine6)
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing mode falls back to TO; a string that is not an AddressMode name makes valueOf
        // throw.
        val mode = EditAddressMvp.AddressMode.valueOf(intent.getStringExtra(ARG_MODE) ?: EditAddressMvp.AddressMode.TO.name)
        presenter = EditAddressPresenter(this)

        setSupportActionBar(binding.editAddressToolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        binding.editAddressEditTitle.text = getString(
            if (mode == EditAddressMvp.AddressMode.TO) R.string.edit_address_title_recipient else R.string.edit_address_title_sender
        )
        // Labels and listeners pair with lines by position. zip stops at the shorter list, so a
        // dropped label would leave its line unlabelled and unwired.
        listOf(
            R.string.edit_address_line1, R.string.edit_address_line2, R.string.edit_address_line3,
            R.string.edit_address_city, R.string.edit_address_county, R.string.edit_address_postcode
        ).zip(lines).forEach { (label, line) ->
            line.labelText = getString(label)
            // Every edit sends the whole address so the presenter can clear the error banner and
            // decide whether save is enabled.
            line.onTextChangeListener = { presenter.onAddressChanged(currentAddress()) }
        }
        binding.saveAddressButton.setOnClickListener {
            // Marks blank required lines before the presenter runs its own checks on the same
            // address.
            checkAllViews()
            presenter.onSave(currentAddress())
        }

        // Called after the listeners are set; a missing quote id is sent as an empty string.
        presenter.onCreate(mode, intent.getStringExtra(ARG_QUOTE_ID).orEmpty())
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The up arrow closes the screen without setting a result, so the caller gets
        // RESULT_CANCELED.
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Every field is trimmed, so a line of spaces is sent as an empty string and counts as blank.
     */
    private fun currentAddress() = Address(
        line1 = binding.vgEditAddressLine1.text.trim(),
        line2 = binding.vgEditAddressLine2.text.trim(),
        line3 = binding.vgEditAddressLine3.text.trim(),
        city = binding.vgEditAddressLine4.text.trim(),
        county = binding.vgEditAddressLine5.text.trim(),
        postcode = binding.vgEditAddressLine6.text.trim()
    )

    override fun populateAddress(address: Address) {
        listOf(address.line1, address.line2, address.line3, address.city, address.county, address.postcode)
            .zip(lines)
            .forEach { (value, line) -> line.text = value.orEmpty() }
    }

    override fun showLoading() {
        binding.editAddressProgress.visibility = View.VISIBLE
        // Save stays off while a request runs, so the same edit is not sent twice.
        binding.saveAddressButton.isEnabled = false
    }

    override fun hideLoading() {
        binding.editAddressProgress.visibility = View.GONE
        binding.saveAddressButton.isEnabled = true
    }

    /**
     * Its only button closes the screen, so a failed load or request ends the edit with no result.
     */
    override fun showFatalError() {
        MercuryDialog.Builder(this, MercuryDialogType.ERROR)
            .setTitle(R.string.error_general_message)
            .setPrimaryButton(R.string.ok) { finish() }
            .show(supportFragmentManager)
    }

    /**
     * The first line and the postcode are required.
     */
    override fun checkAllViews() {
        // Each required line is flagged when blank and unflagged otherwise, so a later call also
        // clears old flags.
        binding.vgEditAddressLine1.setError(binding.vgEditAddressLine1.text.isBlank())
        binding.vgEditAddressLine6.setError(binding.vgEditAddressLine6.text.isBlank())
    }

    override fun enableSave(enable: Boolean) {
        binding.saveAddressButton.isEnabled = enable
    }

    override fun finishWithSuccess(address: Address) {
        // Returns the address as typed, not the server's copy of the quote.
        setResult(Activity.RESULT_OK, Intent().putExtra(RESULT_ADDRESS, address))
        finish()
    }

    /**
     * Accept closes with the current field values and keeps the updated quote; go back has the
     * presenter send oldQuote to the server again.
     */
    override fun showCostIncrease(oldQuote: Quote, newCost: Double) {
        MercuryDialog.Builder(this, MercuryDialogType.NONE)
            .setTitle(R.string.edit_address_cost_increase_title)
            .setMessage(getString(
                R.string.edit_address_cost_increase_message,
                CurrencyUtil.currencyFormatter.format(oldQuote.cost),
                CurrencyUtil.currencyFormatter.format(newCost)
            ))
            .setPrimaryButton(R.string.edit_address_accept_change) { presenter.onChangeAccepted(currentAddress()) }
            .setSecondaryButton(com.elderex.design.R.string.dialog_go_back) { presenter.onChangeDeclined(oldQuote) }
            .show(supportFragmentManager)
    }

    /**
     * The message names the old and the new service, and gives only the new cost, not the old one.
     */
    override fun showChangeToStandardService(originalQuote: Quote, newCost: Double, originalService: String, newService: String) {
        MercuryDialog.Builder(this, MercuryDialogType.NONE)
            .setTitle(R.string.edit_address_service_change_title)
            .setMessage(getString(
                R.string.edit_address_service_change_message,
                originalService,
                newService,
                CurrencyUtil.currencyFormatter.format(newCost)
            ))
            .setPrimaryButton(R.string.edit_address_accept_change) { presenter.onChangeAccepted(currentAddress()) }
            .setSecondaryButton(com.elderex.design.R.string.dialog_go_back) { presenter.onChangeDeclined(originalQuote) }
            .show(supportFragmentManager)
    }

    /**
     * The banner stays until removeAddressError hides it on the next text change.
     */
    override fun showUnsupportedPostcode() {
        binding.editAddressErrorView.visibility = View.VISIBLE
        binding.editAddressErrorView.setErrorText(text = R.string.edit_address_unsupported_postcode)
    }

    override fun showInvalidAddressError() {
        binding.editAddressErrorView.visibility = View.VISIBLE
        binding.editAddressErrorView.setErrorText(text = R.string.edit_address_invalid_address)
    }

    override fun showInvalidPostcodeError() {
        // This also flags the postcode line; the next save's checkAllViews clears that flag for
        // any non-blank postcode.
        binding.vgEditAddressLine6.setError(true)
        binding.editAddressErrorView.visibility = View.VISIBLE
        binding.editAddressErrorView.setErrorText(text = R.string.edit_address_invalid_postcode)
    }

    override fun removeAddressError() {
        binding.editAddressErrorView.visibility = View.GONE
    }

    override fun showAddressTooLong() {
        binding.editAddressErrorView.visibility = View.VISIBLE
        binding.editAddressErrorView.setErrorText(text = R.string.edit_address_too_long)
    }
}
