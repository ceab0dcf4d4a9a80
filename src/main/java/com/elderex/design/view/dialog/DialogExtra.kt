/*
 * Carries optional title and message resource ids, button text and a button callback for a dialog.
 */
package com.elderex.design.view.dialog

data class DialogExtra(
    val titleRes: Int? = null,
    val messageRes: Int? = null,
    var buttonText: String? = null,
    val buttonListener: (() -> Unit)? = null
)
