/*
 * Address-lookup flows that select screens, dialogs and analytics events.
 */
package com.elderex.address.ui.findAddress

enum class FindAddressType {
    NONE,
    SEND,
    RETURNS,
    MY_PLACES
}
