/*
 * Two ways to choose an address: from recent addresses, or by entering a new one.
 */
package com.elderex.hercules.data.enums

enum class AddressMode {
    RECENT_ADDRESSES,
    NEW_ADDRESS
}
