/*
 * Lets the user type or correct a postal address in six fields and hands the result back.
 * newInstance fixes the mode, the optional starting address and a completion callback, and copies
 * the mode and address into the arguments. onCreate reads them back and builds the presenter, and
 * onViewCreated wires the views before calling presenter.onCreate with the address. Each field
 * edit goes to the presenter, which answers through this class's View methods to enable saving,
 * fill the form, set texts, save or dismiss. Saving publishes the address through the dependency
 * retriever's address holder and then runs the callback.
 */
package com.elderex.returns.ui.manualaddressentry

import android.os.Bundle
import android.text.Html
import android.transition.Slide
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf

import com.elderex.baseapp.arch.BackPressAware
import com.elderex.baseapp.arch.BaseFragment
import com.elderex.baseapp.arch.UiModule
import com.elderex.baseapp.utils.androidExt.hideKeyboard
import com.elderex.baseapp.utils.androidExt.setInputMode
import com.elderex.hercules.data.enums.ManualAddressEntryMode
import com.elderex.hercules.data.templates.AddressTemplate
import com.elderex.returns.R
import com.elderex.returns.ui.Event
import com.elderex.returns.ui.returning.getDependencyRetriever

class ManualAddressEntryFragment : BaseFragment<ManualAddressEntryPresenter>(), ManualAddressEntryMvp.View, BackPressAware {

    private var addressTemplate: AddressTemplate? = null
    private var mode: ManualAddressEntryMode = ManualAddressEntryMode.ADD_MODE
    /**
     * A no-op by default so saveAddress can always call it; only newInstance sets a real callback.
     */
    private var onComplete: () -> Unit = {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Read back from the arguments, so a fragment recreated by the system keeps them; the
        // onComplete lambda cannot go into a Bundle and is lost then.
        mode = arguments?.getSerializable("manual_address_entry_mode") as ManualAddressEntryMode
        addressTemplate = arguments?.getSerializable("manual_address_entry_address") as AddressTemplate?
        presenter = ManualAddressEntryPresenter(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
            inflater.inflate(R.layout.fragment_manual_address_entry, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Resizes the window for the keyboard while this form is shown; onDestroy switches back to
        // ADJUST_PAN.
        setInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)

        setupButtons()
        setupAddressInputs()

        // Runs last, so the views and text listeners the presenter may call back into already
        // exist.
        presenter.onCreate(addressTemplate)
    }

    private fun setupAddressInputs() {

        // The list order gives each field its index for updateTextFromEditText: 0 to 2 are the
        // address lines, 3 is the town, 4 the county and 5 the postcode.
        listOf(
                requireView().findViewById<ManualAddressEntryItem>(R.id.address1),
                requireView().findViewById<ManualAddressEntryItem>(R.id.address2),
                requireView().findViewById<ManualAddressEntryItem>(R.id.address3),
                requireView().findViewById<ManualAddressEntryItem>(R.id.townCity),
                requireView().findViewById<ManualAddressEntryItem>(R.id.county),
                requireView().findViewById<ManualAddressEntryItem>(R.id.postcode)
        ).forEachIndexed { index, item ->

            item.setMaxCharacterCount(MAX_FIELD_CHARACTER_LENGTH)

            // Every change sends the field's full text and then re-checks canSave, so the save
            // button state follows each edit.
            item.setOnTextChangedListener {
                presenter.updateTextFromEditText(item.getText(), index)
                presenter.canSave()
            }
        }
    }

    private fun setupButtons() {
        requireView().findViewById<ImageView>(R.id.close_icon).setOnClickListener { dismissFragment() }
        requireView().findViewById<Button>(R.id.save_address_button).setOnClickListener { presenter.saveAndQuit() }
    }

    /**
     * Called back by the presenter; besides enabling or disabling the button, it switches the text
     * between the active and disabled colors.
     */
    override fun enableSaveButton(enable: Boolean) {
        requireView().findViewById<Button>(R.id.save_address_button).apply {
            isEnabled = enable
        }

        if (enable) {
            requireView().findViewById<Button>(R.id.save_address_button)
                    .setTextColor(ContextCompat.getColor(context(), R.color.darkSlateBlue))
        } else {
            requireView().findViewById<Button>(R.id.save_address_button)
                    .setTextColor(ContextCompat.getColor(context(), R.color.return_button_text_disabled))
        }
    }

    override fun populateAddress(addressModel: ManualAddressModel) {
        requireView().findViewById<ManualAddressEntryItem>(R.id.address1).setText(addressModel.line1)
        requireView().findViewById<ManualAddressEntryItem>(R.id.address2).setText(addressModel.line2)
        requireView().findViewById<ManualAddressEntryItem>(R.id.address3).setText(addressModel.line3)
        requireView().findViewById<ManualAddressEntryItem>(R.id.townCity).setText(addressModel.town)
        requireView().findViewById<ManualAddressEntryItem>(R.id.county).setText(addressModel.county)
        requireView().findViewById<ManualAddressEntryItem>(R.id.postcode).setText(addressModel.postcode)
    }

    override fun setTitleText(stringId: Int) {
        requireView().findViewById<TextView>(R.id.manual_address_entry_title).text = context.getString(stringId)
    }

    override fun setParagraphText(stringId: Int) {
        // Html.fromHtml lets the string resource carry markup.
        requireView().findViewById<TextView>(R.id.paragraph_text).text = Html.fromHtml(context.getString(stringId))
    }

    override fun saveAddress(addressTemplate: AddressTemplate) {
        // The address is emitted on latestAddress before onComplete runs.
        getDependencyRetriever(context).addressHolder.latestAddress.onNext(addressTemplate)
        onComplete()
    }

    /**
     * Closing only posts an event; removing the fragment is left to whatever handles
     * DismissAddManualAddress.
     */
    override fun dismissFragment() {
        UiModule.eventbus.post(Event.DismissAddManualAddress)
        hideKeyboard()
    }

    override fun onDestroy() {
        super.onDestroy()

        setInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
    }

    companion object {
        /**
         * In EDIT_MODE a null address throws NullPointerException; in ADD_MODE the address
         * argument is ignored and the field stays null.
         */
        fun newInstance(mode: ManualAddressEntryMode, address: AddressTemplate?, onComplete: () -> Unit) =
                ManualAddressEntryFragment().apply {
                    // Edit mode requires an existing address to pre-fill the form
                    if (mode == ManualAddressEntryMode.EDIT_MODE) address?.let { addressTemplate = it } ?: throw NullPointerException()
                    this.onComplete = onComplete
                    this.mode = mode
                    // Stores the field rather than the address parameter, so ADD_MODE called with
                    // a non-null address still puts null in the bundle.
                    arguments = bundleOf("manual_address_entry_mode" to mode, "manual_address_entry_address" to addressTemplate)

                    val duration = 650L

                    // Both the enter and exit transitions slide from the bottom edge over 650 ms.
                    enterTransition = Slide(Gravity.BOTTOM).apply { setDuration(duration) }
                    exitTransition = Slide(Gravity.BOTTOM).apply { setDuration(duration) }
                }
    }
}
