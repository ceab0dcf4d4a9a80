/*
 * Ordered journey screens; declaration order gives the ordinals and comparisons used for progress
 * steps.
 */
package com.elderex.sending.data

enum class Screen {
    NONE,
    PARCEL_DETAILS,
    ADDONS,
    RECIPIENT_DETAILS,
    COLLECTION_DETAILS,
    QUOTE_SUMMARY,
    PAYMENT
}
