/*
 * Holds a tracking stage's description and code, both of which may be null.
 */
package com.elderex.sending.data.templates

data class TrackingStage(
    val description: String?,
    val trackingStageCode: String?
)
