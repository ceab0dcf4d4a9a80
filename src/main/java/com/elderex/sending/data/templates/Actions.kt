/*
 * Pairs an optional CancelOrderItem with an optional PrintLabel; either may be null.
 */
package com.elderex.sending.data.templates

data class Actions(
    val cancelOrderItem: CancelOrderItem?,
    val printLabel: PrintLabel?
)
