package com.elderex.hercules.data.templates

/**
 * Sender template
 */
class SenderTemplate(
    val client: ClientTemplate,
    val displayName: String?
)
