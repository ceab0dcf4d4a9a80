/*
 * Holds address suggestions, each an id with its suggestion text; results may be null.
 */
package com.elderex.sending.data.templates

data class AddressListResponse(val results: List<AddressResponse>?) {

    data class AddressResponse(val id: String, val suggestion: String)
}
