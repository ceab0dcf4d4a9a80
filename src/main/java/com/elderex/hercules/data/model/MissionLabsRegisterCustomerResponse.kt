/*
 * Holds four nullable text values that nothing outside the class can read or set; they show only
 * through equals, hashCode and toString.
 */
package com.elderex.hercules.data.model

class MissionLabsRegisterCustomerResponse {
    private var code: String? = null
    private var description: String? = null
    private var transid: String? = null
    private var correlationid: String? = null

    /**
     * Equal only when all four values match; two nulls count as equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MissionLabsRegisterCustomerResponse) return false

        if (code != other.code) return false
        if (description != other.description) return false
        if (transid != other.transid) return false
        if (correlationid != other.correlationid) return false

        return true
    }

    override fun hashCode(): Int {
        // Each call resolves to Kotlin's Any?.hashCode extension, so a null value adds 0 rather
        // than throwing.
        var result = code.hashCode()
        result = 31 * result + description.hashCode()
        result = 31 * result + transid.hashCode()
        result = 31 * result + correlationid.hashCode()
        return result
    }

    override fun toString(): String {
        return "MissionLabsRegisterCustomerResponse(code=$code, description=$description, transid=$transid, correlationid=$correlationid)"
    }
}
