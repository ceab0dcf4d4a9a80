/*
 * Serializable journey flags; only isFromTemplate is required, the others default to false.
 */
package com.elderex.sending.ui.sendParcel

import java.io.Serializable

data class JourneyFlags(
    val isFromTemplate: Boolean,
    val closeOnSubmit: Boolean = false,
    val saveRecipient: Boolean = false,
    val saveParcelType: Boolean = false) : Serializable
