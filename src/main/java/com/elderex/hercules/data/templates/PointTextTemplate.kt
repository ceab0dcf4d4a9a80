/*
 * Holds a point's code and description, plus a title that may be null.
 */
package com.elderex.hercules.data.templates

class PointTextTemplate(val code: String, val desc: String, val title: String?)
