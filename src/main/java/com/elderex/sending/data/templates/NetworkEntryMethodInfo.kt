/*
 * Holds the display text and image path for one network entry method, and every field may be null.
 */
package com.elderex.sending.data.templates

import java.io.Serializable

data class NetworkEntryMethodInfo(
    val name: String? = null,
    val description: String? = null,
    val additionalInformation: String? = null,
    val imagePath: String? = null
) : Serializable {
    fun getDummy(): NetworkEntryMethodInfo {
        // Only the name is set, and this object's own fields are ignored.
        return NetworkEntryMethodInfo("Courier collection", null, null, null)
    }
}
