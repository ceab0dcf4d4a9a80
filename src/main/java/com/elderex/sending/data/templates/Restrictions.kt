/*
 * Pairs an optional add-on name with an optional restriction type as a Serializable value.
 */
package com.elderex.sending.data.templates

import java.io.Serializable

data class Restrictions(
    val addonName: String?,
    val restrictionType: String?
): Serializable
