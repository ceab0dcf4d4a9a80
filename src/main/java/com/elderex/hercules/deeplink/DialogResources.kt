/*
 * Holds string resource ids for a deep-link dialog's texts, plus its button callbacks.
 */
package com.elderex.hercules.deeplink

data class DialogResources(
    val titleMsgId: Int,
    val bodyMsgId: Int,
    val primaryTextId: Int,
    val secondaryTextId: Int,
    val primaryListener: () -> Unit,
    val dismissListener: () -> Unit
)
