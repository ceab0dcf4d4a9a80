/*
 * Immutable record of a key's format, algorithm and public key, each held as a string.
 */
package com.elderex.sending.data.models

data class KeyDetails(
    val format: String,
    val algorithm: String,
    val publicKey: String,
)
