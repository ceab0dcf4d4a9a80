/*
 * Lists the diversion choices, NONE included, and maps each one to the string sent as its
 * analytics parameter.
 */
package com.elderex.tracking.ui.tracking.detail.diversion

enum class ParcelDiversionSafePlaceMode {
    /**
     * The when in analyticParam names every value and has no else branch, so a new value will not
     * compile until it gets a string.
     */
    NONE, SAFEPLACE, PREFERRED_NEIGHBOUR, PARCELSHOP, IN_POST_LOCKER, MY_ADDRESS;

    /** Analytics parameter value for this mode */
    fun analyticParam(): String = when (this) {
        SAFEPLACE -> "safe_place"
        PREFERRED_NEIGHBOUR -> "neighbour"
        PARCELSHOP -> "parcelshop"
        IN_POST_LOCKER -> "locker"
        MY_ADDRESS -> "my_address"
        NONE -> "none"
    }
}
