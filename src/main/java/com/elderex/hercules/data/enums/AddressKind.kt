/*
 * Kinds of address; AddressDao filters stored addresses by this value.
 */
package com.elderex.hercules.data.enums

enum class AddressKind {
    ReceiveTo
}
