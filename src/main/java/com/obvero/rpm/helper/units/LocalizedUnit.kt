package com.obvero.rpm.helper.units

import com.obvero.rpm.data.api.response.UserProfile
import com.obvero.rpm.data.local.prefs.SharedPrefs
import com.obvero.rpm.helper.GsonProvider

import io.reactivex.rxjava3.core.Completable

/**
 * The units the user chose (kept in prefs, taken from the server profile's settings) and the units offered.
 */
class LocalizedUnit(private val sharedPrefs: SharedPrefs) {

    val config: UserConfig
        get() = sharedPrefs.getString(KEY_UNIT_CONFIG, null)
            ?.let { GsonProvider.tryToParse(it, UserConfig::class.java) }
            ?: UserConfig()

    fun getSupportedHeightUnits(): Map<String, Converter> =
        units(Converter(CENTIMETER, "Centimeter (cm)"), Converter(INCH, "Inch (in)"))

    fun getSupportedWeightUnits(): Map<String, Converter> =
        units(Converter(KILOGRAM, "Kilogram (kg)"), Converter(POUND, "Pound (lb)"))

    fun getSupportedThermalUnits(): Map<String, Converter> =
        units(Converter(CELSIUS, "Celsius (°C)"), Converter(FAHRENHEIT, "Fahrenheit (°F)"))

    fun getSupportedDistanceUnits(): Map<String, Converter> =
        units(Converter(KILOMETER, "Kilometer (km)"), Converter(MILE, "Mile (mi)"))

    fun isWeightMetric(): Boolean = config.weightUnit.equals(KILOGRAM, ignoreCase = true)

    /** Takes the units of the server profile; a profile without settings keeps the current ones. */
    fun updateConfig(profile: UserProfile): Completable = Completable.fromAction {
        profile.settings?.configs?.let { saveConfig(it) }
    }

    private fun saveConfig(config: UserConfig) {
        sharedPrefs.put(KEY_UNIT_CONFIG, GsonProvider.get().toJson(config))
    }

    private fun units(vararg converters: Converter): Map<String, Converter> =
        LinkedHashMap<String, Converter>().apply { converters.forEach { put(it.code, it) } }

    companion object {
        const val KEY_UNIT_CONFIG = "user_unit_config"
        const val CELSIUS = "C"
        const val FAHRENHEIT = "F"
        const val KILOGRAM = "kg"
        const val POUND = "lb"
        const val CENTIMETER = "cm"
        const val INCH = "in"
        const val KILOMETER = "km"
        const val MILE = "mi"
        const val MG_DL = "mg/dL"
    }
}
