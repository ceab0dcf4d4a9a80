/*
 * Wraps a status code and reference with a replaceable list of help questions.
 */
package com.elderex.hercules.data.templates

class ContextualHelpResponse(val code: Int, val reference: String, var detail: List<ContextualHelpQuestion>)
