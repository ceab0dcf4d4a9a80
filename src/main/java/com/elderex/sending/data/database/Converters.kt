/*
 * Lets Room store Joda date-times, enums, products, template fields and lists of these as single
 * text columns, and read them back. Date-times round-trip through Joda's ISO-8601 text, and enums
 * through their constant names. Everything else goes through JSON that one shared Gson instance
 * writes and reads. Each to* method parses what its matching from* method wrote, so both sides of
 * a pair must change together or rows already saved stop parsing.
 */
package com.elderex.sending.data.database

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.elderex.sending.data.models.Order
import com.elderex.sending.data.models.Product
import com.elderex.sending.data.models.SafePlace
import com.elderex.sending.data.templates.AddonField
import com.elderex.sending.data.templates.NetworkEntryMethodField
import com.elderex.sending.data.templates.SizeBandField
import com.elderex.sending.data.templates.SpeedOfServiceField
import com.elderex.sending.data.templates.WeightBandField
import org.joda.time.DateTime
import java.lang.reflect.Type

/**
 * Holds only the Gson instance and the reflected types, each built once on first use and reused by
 * every later conversion.
 */
class Converters {
    private val gson: Gson by lazy { Gson() }
    /**
     * Each anonymous TypeToken subclass keeps the full generic type, such as List<String>, which
     * erasure would otherwise drop. Without it, Gson would read list elements back as generic maps
     * instead of the model class.
     */
    private val listStringType : Type by lazy { object : TypeToken<List<String>>() {}.type }
    /**
     * Gson writes each Pair by reflection as an object with first and second fields, so
     * listOf("Postage" to 1.5) is stored as [{"first":"Postage","second":1.5}].
     */
    private val listInvoiceLinesType : Type by lazy { object : TypeToken<List<Pair<String, Double>>>() {}.type }
    private val listProductType : Type by lazy { object : TypeToken<List<Product>>() {}.type }
    private val listWeightBandFieldType : Type by lazy { object : TypeToken<List<WeightBandField>>() {}.type }
    private val listSpeedOfServiceFieldType : Type by lazy { object : TypeToken<List<SpeedOfServiceField>>() {}.type }
    private val listSizeBandFieldType : Type by lazy { object : TypeToken<List<SizeBandField>>() {}.type }
    private val listNetworkEntryMethodFieldType : Type by lazy { object : TypeToken<List<NetworkEntryMethodField>>() {}.type }

    /**
     * Tokens for single, non-generic classes, used the same way as the list tokens above.
     */
    private val productType : Type by lazy { object : TypeToken<Product>() {}.type }
    private val addonFieldType : Type by lazy { object : TypeToken<AddonField>() {}.type }
    private val networkEntryMethodFieldType : Type by lazy { object : TypeToken<NetworkEntryMethodField>() {}.type }
    private val sizeBandFieldType : Type by lazy { object : TypeToken<SizeBandField>() {}.type }
    private val speedOfServiceFieldType : Type by lazy { object : TypeToken<SpeedOfServiceField>() {}.type }
    private val weightBandFieldType : Type by lazy { object : TypeToken<WeightBandField>() {}.type }

    /**
     * DateTime.toString gives ISO-8601 text with the zone offset, which toInstant parses back. A
     * null value stays a SQL NULL in both directions.
     */
    @TypeConverter
    fun fromInstant(instant: DateTime?): String? = instant?.toString()

    @TypeConverter
    fun toInstant(value: String?): DateTime? = value?.let { DateTime.parse(it) }

    @TypeConverter
    fun fromListString(data : List<String>) : String = gson.toJson(data)

    /**
     * Reads the JSON array written by fromListString. Malformed text makes Gson throw
     * JsonSyntaxException.
     */
    @TypeConverter
    fun toListString(data : String) : List<String> = gson.fromJson(data, listStringType)

    @TypeConverter
    fun fromListProduct(data : List<Product>) : String = gson.toJson(data)

    @TypeConverter
    fun toListProduct(data : String) : List<Product> = gson.fromJson(data, listProductType)

    @TypeConverter
    fun fromListInvoiceLines(data : List<Pair<String, Double>>) : String = gson.toJson(data)

    @TypeConverter
    fun toListInvoiceLines(data : String) : List<Pair<String, Double>> = gson.fromJson(data, listInvoiceLinesType)

    /**
     * Enums are stored by constant name, so renaming a constant makes valueOf throw
     * IllegalArgumentException for rows saved earlier. Reordering constants is harmless.
     */
    @TypeConverter
    fun fromCollectionMethod(data : Order.Method) : String = data.name

    @TypeConverter
    fun toCollectionMethod(data : String) : Order.Method = Order.Method.valueOf(data)

    @TypeConverter
    fun fromSafePlaceType(data : SafePlace.Type) : String = data.name

    @TypeConverter
    fun fromListWeightBandField(data : List<WeightBandField>) : String = gson.toJson(data)

    @TypeConverter
    fun toListWeightBandField(data : String) : List<WeightBandField> = gson.fromJson(data, listWeightBandFieldType)

    @TypeConverter
    fun fromListSpeedOfServiceField(data : List<SpeedOfServiceField>) : String = gson.toJson(data)

    @TypeConverter
    fun toListSpeedOfServiceField(data : String) : List<SpeedOfServiceField> = gson.fromJson(data, listSpeedOfServiceFieldType)

    @TypeConverter
    fun fromListSizeBandField(data : List<SizeBandField>) : String = gson.toJson(data)

    @TypeConverter
    fun toListSizeBandField(data : String) : List<SizeBandField> = gson.fromJson(data, listSizeBandFieldType)

    @TypeConverter
    fun fromListNetworkEntryMethodField(data : List<NetworkEntryMethodField>) : String = gson.toJson(data)

    @TypeConverter
    fun toListNetworkEntryMethodField(data : String) : List<NetworkEntryMethodField> = gson.fromJson(data, listNetworkEntryMethodFieldType)

    /**
     * Gson turns a null Product into the four-letter text null rather than a SQL NULL. toProduct
     * reads that text back as null, so the round trip still yields null.
     */
    @TypeConverter
    fun fromProduct(data : Product?) : String = gson.toJson(data)

    /**
     * Only a SQL NULL skips parsing here. The stored text null goes through Gson and comes back as
     * null.
     */
    @TypeConverter
    fun toProduct(data : String?) : Product? = data?.let { gson.fromJson(data, productType) }

    @TypeConverter
    fun fromAddonField(data : AddonField?) : String = gson.toJson(data)

    @TypeConverter
    fun toAddonField(data : String?) : AddonField? = data?.let { gson.fromJson(data, addonFieldType) }

    @TypeConverter
    fun fromNetworkEntryMethodField(data : NetworkEntryMethodField?) : String = gson.toJson(data)

    @TypeConverter
    fun toNetworkEntryMethodField(data : String?) : NetworkEntryMethodField? = data?.let { gson.fromJson(data, networkEntryMethodFieldType) }

    @TypeConverter
    fun fromSizeBandField(data : SizeBandField?) : String = gson.toJson(data)

    @TypeConverter
    fun toSizeBandField(data : String?) : SizeBandField? = data?.let { gson.fromJson(data, sizeBandFieldType) }

    @TypeConverter
    fun fromSpeedOfServiceField(data : SpeedOfServiceField?) : String = gson.toJson(data)

    @TypeConverter
    fun toSpeedOfServiceField(data : String?) : SpeedOfServiceField? = data?.let { gson.fromJson(data, speedOfServiceFieldType) }

    @TypeConverter
    fun fromWeightBandField(data : WeightBandField?) : String = gson.toJson(data)

    /**
     * Like the other single-field readers, this needs the exact JSON shape its from converter
     * wrote. Renaming a serialized field in WeightBandField leaves that field unset when older
     * rows are read.
     */
    @TypeConverter
    fun toWeightBandField(data : String?) : WeightBandField? = data?.let { gson.fromJson(data, weightBandFieldType) }
}
