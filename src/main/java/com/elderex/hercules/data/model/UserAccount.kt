package com.elderex.hercules.data.model

import java.io.Serializable

/**
 * The account details of the user account API; email is null in an update request.
 */
data class UserAccount(
    val firstName: String,
    val lastName: String,
    val mobile: String?,
    val email: String?
) : Serializable
