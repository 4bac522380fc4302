/*
 * Room uses this pair to save a list of strings in one text column and to read it back as an
 * editable list. Null stays null in both directions.
 */
package com.obvero.rpm.data.local.db.converter

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/** A list of dd/MM/yyyy days, stored as a JSON array. */
object ListCalendarConverter {
    private val gson = Gson()

    @TypeConverter
    @JvmStatic
    fun fromListCalendar(list: List<String>?): String? = list?.let { gson.toJson(it) }

    @TypeConverter
    @JvmStatic
    fun toListCalendar(value: String?): MutableList<String>? =
        value?.let { gson.fromJson(it, object : TypeToken<MutableList<String>>() {}.type) }
}
