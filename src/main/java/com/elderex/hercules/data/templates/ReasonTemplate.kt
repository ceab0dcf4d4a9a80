/*
 * Carries an integer status plus an error id, type and message, each nullable.
 */
package com.elderex.hercules.data.templates

class ReasonTemplate(
    val status: Int,
    val errorId: String?,
    val errorType: String?,
    val errorMessage: String?
)
