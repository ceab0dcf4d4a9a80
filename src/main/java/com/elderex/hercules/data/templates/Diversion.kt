/*
 * Derives diversion availability from status and reason strings and builds the list request URL,
 * where a null early flag counts as not early.
 */
package com.elderex.hercules.data.templates

import java.io.Serializable

class Diversion(
    val actionUri: String?,
    val listUri: String?,
    val status: String?,
    val unavailableReason: String?,
    val early: Boolean?) : Serializable {

    fun isEarlyDiversion(): Boolean = early ?: false
    fun isAvailable() = status.equals("AVAILABLE")
    private fun isUnavailable() = status.equals("UNAVAILABLE")
    private val notAllowed: Boolean
        get() = unavailableReason.equals("NOT_ALLOWED")
    /**
     * True when status is UNAVAILABLE and the reason is anything except NOT_ALLOWED, a null reason
     * included.
     */
    val hasReason: Boolean
        get() = isUnavailable() && !notAllowed

    /**
     * For listUri "a" with early true this gives a?maxResults=20, otherwise a?maxResults=1.
     */
    fun getListRequest(): String = "$listUri$MAX_RESULTS${
        if(isEarlyDiversion()) EARLY_REQUEST else SINGLE_REQUEST
    }"

    companion object {
        const val MAX_RESULTS = "?maxResults="
        const val EARLY_REQUEST = 20
        const val SINGLE_REQUEST = 1
    }
}
