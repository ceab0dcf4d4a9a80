/*
 * Selects whose address is being picked: sender, recipient or neither (NONE).
 */
package com.elderex.address.ui.findAddress

enum class FindAddressMode {
    NONE,
    SENDER,
    RECIPIENT
}
