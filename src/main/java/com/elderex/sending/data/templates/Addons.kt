/*
 * isSelected is true only when an add-on's name appears in both the selected and the compatible
 * lists; a null selected list counts as empty.
 */
package com.elderex.sending.data.templates

import java.io.Serializable

data class Addons(
    val compatible: List<AddonField>,
    val selected: List<AddonField>?
) : Serializable {

    fun isSelected(field: AddonField): Boolean =
        selected.orEmpty().any { it.name == field.name } && compatible.any { it.name == field.name }
}
