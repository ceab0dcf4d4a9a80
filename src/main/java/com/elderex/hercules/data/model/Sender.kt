/*
 * Serializable sender identity made from a parcel template.
 */
package com.elderex.hercules.data.model

import com.elderex.hercules.data.templates.ParcelTemplate
import java.io.Serializable

data class Sender(val name: String, val id: Int ,val clientId :Int) : Serializable {
    companion object {
        fun fromTemplate(template: ParcelTemplate): Sender {
            // id gets client.clientId, clientId gets childClientId; null name becomes empty, null
            // ids throw.
            return  Sender(template.sender.displayName?:"",template.sender.client.clientId!!,template.sender.client.childClientId!!)
        }
    }

}
