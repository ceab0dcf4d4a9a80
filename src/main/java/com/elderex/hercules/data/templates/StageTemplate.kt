package com.elderex.hercules.data.templates

/**
 * Stage template
 */
class StageTemplate(
    val trackingStageCode: String
)
