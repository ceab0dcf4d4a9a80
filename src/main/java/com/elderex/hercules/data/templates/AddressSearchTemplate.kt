/*
 * Holds address search results, each an id paired with suggestion text.
 */
package com.elderex.hercules.data.templates

class AddressSearchTemplate(
    val results : List<AddressTemplate>
) {
    class AddressTemplate(
        val id : String,
        val suggestion : String,
    )
}
