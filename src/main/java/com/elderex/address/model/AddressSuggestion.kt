/*
 * Wraps one address lookup suggestion, percent-decoding its id with Uri.decode and keeping the
 * suggestion text as the address.
 */
package com.elderex.address.model

import android.net.Uri
import com.elderex.sending.data.templates.AddressListResponse

data class AddressSuggestion(
    val id: String,
    val address: String
) {
    companion object {
        fun fromResponse(response: AddressListResponse.AddressResponse) = AddressSuggestion(
            Uri.decode(response.id),
            response.suggestion
        )
    }
}
