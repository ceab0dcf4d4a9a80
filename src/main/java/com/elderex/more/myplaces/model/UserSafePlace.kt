/*
 * Holds one safe place's id, name, notes and image reference in mutable fields. It is serializable
 * and is compared by value across all five fields.
 */
package com.elderex.more.myplaces.model

import java.io.Serializable

class UserSafePlace(
    var id: String? = null,
    var name: String? = null,
    var notes: String? = null,
    var imageUri: String? = null,
    var imageId: String? = null
) : Serializable {
    /**
     * id and imageId are ignored here. Notes that are only whitespace count as blank, but an empty
     * name or imageUri does not.
     */
    fun isBlank() =
        (name == null && notes.isNullOrBlank() && imageUri == null)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UserSafePlace) return false

        if (id != other.id) return false
        if (name != other.name) return false
        if (notes != other.notes) return false
        if (imageUri != other.imageUri) return false
        if (imageId != other.imageId) return false

        return true
    }

    /**
     * Combines the same five fields as equals, with null counted as 0, so equal objects hash
     * alike. Changing a var field after storing the object in a hash set changes its hash.
     */
    override fun hashCode(): Int {
        var result = id?.hashCode() ?: 0
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (notes?.hashCode() ?: 0)
        result = 31 * result + (imageUri?.hashCode() ?: 0)
        result = 31 * result + (imageId?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "UserSafePlace(id=$id, name=$name, notes=$notes, imageUri=$imageUri, imageId=$imageId)"
    }
}
