/*
 * Holds signature and photo URI strings for a delivery; either may be null.
 */
package com.elderex.hercules.data.templates

class ProofOfDelivery(
    val signatureUri: String?,
    val photoUri: String?
)
