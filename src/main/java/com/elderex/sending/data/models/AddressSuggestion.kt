/*
 * Turns one address-list API entry into a suggestion holding a URI-decoded id and the display
 * text.
 */
package com.elderex.sending.data.models

import android.net.Uri

import com.elderex.sending.data.templates.AddressListResponse

data class AddressSuggestion(val id: String, val address: String){

    companion object {
        fun fromResponse(response: AddressListResponse.AddressResponse): AddressSuggestion {
            // Uri.decode turns percent-escapes in the id back into plain characters, for example
            // "%20" becomes a space.
            return AddressSuggestion(Uri.decode(response.id), response.suggestion)
        }
    }
}
