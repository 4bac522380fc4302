package com.obvero.rpm.helper.units

import com.obvero.rpm.data.api.response.UserProfile
import com.obvero.rpm.data.local.prefs.SharedPrefs
import com.obvero.rpm.helper.GsonProvider

import io.reactivex.rxjava3.core.Completable
import java.util.Locale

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

    /** A weight in kilograms, in the user's weight unit with one decimal. */
    fun getWeightDisplay(kg: Double): String =
        String.format(Locale.US, "%.1f", if (isWeightMetric()) kg else kg / KG_PER_LB)

    fun getWeightUnitDisplay(): String = if (isWeightMetric()) KILOGRAM else POUND

    /** A temperature in degrees Celsius, in the user's temperature unit with one decimal. */
    fun getTemperatureDisplay1Digit(celsius: Float): String = String.format(
        Locale.US, "%.1f",
        if (isFahrenheit()) celsius * 9f / 5f + 32f else celsius
    )

    fun getTemperatureUnitDisplay(): String = if (isFahrenheit()) "°F" else "°C"

    /** A blood glucose in mg/dL, in the user's glucose unit (mmol/L with one decimal). */
    fun getBloodGlucoseDisplay(mgdl: Int): String =
        if (isGlucoseMmol()) String.format(Locale.US, "%.1f", mgdl / MGDL_PER_MMOL) else mgdl.toString()

    val bloodGlucoseUnitDisplay: String
        get() = if (isGlucoseMmol()) MMOL_L else MG_DL

    private fun isFahrenheit() = config.temperatureUnit.equals(FAHRENHEIT, ignoreCase = true)

    private fun isGlucoseMmol() = config.bloodGlucoseUnit.equals(MMOL_L, ignoreCase = true)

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
        const val MMOL_L = "mmol/L"
        private const val KG_PER_LB = 0.45359237
        private const val MGDL_PER_MMOL = 18.016f
    }
}
