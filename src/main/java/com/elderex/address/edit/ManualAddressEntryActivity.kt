/*
 * Runs a screen for typing or editing a postal address, in one of three usage modes set by the
 * companion launch helpers through intent extras. Each input field's text changes pass through a
 * validator that sets or clears the field error, and then go to a matching presenter method.
 * Pressing save sets a flag that turns on the postcode format check and then hands control to the
 * presenter. The presenter calls back through the view methods to show errors, toggle loading or
 * finish the activity. The finished address goes back as a serializable extra that
 * getAddressFromResult reads.
 */
package com.elderex.address.edit

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import com.elderex.address.model.AddressObject
import com.elderex.address.search.R
import com.elderex.address.search.databinding.ActivityManualAddressEntryBinding
import com.elderex.analytics.AnalyticsEvents
import com.elderex.baseapp.R.drawable
import com.elderex.baseapp.arch.BaseBindingActivity
import com.elderex.baseapp.arch.Launcher
import com.elderex.baseapp.utils.androidExt.getTextAsString
import com.elderex.baseapp.utils.androidExt.hideKeyboard
import com.elderex.baseapp.utils.androidExt.isValidUKPostcode
import com.elderex.design.view.dialog.MercuryDialog
import com.elderex.design.view.dialog.MercuryDialogType
import com.elderex.hercules.utils.UsageMode
import com.jakewharton.rxbinding2.widget.textChanges
import timber.log.Timber
import java.util.Locale

class ManualAddressEntryActivity : BaseBindingActivity<ManualAddressEntryPresenter, ActivityManualAddressEntryBinding>(), ManualAddressEntryMvp.View {
    override val bindingInflater: (LayoutInflater) -> ActivityManualAddressEntryBinding = ActivityManualAddressEntryBinding::inflate

    /**
     * Stays false until the first save, so while the user is typing the postcode field only
     * reports emptiness and not a bad format. Once set it is never reset.
     */
    private var savedPressed = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come before setupValidators, because the bound references such as
        // presenter::line1Change capture the presenter at the moment they are created.
        presenter = ManualAddressEntryPresenter(this)
        setupToolbar()
        setupValidators()
        setupListeners()

        // A missing extra gives null and falls to the empty branch, so no address is loaded. An
        // unrecognised name makes valueOf throw IllegalArgumentException.
        when(intent.getStringExtra("usage_mode.enum.str")?.let { UsageMode.valueOf(it) }) {
            UsageMode.NEW -> {
                title = getString(R.string.edit_address_title_add)
                presenter.newAddress()
            }
            UsageMode.FIX, UsageMode.EDIT -> {
                title = getString(R.string.edit_address_title_edit)
                // FIX and EDIT share this path, and the cast fails if the caller supplied no
                // address extra.
                presenter.editAddress(intent.getSerializableExtra("address.obj") as AddressObject)
            }
            else -> {}
        }
    }

    private fun setupListeners() {
        binding.saveAddressButton.setOnClickListener {
            hideKeyboard()
            savedPressed = true
            presenter.onSave()
        }
    }

    private fun setupToolbar() {
        val toolbar = binding.editAddressToolbar
        setSupportActionBar(toolbar)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setHomeAsUpIndicator(drawable.ic_arrow_back_white)
        }
    }

    private fun setupValidators() {
        addValidator(binding.editAddressLine1, presenter::line1Change, this::checkLengthEmpty)
        addValidator(binding.editAddressLine2, presenter::line2Change, this::checkLength)
        addValidator(binding.editAddressLine3, presenter::line3Change, this::checkLength)
        addValidator(binding.editAddressCity, presenter::cityChange, this::checkLength)
        addValidator(binding.editAddressCounty, presenter::countyChange, this::checkLength)
        addValidator(binding.editAddressPostcode, presenter::postcodeChange, this::checkIsPostcode)
    }

    @SuppressLint("CheckResult")
    fun addValidator(view: EditText, submitMethod: (String) -> Unit, validator: (EditText) -> Unit) {
        // Skipping the initial value stops an untouched field from being flagged as soon as the
        // screen opens. The validator runs before the text reaches the presenter.
        val observable = view.textChanges()
                .skipInitialValue()
                .doOnNext { validator(view) }
                .doOnError { Timber.e(it, "for ${view.hint} in edit address") }
        // On error, resubscribe to the same text change stream
        observable.onErrorResumeNext(observable)
                .compose(bindToLifecycle())
                .subscribe { submitMethod(it.toString()) }
    }

    /**
     * Every menu item is treated as back navigation, including the toolbar's up arrow.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        onBackPressed()
        return true
    }

    override fun removeAddressError() {
        binding.editAddressErrorMessage.visibility = View.GONE
        binding.editAddressErrorTitle.setText(R.string.edit_address_title)
    }

    fun checkLength(view: EditText) {
        // The limit is 32 characters, so a 32-character line passes and a 33-character line gets
        // the error.
        if (view.getTextAsString().length > 32) {
            view.error = getString(R.string.edit_address_field_length_error)
            view.requestFocus()
        } else {
            view.error = null
        }
    }

    fun checkLengthEmpty(view: EditText) {
        when {
            view.getTextAsString().length > 32 -> {
                view.error = getString(R.string.edit_address_field_length_error)
                view.requestFocus()
            }
            view.getTextAsString().isEmpty() -> {
                view.error = getString(R.string.edit_address_field_empty_error)
                view.requestFocus()
            }
            else -> {
                view.error = null
            }
        }
    }

    fun checkIsPostcode(view: EditText) {
        // The postcode is upper-cased with Locale.ROOT before the format check, so lower-case
        // input is judged the same as upper case. After save, a failed format check takes
        // precedence over the empty-field message.
        if (savedPressed and !view.getTextAsString().uppercase(Locale.ROOT).isValidUKPostcode()) {
            view.error = getString(R.string.edit_address_field_postcode_error)
            view.requestFocus()
        } else if (view.getTextAsString().isEmpty()) {
            view.error = getString(R.string.edit_address_field_empty_error)
            view.requestFocus()
        } else {
            view.error = null
        }
    }

    /**
     * Every field is validated in screen order, and each failing check requests focus. As a result
     * the last failing field, which is the postcode if it fails, ends up focused.
     */
    override fun checkAllViews() {
        checkLengthEmpty(binding.editAddressLine1)
        checkLength(binding.editAddressLine2)
        checkLength(binding.editAddressLine3)
        checkLength(binding.editAddressCity)
        checkLength(binding.editAddressCounty)
        checkIsPostcode(binding.editAddressPostcode)
    }

    /**
     * Each setText fires that field's text-change stream, so the validators and presenter change
     * methods run for the loaded values too.
     */
    override fun populateAddress(address: AddressObject) {
        binding.editAddressLine1.setText(address.line1)
        binding.editAddressLine2.setText(address.line2)
        binding.editAddressLine3.setText(address.line3)
        binding.editAddressCity.setText(address.city)
        binding.editAddressCounty.setText(address.county)
        binding.editAddressPostcode.setText(address.postcode)
    }

    /**
     * Shows the shared error banner and swaps the heading. removeAddressError reverses both
     * changes.
     */
    override fun showAddressTooLong() {
        binding.editAddressErrorMessage.visibility = View.VISIBLE
        binding.editAddressErrorTitle.setText(R.string.edit_address_error_title)
    }

    override fun showLoading() {
        binding.editAddressProgress.setLoading(true)
    }

    override fun hideLoading() {
        binding.editAddressProgress.setLoading(false)
        // The form stays hidden until the first call here, so it only becomes visible once loading
        // ends.
        binding.editAddressScroll.visibility = View.VISIBLE
    }

    override fun finishWithSuccess(address: AddressObject) {
        logAnalyticsEvent(AnalyticsEvents.MYPLACES_ADDRESS_SAVED_MANUAL_INPUT)
        val result = Intent()
        // Uses the same key as the launch extra, which is the key getAddressFromResult reads.
        result.putExtra("address.obj", address)
        setResult(Activity.RESULT_OK, result)
        finish()
    }

    override fun showInvalidPostcodeDialog() {
        MercuryDialog.Builder(this, MercuryDialogType.ERROR)
            .setMessage(R.string.address_search_invalid_postcode_title)
            .show(supportFragmentManager)
    }

    companion object {

        /**
         * The request code is passed through unchanged, so the caller can match it when the result
         * arrives.
         */
        fun launchNewAddress(launcher: Launcher, request: Int) {
            launcher.launchForResult(
                    Intent(launcher.context(), ManualAddressEntryActivity::class.java).apply {
                        putExtra("usage_mode.enum.str", UsageMode.NEW.name)
                    }, request)
        }

        fun launchEditAddress(launcher: Launcher, request: Int, address: AddressObject) {
            launcher.launchForResult(
                    Intent(launcher.context(), ManualAddressEntryActivity::class.java).apply {
                        putExtra("usage_mode.enum.str", UsageMode.EDIT.name)
                        putExtra("address.obj", address)
                    }, request)
        }

        fun launchFixAddress(launcher: Launcher, request: Int, address: AddressObject) {
            launcher.launchForResult(
                    Intent(launcher.context(), ManualAddressEntryActivity::class.java).apply {
                        putExtra("usage_mode.enum.str", UsageMode.FIX.name)
                        putExtra("address.obj", address)
                    }, request)
        }

        /**
         * The cast throws if the result intent has no address, for example when it did not come
         * from finishWithSuccess.
         */
        fun getAddressFromResult(intent: Intent): AddressObject = intent.getSerializableExtra("address.obj") as AddressObject
    }
}
