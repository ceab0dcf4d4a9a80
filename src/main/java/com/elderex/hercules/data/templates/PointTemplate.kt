/*
 * Pairs a tracking point code with its description; neither field is nullable.
 */
package com.elderex.hercules.data.templates

class PointTemplate(
    val trackingPointCode: String,
    val description: String
)
