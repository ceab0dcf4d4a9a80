/*
 * Models a list of retailers and each one's returns settings, with every nested type Serializable.
 * Each RetailerTemplate holds a Returns block with status strings for parcel shop and courier, and
 * an optional ReturnsContentsConfiguration. That configuration turns its nullable flags into
 * booleans and View visibility constants, and treats null as disabled.
 */
package com.elderex.hercules.data.templates

import android.view.View
import java.io.Serializable

class RetailersTemplate(val retailers: List<RetailerTemplate>) {
    /**
     * returnsContentsConfiguration may be null, so callers must handle a retailer that has no
     * contents configuration.
     */
    class RetailerTemplate(
            val childClientId: Int,
            val clientId: Int,
            val listable: Boolean,
            val returns: Returns,
            val returnsContentsConfiguration: ReturnsContentsConfiguration?,
            val uniqueId: String
    ) : Serializable

    class Returns(
            val parcelShop: ParcelShop,
            val courier: Courier,
            val returnsReferenceInstruction: String,
            val returnsHint: String
    ) : Serializable

    class ParcelShop(val status: String) : Serializable
    class Courier(val status: String) : Serializable

    data class ReturnsContentsConfiguration(
            val ref1Enabled: Boolean?,
            val ref1Hint: String?,
            val ref1Information: String?,
            val ref1Instructions: String?,
            val ref1Name: String?,
            val ref1Validation: String?,

            val ref2Enabled: Boolean?,
            val ref2Hint: String?,
            val ref2Information: String?,
            val ref2Instructions: String?,
            val ref2Name: String?,
            val ref2Validation: String?,

            val customerAccountRefEnabled: Boolean?,
            val customerAccountRefName: String?,
            val customerAccountRefInfo: String?,
            val customerAccountRefHint: String?,
            val customerAccountRefInstructions: String?,

            val orderHistoryDays: Int?,
            val whatsInTheBoxEnabled: Boolean?
    ) : Serializable {
        val useRef1 get() = ref1Enabled ?: false
        val useRef2 get() = customerAccountRefEnabled ?: false
        /**
         * True only when ref1Enabled and customerAccountRefEnabled are both true; for example,
         * ref1Enabled true with customerAccountRefEnabled null gives useRef1 true, useRef2 false,
         * so this is false.
         */
        val needUserSelection get() = useRef1 and useRef2
        /**
         * A null whatsInTheBoxEnabled counts as disabled.
         */
        fun isWITBEnabled() = whatsInTheBoxEnabled ?: false
        /**
         * Comparing with true maps both null and false to GONE, matching useRef1.
         */
        val ref1EnabledVisible get() = when (ref1Enabled == true) {
            true -> View.VISIBLE
            false -> View.GONE
        }

        /**
         * Follows the same customer account flag as useRef2, keeping visibility and usage in
         * step.
         */
        val ref2EnabledVisible get() = when (customerAccountRefEnabled == true) {
            true -> View.VISIBLE
            false -> View.GONE
        }
    }
}
