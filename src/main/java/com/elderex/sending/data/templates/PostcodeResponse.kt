/*
 * Carries a non-null list of postcode strings.
 */
package com.elderex.sending.data.templates

data class PostcodeResponse (
    val postcodes: List<String>
)
