/*
 * Holds nullable clientId and childClientId values and implements java.io.Serializable.
 */
package com.elderex.hercules.data.templates

import java.io.Serializable

class ClientTemplate(
    val clientId : Int?,
    val childClientId : Int?
) : Serializable
