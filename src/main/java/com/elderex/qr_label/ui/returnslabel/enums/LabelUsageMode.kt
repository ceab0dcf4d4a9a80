/*
 * Marks whether a label is for sending or returning; SEND and RETURN print capitalized names.
 */
package com.elderex.qr_label.ui.returnslabel.enums

enum class LabelUsageMode {
    NONE,
    SEND {
        override fun toString() = "Send"
    },
    RETURN {
        override fun toString() = "Return"
    }
}
