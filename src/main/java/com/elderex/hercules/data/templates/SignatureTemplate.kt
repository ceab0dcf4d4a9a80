package com.elderex.hercules.data.templates

/**
 * Signature template
 */
class SignatureTemplate(
    val printedName: String?,
    val signatoryAddress: AddressTemplate?,
    val image: String
)
