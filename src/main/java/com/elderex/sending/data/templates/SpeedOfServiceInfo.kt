/*
 * Describes one speed of service; the dummy getter builds a fresh inactive sample on each access.
 */
package com.elderex.sending.data.templates

import java.io.Serializable

data class SpeedOfServiceInfo (val name: String? = null, val description: String? = null,
                               val active: Boolean? = null, val imagePath: String? = null) :
    Serializable {
    val dummy get() = SpeedOfServiceInfo("Next Day", active = false)
}
