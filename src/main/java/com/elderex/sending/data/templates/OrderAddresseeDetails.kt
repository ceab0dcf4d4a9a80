/*
 * Contact and delivery details for an order's recipient. Only the first address line and the
 * postcode are non-null, so every other field, including the coordinates, may be absent.
 */
package com.elderex.sending.data.templates

data class OrderAddresseeDetails(
    val firstName:           String?,
    val lastName:            String?,
    val email:               String?,
    val telephoneNumber:     String?,
    val addressLine1:        String,
    val addressLine2:        String?,
    val addressLine3:        String?,
    val addressLine4:        String?,
    val addressLine5:        String?,
    val addressLine6:        String?,
    val postcode:            String,
    val countryCode:         String?,
    val specialInstructions: String?,
    val preferredSafePlace:  String?,
    val latitude:            Double?,
    val longitude:           Double?,
)
