/*
 * Holds the offered, compatible and chosen speeds of service, and decides by name whether an
 * offered option counts as chosen.
 */
package com.elderex.sending.data.templates

import java.io.Serializable

data class SpeedOfService(
    val available: List<SpeedOfServiceField>,
    val compatible: List<SpeedOfServiceField>,
    val selected: SpeedOfServiceInfo?
): Serializable {
    /**
     * Returns true only when a selection exists, the field's name equals it, and some compatible
     * entry shares that name; two null names count as equal.
     */
    fun isSelected(available: SpeedOfServiceField): Boolean {
        if (selected != null) {
            if (available.speedOfService?.name == selected.name) {

                this.compatible.forEach {
                    if (it.speedOfService?.name == available.speedOfService?.name) {
                        return true
                    }
                }
            }
        }

        return false
    }
}
