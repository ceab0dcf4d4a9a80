package com.elderex.sending.data.templates

import java.io.Serializable

data class WeightBand(
    val available: List<WeightBandField>,
    val compatible: List<WeightBandField>,
    val selected: WeightBandInfo?
) : Serializable {

    /**
     * Tells whether the given [WeightBandField] is the selected one and is also a compatible one.
     * We use [WeightBandInfo.name] to check both.
     */
    fun isSelected(available: WeightBandField): Boolean {
        val selected = selected ?: return false

        // Matching is by name only, so a null name on both sides counts as a match here.
        if (available.weightBand?.name != selected.name) return false

        // Being selected is not enough; the band must also be listed in compatible, else false.
        return compatible.any { it.weightBand?.name == available.weightBand?.name }
    }
}
