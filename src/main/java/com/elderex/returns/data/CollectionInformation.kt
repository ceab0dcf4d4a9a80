/*
 * A serializable record of the chosen collection date, address, phone, safe place and optional
 * instructions; the address is readable only inside the class.
 */
package com.elderex.returns.data

import com.elderex.hercules.data.templates.CollectionDatesTemplate

import java.io.Serializable

data class CollectionInformation(
    var collectionDate: CollectionDatesTemplate.CollectionDate,
    private val address: String,
    val telephoneNumber: String,
    val safePlace: String,
    val instructions: String? = null
) : Serializable
