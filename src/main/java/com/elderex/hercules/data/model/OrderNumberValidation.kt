/*
 * Holds a validity flag that outside code can only read, plus a private reference; the two
 * together define equality, hash and text form.
 */
package com.elderex.hercules.data.model

class OrderNumberValidation {
    private var reference: String? = null

    var valid: Boolean = false
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OrderNumberValidation) return false

        if (valid != other.valid) return false
        if (reference != other.reference) return false

        return true
    }

    override fun hashCode(): Int {
        var result = if (valid) 1 else 0
        // A null reference adds 0, so a valid result with no reference hashes to 31*1+0 = 31.
        result = 31 * result + reference.hashCode()
        return result
    }

    override fun toString(): String {
        return "OrderNumberValidation(valid=$valid, reference=$reference)"
    }


}
