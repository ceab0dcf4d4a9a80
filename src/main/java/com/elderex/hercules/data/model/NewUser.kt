package com.elderex.hercules.data.model

import java.io.Serializable

/**
 * Sign-up details; the first registration step fills the names, the second the credentials.
 */
data class NewUser(
    val firstName: String,
    val lastName: String,
    val marketingOptIn: Boolean,
    val email: String? = null,
    val password: String? = null
) : Serializable
