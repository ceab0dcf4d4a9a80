/*
 * Bundles a target URL, a postcode and an optional untyped request body.
 */
package com.elderex.hercules.data.templates

data class DiversionPostData(val url: String, val postcode: String, val body: Any?)
