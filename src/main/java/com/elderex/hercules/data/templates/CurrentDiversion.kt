/*
 * Describes a diversion already in place; the exact, case-sensitive type string decides which one
 * of the four checks returns true, and any other type makes all four false.
 */
package com.elderex.hercules.data.templates

import java.io.Serializable

class CurrentDiversion(
    val address: AddressTemplate?,
    val description: String?,
    val parcelShop: ParcelshopTemplate?,
    val type: String) : Serializable {

    fun isParcelShop() = type == "PARCELSHOP"

    fun isLocker() = type == "LOCKER"

    fun isSafePlace() = type == "SAFE_PLACE"

    fun isNeighbour() = type == "NEIGHBOUR"
}
