/*
 * Whether manual address entry adds a new address or edits an existing one.
 */
package com.elderex.hercules.data.enums

enum class ManualAddressEntryMode {
    ADD_MODE,
    EDIT_MODE
}
