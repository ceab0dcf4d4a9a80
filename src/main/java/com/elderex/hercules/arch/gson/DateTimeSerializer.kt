/*
 * Lets Gson carry Joda DateTime values as ISO-8601 text in both directions, so a value written by
 * serialize reads back through deserialize.
 */
package com.elderex.hercules.arch.gson

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import org.joda.time.DateTime
import java.lang.reflect.Type

/**
 * Writes a DateTime as its ISO-8601 text and reads any ISO-8601 date or date-time back.
 */
class DateTimeSerializer : JsonSerializer<DateTime>, JsonDeserializer<DateTime> {

    override fun serialize(src: DateTime, typeOfSrc: Type, context: JsonSerializationContext): JsonElement =
        JsonPrimitive(src.toString())

    /**
     * Empty text yields null rather than a parse error; text that is not ISO-8601 makes
     * DateTime.parse throw.
     */
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): DateTime? =
        json.asString.takeIf { it.isNotEmpty() }?.let { DateTime.parse(it) }
}
