/*
 * One tracking event: required point, stage and time string, plus optional location, proof, image,
 * map link and neighbour.
 */
package com.elderex.hercules.data.templates

class EventTemplate(
    val trackingPoint: PointTemplate,
    val trackingStage: StageTemplate,
    val location: LocationTemplate?,
    val dateTime: String,
    val proofOfDelivery: ProofOfDelivery?,
    val image: DeliveryImageProof?,
    val attemptedDeliveryMapUrl: String?,
    val neighbour: NeighbourTemplate?
)
