/*
 * Holds one help question with its identifier and its solution text.
 */
package com.elderex.hercules.data.templates

class ContextualHelpQuestion(val id: String, val question: String, val solution: String)
