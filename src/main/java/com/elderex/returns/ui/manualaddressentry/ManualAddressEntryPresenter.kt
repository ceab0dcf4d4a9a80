/*
 * Drives the address entry view from a ManualAddressModel. onCreate must run first, since it
 * builds the lateinit model, fills the view when there is data, and sets the title, paragraph and
 * save state.
 */
package com.elderex.returns.ui.manualaddressentry

import com.elderex.baseapp.arch.BasePresenter
import com.elderex.hercules.data.templates.AddressTemplate
import com.elderex.returns.R
import com.elderex.returns.ui.manualaddressentry.ManualAddressEntryMvp.View

/**
 * This is the per-field limit: a 33-character line switches the paragraph to the too-long message
 * and blocks saving.
 */
internal const val MAX_FIELD_CHARACTER_LENGTH = 32

class ManualAddressEntryPresenter(view: View) :
    BasePresenter<View>(view) {
    private lateinit var model: ManualAddressModel

    fun onCreate(addressTemplate: AddressTemplate?) {
        model = ManualAddressModel.fromTemplateOrNew(addressTemplate, maxCharLength = MAX_FIELD_CHARACTER_LENGTH)
        if (model.hasData()) {
            view?.populateAddress(model)
        }
        setTitleText()
        refreshParagraphText()
        canSave()
    }

    fun updateTextFromEditText(text: String, index: Int) {
        // Indices 0 to 5 follow the order line1, line2, line3, town, county, postcode. Any other
        // index changes nothing but still refreshes the paragraph.
        when (index) {
            0 -> model.line1 = text
            1 -> model.line2 = text
            2 -> model.line3 = text
            3 -> model.town = text
            4 -> model.county = text
            5 -> model.postcode = text
        }

        refreshParagraphText()
    }

    private fun refreshParagraphText() {
        if (model.fieldsDoNotExceedMaxCharLength()) {
            view?.setParagraphText(R.string.address_entry_instruction)
        }else{
            view?.setParagraphText(R.string.address_too_long_detail)
        }
    }

    private fun setTitleText() {
        if (model.hasData()) {
            view?.setTitleText(R.string.returns_edit_address_title)
        } else {
            view?.setTitleText(R.string.add_address_entry_title)
        }
    }

    fun canSave(): Boolean {
        // Calling this also updates the save button, so it both queries and refreshes the save
        // state.
        val canSave = model.hasData() && model.isValid()
        view?.enableSaveButton(canSave)
        return canSave
    }

    fun saveAndQuit() {
        view?.saveAddress(model.toTemplate())
        view?.dismissFragment()
    }

}
