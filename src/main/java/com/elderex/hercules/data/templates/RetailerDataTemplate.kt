/*
 * Declares no members of its own and only contains the nested RetailerLogo type, which pairs a
 * client name with a client logo.
 */
package com.elderex.hercules.data.templates

class RetailerDataTemplate{
    class RetailerLogo(
        val clientName: String,
        val clientLogo: String
    )
}
