/*
 * Groups the available and compatible entry method fields with the current selection.
 */
package com.elderex.sending.data.templates

import java.io.Serializable

data class NetworkEntryMethod(
    val available: List<NetworkEntryMethodField>,
    val compatible: List<NetworkEntryMethodField>,
    val selected: NetworkEntryMethodInfo?
) : Serializable {

    /**
     * True only when a selection exists, its name matches this field's method name, and some
     * compatible field has that same name.
     */
    fun isSelected(available: NetworkEntryMethodField): Boolean =
        selected != null && selected.name == available.networkEntryMethod?.name
                && compatible.any { it.networkEntryMethod?.name == available.networkEntryMethod?.name }
}
