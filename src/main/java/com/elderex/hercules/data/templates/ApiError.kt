/*
 * Holds a list of ReasonTemplate entries under the field errors.
 */
package com.elderex.hercules.data.templates

class ApiError(
    val errors : List<ReasonTemplate>
)
