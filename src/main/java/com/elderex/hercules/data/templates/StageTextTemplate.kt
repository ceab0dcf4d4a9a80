/*
 * Pairs a non-null code with a non-null desc string, with no defaults.
 */
package com.elderex.hercules.data.templates

class StageTextTemplate(
    val code: String,
    val desc: String
)
