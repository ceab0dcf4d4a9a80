/*
 * Builds the parameter Bundle for an analytics event, filled according to which AnalyticsParameter
 * is chosen. The companion function bundleFor does all the work, and bundleForEvent only forwards
 * to it. Keys and some values come from the enum's toString overrides, not from the constant
 * names.
 */
package com.elderex.analytics

import android.os.Bundle

class AnalyticsEvent {

    /**
     * Same result as bundleFor, except the caller must pass the value explicitly; null is still
     * accepted.
     */
    fun bundleForEvent(parameter: AnalyticsParameter, analyticsParameterValue: String?): Bundle {
        return bundleFor(parameter, analyticsParameterValue)
    }

    companion object {
        /**
         * Returns a new Bundle on each call. The value is read only for SIGNUP_METHOD; unhandled
         * parameters such as PAYMENT_VALUE yield an empty Bundle.
         */
        fun bundleFor(parameter: AnalyticsParameter, analyticsParameterValue: String? = null): Bundle {
            val bundle = Bundle()
            when (parameter) {
                AnalyticsParameter.SIGNUP_METHOD -> {
                    // A null value is still stored, so the key "sign_up_method" is present with a
                    // null string.
                    bundle.putString(AnalyticsParameter.SIGNUP_METHOD.toString(), analyticsParameterValue)
                }
                // RETURN_PS only picks the preset and is never written itself; the result holds
                // shipping="parcelshop", value=0, price=0, currency="£", quantity=1.
                AnalyticsParameter.RETURN_PS -> {
                    bundle.putString(AnalyticsParameter.SHIPPING.toString(), AnalyticsParameter.PARCELSHOP.toString())
                    bundle.putInt(AnalyticsParameter.VALUE.toString(), 0)
                    bundle.putInt(AnalyticsParameter.PRICE.toString(), 0)
                    bundle.putString(AnalyticsParameter.CURRENCY.toString(), "£")
                    bundle.putInt(AnalyticsParameter.QUANTITY.toString(), 1)
                }
                // Same fixed numbers as RETURN_PS; only the shipping string differs.
                AnalyticsParameter.RETURN_CC -> {
                    bundle.putString(AnalyticsParameter.SHIPPING.toString(), AnalyticsParameter.COURIER_COLLECTION.toString())
                    bundle.putInt(AnalyticsParameter.VALUE.toString(), 0)
                    bundle.putInt(AnalyticsParameter.PRICE.toString(), 0)
                    bundle.putString(AnalyticsParameter.CURRENCY.toString(), "£")
                    bundle.putInt(AnalyticsParameter.QUANTITY.toString(), 1)
                }
                // Adds only the currency; "send_journey" is not written.
                AnalyticsParameter.SEND -> {
                    bundle.putString(AnalyticsParameter.CURRENCY.toString(), "£")
                }
                else -> {
                }
            }
            return bundle
        }
    }
}
