/*
 * Java-serializable channel record whose description is an Int and whose active flag may be null.
 */
package com.elderex.sending.data.templates

import java.io.Serializable

data class Channel(val name: String?, val description: Int, val active: Boolean?) : Serializable
