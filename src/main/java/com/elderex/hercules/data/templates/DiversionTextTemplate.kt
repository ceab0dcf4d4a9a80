/*
 * Pairs a code string with its description text.
 */
package com.elderex.hercules.data.templates

class DiversionTextTemplate(val code: String, val desc: String)
