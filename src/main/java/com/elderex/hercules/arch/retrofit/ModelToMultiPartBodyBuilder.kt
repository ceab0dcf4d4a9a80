package com.elderex.hercules.arch.retrofit

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import okhttp3.MultipartBody

/**
 * This builder builds up a [MultipartBody.Builder] from a class.
 *
 */
class ModelToMultiPartBodyBuilder {

    /**
     * Provide a [MultipartBody.Builder] built from a class.
     *
     * @param any The object to build the MultipartBody.Builder from
     * @return The MultipartBody.Builder
     */
    fun provide(any: Any): MultipartBody.Builder {
        // The builder has no form type set here, so the caller must set one before building.
        return MultipartBody.Builder().apply {
            fromMap(this, toMap(any))
        }
    }

    /**
     * Adds form data parts to the [MultipartBody.Builder] from a map.
     *
     * @param builder The builder to add the parts to
     * @param parameters A [Map] of request parameters
     */
    private fun fromMap(builder: MultipartBody.Builder, parameters: Map<String, Any?>) {
        for (parameter in parameters) {
            val p = parameter.value
            // If a field is the List
            if (p is List<*>) {
                // Register that key with the correct format
                p.forEachIndexed { index, listEntry ->
                    if (listEntry is Map<*, *>) {
                        // Each object list entry is flattened one level.
                        listEntry.entries.forEach {
                            // Keys take the form "items[0].name"; nested objects inside an entry
                            // are sent as their map toString, not expanded further.
                            builder.addFormDataPart("${parameter.key}[$index].${it.key}", it.value.toString())
                        }
                    } else if (listEntry != null) {
                        // Plain strings or numbers are sent under their indexed key
                        builder.addFormDataPart("${parameter.key}[$index]", listEntry.toString())
                    }
                }
            } else if (p is Map<*, *>) {
                // A nested object is sent as its fields, under keys of the form "address.line1"
                p.entries.forEach {
                    builder.addFormDataPart("${parameter.key}.${it.key}", it.value.toString())
                }
            } else {
                // Just add the regular
                builder.addFormDataPart(parameter.key, parameter.value.toString())
            }
        }
    }

    /**
     * Converts an object to a map through a JSON round trip.
     */
    private fun toMap(obj: Any): Map<String, Any?> {
        val gson = Gson()
        val json = gson.toJson(obj)
        // The JSON round trip turns every number into a Double, so an Int field 3 is sent as
        // "3.0".
        return gson.fromJson(json, object : TypeToken<Map<String, Any?>>() {}.type)
    }
}
