/*
 * Wraps the single JWT string returned by getServerJWT.
 */
package com.elderex.payment.data.models

data class ServerJwt(val serverJwt: String)
