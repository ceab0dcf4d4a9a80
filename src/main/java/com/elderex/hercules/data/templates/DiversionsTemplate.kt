/*
 * Holds the current diversion plus one optional Diversion per option kind, and derives
 * availability flags from them. Each flag treats a missing option as false. The summary checks
 * walk the diversions list, so that list's order decides which reason unavailableReason returns.
 */
package com.elderex.hercules.data.templates

import java.io.Serializable

class DiversionsTemplate(
    val current: CurrentDiversion?,

    val locker: Diversion?,
    val noPreference: Diversion?,
    val parcelShop: Diversion?,
    val safePlace: Diversion?,
    val toNeighbour: Diversion?

): Serializable {

    /**
     * Fixed order: noPreference, safePlace, toNeighbour, parcelShop, locker. Null entries stay in,
     * so callers must null-check.
     */
    val diversions: List<Diversion?>
        get() = listOf(noPreference, safePlace, toNeighbour, parcelShop, locker)

    val hasNoPreference: Boolean
        get() = noPreference?.isAvailable() ?: false

    val hasSafePlace: Boolean
        get() = safePlace?.isAvailable() ?: false

    val hasToNeighbour: Boolean
        get() = toNeighbour?.isAvailable() ?: false

    val hasParcelShop: Boolean
        get() = parcelShop?.isAvailable() ?: false

    val hasInPostLocker: Boolean
        get() = locker?.isAvailable() ?: false

    val currentIsParcelShop: Boolean
        get() = current?.isParcelShop() ?: false

    val currentIsLocker: Boolean
        get() = current?.isLocker() ?: false

    val currentIsSafePlace: Boolean
        get() = current?.isSafePlace() ?: false

    /**
     * True if any option is available, or if the current choice is already a parcel shop or locker
     * even when no option is.
     */
    val hasDiversions: Boolean
        get() = (diversions.any { it?.isAvailable() == true } || currentIsParcelShop || currentIsLocker)

    // Throws NoSuchElementException when no diversion carries a reason.
    fun unavailableReason(): String? {
        return this.diversions.first { it?.hasReason == true }?.unavailableReason
    }

    fun hasDivertEarly(): Boolean {
        return this.diversions.filter { it?.isEarlyDiversion() == true }.any()
    }

    fun isException(): Boolean {
        return this.diversions.filter { it?.hasReason == true }.any()
    }

    /**
     * Joins the non-empty description and formatted address with ", ". With only a description you
     * get it alone; with neither you get an empty string.
     */
    fun nameAndFirstLineAddress(): String {
        val parcelShop = this.current?.parcelShop
        return listOf(parcelShop?.description, parcelShop?.address?.format())
            .filter { !it.isNullOrEmpty() }
            .joinToString(", ")
    }

}
