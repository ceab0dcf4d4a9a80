/*
 * Maps address-type strings to enum constants.
 */
package com.elderex.hercules.data.templates

enum class MyPlacesAddressType(
    val userAddressType: String
) {
    HOME("home_address"),
    WORK("work_address"),
    PREFERRED_NEIGHBOUR("preferred_neighbour"),
    AVOID_NEIGHBOUR("avoid_neighbour"),
    OTHER("");

    companion object {
        fun from(type: String): MyPlacesAddressType {
            // Linear search over the constants; an unmatched string yields OTHER instead of
            // throwing.
            return values().find { it.userAddressType == type } ?: OTHER
        }
    }
}
