/*
 * Pairs a VAT code with a whole-number percentage; both may be null.
 */
package com.elderex.sending.data.templates

import java.io.Serializable

data class VatRate(
    val code: String?,
    val percentage: Int?
): Serializable
