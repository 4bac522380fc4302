/*
 * Room calls these pairs to store each structured type, including lists of vital signs and ranges,
 * as JSON text. A null object becomes a NULL column and back, so the columns stay nullable.
 */
package com.obvero.rpm.data.local.db.converter

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.obvero.omh.schema.BloodGlucose
import com.obvero.omh.schema.BodyTemperature
import com.obvero.omh.schema.advance.VitalSignRange
import com.obvero.rpm.data.api.request.PayloadToApiSubmit
import com.obvero.rpm.data.api.response.DmpSetting
import com.obvero.rpm.data.api.response.RecurringRule
import com.obvero.rpm.data.api.response.VitalSignsBYOD
import com.obvero.rpm.data.model.WatchCalibration

/** Structured columns are stored as their JSON text. */
object JsonConverter {
    /**
     * One Gson instance is shared by every pair; each call creates its own reader and writer, so
     * the pairs carry no state between calls.
     */
    private val gson = Gson()

    /**
     * The inline reified T lets the TypeToken keep the full generic type. For example,
     * List<VitalSignsBYOD> comes back as a list of VitalSignsBYOD objects rather than untyped
     * maps.
     */
    private inline fun <reified T> read(value: String?): T? =
        value?.let { gson.fromJson<T>(it, object : TypeToken<T>() {}.type) }

    @TypeConverter
    @JvmStatic
    fun fromDmpSetting(value: DmpSetting?): String? = value?.let { gson.toJson(it) }

    @TypeConverter
    @JvmStatic
    fun toDmpSetting(value: String?): DmpSetting? = read(value)

    @TypeConverter
    @JvmStatic
    fun fromPayload(value: PayloadToApiSubmit?): String? = value?.let { gson.toJson(it) }

    @TypeConverter
    @JvmStatic
    fun toPayload(value: String?): PayloadToApiSubmit? = read(value)

    @TypeConverter
    @JvmStatic
    fun fromRecurringRule(value: RecurringRule?): String? = value?.let { gson.toJson(it) }

    @TypeConverter
    @JvmStatic
    fun toRecurringRule(value: String?): RecurringRule? = read(value)

    @TypeConverter
    @JvmStatic
    fun fromBloodGlucose(value: BloodGlucose?): String? = value?.let { gson.toJson(it) }

    @TypeConverter
    @JvmStatic
    fun toBloodGlucose(value: String?): BloodGlucose? = read(value)

    @TypeConverter
    @JvmStatic
    fun fromBodyTemperature(value: BodyTemperature?): String? = value?.let { gson.toJson(it) }

    @TypeConverter
    @JvmStatic
    fun toBodyTemperature(value: String?): BodyTemperature? = read(value)

    /**
     * Lists are written as JSON arrays. An empty list is stored as [] and is kept distinct from
     * NULL.
     */
    @TypeConverter
    @JvmStatic
    fun fromVitalSignsBYOD(value: List<VitalSignsBYOD>?): String? = value?.let { gson.toJson(it) }

    @TypeConverter
    @JvmStatic
    fun toVitalSignsBYOD(value: String?): List<VitalSignsBYOD>? = read(value)

    @TypeConverter
    @JvmStatic
    fun fromVitalSignRanges(value: List<VitalSignRange>?): String? = value?.let { gson.toJson(it) }

    @TypeConverter
    @JvmStatic
    fun toVitalSignRanges(value: String?): List<VitalSignRange>? = read(value)

    @TypeConverter
    @JvmStatic
    fun fromWatchCalibration(value: WatchCalibration?): String? = value?.let { gson.toJson(it) }

    @TypeConverter
    @JvmStatic
    fun toWatchCalibration(value: String?): WatchCalibration? = read(value)
}
