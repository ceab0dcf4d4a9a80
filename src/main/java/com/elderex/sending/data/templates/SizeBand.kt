/*
 * Groups the available size bands, the compatible ones and the selected band, and checks a field
 * against the selection by band name.
 */
package com.elderex.sending.data.templates

import java.io.Serializable

data class SizeBand(
    val available: List<SizeBandField>,
    val compatible: List<SizeBandField>,
    val selected: SizeBandInfo?
): Serializable {

    /**
     * True only when a band is selected, the field's band name equals the selected name, and some
     * compatible entry has that name; two null names count as equal.
     */
    fun isSelected(available: SizeBandField): Boolean {
        this.selected?.let { selectedBand ->
            if (available.sizeBand?.name == selectedBand.name) {
                return compatible.any { it.sizeBand?.name == available.sizeBand?.name }
            }
        }
        return false
    }

}
