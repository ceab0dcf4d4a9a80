/*
 * Tracking summary of an order: availability, point and stage, each nullable.
 */
package com.elderex.sending.data.templates

data class OrderTrackingData(
	val available: Boolean?,
	val trackingPoint: TrackingPoint?,
	val trackingStage: TrackingStage?
)
