/*
 * A serializable safe place of collection or delivery type. fromTemplate makes one per template
 * option, all of the template's type, and that type must match an enum name exactly or valueOf
 * throws.
 */
package com.elderex.sending.data.models

import com.elderex.sending.data.templates.SafePlacesTemplate
import java.io.Serializable

data class SafePlace(
    val type: Type,
    val value: String
) : Serializable {

    enum class Type { COLLECTION, DELIVERY }

    companion object {
        fun fromTemplate(template: SafePlacesTemplate): List<SafePlace> {
            val type = Type.valueOf(template.type)
            return template.options.map { SafePlace(type, it) }
        }
    }
}
