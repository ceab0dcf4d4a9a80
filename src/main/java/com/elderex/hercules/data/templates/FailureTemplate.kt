/*
 * Pairs a uniqueId string with a ReasonTemplate.
 */
package com.elderex.hercules.data.templates

class FailureTemplate(
    val uniqueId: String,
    val reason: ReasonTemplate,
)
