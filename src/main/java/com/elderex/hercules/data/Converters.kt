/*
 * Room uses these paired converters to store dates, enums, nested objects and string lists as
 * single string columns and read them back. Dates are stored as ISO text, enums by constant name,
 * objects as JSON through the shared DataModule Gson, and tracking lists as comma-joined text
 * built with stripArray. Each from/to pair must stay inverse, or values already stored will not
 * read back.
 */
package com.elderex.hercules.data

import androidx.room.TypeConverter
import com.elderex.hercules.arch.DataModule
import com.elderex.hercules.data.enums.AddressKind
import com.elderex.hercules.data.model.JourneyEvent
import com.elderex.hercules.data.model.Parcel
import com.elderex.hercules.data.model.ParcelCourier
import com.elderex.hercules.data.model.ParcelVideo
import com.elderex.hercules.data.templates.DiversionsTemplate
import com.elderex.hercules.data.templates.RetailersTemplate
import org.joda.time.DateTime

/**
 * Type converters between stored string values and data types.
 */
class Converters {

    /**
     * Removes every double quote and square bracket anywhere in the text, not just at the ends, so
     * list items must not contain those characters or the comma used as separator.
     */
    private fun stripArray(value: String): String {
        return value
                .replace("\"", "")
                .replace("[", "")
                .replace("]", "")
    }

    /**
     * Joda's toString gives ISO 8601 text, which toInstant parses back with DateTime.parse; null
     * stays null in both directions.
     */
    @TypeConverter
    fun fromInstant(instant: DateTime?): String? {
        return instant?.toString()
    }

    @TypeConverter
    fun toInstant(value: String?): DateTime? {
        return if (value != null) DateTime.parse(value) else null
    }

    /**
     * Constants are stored by name, so renaming one leaves existing rows unreadable, because
     * enumValueOf throws IllegalArgumentException on an unknown name.
     */
    @TypeConverter
    fun fromParcelType(scope: Parcel.Scope) = scope.name

    @TypeConverter
    fun toParcelType(value: String) = enumValueOf<Parcel.Scope>(value)

    @TypeConverter
    fun fromParcelStage(stage: JourneyEvent.Stage) = stage.name

    @TypeConverter
    fun toParcelStage(value: String) = enumValueOf<JourneyEvent.Stage>(value)

    @TypeConverter
    fun fromJourneyEvent(point: JourneyEvent): String =
            DataModule.gson.toJson(point)

    @TypeConverter
    fun toJourneyEvent(value: String): JourneyEvent =
            DataModule.gson.fromJson(value, JourneyEvent::class.java)

    @TypeConverter
    fun fromAddressKindType(kind: AddressKind) = kind.name

    @TypeConverter
    fun toAddressKindType(value: String) = enumValueOf<AddressKind>(value)

    /**
     * A null video is stored as an empty string, not null; Gson's fromJson returns null for empty
     * input, so it reads back as null.
     */
    @TypeConverter
    fun fromParcelVideo(value: ParcelVideo?): String?  = value?.let {
        DataModule.gson.toJson(it)
    } ?: ""

    @TypeConverter
    fun toParcelVideo(value: String?): ParcelVideo?  = value?.let {
        DataModule.gson.fromJson(value, ParcelVideo::class.java)
    }

    @TypeConverter
    fun fromParcelDiversions(value: DiversionsTemplate?): String?  = value?.let {
        DataModule.gson.toJson(it)
    } ?: ""

    @TypeConverter
    fun toParcelDiversions(value: String?): DiversionsTemplate?  = value?.let {
        DataModule.gson.fromJson(it, DiversionsTemplate::class.java)
    }

    /**
     * For example, ["a", "b"] becomes the JSON ["a","b"] and is stored as a,b, which
     * toTrackingList splits back into two items.
     */
    @TypeConverter
    fun fromTrackingList(value: ArrayList<String>?) = value?.let {
        stripArray(DataModule.gson.toJson(it))
    } ?: ""

    @TypeConverter
    fun toTrackingList(value: String?): ArrayList<String>? = value?.let {
        // An empty stored string reads back as an empty list, so null lists stored as "" read back
        // as empty lists rather than null.
        if (it.isEmpty()) ArrayList() else ArrayList(stripArray(it).split(","))
    }

    @TypeConverter
    fun fromParcelCourier(value: ParcelCourier?) = value?.let {
        DataModule.gson.toJson(it)
    } ?: ""

    @TypeConverter
    fun toParcelCourier(value: String?): ParcelCourier? = value?.let {
        DataModule.gson.fromJson(it, ParcelCourier::class.java)
    }

    @TypeConverter
    fun fromReturnsContentsConfiguration(value: RetailersTemplate.ReturnsContentsConfiguration?) = value?.let {
        DataModule.gson.toJson(it)
    } ?: ""

    @TypeConverter
    fun toReturnsContentsConfiguration(value: String?): RetailersTemplate.ReturnsContentsConfiguration? = value?.let {
        DataModule.gson.fromJson(it, RetailersTemplate.ReturnsContentsConfiguration::class.java)
    }
}
