package com.elderex.hercules.data.templates

/**
 * Service Template
 */
class ServiceTemplate(
    val serviceType: String
)
