/*
 * Carries a postcode check's result: validity, service coverage, remoteness and suggested
 * alternatives.
 */
package com.elderex.sending.data.templates

data class ValidatePostcodeTemplate(
    val valid: Boolean,
    val serviced: Boolean,
    val remote: Boolean,
    val suggestedPostcodes: List<String>
)
