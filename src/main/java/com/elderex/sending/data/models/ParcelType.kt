/*
 * Describes a parcel type with its weight id and name; java.io.Serializable.
 */
package com.elderex.sending.data.models

import java.io.Serializable

data class ParcelType(
    val id: Int?,
    val name: String,
    val weightId: String,
    val weightName: String,
    val value: String
): Serializable
