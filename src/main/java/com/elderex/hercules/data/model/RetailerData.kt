/*
 * Holds a serializable retailer record; retailerName returns the text before the first hyphen, so
 * "Shop-UK" gives "Shop", and gives empty when name is null.
 */
package com.elderex.hercules.data.model

import java.io.Serializable

data class RetailerData (
    val identifier: String,
    val retailerChildClientId: String,
    val logoUrl: String? = "",
    val name: String? = "",
    val isPopularClient: Int? = 0
) : Serializable{
    fun retailerName():String{
        name?.let {
            val splitName = it.split("-")
            return splitName.first()
        }
        return ""
    }
}
