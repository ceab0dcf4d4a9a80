/*
 * Reads a JSON object of retailer entries with Gson's streaming reader into two maps: every key
 * with its logo, and the keys seen more than once with their last logo. Each inner object is read
 * by position, so its first two values become name and logo whatever their keys. Both maps are
 * instance fields, so they keep entries across reads on one instance.
 */
package com.elderex.returns.data.managers

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import com.elderex.hercules.data.templates.RetailerDataTemplate
import timber.log.Timber

class NoDuplicate : TypeAdapter<Pair<Map<String, RetailerDataTemplate.RetailerLogo>, Map<String, RetailerDataTemplate.RetailerLogo>>>() {
    private var list = HashMap<String, RetailerDataTemplate.RetailerLogo>()
    private var duplicates = HashMap<String, RetailerDataTemplate.RetailerLogo>()

    override fun write(out: JsonWriter?, value: Pair<Map<String, RetailerDataTemplate.RetailerLogo>, Map<String, RetailerDataTemplate.RetailerLogo>>?) {}
    override fun read(reader: JsonReader?): Pair<Map<String, RetailerDataTemplate.RetailerLogo>, Map<String, RetailerDataTemplate.RetailerLogo>> {
        reader?.run {
            beginObject()
            while (hasNext()) {
                val name = nextName()
                var clientName = "No client name"
                var clientLogo = "No logo"
                beginObject()
                // An empty inner object yields the placeholder pair; a JSON null keeps that
                // field's placeholder.
                val logo = if (hasNext()) {
                    val holderClientName = reader.value()
                    val holderClientLogo = reader.value()
                    if (holderClientName != null) {
                        clientName = holderClientName
                    }
                    if (holderClientLogo != null) {
                        clientLogo = holderClientLogo
                    }
                    RetailerDataTemplate.RetailerLogo(
                        clientName,
                        clientLogo
                    )
                } else {
                    RetailerDataTemplate.RetailerLogo("No client name", "No logo")
                }
                // Expects the inner object to end after the values already read.
                endObject()

                // For a repeated key, the later logo overwrites the earlier one in list and is
                // also stored in duplicates.
                if (list[name] != null) {
                    Timber.i("Duplicate: $name : ${logo.clientName} - ${logo.clientLogo}")
                    duplicates[name] = logo
                    list[name] = logo
                } else {
                    list[name] = logo
                }
            }
            endObject()
        }
        return Pair(list, duplicates)
    }

    /**
     * skipValue here consumes the property name, so the value after it is read whatever its key.
     */
    fun JsonReader.value(): String? {
        // Move the reader to the value
        skipValue()
        // Try to read a String value
        return if (peek() != JsonToken.NULL) nextString() else {
            skipValue()
            null
        }
    }

    companion object
}
