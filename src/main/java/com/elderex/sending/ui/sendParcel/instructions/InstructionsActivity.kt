/*
 * Screen for accepting delivery terms and entering a safe place and free-text instructions, opened
 * for a result in recipient or collection mode. The mode travels as its enum name in an intent
 * extra, picks the toolbar and heading titles, and is passed to a presenter. Widget events go out
 * to the presenter: text edits, safe-place picks with the placeholder sent as null, and Save taps.
 * The presenter calls back through the view methods to fill fields, supply safe places and show
 * loading or error states.
 */
package com.elderex.sending.ui.sendParcel.instructions

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import com.elderex.baseapp.arch.BaseBindingActivity
import com.elderex.baseapp.arch.Launcher
import com.elderex.baseapp.utils.androidExt.hideKeyboard
import com.elderex.design.view.dialog.MercuryDialog
import com.elderex.design.view.dialog.MercuryDialogType
import com.elderex.sending.R
import com.elderex.sending.databinding.ActivityInstructionsBinding
import com.jakewharton.rxbinding2.widget.itemSelections

/**
 * Activity which allows to confirm terms and add delivery instructions
 * There are two modes in which it can be entered:
 *  - [Mode.COLLECTION]
 *  - [Mode.RECIPIENT]
 *
 * The difference between those modes is reflected in represented data and available fields
 */
class InstructionsActivity : BaseBindingActivity<InstructionsPresenter, ActivityInstructionsBinding>(),
    InstructionsMvp.View {

    /**
     * Lazy, so the adapter is first built when it is attached to the spinner in onCreate.
     */
    private val adapter by lazy { SafePlaceAdapter(binding.sendInstructionsSafePlace) }

    companion object {

        /**
         * Starts [InstructionsActivity]
         *
         * @param launcher for launching activity for result
         * @param request code to return as a result
         * @param mode describes in which mode activity should enter
         */
        fun start(launcher: Launcher, request: Int, mode: Mode) {
            val intent = Intent(launcher.context(), InstructionsActivity::class.java)
            // The key must match the one read back in onCreate; the enum name is stored so
            // Mode.valueOf can rebuild it.
            intent.putExtra("mode.enum.str", mode.name)
            launcher.launchForResult(intent, request)
        }

        /**
         * Enum used to describe activity mode
         */
        enum class Mode {
            /**
             * unidentifiable mode, used when no mode is passed
             */
            NONE,
            RECIPIENT,
            COLLECTION
        }
    }

    override val bindingInflater: (LayoutInflater) -> ActivityInstructionsBinding = ActivityInstructionsBinding::inflate

    @SuppressLint("CheckResult")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A missing extra yields Mode.NONE, so neither title branch below applies and the default
        // title is kept.
        val mode = intent.getStringExtra("mode.enum.str")?.let(Mode::valueOf) ?: Mode.NONE

        setSupportActionBar(binding.sendInstructionsToolbar)
        supportActionBar?.apply {
            setDisplayShowHomeEnabled(true)
            setHomeButtonEnabled(true)
            when (mode) {
                Mode.RECIPIENT ->
                    title = getString(R.string.send_instructions_title_recipient)
                Mode.COLLECTION ->
                    title = getString(R.string.send_instructions_title_collection)
                else -> // no-op
                    Unit
            }
        }

        binding.titleInstructions.apply {
            when (mode) {
                Mode.RECIPIENT ->
                    text = getString(R.string.send_instructions_title_recipient)
                Mode.COLLECTION ->
                    text = getString(R.string.send_instructions_title_collection)
                else -> // no-op
                    Unit
            }
        }


        binding.sendInstructionsSafePlace.adapter = adapter

        // Save is usable only while the terms box is ticked; updateUi sets this box too, so
        // restoring an accepted state also enables Save.
        binding.checkboxSendInstructions.setOnCheckedChangeListener { _, isChecked ->
            binding.saveButton.isEnabled = isChecked
            hideKeyboard()
        }

        binding.instructionsRoot.setOnClickListener {
            hideKeyboard()
        }

        // Returning false lets the spinner still handle the touch and open its list; the keyboard
        // is hidden only when the finger lifts.
        binding.sendInstructionsSafePlace.setOnTouchListener { view, event ->
            view?.performClick()
            if (event?.action == MotionEvent.ACTION_UP) {
                hideKeyboard()
            }
            false
        }

        // skipInitialValue drops the text present at subscription, so only user edits reach the
        // presenter.
        binding.sendInstructionsAdditional.textChanges
            .skipInitialValue()
            .compose(bindToLifecycle())
            .subscribe {
                presenter.onInstructionsUpdated(it.toString())
            }

        binding.sendInstructionsSafePlace.itemSelections()
            .skipInitialValue()
            .compose(bindToLifecycle())
            .subscribe {
                // The placeholder entry means no choice, so it reaches the presenter as null
                // rather than as its label.
                if (adapter.safePlaces[it] == getString(R.string.send_instructions_safe_place_placeholder)) {
                    presenter.onSafePlacePicked(null)
                } else {
                    presenter.onSafePlacePicked(adapter.safePlaces[it])
                }
            }

        binding.saveButton.setOnClickListener {
            presenter.onSubmit()
        }

        // The presenter is created and started only after every listener is wired, so any view
        // update it makes during onCreate lands on configured widgets.
        presenter = InstructionsPresenter(this)
        presenter.onCreate(mode)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.close, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.send_action_close) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun showRecipientOnlyContent() {
        binding.sendInstructionsAdditional.visibility = View.VISIBLE
    }

    override fun updateUi(
        deliverySafePlace: String?,
        deliveryInstructions: String?,
        alreadyAccepted: Boolean
    ) {
        binding.sendInstructionsAdditional.apply {
            textAreaEdit.setText(deliveryInstructions)
        }

        deliverySafePlace?.apply {
            // A place not in the list (indexOf gives -1, as for the "" of a quote without one)
            // selects the placeholder at 0, which the spinner reports as no safe place.
            val position = adapter.safePlaces.indexOf(deliverySafePlace)
            // For example, a place at index 3 selects 3, while an unknown one gives -1 and becomes
            // 0.
            binding.sendInstructionsSafePlace.setSelection(position.coerceAtLeast(0))
        }

        // A null safe place above leaves the spinner's selection as it was.
        binding.checkboxSendInstructions.isChecked = alreadyAccepted
    }

    override fun updateSafePlaces(safePlaces: List<String>) {
        adapter.safePlaces = safePlaces
    }

    /**
     * Unlike the two error dialogs below, this one keeps the screen open after dismissal.
     */
    override fun showError() {
        MercuryDialog.Builder(this, MercuryDialogType.ERROR).show(supportFragmentManager)
    }

    override fun showLoading() {
        binding.sendInstructionsProgress.setLoading(true)
    }

    override fun hideLoading() {
        binding.sendInstructionsProgress.setLoading(false)
        // The form content is revealed here, once the first load has finished.
        binding.sendInstructionsScroll.visibility = View.VISIBLE
    }

    override fun showNoNetworkErrorMsg() {
        // Dismissing this dialog closes the screen, since there is nothing to edit without the
        // loaded data.
        MercuryDialog.Builder(this, MercuryDialogType.ERROR_NETWORK_CONNECTION)
            .setOnDismissListener { finish() }.show(supportFragmentManager)
    }

    override fun showFatalError() {
        MercuryDialog.Builder(this, MercuryDialogType.ERROR)
            .setOnDismissListener { finish() }.show(supportFragmentManager)
    }
}
