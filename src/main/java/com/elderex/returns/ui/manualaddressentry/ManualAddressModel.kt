/*
 * A mutable holder for six address fields, built from an AddressTemplate or empty and turned back
 * into one by toTemplate. Its checks read the current fields, so their answers change as the
 * presenter assigns text.
 */
package com.elderex.returns.ui.manualaddressentry

import com.elderex.baseapp.utils.androidExt.isValidUKPostcode
import com.elderex.hercules.data.templates.AddressTemplate

class ManualAddressModel(
    var line1: String? = null,
    var line2: String? = null,
    var line3: String? = null,
    var town: String? = null,
    var county: String? = null,
    var postcode: String? = null,
    private val maxCharLength: Int
) {

    companion object {

        fun fromTemplateOrNew(
            address: AddressTemplate?,
            maxCharLength: Int
        ): ManualAddressModel {
            if (address != null) {
                // Town and county are taken from the template's line4 and line5.
                return ManualAddressModel(
                    address.line1,
                    address.line2,
                    address.line3,
                    address.line4,
                    address.line5,
                    address.postCode, maxCharLength = maxCharLength
                )
            }
            return ManualAddressModel(maxCharLength = maxCharLength)
        }
    }

    fun toTemplate(): AddressTemplate {
        // Town and county are passed back as the fourth and fifth positional arguments, matching
        // how fromTemplateOrNew reads them.
        return AddressTemplate(
            line1,
            line2,
            line3,
            town,
            county,
            postCode = postcode
        )
    }

    fun isValid(): Boolean {
        if (!hasData()) {
            return false
        }

        // Local copies let the compiler smart-cast these mutable properties to non-null after the
        // check below.
        val line1 = this.line1
        val postcode = this.postcode

        // Town only needs to be non-null, so an empty town string still passes.
        if (line1 == null || town == null || postcode == null) {
            return false
        }
        if (line1.isNotEmpty() && postcode.isValidUKPostcode()) {
            return fieldsDoNotExceedMaxCharLength()
        }
        return false
    }


    fun fieldsDoNotExceedMaxCharLength(): Boolean {
        return ((doesNotExceedMaxCharLength(line1))
                && doesNotExceedMaxCharLength(line2)
                && doesNotExceedMaxCharLength(line3)
                && doesNotExceedMaxCharLength(town)
                && doesNotExceedMaxCharLength(county)
                && doesNotExceedMaxCharLength(postcode)
                )
    }

    /**
     * A null field counts as within the limit.
     */
    private fun doesNotExceedMaxCharLength(field: String?): Boolean {

        field?.let {
            if (field.length > maxCharLength) {
                return false
            }
        }
        return true
    }

    fun hasData(): Boolean {
        // The loop stops at the first null or the first non-empty field. With line1 null and
        // postcode filled, the result is false. With line1 empty and line2 "a", it is true.
        for (field in listOf(line1, line2, line3, town, county, postcode)) {
            if (field == null) {
                return false
            }
            if (field.isNotEmpty()) {
                return true
            }
        }
        return false
    }
}
