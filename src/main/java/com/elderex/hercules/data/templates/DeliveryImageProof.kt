/*
 * Pairs an optional image URI with an optional type label for delivery proof.
 */
package com.elderex.hercules.data.templates

data class DeliveryImageProof(val imageUri: String?, val type: String?)
