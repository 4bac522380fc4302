package com.obvero.rpm.helper.units

/**
 * The user's units, as codes of [Converter]s.
 */
data class UserConfig(
    var temperatureUnit: String = LocalizedUnit.CELSIUS,
    var weightUnit: String = LocalizedUnit.KILOGRAM,
    var heightUnit: String = LocalizedUnit.CENTIMETER,
    var distanceUnit: String = LocalizedUnit.KILOMETER,
    var bloodGlucoseUnit: String? = LocalizedUnit.MG_DL
)
