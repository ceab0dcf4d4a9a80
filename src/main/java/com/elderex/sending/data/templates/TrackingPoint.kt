/*
 * Holds one tracking point's code, ids and its several descriptions, any of which may be null.
 */
package com.elderex.sending.data.templates

data class TrackingPoint(
    val id:Int?,
    val description: String?,
    val trackingPointCode: String?,
    val internalId:Int?,
    val internalDescription:String?,
    val externalDescription:String?,
    val customerDescription:String?
)
