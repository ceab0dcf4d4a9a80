/*
 * Gives each analytics parameter the string that is actually sent, by overriding toString per
 * constant. Some constants serve as Bundle keys (SHIPPING, VALUE, PRICE, CURRENCY, QUANTITY in
 * bundleFor), some as Bundle values (PARCELSHOP, COURIER_COLLECTION), and some only as selectors
 * whose string is never written (RETURN_PS, RETURN_CC, SEND). Only toString is overridden, so
 * name() and valueOf still use the constant identifiers, and valueOf("type") throws instead of
 * finding TYPE. Several constants share one string, so the string alone cannot tell which constant
 * produced it.
 */
package com.elderex.analytics

enum class AnalyticsParameter {
    /**
     * In bundleFor this string is the key for the caller's sign-up value; this is the only branch
     * that reads that value.
     */
    SIGNUP_METHOD {
        override fun toString(): String {
            return "sign_up_method"
        }
    },
    /**
     * In bundleFor, SEND only selects a Bundle holding the currency entry; "send_journey" itself
     * is not put there.
     */
    SEND {
        override fun toString(): String {
            return "send_journey"
        }
    },
    /**
     * bundleFor has no branch for this constant, so passing it there returns an empty Bundle.
     */
    PAYMENT_VALUE {
        override fun toString(): String {
            return "payment_value"
        }
    },
    /**
     * Selects the courier-collection return preset in bundleFor; the shipping value written there
     * comes from COURIER_COLLECTION, not from this string.
     */
    RETURN_CC {
        override fun toString(): String {
            return "return_courier_collection"
        }
    },
    /**
     * Selects the parcelshop return preset in bundleFor, whose shipping value comes from
     * PARCELSHOP.
     */
    RETURN_PS {
        override fun toString(): String {
            return "return_parcelshop_drop_off"

        }
    },
    /**
     * Unlike RETURN_PS and RETURN_CC, this return type has no branch in bundleFor, so it yields an
     * empty Bundle there.
     */
    RETURN_LDO {
        override fun toString(): String {
            return "return_locker_drop_off"

        }
    },
    ONBOARDING_NUMBER_SLIDE {
        override fun toString(): String {
            return "slide"
        }
    },
    ONBOARDING_ACTION_TYPE_SLIDE {
        override fun toString(): String {
            return "slide_action_type"
        }
    },
    ONBOARDING_ACTION_TYPE_SLIDE_VALUE_BUTTON {
        override fun toString(): String {
            return "next_button"
        }
    },
    ONBOARDING_ACTION_TYPE_SLIDE_VALUE_SWIPE {
        override fun toString(): String {
            return "swipe"
        }
    },
    WEIGHT_SELECTED {
        override fun toString(): String {
            return "weight_selected"
        }
    },
    SIZE_SELECTED {
        override fun toString(): String {
            return "size_selected"
        }
    },
    METHOD_SELECTED {
        override fun toString(): String {
            return "method_selected"
        }
    },
    DETAILS_CONTENTS {
        override fun toString(): String {
            return "details_contents"
        }
    },
    DETAILS_VALUE {
        override fun toString(): String {
            return "details_value"
        }
    },
    SERVICE_SELECTED {
        override fun toString(): String {
            return "service_selected"
        }
    },
    /**
     * Key under which both return presets in bundleFor always store the integer 1.
     */
    QUANTITY {
        override fun toString(): String {
            return "quantity"
        }
    },
    /**
     * The item, value, price, currency, shipping and quantity strings match the standard parameter
     * names used by Firebase Analytics.
     */
    ITEM_CATEGORY {
        override fun toString(): String {
            return "item_category"
        }
    },
    ITEM_NAME {
        override fun toString(): String {
            return "item_name"
        }
    },
    ITEM_ID {
        override fun toString(): String {
            return "item_id"
        }
    },
    ITEM_LOCATION {
        override fun toString(): String {
            return "item_location_id"
        }
    },
    /**
     * VALUE and PRICE are stored with putInt as 0 in the return presets, so whoever reads these
     * keys gets an Int, not a Double.
     */
    VALUE {
        override fun toString(): String {
            return "value"
        }
    },
    PRICE {
        override fun toString(): String {
            return "price"
        }
    },
    /**
     * Key for the literal "£" that bundleFor stores for SEND and for both return presets.
     */
    CURRENCY {
        override fun toString(): String {
            return "currency"
        }
    },
    /**
     * Key whose value in bundleFor is the string of PARCELSHOP or COURIER_COLLECTION, depending on
     * the preset.
     */
    SHIPPING {
        override fun toString(): String {
            return "shipping"
        }
    },
    /**
     * Returns "type", the same string as DIVERSION_TYPE and VIDEO_PLAY_TYPE; a Bundle that uses
     * more than one of them as keys keeps only the last value put.
     */
    TYPE {
        override fun toString(): String {
            return "type"
        }
    },
    LARGE_PARCEL {
        override fun toString(): String {
            return "large_parcel"
        }
    },
    STANDARD_PARCEL {
        override fun toString(): String {
            return "standard"
        }
    },
    /**
     * Used as a value, not a key: bundleFor stores "parcelshop" under the shipping key.
     * DIVERSION_PARCELSHOP returns the same string.
     */
    PARCELSHOP {
        override fun toString(): String {
            return "parcelshop"
        }
    },
    /**
     * Shipping value written by the RETURN_CC preset in bundleFor.
     */
    COURIER_COLLECTION {
        override fun toString(): String {
            return "courier_collection"
        }
    },
    LOCKER_DROP_OFF {
        override fun toString(): String {
            return "locker_drop_off"
        }
    },
    /**
     * Same string as TYPE, so the two cannot be told apart once sent.
     */
    DIVERSION_TYPE {
        override fun toString(): String {
            return "type"
        }
    },
    DIVERSION_PARCELSHOP {
        override fun toString(): String {
            return "parcelshop"
        }
    },
    DIVERSION_SAFE_PLACE {
        override fun toString(): String {
            return "safe_place"
        }
    },
    DIVERSION_NEIGHBOUR {
        override fun toString(): String {
            return "neighbour"
        }
    },
    DIVERSION_IN_POST_LOCKER {
        override fun toString(): String {
            return "locker"
        }
    },
    /**
     * Shares "no_preference" with SAFE_PLACE_NO_PREFERENCE.
     */
    DIVERSION_NO_PREFERENCE {
        override fun toString(): String {
            return "no_preference"
        }
    },
    TRACKING_GUEST_TRACK {
        override fun toString(): String {
            return "guest_track"
        }
    },
    IS_AMENDING {
        override fun toString(): String {
            return "is_amending"
        }
    },
    HERMESPLAY_LOCATION {
        override fun toString(): String {
            return "location"
        }
    },
    HERMESPLAY_SCAN_SUCCESSFUL {
        override fun toString(): String {
            return "success"
        }
    },
    HERMESPLAY_HERMES_PARCEL {
        override fun toString(): String {
            return "hermes_parcel"
        }
    },
    HERMESPLAY_PRODUCT_TYPE {
        override fun toString(): String {
            return "product_type"
        }
    },
    SAFE_PLACE_LOCATION_TYPE {
        override fun toString(): String {
            return "location_type"
        }
    },
    SAFE_PLACE_NOTES {
        override fun toString(): String {
            return "notes"
        }
    },
    SAFE_PLACE_PHOTO {
        override fun toString(): String {
            return "photo"
        }
    },
    SAFE_PLACE_OPTION {
        override fun toString(): String {
            return "safe_place_option"
        }
    },
    /**
     * changeApiNameToFirebaseFormat returns this string for a null or empty safe-place name, so a
     * missing name and DIVERSION_NO_PREFERENCE both arrive as "no_preference".
     */
    SAFE_PLACE_NO_PREFERENCE {
        override fun toString(): String {
            return "no_preference"
        }
    },
    ADDRESS_ERROR {
        override fun toString(): String {
            return "address"
        }
    },
    VIDEO_PLAY_REFERENCE {
        override fun toString(): String {
            return "reference"
        }
    },
    /**
     * This is the third constant that returns "type", after TYPE and DIVERSION_TYPE.
     */
    VIDEO_PLAY_TYPE {
        override fun toString(): String {
            return "type"
        }
    },
    VIDEO_PLAY_CLIENT_ID {
        override fun toString(): String {
            return "client_id"
        }
    },
    VIDEO_PLAY_CHILD_CLIENT_ID {
        override fun toString(): String {
            return "child_client_id"
        }
    },
    SHORTCUT_LAUNCH_APP_TAB {
        override fun toString(): String {
            return "launch_tab"
        }
    },
    RETURNS_WITB_TYPE_SELECTED {
        override fun toString(): String {
            return "type_selected"
        }
    },
    /**
     * The five sort strings are all distinct, so each sort order can be identified from its
     * string; DEFAULT_SORT returns "default".
     */
    NEWEST_DATE_SORT {
        override fun toString(): String {
            return "order_date_newest"
        }
    },
    OLDEST_DATE_SORT {
        override fun toString(): String {
            return "order_date_oldest"
        }
    },
    DEFAULT_SORT {
        override fun toString(): String {
            return "default"
        }
    },
    TOTAL_LOW_TO_HIGH_SORT {
        override fun toString(): String {
            return "order_total_low_to_high"
        }
    },
    TOTAL_HIGH_TO_LOW_SORT {
        override fun toString(): String {
            return "order_total_high_to_low"
        }
    },
    /**
     * "reference_number" differs from VIDEO_PLAY_REFERENCE's "reference", so the two keys do not
     * collide.
     */
    RETURNS_WITB_REFERENCE_NUMBER {
        override fun toString(): String {
            return "reference_number"
        }
    },
    RETURNS_WITB_ORDER_NUMBER {
        override fun toString(): String {
            return "order_number"
        }
    },
    /**
     * The twelve TRACKING_DIVERT_EARLY strings are distinct from each other and from every other
     * constant's string here.
     */
    TRACKING_DIVERT_EARLY_PARAM_NAME_STORE {
        override fun toString(): String {
            return "store"
        }
    },
    TRACKING_DIVERT_EARLY_PARAM_NAME_STAGE {
        override fun toString(): String {
            return "stage"
        }
    },
    TRACKING_DIVERT_EARLY_PARAM_SCREEN_REACHED {
        override fun toString(): String {
            return "screen_reached"
        }
    },
    TRACKING_DIVERT_EARLY_PARAM_TAP_SELECT {
        override fun toString(): String {
            return "tap_select"
        }
    },
    TRACKING_DIVERT_EARLY_PARAM_TAP_MORE_INFORMATION {
        override fun toString(): String {
            return "tap_more_information"
        }
    },
    TRACKING_DIVERT_EARLY_PARAM_TAP_FACILITIES {
        override fun toString(): String {
            return "tap_facilities"
        }
    },
    TRACKING_DIVERT_EARLY_PARAM_TAP_OPENING {
        override fun toString(): String {
            return "tap_opening"
        }
    },
    TRACKING_DIVERT_EARLY_PARAM_TAP_CHANGE_STORE {
        override fun toString(): String {
            return "tap_change_store"
        }
    },
    TRACKING_DIVERT_EARLY_PARAM_TAP_DELIVER_TO_THIS {
        override fun toString(): String {
            return "tap_deliver_to_this"
        }
    },
    TRACKING_DIVERT_EARLY_PARAM_TAP_STORE {
        override fun toString(): String {
            return "tap_store"
        }
    },
    TRACKING_DIVERT_EARLY_PARAM_REACHED_ARE_YOU_SURE {
        override fun toString(): String {
            return "reached_are_you_sure"
        }
    },
    TRACKING_DIVERT_EARLY_PARAM_REACHED_CONFIRMATION {
        override fun toString(): String {
            return "reached_confirmation"
        }
    },
    HELP_APP_SECTION {
        override fun toString(): String {
            return "app_section"
        }
    },
    TRACKING_STATUS_SCREEN {
        override fun toString(): String {
            return "status_screen"
        }
    },
    /**
     * Entries are separated by commas, so a constant added after this one needs a comma after this
     * body.
     */
    TRACKING_CHANGE_DELIVERY_OPTION {
        override fun toString(): String {
            return "change_delivery_option"
        }
    }
}
